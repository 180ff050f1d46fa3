package com.installshield.util;

import com.installshield.debug.DebugPrinter;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Locale;

/**
 * This is the panel that can display static text or contents of a file.
 *
 */
public class StopServicePanel extends WizardPanel {
	/** 
	 * Display text contents.
	 *
	 */
	public static final int TEXT_CONTENT_TYPE = 1;
	/** 
	 * Display html content. This is parsed by the Swing UI, but when run in console mode
	 * the HTML is parsed and converted to text.
	 *
	 */
	public static final int HTML_CONTENT_TYPE = 2;

	/** 
	 * Use a text property to provide the display content.
	 * 
	 */
	public static final int TEXT_PROPERTY = 1;
	/** 
	 * Use a local file to provide the display content.
	 * 
	 */
	public static final int LOCAL_FILE = 2;

	/**
	 * These scopes give how much of the locale goes into a localized file name: none, language,
	 * language plus country, or the full variant.
	 */
	private static final int LOCALE_SCOPE_NO_LOCALE = 0;
	private static final int LOCALE_SCOPE_LANGUAGE = 1;
	private static final int LOCALE_SCOPE_COUNTRY = 2;
	private static final int LOCALE_SCOPE_VARIANT = 3;

	private String text = "$L(com.installshield.wizardx.i18n.WizardXResources, StopServicePanel.text)";
	private int textSource = TEXT_PROPERTY;
	private String fileEncoding = "";
	private String fileName = "";
	
	private boolean includeLocalizedFiles = false;
	private int contentType = HTML_CONTENT_TYPE;
	private boolean showBorder = false;
	private boolean resolveFileContents = false;
	private String execName = "";

	private String busyMessage = "";

	/** 
	 * Construct a StopServicePanel.
	 */
	public StopServicePanel () {
		setDescription("$L(com.installshield.wizardx.i18n.WizardXResources, StopServicePanel.description)");
	}

	/** 
	 * Set the text to display to the user for this panel. This value is used if the textSource is
	 * set to TEXT_PROPERTY.
	 *
	 * @param text text to display on this panel.
	 * 
	 * @see com.installshield.util.StopServicePanel#getText
	 * @see com.installshield.util.StopServicePanel#TEXT_PROPERTY
	 * @see com.installshield.util.StopServicePanel#setTextSource
	 */
	public void setText (String text) {
		this.text = text;
		propertyChanged("text");
	}

	/** 
	 * Get the text to display for this panel.
	 *
	 * @return the text to display for this panel.
	 * 
	 * @see com.installshield.util.StopServicePanel#setText
	 */
	public String getText () {
		return this.text;
	}

	/** 
	 * Set the name of the process to stop. It can be referenced by
	 * <b>{0}</b> in the text.
	 *
	 * @param execName name of the process to stop.
	 * 
	 * @see com.installshield.util.StopServicePanel#getExecName
	 * @see com.installshield.util.StopServicePanel#TEXT_PROPERTY
	 */
	public void setExecName (String execName) {
		this.execName = execName;
		propertyChanged("execName");
	}

	/** 
	 * Get the execName for this panel.
	 *
	 * @return the execName for this panel.
	 * 
	 * @see com.installshield.util.StopServicePanel#setExecName
	 */
	public String getExecName () {
		return execName;
	}

	/** 
	 * Set the source for this description. If textSource is TEXT_PROPERTY then the text property will be
	 * used as description. If the textSource is LOCAL_FILE then the description will be loaded from a 
	 * local file.
	 *
	 * @param textSource where the description will be obtained.
	 * 
	 * @see com.installshield.util.StopServicePanel#getTextSource
	 * @see com.installshield.util.StopServicePanel#TEXT_PROPERTY
	 * @see com.installshield.util.StopServicePanel#LOCAL_FILE
	 */
	public void setTextSource (int textSource) {
		this.textSource = textSource;
		propertyChanged ("textSource");
	}

