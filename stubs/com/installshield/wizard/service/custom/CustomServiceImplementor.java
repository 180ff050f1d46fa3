/* Stand-in for the installer framework's marker of a custom service implementation. */
package com.installshield.wizard.service.custom;

public interface CustomServiceImplementor {
}
