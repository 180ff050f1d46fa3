/*
 * Loads unattended install answers from an XML file, and records the answers given in this run to
 * another XML file, as a wizard action. execute takes the input and output names from bean
 * properties or, when both are empty, from a response file of command-line style options parsed by
 * checkParam. It validates the input against its DTD and stores each known child of
 * installation/ds-client in the static xmlObjects table, which parseNode turns into attribute
 * tables for other beans. When an output file is set, execute picks its final name and DTD path,
 * stores them in RunTimeContext and seeds xmlNewObjects. Other code adds tables through
 * saveXmlNewObjects, validate removes some entries depending on the client type, and saveToXml
 * writes what remains. RunTimeContext.INSTALLMODE gains 1 after a successful read and 2 when
 * recording, and saveToXml acts only when the 2 bit is set.
 */
package com.installshield.util;

import com.installshield.AsigraException.AsigraException;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class ParseInstallOptions extends WizardAction {
    /**
     * An empty path means the option was not given: execute only reads or writes when the matching
     * field is non-empty.
     */
    private String infile = "";
    private String outfile = "";
    private String dtdfile = "";
    private String responsefile = "";
    /**
     * Set by -w in the response file; when false, execute replaces an existing output name with a
     * numbered one from getValidFilename.
     */
    private boolean overwrite = false;

    public String getInfile() {
        return infile;
    }

    public void setInfile(String infile) {
        this.infile = infile;
    }

    public String getOutfile() {
        return outfile;
    }

    public void setOutfile(String outfile) {
        this.outfile = outfile;
    }

    public String getDtdfile() {
        return dtdfile;
    }

    public void setDtdfile(String dtdfile) {
        this.dtdfile = dtdfile;
    }

    public String getResponsefile() {
        return responsefile;
    }

    public void setResponsefile(String responsefile) {
        this.responsefile = responsefile;
    }

    /**
     * Child elements of ds-client that are read and written. The array order fixes the order of
     * elements in the saved file, and names not listed here are ignored on both read and write.
     */
    private static final String []elementnames={
	    	"dsc00-run-prerequisite-check",
	    	"dsc01-welcome-screen",
	    	"dsc02-license-agreement",
	    	"dsc03-locale-language",
	    	"dsc10-destination-location",
	    	"dsc11-select-components",
	    	"dsc12-dsclient-type",
	    	"dsc13-customer-reg-info",
	    	"dsc14-ds-system-address",
	    	"dsc15-generations",
	    	"dsc16-encryption-keys",
	    	"dsc17-pgsql-parameters",
	    	"dsc18-diskspace-parameters",
	    	"dsc19-local-storage",
	    	"dsc30-start-copy",
	    	"dsc31-db-installation",
	    	"dsc50-setup-complete",
	    	};
    // xmlObjects holds the nodes read from the input file; other beans load their
    // parameters from it through parseNode(String nodename).
    // xmlNewObjects collects the attribute tables other classes save through
    // saveXmlNewObjects(String key, Hashtable t); saveToXml() writes them out.
    private static Hashtable xmlObjects = new Hashtable();
    private static Hashtable xmlNewObjects = new Hashtable();

    /**
     * Replaces any table already saved under the same name; saveToXml writes it only if nodename
     * is one of elementnames.
     */
    public static void saveXmlNewObjects(String nodename, Hashtable parameter) {
        xmlNewObjects.put(nodename, parameter);
    }

    /**
     * Returns the first direct child element named tagname, or null; deeper descendants are not
     * searched. A top node that is neither an element nor a document ends the process with exit
     * status 22.
     */
    private Node findSubNode(String tagname, Node top) {
        NodeList nl1;
        Node x;

        if ((top.getNodeType() != Node.ELEMENT_NODE) &&
                (top.getNodeType() != Node.DOCUMENT_NODE)) {
            System.err.println("Error: Search node not of element type");
            System.exit(22);
        }
        if (!top.hasChildNodes())
            return null;

        nl1 = top.getChildNodes();
        for (int i = 0; i < nl1.getLength(); i++) {
            x = nl1.item(i);
            if ((x.getNodeType() == Node.ELEMENT_NODE) &&
                    (x.getNodeName().equals(tagname))) {
                return x;
            }
        }
        return null;
    }

    /**
     * Returns null when execute loaded no element of that name, for example when no input file was
     * given; otherwise returns a new table mapping each attribute name of the element to its
     * value.
     */
    public static Hashtable parseNode(String nodename) {
        Hashtable nodeinfo = new Hashtable();
        Node leaf = (Node)xmlObjects.get(nodename);
        if(leaf==null)
        	return null;
        NamedNodeMap nnm = leaf.getAttributes();
        for (int j = 0; j < nnm.getLength(); j++) {
        	Node item = nnm.item(j);
        	nodeinfo.put(item.getNodeName(), item.getNodeValue());
        }
        return nodeinfo;
    }

    /**
     * Accepts -i [file], -o [file] and -w, and any other token throws. An option without a value
     * keeps the default dsinst.xml, and a value is only taken when the next token does not start
     * with '-'. Example: -i "C:\My Files\in.xml" -o out.xml becomes -i %template-mytemp-filename0%
     * -o out.xml, splits into four tokens, the placeholder is restored, and infile and outfile get
     * the two names.
     */
    public void checkParam(String commandline) throws AsigraException {
        boolean flago = false;
        boolean flagi = false;
        String val1 = "dsinst.xml";
        String val2 = "dsinst.xml";
        String str = commandline;
        int i, j, n;
        String group2;
        String[] tempstring = new String[2];
        Pattern pat = Pattern.compile("[^\"]*(\"([^\"]*)\").*");
        // An empty command line leaves every field unchanged.
        if(commandline.equals(""))
        	return;

        // Replace up to two quoted file names by placeholders so they survive the split
        for (n = 0; n < 2; n++) {
            Matcher mat = pat.matcher(str);
            if (!mat.matches())
                break;
            group2 = mat.group(2);
            tempstring[n] = group2;
            // group(1) holds the quoted name with its quotes and group(2) without them;
            // Pattern.quote makes replaceFirst match the text literally. After the loop, n is the
            // number of names replaced, 0 to 2.
            str = (String) str.replaceFirst(Pattern.quote(mat.group(1)),
                    "%template-mytemp-filename" + n + "%");
        }
        // Any quote still left means a third quoted name or an odd number of quotes, which is
        // rejected.
        i = str.indexOf("\"");
        if (i >= 0) {
            throw (new AsigraException(
                    "Parameter Error -- Two many parameters or unmatched quotation sign"));
        }
        // Splits on runs of whitespace, so several spaces in a row do not give an empty token.
        String[] cmdpar = str.split("[\\s]+");
        for (i = 0; i < cmdpar.length; i++) {
            for (j = 0; j < n; j++) {
                // quoteReplacement keeps backslashes and dollar signs in the restored names
                // literal.
                cmdpar[i] = (String) cmdpar[i].replaceFirst(
                        "%template-mytemp-filename" + j + "%", Matcher.quoteReplacement(tempstring[j]));
            }
        }
        for (i = 0; i < cmdpar.length; i++) {
            if (cmdpar[i].equals("-w")) {
                // -w must be followed by nothing or by another option; a plain token after it
                // throws instead of being read as a file name.
                if (i == cmdpar.length - 1||cmdpar[i + 1].charAt(0)=='-') {
                } else {
                    throw (new AsigraException(
                            "Parameter Error -- unmatched option behind -w: "
                                    + (cmdpar[i + 1])));
                }
                overwrite = true;
            } else if (cmdpar[i].equals("-i")) {
                flagi = true;
                // Only a token not starting with '-' is taken as the file name. i++ skips it so
                // the outer loop does not treat it as an option.
                if (i == cmdpar.length - 1||cmdpar[i + 1].charAt(0)=='-') {
                } else {
                    i++;
                    val1 = cmdpar[i];
                }
            } else if (cmdpar[i].equals("-o")) {
                flago = true;
                if (i == cmdpar.length - 1||cmdpar[i + 1].charAt(0)=='-') {
                } else {
                    i++;
                    val2 = cmdpar[i];
                }
            } else {
                throw (new AsigraException(
                        "Parameter Error -- unmatched option: " + cmdpar[i]));
            }
        }
        if (flago)
            setOutfile(val2);

        if (flagi)
            setInfile(val1);

        if (overwrite)
            overwrite = true;

        return;
    }

    /**
     * Reads the file named by responsefile, and a missing file is silently ignored. Lines whose
     * first non-blank character is # are skipped, and the rest are joined with spaces into one
     * command line for checkParam. A parameter error is shown and exits the process with status
     * -1; other failures, such as I/O errors, are shown and execution goes on.
     */
    private void parseCommandFile() {
        RandomAccessFile f;
        try {
            File responsefile = new File(this.responsefile);
            if (!responsefile.exists())
                return;
            f = new RandomAccessFile(responsefile, "r");
            String content = "";
            String line;
            while ((line = f.readLine()) != null) {
                if (Pattern.matches("^\\s*#.*", line))
                    continue;
                content = content + line+" ";
            }
            // Trimming matters: a leading blank would make split yield an empty first token, which
            // checkParam rejects as an unmatched option.
            checkParam(content.trim());
        } catch (AsigraException e) {
            e.reportError(getWizard());
            System.exit(-1);
        } catch (Exception e) {
            AsigraException ae = new AsigraException(e);
            ae.reportError(getWizard());
        }
        return;
    }

    /**
     * Left-pads with zeros to four digits: 7 gives 0007 and 123 gives 0123; numbers of five or
     * more digits are returned unchanged.
     */
    private String Format4(int i) {
        String temp = "0000";
        String temp2 = Integer.toString(i);
        if (temp2.length() < 4) {
            temp2 = temp.substring(0, 4 - temp2.length()) + temp2;
        }
        return temp2;
    }
    
    /**
     * Returns the absolute path of filename if it does not exist. Otherwise it strips a trailing
     * .xml and any _NNNN counter of four or more digits, then counts up from that counter until a
     * free name is found. Example: if out.xml exists it tries out_0001.xml, out_0002.xml and so
     * on; if out_0007.xml is given and exists, the search starts at out_0008.xml.
     */
    public String getValidFilename(String filename){
    	String myfilename = "";
    	String suffix = "";
    	File file = new File(filename);
    	if(!file.exists())
    		return file.getAbsolutePath();
    	myfilename = file.getAbsolutePath();
    	Pattern p1 = Pattern.compile("^(.*)\\.xml$");
    	Matcher m1 = p1.matcher(myfilename);
    	if(m1.matches()){
    		myfilename = m1.group(1);
    		suffix = ".xml";
    	}
    	int i = 0;
    	String group2 = "";
    	String group3 = "";
    	Pattern p = Pattern.compile("^(.*)_([0-9]{4,})$");
    	Matcher m = p.matcher(myfilename);
    	if(m.matches()){
    		myfilename = m.group(1);
    		group2 = m.group(2);
    		try{
    			// A counter too large for an int fails to parse, so the search starts again at
    			// _0001.
    			i = Integer.parseInt(group2);
    		}catch(Exception e){
    			i = 0;
    		}
    	}
    	int j = 0;
    	while(true){
    		String tempname = myfilename+"_"+Format4(++i)+group3+suffix;
    		file = new File(tempname);
    		if(!file.exists()){
    			return file.getAbsolutePath();
    		}
    		j++;
    	}
    }

    /**
     * The response file is read only when neither infile nor outfile was set as a bean property,
     * so properties take precedence over it.
     */
    public void execute(WizardBeanEvent event) {
    	if(getInfile().equals("")&&getOutfile().equals(""))
    		parseCommandFile();

    	com.installshield.debug.DebugPrinter.print("outfile = "+this.outfile);
    	com.installshield.debug.DebugPrinter.print("infile = "+this.infile);
    	try {
    		if (!getInfile().equals("")) {
    			File f = new File(getInfile());
    			if (f.exists() == false)
    				throw (new AsigraException(f.getAbsolutePath()+" does not exist."));
    			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    			// MyErrorHandler turns validity and fatal errors into SAXException, reported by
    			// the SAXException handler below, while warnings are only reported.
    			dbf.setValidating(true);
    			dbf.setIgnoringComments(true);
    			dbf.setIgnoringElementContentWhitespace(true);
    			DocumentBuilder db = dbf.newDocumentBuilder();

    			db.setErrorHandler(new MyErrorHandler(getWizard()));
    			com.installshield.debug.DebugPrinter.print("so far it is ok");
    			Document doc = db.parse(f);
    			com.installshield.debug.DebugPrinter.print("so far it is ok");
    			Node installation = findSubNode("installation", doc);
    			if (installation == null) {
    				com.installshield.debug.DebugPrinter.print("wrong");
    				throw (new AsigraException(
    						"There is no ELEMENT named installation in the xml file."));
    			}
    			Node dsclient = findSubNode("ds-client", installation);
    			if (dsclient == null) {
    				com.installshield.debug.DebugPrinter.print("wrong");
    				throw (new AsigraException(
    						"There is no ELEMENT named ds-client in the xml file"));
    			}
    			// Missing leaves are only logged, so an input file may answer any subset of the
    			// screens.
    			for (int i = 0; i < elementnames.length; i++) {
    				Node leaf = findSubNode(elementnames[i], dsclient);
    				if (leaf == null) {
    					com.installshield.debug.DebugPrinter.print("There is no Element named "
    							+ elementnames[i] +" in the xml file");
    				}else{
    					com.installshield.debug.DebugPrinter.print("Nodename="+leaf.getNodeName());
    					xmlObjects.put(elementnames[i], leaf);
    				}
    			}
                // Reached only when parsing and the structure checks succeeded; any exception
                // above skips it, so INSTALLMODE is not raised.
                RunTimeContext.INSTALLMODE++;
    		}
    	} catch (AsigraException ae) {
    		com.installshield.debug.DebugPrinter.print("wrong");
    		ae.reportError(getWizard());
    	} catch (ParserConfigurationException pe) {
    		com.installshield.debug.DebugPrinter.print("wrong");
    		getWizard().getUI()
    		.displayUserMessage(
    				ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString(
    				"Error"),pe.getLocalizedMessage(), 4);
    	} catch (SAXException se) {
    		com.installshield.debug.DebugPrinter.print("wrong");
    		getWizard().getUI()
    		.displayUserMessage(
    				ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString(
    				"Error"), se.getLocalizedMessage(), 4);
    	} catch (Exception e) {
    		com.installshield.debug.DebugPrinter.print("wrong");
    		AsigraException aee = new AsigraException(e);
    		aee.reportError(getWizard());
    	}

    	// Recording runs even when reading the input failed.
    	if (!getOutfile().equals("")) {
            // saveToXml tests INSTALLMODE & 2 to decide whether to write anything.
            RunTimeContext.INSTALLMODE += 2;
    		if(overwrite == false){
    			setOutfile(getValidFilename(getOutfile()));
    			com.installshield.debug.DebugPrinter.print("out file = "+getOutfile());
    		}
    		File file = new File(getOutfile());
            RunTimeContext.setXMLOutFile(outfile);
	        String xmldtdfile = "";
	        // Without an explicit DTD path, dsinst.dtd in the output file's directory is used;
	        // saveToXml puts only its file name in the DOCTYPE.
	        if(getDtdfile().equals("")){
	        	xmldtdfile = file.getParent()==null?"":file.getParent();
	        	xmldtdfile = xmldtdfile + File.separator + "dsinst.dtd";
	        	setDtdfile(xmldtdfile);
	        }
	        File xmldtdfile2 = new File(getDtdfile());
	        RunTimeContext.setXMLDtdFile(getDtdfile());
    		// Recorded file hides the welcome and start-copy screens and accepts the licence
    		Hashtable t = new Hashtable();
    		t.put("hidden", "yes");
    		// Each screen gets its own clone so that adding i-agree below changes only the licence
    		// entry, which ends with both hidden and i-agree.
    		xmlNewObjects.put("dsc01-welcome-screen", t.clone());
    		xmlNewObjects.put("dsc30-start-copy", t.clone());
    		t.put("i-agree", "yes");
    		xmlNewObjects.put("dsc02-license-agreement", t);
    	}
    }

    /**
     * Writes installation/ds-client with one child per elementnames entry found in xmlNewObjects,
     * in array order, and each table's keys become attributes, with values cast to String. The
     * DOCTYPE system id is the DTD's bare file name, so the DTD is found relative to the written
     * file. Does nothing unless execute set the recording bit.
     */
    public static void saveToXml() {
        if ((RunTimeContext.INSTALLMODE & 2) != 0) {
            File f = new File(RunTimeContext.getXMLOutFile());
            Document xmldoc = null;
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db;
            try {
                db = dbf.newDocumentBuilder();
                DOMImplementation domImpl = db.getDOMImplementation();
                xmldoc = domImpl.createDocument(null, "installation", null);
                Element installation = xmldoc.getDocumentElement();
                Element dsclient = xmldoc.createElement("ds-client");
                Object key, value;
                for (int i = 0; i < elementnames.length; i++) {
                    Hashtable t = (Hashtable) xmlNewObjects.get(elementnames[i]);
                    if (t != null) {
                        Element leaf = xmldoc.createElement(elementnames[i]);
                        Enumeration e = t.keys();
                        while (e.hasMoreElements()) {
                            key = e.nextElement();
                            value = t.get(key);
                            leaf.setAttribute((String) key,
                                    (String) value);
                        }
                        dsclient.appendChild(leaf);
                    }
                }
                installation.appendChild(dsclient);
                DOMSource domSource = new DOMSource(xmldoc);
                StreamResult streamResult = new StreamResult(f);
                TransformerFactory tf = TransformerFactory.newInstance();
                Transformer serializer = tf.newTransformer();
                serializer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
                serializer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, new File(RunTimeContext.getXMLDtdFile()).getName());
                serializer.setOutputProperty(OutputKeys.INDENT, "yes");
                serializer.transform(domSource, streamResult);
            } catch (ParserConfigurationException pe) {
            } catch (TransformerConfigurationException tce) {
            } catch (TransformerException te) {
            }catch(Exception e) {            	
            }
        }
        return;
    }
    
    /**
     * When RunTimeContext.getClientType() is true, removes the saved entries for dsc13, dsc14 and
     * dsc15; otherwise removes dsc19, so saveToXml will not write them.
     */
    public static void validate(){
    	if(RunTimeContext.getClientType()){
            if (xmlNewObjects.containsKey("dsc13-customer-reg-info"))
                xmlNewObjects.remove("dsc13-customer-reg-info");
            if (xmlNewObjects.containsKey("dsc14-ds-system-address"))
                xmlNewObjects.remove("dsc14-ds-system-address");
            if (xmlNewObjects.containsKey("dsc15-generations"))
                xmlNewObjects.remove("dsc15-generations");
    	}else{
            if (xmlNewObjects.containsKey("dsc19-local-storage"))
                xmlNewObjects.remove("dsc19-local-storage");    		
    	}
    }

    /**
     * Reports warnings to the wizard and lets parsing go on. Errors and fatal errors are rethrown
     * as SAXException, with the system id and line number prefixed, which stops the parse in
     * execute.
     */
    private static class MyErrorHandler implements ErrorHandler {
    	MyErrorHandler(Wizard w){
    		wizard = w;
    	}
		private String getParseExceptionInfo(SAXParseException spe) {
			String systemId = spe.getSystemId();

			if (systemId == null) {
				systemId = "null";
			}

			String info = "URI=" + systemId + " Line="
			+ spe.getLineNumber() + ": " + spe.getMessage();
			return info;
		}

		public void warning(SAXParseException spe) {
			String message = "Warning: " + getParseExceptionInfo(spe);
			try {
				throw new AsigraException(message);
			} catch (AsigraException e) {
				e.reportError(wizard);
			}
		}

		public void error(SAXParseException spe) throws SAXException {
			String message = "Error: " + getParseExceptionInfo(spe);
			com.installshield.debug.DebugPrinter.print("message = "+message);
			throw new SAXException(message);
		}

		public void fatalError(SAXParseException spe) throws SAXException {
			String message = "Fatal Error: " + getParseExceptionInfo(spe);
			com.installshield.debug.DebugPrinter.print("message = "+message);
			throw new SAXException(message);
		}
		private Wizard wizard=null;
    }
}
