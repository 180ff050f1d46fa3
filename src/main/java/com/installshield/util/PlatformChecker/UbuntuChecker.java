/*
 * Recognises an Ubuntu host and adds installer menu entries for it. isThisChecker adds two
 * Ubuntu-specific file checks to the parent Linux test. installIcon saves the menu keyword in
 * keyWord and runs the parent install. It then writes a .directory file and appends a Folder entry
 * to the system menu XML, unless one tagged with the same menu type is already there.
 * createDesktopFile reads keyWord, so it uses the keyword from the last installIcon call.
 */
package com.installshield.util.PlatformChecker;

import com.installshield.AsigraException.AsigraException;
import com.installshield.AsigraException.LibNotExistException;
import com.installshield.RedhatMenu.MenuOperatorAction;
import com.installshield.debug.DebugPrinter;
import com.installshield.util.Commander;
import com.installshield.util.RunTimeContext;
import com.installshield.util.SysLibItemHolder;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class UbuntuChecker extends Linux {
    private final static String rootXmlMenu = "/etc/X11/desktop-menus/applications.menu";
    private DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    private DocumentBuilder builder;
    /**
     * Keyword from the most recent installIcon call, written as the Categories value by
     * createDesktopFile; empty until installIcon runs.
     */
    private String keyWord ="";

    /**
     * Checks run cheapest first: the parent Linux test, then whether /etc/lsb-release exists, then
     * the text of /etc/issue. Any failure gives false, including an exception while running cat,
     * and the search for Ubuntu is case-sensitive.
     */
    public boolean isThisChecker(){
        boolean rez = super.isThisChecker();
        if( !rez ){ return false; }

        File f = new File("/etc/lsb-release");
        if( !f.exists() ){
            return false;

        }

        Commander com1 = new Commander();
        StringBuffer sb = new StringBuffer();
        com1.setCmd("cat /etc/issue");

        try{
            com1.exec(sb);
        }
        catch(Exception e){
            return false;
        }
        
        if( sb.toString().indexOf("Ubuntu") < 0 ) {
            return false;
        }

        return true;
    }

    /**
     * True only if the S99 link for startScript exists in /etc/rc3.d; other runlevels are not
     * examined. Any exception is logged and rethrown wrapped.
     */
    public boolean detectStartAtBoot() throws AsigraException{
    	try{
    		Commander cmd = new Commander();
            File f = new File("/etc/rc3.d/S99"+startScript);
            if( !f.exists()){
                return false;
            }
            else{
                return true;
            }
    	}
    	catch(Exception e){
    		DebugPrinter.print(e);
    		throw new AsigraException(e);
    	}
    }

    /**
     * Gets a package name from out with grepLib and queries it with aptitude show. Throws
     * LibNotExistException when the command fails or when its output lacks the text "not
     * installed".
     */
    private void checkLib(StringBuffer out,String key,ArrayList l) throws LibNotExistException{
        SysLibItemHolder sh = (SysLibItemHolder) RunTimeContext.get(SysLibItemHolder.class );
        sh.getSysInstalledPackage();
        String libName = grepLib(out,key);
        
        DebugPrinter.print(libName);
        
        
        Commander com1 = new Commander();
        
        com1.setCmd("aptitude show "+libName);
        StringBuffer  fileList = new StringBuffer();

        try{
         com1.exec2(fileList);

           if( fileList.indexOf("not installed")<0){
               Exception e= new Exception();
               throw e;
           }
    }
        catch(Exception e){
            // Both command failures and the explicit throw above end here, so callers see one
            // exception type carrying the original message.
            throw new LibNotExistException(e.getMessage() );

        }
    }
    
    /**
     * The keyword is set before the parent install so desktop files written afterwards carry it.
     * The menu XML is touched only if the parent install returns normally.
     */
    public void installIcon(MenuOperatorAction menu ) throws AsigraException{
    	keyWord = menu.getKeyWord();
        super.installIcon(menu);
        AppendDirElement(menu);
        
    }
    /**
     * Writes PathFix + dirFileName + ".directory", replacing any existing file, so PathFix must
     * end with a slash. Example: "/usr/share/desktop-menu-files/" and "Backup" give
     * "/usr/share/desktop-menu-files/Backup.directory".
     */
    private void creatDirFile(String PathFix, MenuOperatorAction menu ) throws IOException{
    	String fileName = PathFix + menu.getDirFileName() + ".directory";
    	FileWriter fout = new FileWriter(fileName);
    	DebugPrinter.print("dirname = "+fileName);
    	fout.write("[Desktop Entry]\n");
    	String buf = "Name="+menu.getDirName ();
    	fout.write(buf);
    	fout.write("\n");
    	buf = "Comment="+menu.getDirName ();
    	fout.write(buf);
    	fout.write("\n");
    	fout.write("Type=Directory\n");
    	fout.write("Encoding=UTF-8\n");
    	fout.close();
    }
    /**
     * The .directory file is written on every call. The XML is rewritten only when the first
     * top-level Folder has no comment matching the menu type, and any failure is wrapped and
     * rethrown.
     */
    private void AppendDirElement(MenuOperatorAction menu) throws AsigraException{
    	try{
    		creatDirFile("/usr/share/desktop-menu-files/",menu);
    		factory.setIgnoringElementContentWhitespace(true);
    		builder = factory.newDocumentBuilder();
    		Document document = builder.parse(rootXmlMenu);
    		Element root = document.getDocumentElement();
    		// Null when the root has no Folder child, which makes isExist throw and the whole step
    		// fail.
    		Node appNode = findRootMenuNode(root);
    		boolean exist = isExist(appNode,menu);
    		if( !exist){
    			createNode(document,appNode,menu);
    			writeOut(document);
    		}
    		
    	}
    	catch(Exception e){
    		throw new AsigraException(e);
    	}
    }
    /**
     * Appends a comment holding the menu type, which isExist uses to spot duplicates. It then
     * appends a Folder with Name, Desktop and a Query whose And holds one Keyword per token
     * separated by semicolons. Example: "Backup;Utility" gives two Keyword elements.
     */
    private void createNode(Document document,Node rootFolder,MenuOperatorAction menu){
    	//create comment
    	Comment comment = document.createComment(menu.getType());
    	rootFolder.appendChild(comment);
    	//create folder element
    	Element foldElement = document.createElement("Folder");
    	//create Name tag
    	Element nameElement = document.createElement("Name");
    	Text nameValue = document.createTextNode(menu.getDirName());
    	nameElement.appendChild(nameValue);
    	foldElement.appendChild(nameElement);
    	//create Desktop tag
    	Element deskTop = document.createElement("Desktop");
    	Text dValue = document.createTextNode(menu.getDirFileName() + ".directory");
    	deskTop.appendChild(dValue);
    	foldElement.appendChild(deskTop);
    	//create Query tag
    	Element query = document.createElement("Query");
    	Element addTag = document.createElement("And");
    	
    	//add keyword
    	String keyword = menu.getKeyWord ();
    	// StringTokenizer drops empty tokens, so "A;;B" gives A and B, and an empty keyword leaves
    	// And with no children.
    	StringTokenizer myParse = new StringTokenizer(keyword,";");
    	while(myParse.hasMoreTokens()){
    		Element keyWordTag = document.createElement("Keyword");
	    	String str = (String)myParse.nextToken();
	    	Text val = document.createTextNode(str);
    		keyWordTag.appendChild(val);
	    	addTag.appendChild(keyWordTag);
    	}
    	query.appendChild(addTag);
    	foldElement.appendChild(query);
    	rootFolder.appendChild(foldElement);
    	
    }
    /**
     * Serializes the whole DOM back over the menu file with a default Transformer, replacing the
     * file rather than editing it.
     */
    private void writeOut(Document document) throws Exception{
        FileOutputStream fout =
            new FileOutputStream(rootXmlMenu);

         TransformerFactory xFormFactory =
            TransformerFactory.newInstance();
         Transformer myXMLWriter =
            xFormFactory.newTransformer();

         Source input = new DOMSource(document);
         Result output = new StreamResult(fout);

         myXMLWriter.transform(input, output);
         fout.close();
    }
    /**
     * Scans direct children only and returns the first Folder element, or null if there is none.
     */
    public Node findRootMenuNode(Node root)
    {
    	NodeList nl = root.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
            Node n = nl.item(i);
            if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals("Folder")) {
                return n;
            }
        }
        return null;
    }
    /**
     * Matches only comment nodes directly under root whose text equals the menu type exactly;
     * Folder contents are not compared.
     */
    private boolean isExist(Node root,MenuOperatorAction menu){
    	NodeList nl = root.getChildNodes();
    	for(int i=0;i<nl.getLength();i++){
    		Node n = nl.item(i);
    		if( n.getNodeType() == Node.COMMENT_NODE && n.getNodeValue().equals( menu.getType() )){
    			return true;
    		}
    	}
    	return false;
    }
    /**
     * Builds /usr/share/gnome/apps/<dirname>/<filename>.desktop: dirname App and filename start
     * give /usr/share/gnome/apps/App/start.desktop. mkdir makes one level, so the base folder is
     * created first.
     */
    protected void createDesktopFile(String filename,String dirname,String shellName,String iconName,String disName) throws IOException {
        String dirName = "/usr/share/gnome/apps/" + dirname;
        File baseDir =  new File("/usr/share/gnome/apps");
        if( !baseDir.exists() ){
        	baseDir.mkdir();
        }
        DebugPrinter.print("dirName ="+dirName);
        File dir = new File(dirName);
        if( !dir.exists() ){
        	dir.mkdir();
        }
        String absName = dirName + "/" + filename + ".desktop";
        BufferedWriter out = new BufferedWriter(new FileWriter(absName));
        out.write("[Desktop Entry]\n");
        out.write("Encoding=UTF-8\n");
        out.write("Name="+disName+"\n");
        out.write("Comment="+"\n");
        // Quoting keeps a shellName that contains spaces as one command path.
        out.write("Exec=\""+shellName+"\"\n");
        out.write("Icon="+iconName+"\n");
        out.write("Terminal=0\n");
        out.write("Type=Application"+ "\n");
        out.write("Categories="+keyWord);
        out.close();

    }

}
