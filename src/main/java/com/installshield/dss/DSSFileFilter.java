package com.installshield.dss;

import java.io.File;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows directories and files with one of the added extensions, compared
 * without regard to case.
 */
public class DSSFileFilter extends FileFilter {
    private Vector extensions = new Vector();
    private String description = "";

    /**
     * @param extension extension without the dot, e.g. "lic"
     */
    public void addExtension(String extension) {
        // Stored lowercased with the dot, so "LIC" and "lic" both become ".lic". A null extension
        // throws NullPointerException.
        extensions.addElement("." + extension.toLowerCase());
    }

    public boolean accept(File f) {
        // Directories always pass so the user can browse into them.
        if (f.isDirectory())
            return true;
        String name = f.getName().toLowerCase();
        // With no extensions added, only directories are accepted.
        for (int i = 0; i < extensions.size(); i++) {
            if (name.endsWith((String)extensions.elementAt(i)))
                return true;
        }
        return false;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