	/** 
	 * Get the source for this description. If textSource is TEXT_PROPERTY then the text property will be
	 * used as description. If the textSource is LOCAL_FILE then the description will be loaded from a 
	 * local file.
	 *
	 * @return the source for this description.
	 * 
	 * @see com.installshield.util.StopServicePanel#setTextSource
	 * @see com.installshield.util.StopServicePanel#TEXT_PROPERTY
	 * @see com.installshield.util.StopServicePanel#LOCAL_FILE
	 */
	public int getTextSource () {
		return textSource;
	}

	/**
	 * Set the encoding for the text file. You can specify java encoding formats here such as:
	 * <UL>
	 * <LI> "UTF-8" for UTF-8 format
	 * <LI> "UNICODE" for default unicode.
	 * <LI> "Shift_JIS"
	 * </UL>
	 *
	 * @param fileEncoding String
	 * 
	 * @see com.installshield.util.StopServicePanel#getFileEncoding
	 */
	public void setFileEncoding(String fileEncoding) {
		this.fileEncoding = fileEncoding;
		propertyChanged("fileEncoding");
	}
	/**
	 * Get the encoding for the text file. You can specify java encoding formats here such as:
	 * <UL>
	 * <LI> "UTF-8" for UTF-8 format
	 * <LI> "UNICODE" for default unicode.
	 * <LI> "Shift_JIS"
	 * </UL>
	 *
	 * @return String
	 * @see com.installshield.util.StopServicePanel#setFileEncoding
	 */
	public String getFileEncoding() {
		return fileEncoding;
	}

	/** 
	 * Set the file name. This property is only used if the textSource is set to LOCAL_FILE. If the file name
	 * is set it will be read and displayed on the GUI. If this file resource is localized based on locale and the 
	 * includeLocalizedFiles property is set to true then the file contents will be dynamic based on the locale 
	 * setting.
	 *
	 * @param fileName local file to render to the user.
	 * 
	 * @see com.installshield.util.StopServicePanel#getFileName
	 * @see com.installshield.util.StopServicePanel#includeLocalizedFiles
	 */
	public void setFileName (String fileName) {
		this.fileName = fileName;
		propertyChanged ("fileName");
	}

	/** 
	 * Get the file name. This property is only used if the textSource is set to LOCAL_FILE. If the file name
	 * is set it will be read and displayed on the GUI. If this file resource is localized based on locale and the 
	 * includeLocalizedFiles property is set to true then the file contents will be dynamic based on the locale 
	 * setting.
	 *
	 * @return the file name that is to be rendered to the user.
	 * 
	 * @see com.installshield.util.StopServicePanel#setFileName
	 * @see com.installshield.util.StopServicePanel#includeLocalizedFiles
	 */
	public String getFileName () {
		return this.fileName;
	}

	/** 
	 * Set the include localized file state. This property will allow build time support to bundle files
	 * which are localized by the Locale object. The filename format is FILENAME_LANG_COUNTRY_VARIANT.EXT 
	 * where LANG is the two character language (en, fr, de), COUNTRY is the two character country (ca, us), 
	 * and VARIANT is the variant of the language such as WIN or Unix. For example:
	 * <UL><LI>readme.txt as the filename. This is the default filename.
	 * <LI>readme_en.txt for english readme file.
	 * <LI>readme_en_US.txt for us english readme file.
	 * <LI>readme_en_US_WIN.txt for US/Windows english readme file.
	 * </UL>
	 * Adding the proper files to the distribution is a matter of setting the proper resource filters as normal.
	 * If there is a <b>filename</b> and a <filename>_<b>lang</b>.ext</B> both files will be added 
	 * to the distribution. Additionally if there is also a <b>filename</b>, <b>filename_lang</b>, 
	 * and a <filename>_<b>lang_country</b>.ext</B> files all three files wil be added to the distribution. 
	 * For runtime, if the files exist at the time of the install, they will be "rendered" to the user.
	 * 
	 * @default false
	 * @param include boolean
	 */
	public void setIncludeLocalizedFiles (boolean include) {
		this.includeLocalizedFiles = include;
		propertyChanged ("includeLocalizedFiles");
	}

