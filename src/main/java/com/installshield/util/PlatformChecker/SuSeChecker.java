/*
 * Recognizes a SuSE host and places application menu entries in the KDE3 applnk tree.
 * isThisChecker needs the inherited Linux check to pass and then scans the XDG applications menu
 * for "SuSE". createDesktopFile writes a .desktop entry under applnk/dirname/disName.
 * unInstallIcon removes the launcher script from the install directory, the entry file and the
 * menu directory.
 */
package com.installshield.util.PlatformChecker;

import com.installshield.AsigraException.AsigraException;
import com.installshield.RedhatMenu.MenuOperatorAction;
import com.installshield.debug.DebugPrinter;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.service.file.FileService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class SuSeChecker extends Linux {

  String rootXmlMenu="/etc/xdg/menus/applications.menu";

  public SuSeChecker() {
  }

  public boolean isThisChecker() {

    // The menu file is read only after the parent check accepts; a missing or unreadable file
    // yields false.
    boolean rez=super.isThisChecker();
    if (!rez) return false;

    try {

      File f = new File(rootXmlMenu);
      BufferedReader fin = new BufferedReader(new FileReader(f));
      String line = "";
      while (true){
        if ((line = fin.readLine()) == null) {
            return false;
          }
        if(line.indexOf("SuSE")>=0) {
          return true;
        }
      }
    }
    catch (Exception e) {
        return false;
    }
  }



  protected void createDesktopFile(String filename, String dirname, String shellName,
      String iconName, String disName) throws IOException {
    String dirName = "/opt/kde3/share/applnk/"+dirname;
    // mkdir makes a single level, so if the applnk directory itself is absent the later FileWriter
    // fails with IOException.
    File kdedir = new File(dirName);
    if (kdedir.exists() == false) {
      kdedir.mkdir();
    }
    dirName = dirName + "/"+disName;
    DebugPrinter.print("dirName ="+dirName);
    File dir = new File(dirName);
    if (dir.exists() == false) {
      dir.mkdir();
    }
    String absName = dirName + "/"+filename +".desktop";
    BufferedWriter out = new BufferedWriter(new FileWriter(absName));
    out.write("Encoding=UTF-8\n");
    out.write( "[Desktop Entry]\n");
    out.write( "Name="+disName+"\n");
    out.write( "Comment=\n");
    out.write( "Exec=\""+shellName+"\"\n");
    out.write( "Icon="+iconName+"\n");
    out.write( "Terminal=0\n");
    out.write( "Type=Application\n");

    out.close();
  }

  public void unInstallIcon(MenuOperatorAction menu) throws AsigraException {
   try{
    FileService fileService = menu.getFileService();
    String targetDir = RunTimeContext.getInstallDir();

    fileService.deleteFile(targetDir+"/"+menu.getScriptName());

    String menuDir = "/opt/kde3/share/applnk/"+menu.getDirName();

    String subMenuDir = menuDir + "/"+menu.getName()+"/";
    fileService.deleteFile(subMenuDir+menu.getName()+".desktop");

    // The menu directory is deleted after the entry file inside it.
    fileService.deleteDirectory(menuDir,false,true);
   }catch(Exception e){
     throw new AsigraException(e);
   }
  }
}
