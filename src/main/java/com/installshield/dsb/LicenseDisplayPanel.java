package com.installshield.dsb;

import com.installshield.util.FileUtils;
import com.installshield.util.LocaleUtils;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Wizard panel that shows license text from a property or a bundled file and keeps the user on the
 * panel until the license is approved; selection holds UNSET, APPROVE or DISAPPROVE.
 */
public class LicenseDisplayPanel extends WizardPanel {

    /**
    * The text contains an actual text resource
    */
    public static final int TEXT_CONTENT_TYPE = 1;

    /**
    * The text contains an HTML resource
    */
    public static final int HTML_CONTENT_TYPE = 2;



    /**
     * text specified in this property will be displayed on the panel
     */
    public static final int TEXT_PROPERTY = 1;

    /**
     * text is sourced from a file on the local filesystem
     */
    public static final int LOCAL_FILE = 2;

    /**
     * Locale scopes for building localized file names; getFileResource tries them from VARIANT
     * down to NO_LOCALE, the most specific name first.
     */
    private static final int LOCALE_SCOPE_NO_LOCALE = 0;
    private static final int LOCALE_SCOPE_LANGUAGE = 1;
    private static final int LOCALE_SCOPE_COUNTRY = 2;
    private static final int LOCALE_SCOPE_VARIANT = 3;


    



    /**
     * A drop down box UI control will be used to get selection from user.
     */
    public static final int DROP_DOWN_TYPE = 1;

    /**
     * A check box UI control will be used to get selection from user.
     */
    public static final int CHECK_BOX_TYPE = 2;

    /**
     * A radio button UI control will be used to get selection from user.
     */
    public static final int RADIO_BUTTON_TYPE = 3;


    /**
     * disable 'next' button
     */
    public static final int DISABLE_NEXT_BUTTON = 1;

    /**
     * show warning message
     */
    public static final int SHOW_WARNING_MESSAGE = 2;

    /**
     * align radio buttons to the left
     */
    public static final int LEFT_ALIGN = 1;

    /**
     * align radio buttons to the right
     */
    public static final int RIGHT_ALIGN = 2;


    /**
     * align radio buttons to the center
     */
    public static final int CENTER_ALIGN = 3;



    /**
     * License has not been approved or disapproved.
     */
    public static final int UNSET = 0;

    /**
     * User has approved license.
     */
    public static final int APPROVE = 1;

    /**
     * User has disapproved license.
     */
    public static final int DISAPPROVE = 2;



  /** 
   * text to display next to the license approval radio button
   */
   private String approveCaption = "";

  /** 
   * text to display next to the license disapproval radio button
   */
   private String disapproveCaption = "";

  /** 
   * user selection
   */
   private int selection = APPROVE;

  /** 
   * user interface type
   */
   private int uiType = RADIO_BUTTON_TYPE;


  /** 
   * user interface alignment 
   */
   private int uiAlignment = LEFT_ALIGN;


  /** 
   * action to take if user disapproves license
   */
   private int onDisapprove = DISABLE_NEXT_BUTTON;


  /** 
   * warning message 
   */
   private String warningMessage = "";




    // used when running in the console wizard
    private String consoleChoiceCaption = "";


    

    

    /**
    * Text to display on the panel.
    */
    private String text = "$L(com.installshield.wizardx.i18n.WizardXResources, TextDisplayPanel.text)";

    /**
     * Source of the text, which may come from a String set as a property
     * or from a file on the local file system
     */
    private int textSource = TEXT_PROPERTY;

    /**
    * String encoding to be used when reading the file
    */
    private String fileEncoding = "";

    /**
    * Name of the file from which text will be read
    */
    private String fileName = "";

    /**
    * Indicates whether this bean will attempt to open locale-specific
    * files if it can't find the exact one specified with the <code>fileName</code>
    * property.
    */    
    private boolean includeLocalizedFiles = false;

    /**
    * The type of content being displayed.
    */
    private int contentType = HTML_CONTENT_TYPE;

    /**
    * Indicates whether the border should be drawn around the text
    */
    private boolean showBorder = false;

    /**
    * Indicates whether a text file loaded by this bean will be resolved
    * symbolically
    */
    private boolean resolveFileContents = false;

    /**
     * String to be displayed as the busy message when the panel is entered.
     */
    private String busyMessage = "";






