/* Stand-in for the installer framework's base class of custom services. */
package com.installshield.wizard.service.custom;

public abstract class AbstractCustomService {
}