	/** 
	 * Get the include localized file state. This property will allow build time support to bundle files
	 * which are localized by the Locale object. The filename format is FILENAME_LANG_COUNTRY_VARIANT.EXT 
	 * where LANG is the two character language (en, fr, de), COUNTRY is the two character country (ca, us), 
	 * and VARIANT is the variant of the language such as WIN or Unix. For example:
	 * <UL><LI>readme.txt as the filename. This is the default filename.
	 * <LI>readme_en.txt for english readme file.
	 * <LI>readme_en_US.txt for us english readme file.
	 * <LI>readme_en_US_WIN.txt for US/Windows english readme file.
	 * </UL>
	 * Adding the proper files to the distribution is a matter of setting the proper resource filters as normal.
	 * If there is a <b>filename</b> and a <filename>_<b>lang</b>.ext</B> both files will be added 
	 * to the distribution. Additionally if there is also a <b>filename</b>, <b>filename_lang</b>, 
	 * and a <filename>_<b>lang_country</b>.ext</B> files all three files wil be added to the distribution. 
	 * For runtime, if the files exist at the time of the install, they will be "rendered" to the user.
	 *
	 * @return true if localized files are to be included in this distribution.
	 * 
	 * @default false
	 */
	public boolean getIncludeLocalizedFiles () {
		return includeLocalizedFiles;
	}

	/** 
	 * Set the contentType for this panel. Allowed values are TEXT_CONTENT_TYPE and HTML_CONTENT_TYPE.
	 *
	 * @param contentType the content type of this panel 
	 * 
	 * @throws IllegalArgumentException if the contentType is not valid
	 * 
	 * @see com.installshield.util.StopServicePanel#TEXT_CONTENT_TYPE
	 * @see com.installshield.util.StopServicePanel#HTML_CONTENT_TYPE
	 * @see com.installshield.util.StopServicePanel#getContentType
	 */
	public void setContentType (int contentType) {
		// Only the two declared content types are accepted, and anything else throws before the
		// field changes.
		if (contentType!=TEXT_CONTENT_TYPE && contentType!=HTML_CONTENT_TYPE) {
			throw new IllegalArgumentException ("invalid content type");
		}
		this.contentType = contentType;
		propertyChanged ("contentType");
	}

	/** 
	 * Get the contentType for this panel. Allowed values are TEXT_CONTENT_TYPE and HTML_CONTENT_TYPE.
	 *
	 * @return the content type of this panel 
	 * 
	 * @see com.installshield.util.StopServicePanel#TEXT_CONTENT_TYPE
	 * @see com.installshield.util.StopServicePanel#HTML_CONTENT_TYPE
	 * @see com.installshield.util.StopServicePanel#setContentType
	 */
	public int getContentType () {
		return contentType;
	}

	/** 
	 * Set the flag to show a border around the displayable text.
	 *
	 * @param show the flag to show the border
	 * 
	 * @see com.installshield.util.StopServicePanel#isShowBorder
	 * @default false
	 */
	public void setShowBorder (boolean show) {
		this.showBorder = show;
		propertyChanged ("showBorder");
	}

	/** 
	 * Get the flag to show a border around the displayable text.
	 *
	 * @return true if the border is displayed around the text
	 * 
	 * @see com.installshield.util.StopServicePanel#setShowBorder
	 * @default false
	 */
	public boolean isShowBorder () {
		return showBorder;
	}

	/** 
	 * Set the flag indicating if the contents of this document should be parsed for 
	 * values to resolve such as properties, $J, $W, and $L objects. 
	 *
	 * @param pbool the flag indicating if file contents should be resolved
	 * 
	 * @see com.installshield.util.StopServicePanel#isResolveFileContents
	 * @default false
	 */
	public void setResolveFileContents (boolean pbool) {
		this.resolveFileContents = pbool;
		propertyChanged ("resolveFileContents");
	}

	/** 
	 * Get the flag indicating if the contents of this document shoudl be parsed for 
	 * values to resolve such as properties, $J, $W, and $L objects. 
	 *
	 * @return boolean
	 * 
	 * @see com.installshield.util.StopServicePanel#setResolveFileContents
	 * @default false
	 */
	public boolean isResolveFileContents () {
		return resolveFileContents;
	}