    /**
    * Required bean constructor.
    */
    public LicenseDisplayPanel() {

        // set the required wizard bean description
        setDescription("$L(com.installshield.wizardx.i18n.WizardXResources, TextDisplayPanel.description)");
        // This replaces the localized description set just above with an empty one, and
        // setText("") clears the field's initial resource reference, so the text default only
        // takes effect if set again.
        setDescription("");
        setText("");
        setApproveCaption( "I &accept the terms of the license agreement.");
        setDisapproveCaption("I &do not accept the terms of the license agreement.");
        setConsoleChoiceCaption("$L(com.installshield.wizardx.i18n.WizardXResources, ApprovalPanel.consoleChoiceCaption)");
        setTitle("$L(com.installshield.wizardx.i18n.WizardXResources, ApprovalPanel.title)");
        setWarningMessage("$L(com.installshield.wizardx.i18n.WizardXResources, ApprovalPanel.cantContinueMsg)");
    }


  /** 
   * sets the approve caption
   */
    public void setApproveCaption(String caption){
            this.approveCaption = caption;
        propertyChanged("approveCaption");
    }

  /** 
   * retrieves the approve caption
   */
    public String getApproveCaption(){
            return approveCaption;
    }

  /** 
   * sets the disapprove caption
   */
    public void setDisapproveCaption(String caption){
            this.disapproveCaption = caption;
        propertyChanged("disapproveCaption");
    }

  /** 
   * retrieves the disapprove caption
   */
    public String getDisapproveCaption(){
            return disapproveCaption;
    }

  /** 
   * sets the console choice caption; this is display above the console
   * option list and may be blank
   *
   * @param caption identifies the console choice caption
   */
    public void setConsoleChoiceCaption(String caption){
            this.consoleChoiceCaption = caption;
    }

  /** 
   * retrieves the console choice caption
   *
   * @return the caption
   */
    public String getConsoleChoiceCaption(){
            return consoleChoiceCaption;
    }


  /** 
   * Sets the value of the selection (APPROVE, DISAPPROVE, UNSET)
   */
   public void setSelection(int selection){
            this.selection = selection;
        propertyChanged("selection");

        // Navigation is refreshed only while the panel is shown; entered() refreshes it again
        // whenever the panel is entered, so a selection set earlier still takes effect.
        if(isEntered()){
            refreshNavStates();
        }
   }

  /** 
   * Retrieves the value of the selection 
   *
   * @return the selected value (APPROVE, DISAPPROVE, UNSET)
   */
   public int getSelection(){
            return this.selection;
   }

  /** 
   * Set ui alignment; possible values are RIGHT_ALIGN, LEFT_ALIGN, CENTER_ALIGN.
   *
   * @param alignmentType sets the alignment for the radio button controls.
   */
   public void setUiAlignment(int alignmentType){
    // Only the three alignment constants are accepted; any other value throws and leaves the
    // current alignment unchanged.
    if ((alignmentType != LEFT_ALIGN) && (alignmentType != RIGHT_ALIGN) && (alignmentType != CENTER_ALIGN)) {
            throw new IllegalArgumentException("Invalid alignment type " + alignmentType);
      } else {
            uiAlignment = alignmentType;
            propertyChanged("uiAlignment");

      }
   }

  /** 
   * Get ui alignment; possible values are RIGHT_ALIGN, LEFT_ALIGN, CENTER_ALIGN.
   *
   * @return the current alignment for the radio button controls.
   */
   public int getUiAlignment(){
      return uiAlignment;
   }


  /** 
   * Sets the ui type (CHECK_BOX_TYPE, DROP_DOWN_TYPE or 
   * RADIO_BUTTON_TYPE)
   *
   * @param uiType the type of user interface control used to get user's
   *     selection
   */
    public void setUiType(int uiType){
      // Only the three UI type constants are accepted; any other value throws before the field
      // changes.
      if ((uiType != RADIO_BUTTON_TYPE) && (uiType != DROP_DOWN_TYPE)  
                   && (uiType != CHECK_BOX_TYPE)) {
            throw new IllegalArgumentException("invalid uiType : " + uiType );
      } else {
            this.uiType = uiType;
            propertyChanged("uiType");

      }
    }

  /** 
   * Gets the ui type (CHECK_BOX_TYPE, DROP_DOWN_TYPE or 
   * RADIO_BUTTON_TYPE)
   *
   * @return the type of user interface control used to get user's
   *     selection
   */
    public int getUiType(){
        return this.uiType;
    }


