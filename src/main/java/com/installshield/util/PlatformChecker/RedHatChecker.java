package com.installshield.util.PlatformChecker;

import java.io.File;

/**
 * Red Hat family variant of the Linux checker (Red Hat, Fedora, CentOS). The generic Linux steps
 * (rpm, chkconfig, GNOME menu) are the Red Hat ones, so only the detection differs.
 */
public class RedHatChecker extends Linux {

    public RedHatChecker() {
    }

    /**
     * Detection requires the generic Linux check first, then /etc/redhat-release, the release
     * file every Red Hat family system carries.
     */
    public boolean isThisChecker() {
        if (!super.isThisChecker()) return false;
        // Only the file's existence is checked, not its contents.
        return new File("/etc/redhat-release").exists();
    }
}
