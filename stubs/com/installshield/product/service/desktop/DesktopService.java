/* Stand-in for the installer framework's desktop service (the project fetches it and calls none of its members). */
package com.installshield.product.service.desktop;

public class DesktopService {
}