  /** 
   * Sets the action to take if user disapproves the EULA.
   *
   * @param onDisapprove determines whether the wizard should display 
   *       warning message or disable the 'next' button.
   */
   public void setOnDisapprove(int onDisapprove){
      // The value is not checked; anything other than DISABLE_NEXT_BUTTON or SHOW_WARNING_MESSAGE
      // means disapproval neither disables Next nor shows a warning, although queryExit still
      // refuses to leave.
      this.onDisapprove = onDisapprove;
   }

  /** 
   * Gets the action to take if user disapproves the EULA.
   *
   * @return the action that should be taken if user disapproves
   */
   public int getOnDisapprove(){
      return this.onDisapprove;
   }

  /** 
   * Sets the warning message to be display when user disapproves the EULA
   *
   * @param warningMessage the warning message
   */
   public void setWarningMessage(String warningMessage){
      this.warningMessage = warningMessage;
   }

  /** 
   * Gets the warning message to be display when user disapproves the EULA
   *
   * @return the warning message
   */
   public String getWarningMessage(){
      return this.warningMessage;
   }

  public boolean queryEnter(WizardBeanEvent e) {

    // The busy message is shown only when it resolves to a non-empty string; null or empty skips
    // it.
    String busy = (String) resolveString(busyMessage);
    if ((busy != null) && (busy.length() > 0)) {
        e.getUserInterface().setBusy(busy);
    }

    return super.queryEnter(e);
  }



	public void setTextSource(int type) {
		textSource = type;
		propertyChanged("textSource");
	}

	public int getTextSource() {
		return textSource;
	}

    public void setFileEncoding(String encoding) {
        fileEncoding = encoding;
        propertyChanged("fileEncoding");
    }

    public String getFileEncoding() {
        return fileEncoding;
    }

    /**
     * Sets the text for display on the panel.
     *
     * @param value text to display
     */
    public void setText(String value) {
        text = value;
        propertyChanged("text");
    }

   /**
	 * Gets the text displayed on the panel.
	 *
	 * @return text displayed
	 */
	public String getText() {
		return text;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
		propertyChanged("fileName");
	}

	public String getFileName() {
		return this.fileName;
	}

	public void setIncludeLocalizedFiles(boolean includeLocalizedFiles) {
		this.includeLocalizedFiles = includeLocalizedFiles;
		propertyChanged("includeLocalizedFiles");
	}

	public boolean getIncludeLocalizedFiles() {
		return includeLocalizedFiles;
	}

	public void setContentType(int contentType) {
		// Content type must be TEXT_CONTENT_TYPE or HTML_CONTENT_TYPE; the console view converts
		// HTML to plain text based on this value.
		if (contentType != TEXT_CONTENT_TYPE 
				&& contentType != HTML_CONTENT_TYPE) {
			throw new IllegalArgumentException("invalid content type");
		} 

		this.contentType = contentType;
		propertyChanged("contentType");
	}

	public int getContentType() {
		return contentType;
	}


	public void setShowBorder(boolean showBorder) {
		this.showBorder = showBorder;
		propertyChanged("showBorder");
	}

	public boolean isShowBorder() {
		return showBorder;
	}


    /**
     * Sets whether a file loaded by this bean is resolved symbolically.
     */
    public void setResolveFileContents(boolean resolveFileContents) {
        this.resolveFileContents = resolveFileContents;
        propertyChanged("resolveFileContents");
    }

    /**
     * Gets whether a file loaded by this bean is resolved symbolically.
     */
    public boolean isResolveFileContents() {
        return resolveFileContents;
    }


    /**
     * Gets message used during the busy cursor.
     */
    public String getBusyMessage() {
        return busyMessage;
    }

    /**
     * Sets message used during the busy cursor.
     */
    public void setBusyMessage(String message) {
        busyMessage = message;
    }



	/**
	 * Returns the text to show. File contents are resolved only when resolveFileContents is set,
	 * while property text is always resolved.
	 */
	protected String getTextImpl() {

		if (getTextSource() == LOCAL_FILE) {

			String fileContents = readTextSource();
			
			if (isResolveFileContents()) {
				return (String) resolveString(fileContents);
			} else {
				return fileContents;
			}
					
		} else {
			return (String)resolveString(getText());
		}
	}

		


