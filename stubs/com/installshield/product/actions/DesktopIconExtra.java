/* Stand-in for a helper class of the installer framework's desktop-icon action (only its name is packaged). */
package com.installshield.product.actions;

public class DesktopIconExtra {
}