	/** 
	 * Build this object. This will include the fileName if the property is set. If the includeLocalizedFiles
	 * property is set to true then all the localized files will also be added to the build.
	 *
	 * This build method also adds the required resource bundle for internationalization.
	 * 
	 * @param support the WizardBuilderSupport object used to create this panel 
	 */
	public void build(WizardBuilderSupport support) {
		super.build(support);

		try {
			support.putResourceBundles("com.installshield.wizardx.i18n.WizardXResources");
		} catch (IOException e) {
			support.logEvent (this,"err",e);
		}

		if (getTextSource() == LOCAL_FILE) {
			// The file name is resolved at build time and stored back, so the runtime lookup uses
			// the resolved name.
			fileName = resolveString (fileName, "fileName", support);
			if (fileName == null) {
				return;
			}

			// The unlocalized file is always bundled. A missing base file is logged as an error,
			// while a missing localized one is only a warning.
			buildFile (support,fileName,null);
			if (includeLocalizedFiles) {
				Locale[] selectedLocales = support.getSelectedLocales();

				for (int i=0; i<selectedLocales.length; i++) {
					buildFile (support,fileName,selectedLocales[i]);
				}
			}
		}
	}

	/** 
	 * Stops the process named by execName.
	 */
	public void stopprogram () {

		String os;
		// Only the exec name "unixdsclient" uses the "dsclient" platform check, and every other
		// name uses "dssystem".
		if (getExecName().equals("unixdsclient")) {
			os = "dsclient";
		} else {
			os = "dssystem";
		}

		try {
			PlatformCheck pcheck = new PlatformCheck(os);
			DebugPrinter.print("now we kill it, name = " + getExecName());

			// Any failure while killing the process is ignored, so leaving the panel is never
			// blocked.
			pcheck.killProcess(getExecName());

		} catch (Exception e) {
			// do nothing
		}

	}

	/** 
	 * Stops the process before leaving this panel.
	 * 
	 * @param evt the wizard bean event
	 * @return always true
	 */
	public boolean queryExit (WizardBeanEvent evt) {
		// The process is stopped each time the user leaves the panel, whatever the direction.
		stopprogram();
		return true;
	}

	private void buildFile (WizardBuilderSupport support, String fileName, Locale locale) {
		try{
			File f;
			if (locale!=null) {
				f = new File (LocaleUtils.createLocalizedFileName (fileName, locale,LOCALE_SCOPE_VARIANT)); 
			} else {
				f = new File (fileName);
			}

			if (f.exists()) {
				FileInputStream fis = new FileInputStream (f); 
				support.putResource (fis, createStorageName (fileName, locale, LOCALE_SCOPE_VARIANT));
			} else {
				support.logEvent (this, locale==null?"err":"wrn", f + " does not exist");
			}
		} catch (IOException ioe) {
			logEvent (this,"wrn", ioe);
		}        
	}  

	/**
	 * The storage name is the bean id plus the file's base name. For example, bean "p1" with
	 * "docs/readme_en.txt" gives "p1_readme_en.txt". The same rule is used at build time and at
	 * run time, so they must match.
	 */
	private String createStorageName (String fileName, Locale locale, int localeScope) {
		String storageName = new String();

		if (locale!=null) {
			fileName = LocaleUtils.createLocalizedFileName(fileName,locale,localeScope); 
		}
		storageName = getBeanId() + "_" + FileUtils.getName(fileName);
		return storageName;
	}

	protected String getTextImpl () {
		String ret = "";

		if (getTextSource()==LOCAL_FILE) {
			ret = readTextSource();
			if (isResolveFileContents()) {
				ret = resolveString (ret);
			}
		} else {
			DebugPrinter.print("getText = " + getText());
			DebugPrinter.print("resolved = " + resolveString(getText()));
			// The resolved text is a MessageFormat pattern, where {0} becomes the exec name.
			// Single quotes in the text are MessageFormat quoting, so a literal quote must be
			// doubled.
			MessageFormat cfgmsg = new MessageFormat ( resolveString(getText()));
			DebugPrinter.print(cfgmsg.toString());
			Object[] args = {getExecName()};
			DebugPrinter.print(cfgmsg.format(args));
			ret = cfgmsg.format(args);

		}

		return ret;
	}