	/**
	 * Returns "" for an empty or null file name and also when reading fails. Failures are logged
	 * as warnings and never thrown, so the panel just shows blank text.
	 */
	private String readTextSource() {

		if ((fileName == null) || fileName.equals("")) {
		   return "";
		} else {
			
			String ret = "";
			
			InputStream in = null;
			ByteArrayOutputStream byteOut = null;
			
			try {
				in = getFileResource(fileName);
				byteOut = new ByteArrayOutputStream();
				FileUtils.copy(in, byteOut);
				
				// An empty or blank encoding falls back to the platform default charset.
				if ((fileEncoding != null) && (fileEncoding.trim().length() > 0)) {
					// examineBytes runs on raw bytes before decoding, so CRLF collapsing assumes
					// an encoding in which CR and LF are single bytes, such as ASCII-compatible
					// ones.
					ret = new String(examineBytes(byteOut.toByteArray()), fileEncoding);
				} else {
					ret = new String(examineBytes(byteOut.toByteArray()));
				}
				in.close();
				byteOut.close();
			} catch (Throwable te) {
				logEvent(this, "wrn", te);
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (Exception ze) {
                }
                try {
                    if (byteOut != null) {
                        byteOut.close();
                    }
                } catch (Exception ze) {
                }
			}
			
			return ret;
		} 	
	}



	/**
	 * With localized files enabled, the lookup falls back from language_country_variant to
	 * language_country to language and then to the plain name. Only the last attempt may throw to
	 * the caller.
	 */
	private InputStream getFileResource( String fileName) throws IOException {
	
        InputStream inStream;
		if (includeLocalizedFiles) {
			// get fileName for DEFAULT locale
			String storageName = createStorageName(fileName, Locale.getDefault(), LOCALE_SCOPE_VARIANT);
            try {
                inStream = getResource(storageName).openStream();
            } catch (IOException ioe) {
				storageName = createStorageName(fileName, Locale.getDefault(), LOCALE_SCOPE_COUNTRY);
                try {
            	    inStream = getResource(storageName).openStream();
                } catch (IOException ioe2) {
                    try {
                        storageName = createStorageName(fileName, Locale.getDefault(), LOCALE_SCOPE_LANGUAGE);
                        inStream = getResource(storageName).openStream();
                    } catch (IOException ioe3) {
                        // storageName here is the language-scoped name that failed, not the
                        // unlocalized one tried next.
                        logEvent(this, "wrn", "could not open resource for " + storageName);
                        storageName = createStorageName(fileName, null, LOCALE_SCOPE_NO_LOCALE);
                        inStream = getResource(storageName).openStream();
                    }
                }
            }
		} else {
    		String storageName = createStorageName(fileName, null, LOCALE_SCOPE_NO_LOCALE);
		    inStream = getResource(storageName).openStream();
		}
        return inStream;
	}


   /**
    * Copies the license file and, if enabled, one copy per selected locale into the build, under
    * names matching createStorageName with VARIANT scope. Those are the names getFileResource
    * looks up first at run time.
    */
   public void build(WizardBuilderSupport builder) {
        super.build(builder);

        try {
            builder.putResourceBundles("com.installshield.wizardx.i18n.WizardXResources");
        } catch (java.io.IOException ze) {
            builder.logEvent(this, "err", ze);
        }

		if (getTextSource() == LOCAL_FILE) {
	
			// The resolved name replaces the field, so build changes the bean's fileName. A null
			// result skips copying any file.
			fileName = (String) resolveString(fileName, "fileName", builder);
	
			if (fileName == null) {
				return;
			}
	
			buildFile(builder, fileName, null);
			
			if (includeLocalizedFiles) {

                Locale[] locales = builder.getSelectedLocales();
                for (int i = 0; i < locales.length; i++) {
                    Locale locale = locales[i];
                    buildFile(builder, fileName, locale);
                }  
	
	    	} 
        }

        // The resource bundles are added a second time, after the file copying. The early return
        // for a null fileName skips this second call.
        try {
            builder.putResourceBundles("com.installshield.wizardx.i18n.WizardXResources");
        } catch (java.io.IOException ze) {
            builder.logEvent(this, "err", ze);
        }

    }
	
	/**
	 * Copies the contents of the given file, or of its localized variant,
	 * into the build resources.
	 */	
	private void buildFile(WizardBuilderSupport builder,
	                       String fileName,
	                       Locale locale) {

	    try {
            File f;
            if (locale != null) {
                // The source is the variant-scoped localized file beside the base file.
                f = new File(LocaleUtils.createLocalizedFileName(fileName, locale, LOCALE_SCOPE_VARIANT));

            } else {
                f = new File(fileName);
            }
            if (f.exists()) {
                // The stream is handed to the builder and not closed here.
                FileInputStream byteIn = new FileInputStream(f);
                builder.putResource(byteIn, createStorageName(fileName, locale, LOCALE_SCOPE_VARIANT));
            } else {
                // A missing base file is logged as an error, but a missing localized file only as
                // a warning, because run-time lookup falls back to less specific names.
                builder.logEvent(this, (locale == null) ? "err" : "wrn", f + " does not exist");
            }
	    } catch (IOException ze) {
            logEvent(this, "wrn", ze);
	    }
	}
	
