package com.installshield.dsc;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filter subclass to filter non .cri configuration files.
 */
 
class CRIFilter extends FileFilter {

  /**
   * Method that accepts the filename to be filtered.
   * @param f File filename.
   * @return boolean true if accepted, false otherwise.
   */ 
  public boolean accept(File f) {
    // Directories pass so the chooser can still be browsed into.
    return f.getName().toLowerCase().endsWith(".cri") || f.isDirectory();
  }
  
  /**
   * Returns the description of this filter.
   * @return String description
   */  
  public String getDescription() {
       return "CRI File";
  }
}