	/**
	 * Returns an empty string for an empty name or on any read failure. The failure is logged as a
	 * warning and both streams are closed.
	 */
	private String readTextSource () {
		String ret = "";

		if (fileName==null || fileName.equals("")) {
			return ret;
		}

		InputStream in = null;
		ByteArrayOutputStream byteOut = null;

		try {
			in = getFileResource(fileName);
			byteOut = new ByteArrayOutputStream();
			FileUtils.copy (in, byteOut);

			// A blank encoding falls back to the platform default charset.
			if (fileEncoding!=null && fileEncoding.trim().length()>0) {
				ret = new String (examineBytes(byteOut.toByteArray()), fileEncoding);
			} else {
				ret = new String (examineBytes(byteOut.toByteArray()));
			}

			in.close();
			byteOut.close();
		} catch (Throwable th) {
			logEvent (this, "wrn", th);
			try {
				if (in!=null) {
					in.close();
				}
			} catch (Exception e) {}
			try {
				if (byteOut!=null) {
					byteOut.close();
				}
			} catch (Exception e) {}
		}
		return ret;
	}

	private InputStream getFileResource(String fileName) throws IOException {
		InputStream inStream = null;

		// Tries the default locale from most to least specific, then the unlocalized resource. An
		// exception at the last step is passed to the caller.
		if (includeLocalizedFiles) {
			String storageName = createStorageName(fileName,Locale.getDefault(),LOCALE_SCOPE_VARIANT);
			try {
				inStream = getResource(storageName).openStream();
			} catch (IOException ioe) {
				try {
					storageName = createStorageName(fileName,Locale.getDefault(),LOCALE_SCOPE_COUNTRY);
					inStream = getResource(storageName).openStream();
				} catch (IOException ioe1) {
					try {
						storageName = createStorageName(fileName,Locale.getDefault(),LOCALE_SCOPE_LANGUAGE);
						inStream = getResource(storageName).openStream();
					} catch (IOException ioe2){
						logEvent (this,"wrn","could not open resource for " + storageName);
						inStream = getResource(createStorageName(fileName,null,LOCALE_SCOPE_NO_LOCALE)).openStream();
					}
				} 
			}
		} else {
			inStream = getResource(createStorageName(fileName,null,LOCALE_SCOPE_NO_LOCALE)).openStream();
		}
		return inStream;
	}

	/**
	 * Replaces each CR LF pair with LF and keeps lone CRs. For example, bytes 61 0d 0a 62 0d
	 * become 61 0a 62 0d, so the output is never longer than the input.
	 */
	private byte[] examineBytes (byte[] bytes) {
		// convert all CRLF to LF
		byte[] data = new byte[bytes.length];
		int count = 0;
		for (int i=0; i<bytes.length; i++) {
			// skip a \r if the \r is followed by \n
			if (bytes[i]==0x0d) {
				if (i+1<bytes.length) {
					if (bytes[i+1]==0x0a) {
						i++;
					}
				}
			}
			data[count++] = bytes[i];
		}
		byte[] value = new byte[count];
		System.arraycopy (data,0,value,0,count);
		return value;
	}

	/** 
	 * Shows the busy message, if one is set, when entering this panel.
	 * 
	 * @param evt the wizard bean event
	 * @return boolean
	 */
	public boolean queryEnter (WizardBeanEvent evt) {
		// The busy message is resolved first, and only a non-empty result is shown.
		String message = resolveString (busyMessage);
		if (message!=null && message.length()>0) {
			evt.getUserInterface().setBusy (message);
		}
		return super.queryEnter(evt);
	}
	
	/**
	 * Gets the busy message to display when entering this panel.
	 */
	public String getBusyMessage() {
	    return busyMessage;
	}
	
	/**
	 * Sets the busy message to display when entering this panel.
	 * @param busyMessage the busy message
	 */
	public void setBusyMessage(String busyMessage) {
	    // Unlike the other setters, this does not fire propertyChanged.
	    this.busyMessage = busyMessage;
	}
}