	/**
	 * The storage name is the bean id plus "_" plus the file's base name, so directory parts are
	 * dropped. Two beans can share a file name without clashing. For example, bean id "license"
	 * and "docs/lic.txt" give "license_lic.txt".
	 */
	private String createStorageName(String fileName, Locale locale, int localeScope) {
	
        String storageName = new String();
        if (locale != null) {
            fileName = LocaleUtils.createLocalizedFileName(fileName, locale, localeScope);
        }
        storageName = getBeanId()
                    + "_"
                    + FileUtils.getName(fileName);

        return storageName;	
	
	}



	/**
	 * Converts each CRLF to LF and leaves a lone CR in place. For example, the bytes "a\r\nb\r"
	 * become "a\nb\r" with a length of 4.
	 */
	private byte[] examineBytes(byte[] bytes) {
	
		byte[] data = new byte[bytes.length];
		int count = 0;
	
		for (int i = 0; i < bytes.length; i++) {
	
			// make sure any CRLFs are converted to LF
			if (bytes[i] == '\r') {
			   // When CR is followed by LF, the CR is skipped and the LF is copied in its place.
			   if (((i + 1) < bytes.length) && (bytes[i + 1] == '\n')) {
				   i++;
				}
			}
	
			data[count++] = bytes[i];
		}
	
		// Trimmed to the number of bytes written, since collapsing CRLF can only shrink the data.
		byte[] value = new byte[count];
		System.arraycopy(data, 0, value, 0, count);        
	
		return value;
	}



  public boolean entered(WizardBeanEvent e) {

    refreshNavStates();

      return super.entered(e);
  }


  /** 
   * Executes when the 'next' button is clicked. Determines whether the 
   * control should exit this panel.  If user disapproves license 
   * agreement, warning message is displayed or the 'next' button might
   * be disabled.
   *
   * @return result; returns true if wizard exits this panel, else false
   */
   public boolean queryExit(WizardBeanEvent e){

      // if user has not accepted license agreement
      if ( selection != APPROVE) {

          // if UI set to warning message, display warning 
          if(onDisapprove == SHOW_WARNING_MESSAGE) {
              // 4 is passed through as the message type for the user interface.
              e.getUserInterface().displayUserMessage(resolveString(getTitle()), resolveString(getWarningMessage()),  
                  4);

          }       
          // Exit is refused for both UNSET and DISAPPROVE, whatever onDisapprove is set to.
          return false;
      }    
      // user approved license, let control leave this panel
      setEntered(false);
      return true;
    }



 

  private void refreshNavStates() {
     // Next is stopped only for DISABLE_NEXT_BUTTON while the selection is not APPROVE. In every
     // other case navigation is re-enabled.
     getWizard().getUI().setStopped((onDisapprove == DISABLE_NEXT_BUTTON) && (selection != APPROVE));
  }


    /**
     * @return the definitions for the option template entries that
     *         should be displayed for this bean
     */
    public OptionsTemplateEntry[] getOptionsTemplateEntries(int part) {

        String title = LocalizedStringResolver.resolve("com.installshield.wizardx.i18n.WizardXResources", "ApprovalPanel.ote1Title", new String[] { resolveString(getTitle()) });        

        String doc = LocalizedStringResolver.resolve(
            "com.installshield.wizardx.i18n.WizardXResources",
            "ApprovalPanel.ote1Doc",
            new String[] {resolveString(getTitle()), Integer.toString(UNSET), Integer.toString(APPROVE ), resolveString(getApproveCaption()), Integer.toString(DISAPPROVE), resolveString(getDisapproveCaption()), getBeanId()}
        );

        // Builds an options-file line "-W <beanId>.selection=<value>". Part 1 uses the template
        // placeholder, and any other part uses the current selection number.
        String option = "-W "
                      + getBeanId()
                      + ".selection=";
        if (part == 1) {
             option += getOptionsFileTemplateValueStr();
        } else {
             option += getSelection();
        }             
        return new OptionsTemplateEntry[] {	
            new OptionsTemplateEntry(title, doc, option)
        };	
    }




}
