/*
 * Wizard panel bean that shows a license text and records in selection whether the user approves
 * it. The text comes either from the resolved text property or from a file. build packs that file,
 * and optionally its localized copies for each selected locale, into the product under a storage
 * name made from the bean id and the file name. readTextSource later reopens that resource by the
 * same name, trying the most specific locale first. entered and setSelection set the wizard's
 * stopped state from selection and onDisapprove, and queryExit refuses to leave the panel until
 * selection is APPROVE.
 */
package com.installshield.dss;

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

public class LicenseDisplayPanel extends WizardPanel {

	/**
	 * Values accepted by setContentType; for HTML content the console view converts the text to
	 * plain text before printing it.
	 */
	public static final int TEXT_CONTENT_TYPE = 1;
	public static final int HTML_CONTENT_TYPE = 2;

	/**
	 * Values for textSource: getTextImpl reads the file only for LOCAL_FILE and otherwise resolves
	 * the text property.
	 */
	public static final int TEXT_PROPERTY = 1;
	public static final int LOCAL_FILE = 2;

	/**
	 * Specificity levels passed to LocaleUtils.createLocalizedFileName; getFileResource steps down
	 * from VARIANT through COUNTRY and LANGUAGE to NO_LOCALE.
	 */
	private static final int LOCALE_SCOPE_NO_LOCALE = 0;
	private static final int LOCALE_SCOPE_LANGUAGE = 1;
	private static final int LOCALE_SCOPE_COUNTRY = 2;
	private static final int LOCALE_SCOPE_VARIANT = 3;

	public static final int DROP_DOWN_TYPE = 1;
	public static final int CHECK_BOX_TYPE = 2;
	public static final int RADIO_BUTTON_TYPE = 3;

	/**
	 * Values for onDisapprove: DISABLE_NEXT_BUTTON stops navigation while the choice is not
	 * APPROVE, and SHOW_WARNING_MESSAGE instead shows warningMessage when leaving is refused.
	 */
	public static final int DISABLE_NEXT_BUTTON = 1;
	public static final int SHOW_WARNING_MESSAGE = 2;

	public static final int LEFT_ALIGN = 1;
	public static final int RIGHT_ALIGN = 2;
	public static final int CENTER_ALIGN = 3;

	/**
	 * Values for selection; queryExit treats anything other than APPROVE, including UNSET, as a
	 * refusal.
	 */
	public static final int UNSET = 0;
	public static final int APPROVE = 1;
	public static final int DISAPPROVE = 2;

	private String approveCaption = "";
	private String disapproveCaption = "";
	/**
	 * Starts as APPROVE, so the panel lets the user continue unless the choice is changed.
	 */
	private int selection = APPROVE;
	private int uiType = RADIO_BUTTON_TYPE;
	private int uiAlignment = LEFT_ALIGN;
	private int onDisapprove = DISABLE_NEXT_BUTTON;
	private String warningMessage = "";

	private String consoleChoiceCaption = "";
	
	private String text = "$L(com.installshield.wizardx.i18n.WizardXResources, TextDisplayPanel.text)"; // one-line string, comes from the properties file
	private int textSource = TEXT_PROPERTY; // source could be a text property or a local file
	private String fileEncoding = ""; // encoding of the local file, blank indicates platform default
	private String fileName = ""; // name of the file containing the panel contents in case textSource == LOCAL_FILE
	private boolean includeLocalizedFiles = false; // also includes localized versions of the file
	private int contentType = HTML_CONTENT_TYPE; 
	private boolean showBorder = false;
	private boolean resolveFileContents = false; // resolve string tokens inside files
	private String busyMessage = "";
	
	
	public LicenseDisplayPanel() {
		this.setDescription("$L(com.installshield.wizardx.i18n.WizardXResources, TextDisplayPanel.description)");
		this.setDescription("");
		this.setText("");
		this.setApproveCaption("I &accept the terms of the license agreement.");
		this.setDisapproveCaption("I &do not accept the terms of the license agreement.");
		this.setConsoleChoiceCaption("$L(com.installshield.wizardx.i18n.WizardXResources, ApprovalPanel.consoleChoiceCaption)");
		this.setTitle("$L(com.installshield.wizardx.i18n.WizardXResources, ApprovalPanel.title)");
		this.setWarningMessage("$L(com.installshield.wizardx.i18n.WizardXResources, ApprovalPanel.cantContinueMsg)");
	}


	public void setApproveCaption(String caption) {
		approveCaption = caption;
		propertyChanged("approveCaption");
	}

	public String getApproveCaption() {
		return approveCaption;
	}

	public void setDisapproveCaption(String caption) {
		disapproveCaption = caption;
		propertyChanged("disapproveCaption");
	}

	public String getDisapproveCaption() {
		return disapproveCaption;
	}

	public void setConsoleChoiceCaption(String caption) {
		consoleChoiceCaption = caption;
	}

	public String getConsoleChoiceCaption() {
		return consoleChoiceCaption;
	}

	public void setSelection(int selection) {
		this.selection = selection;
		propertyChanged("selection");

		// The navigation state is only updated while the panel is shown; entered applies it on
		// arrival.
		if (isEntered()) {
			refreshNavStates();
		}
	}

	public int getSelection() {
		return selection;
	}

	public void setUiAlignment(int alignmentType) {
		// Any value other than the three alignment constants throws IllegalArgumentException and
		// leaves the current alignment unchanged.
		if (alignmentType == LEFT_ALIGN || alignmentType == RIGHT_ALIGN || alignmentType == CENTER_ALIGN) {
			uiAlignment = alignmentType;
			propertyChanged("uiAlignment");
		}
		else {
			throw new IllegalArgumentException("Invalid alignment type " + alignmentType);
		}
	}

	public int getUiAlignment() {
		return uiAlignment;
	}

	public void setUiType(int uiType) {
		if (uiType == RADIO_BUTTON_TYPE || uiType == DROP_DOWN_TYPE || uiType == CHECK_BOX_TYPE) {
			this.uiType = uiType;
			propertyChanged("uiType");
		}
		else {
			throw new IllegalArgumentException("invalid uiType : " + uiType);
		}
	}

	public int getUiType() {
		return uiType;
	}

	public void setOnDisapprove(int onDisapprove) {
		// Stored without checking; refreshNavStates and queryExit react only to the values 1 and
		// 2.
		this.onDisapprove = onDisapprove;
	}

	public int getOnDisapprove() {
		return onDisapprove;
	}

	public void setWarningMessage(String warningMessage) {
		this.warningMessage = warningMessage;
	}

	public String getWarningMessage() {
		return warningMessage;
	}

	public boolean queryEnter(WizardBeanEvent event) {
		// The busy message is resolved first and shown only when it resolves to a non-empty
		// string, before the superclass decides whether entering is allowed.
		String busy = resolveString(busyMessage);
		if (busy != null && busy.length() > 0) {
			event.getUserInterface().setBusy(busy);
		}
		return super.queryEnter(event);
	}

	public void setTextSource(int textSource) {
		this.textSource = textSource;
		propertyChanged("textSource");
	}

	public int getTextSource() {
		return textSource;
	}
	
	public void setFileEncoding(String fileEncoding) {
		this.fileEncoding = fileEncoding;
		propertyChanged("fileEncoding");
	}

	public String getFileEncoding() {
		return fileEncoding;
	}

	public void setText(String text) {
		this.text = text;
		propertyChanged("text");
	}

	public String getText() {
		return text;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
		propertyChanged("fileName");
	}

	public String getFileName() {
		return fileName;
	}

	public void setIncludeLocalizedFiles(boolean b) {
		this.includeLocalizedFiles = b;
		propertyChanged("includeLocalizedFiles");
	}

	public boolean getIncludeLocalizedFiles() {
		return includeLocalizedFiles;
	}

	public void setContentType(int contentType) {
		if ((contentType == TEXT_CONTENT_TYPE) || (contentType == HTML_CONTENT_TYPE)) {
			this.contentType = contentType;
			propertyChanged( "contentType");
		}
		else
			throw new IllegalArgumentException("invalid content type");
	}

	public int getContentType() {
		return this.contentType;
	}

	public void setShowBorder(boolean b) {
		showBorder = b;
		propertyChanged("showBorder");
	}
	public boolean isShowBorder() {
		return showBorder;
	}

	public void setResolveFileContents(boolean b) {
		resolveFileContents = b;
		propertyChanged("resolveFileContents");
	}

	public boolean isResolveFileContents() {
		return resolveFileContents;
	}

	public String getBusyMessage() {
		return busyMessage;
	}

	public void setBusyMessage(String s) {
		busyMessage = s;
	}

	/**
	 * Returns the text displayed on the panel.
	 * 
	 * @return java.lang.String
	 */
	protected String getTextImpl() {
		// For a file source, the contents are returned as read, with string tokens resolved only
		// when resolveFileContents is set; an unreadable file yields an empty string.
		if (getTextSource() == LOCAL_FILE) {

			String fileContents = readTextSource();

			if (isResolveFileContents()) {
				return resolveString(fileContents);
			}
			else {
				return fileContents;
			}
		}
		else {
			return resolveString(getText());
		}
	}

	private String readTextSource() {
		// A null or empty file name gives empty text without touching any resource.
		if (fileName == null || fileName.equals("")) {
			return "";
		}

		String ret = "";
		InputStream in = null;
		ByteArrayOutputStream byteOut = null;
		try {
			in = getFileResource(fileName);

			byteOut = new ByteArrayOutputStream();
			FileUtils.copy(in, byteOut);

			// A blank or whitespace-only encoding decodes with the platform default charset; an
			// unknown encoding name throws, which lands in the catch below and leaves the result
			// empty.
			if (fileEncoding != null && fileEncoding.trim().length() > 0) {
				ret = new String(examineBytes(byteOut.toByteArray()), fileEncoding);
			}
			else {
				ret = new String(examineBytes(byteOut.toByteArray()));
			}

			in.close();
			byteOut.close();
		}
		catch (Throwable th) {
			logEvent(this, "wrn", th);
			try {
				if (in != null) {
					in.close();
				}
			}
			catch (Exception e) {}
			try {
				if (byteOut != null) {
					byteOut.close();
				}
			}
			catch (Exception e) {}
		}

		return ret;
	}

	/*
	 *  this method will retrieve the desired file from the product resources,
	 *  and if necessary, the localized file
	 */
	private InputStream getFileResource(String fileName) throws IOException {

		InputStream inStream = null;

		// Tries the default locale at variant, country and language level in turn, then the
		// unlocalized name; only an IOException from that last attempt reaches the caller.
		if (includeLocalizedFiles) {
			String storageName = createStorageName(fileName, Locale.getDefault(), LOCALE_SCOPE_VARIANT);
			try {
				inStream = getResource(storageName).openStream();
			}
			catch (IOException ioe) {
				try {
					storageName = createStorageName(fileName, Locale.getDefault(), LOCALE_SCOPE_COUNTRY);
					inStream = getResource(storageName).openStream();
				}
				catch (IOException ioe1) {
					try {
						storageName = createStorageName(fileName, Locale.getDefault(), LOCALE_SCOPE_LANGUAGE);
						inStream = getResource(storageName).openStream();
					}
					catch (IOException ioe2) {
						logEvent(this, "wrn", "could not open resource for " + storageName);
						storageName = createStorageName(fileName, null, LOCALE_SCOPE_NO_LOCALE);
						inStream = getResource(storageName).openStream();
					}
				}
			}
		}
		else {
			// Without localized files, only the unlocalized storage name is opened, which matches
			// what build stores for a null locale.
			String storageName = createStorageName(fileName, null, LOCALE_SCOPE_NO_LOCALE);
			inStream = getResource(storageName).openStream();
		}

		return inStream;
	}

	public void build(WizardBuilderSupport support) {
		super.build(support);
		
		// create resource bundle
		try {
			// Registers the resource bundle that the default captions, title and messages refer
			// to; a failure is logged and the build continues.
			support.putResourceBundles("com.installshield.wizardx.i18n.WizardXResources");
		}
		catch (IOException e) {
			support.logEvent(this, "err", e);
		}
				
		// handle string substitution
		if (getTextSource() == LOCAL_FILE) {
			// substitute strings in fileName
			fileName = resolveString(fileName, "fileName", support);
			// If the file name resolves to null, nothing is packed.
			if (fileName == null) {
				return;
			}

			// add the original file
			buildFile(support, fileName, (Locale) null);

			// Each selected locale's copy is looked for beside the source file under its
			// variant-level localized name; a missing copy only produces a warning.
			if (includeLocalizedFiles) {
				// also add any localized versions of the file
				Locale[] locales = support.getSelectedLocales();
				for (int i = 0; i < locales.length; i++) {
					buildFile(support, fileName, locales[i]);
				}
			}
		}
		
		
		try {
			support.putResourceBundles("com.installshield.wizardx.i18n.WizardXResources");
		}
		catch (IOException e) {
			support.logEvent(this, "err", e);
		}

	}

	private void buildFile(WizardBuilderSupport support, String fileName, Locale locale) {

		try {
			File f;
			if (locale != null) {
				f = new File(LocaleUtils.createLocalizedFileName(fileName, locale, LOCALE_SCOPE_VARIANT));
			}
			else {
				f = new File(fileName);
			}

			// A missing unlocalized file is logged as an error, while a missing localized one is
			// only logged as a warning.
			if (f.exists()) {
				FileInputStream byteIn = new FileInputStream(f);

				// Stored under the same variant-level storage name that getFileResource asks for
				// first at runtime.
				support.putResource(byteIn, createStorageName(fileName, locale, LOCALE_SCOPE_VARIANT));
			}
			else {
				support.logEvent(this, locale == null ? "err" : "wrn", f + " does not exist");
			}
		}
		catch (IOException ioe) {
			logEvent(this, "wrn", ioe);
		}

	}

	/*
	 * Create a "storage name" for the given file name and locale. This method
	 * will examine the locale and produce an appropriate file name
	 * (foo_en_US.txt in the case of the file foo.txt and a locale of en_US).
	 * After creating this file name, this method will prepend the filename with
	 * the bean ID, to make the name as unique as possible. This name is used to
	 * store resources in the product jar and to retrieve them at runtime.
	 */
	private String createStorageName(String fileName, Locale locale, int localeScope) {

		String storageName = new String();

		if (locale != null) {
			fileName = LocaleUtils.createLocalizedFileName(fileName, locale, localeScope);
		}

		// Only the name returned by FileUtils.getName is kept, behind the bean id and an
		// underscore; with a bean id licensePanel, foo.txt and en_US this gives
		// licensePanel_foo_en_US.txt.
		storageName = getBeanId() + "_" + FileUtils.getName(fileName);

		return storageName;
	}

	
	// collapses CR LF pairs into a single LF
	private byte[] examineBytes(byte[] bytes) {
			// data is sized to the input because collapsing can only shrink it; for example, bytes
			// 41 0D 0A 42 become 41 0A 42, while a 0D not followed by 0A is copied unchanged.
			byte[] data = new byte[bytes.length];
			int count = 0;
			for(int i = 0; i < bytes.length; i++) {
					if (bytes[i] == 0x0D && i + 1 < bytes.length && bytes[i+1] == 0x0A) {
							++i;
					}
					data[count++] = bytes[i];
			}
			// Copies just the count bytes written into an exactly sized result.
			byte[] value = new byte[count];
			System.arraycopy(data, 0, value, 0, count);
			
			return value;
	}
	
	public boolean entered(WizardBeanEvent event) {
		// Applies the stopped state for the current selection as soon as the panel is shown.
		refreshNavStates();
		return super.entered(event);
	}

	public boolean queryExit(WizardBeanEvent event) {
		// Leaving is refused for UNSET and DISAPPROVE, and the dialog appears only when
		// onDisapprove is SHOW_WARNING_MESSAGE (2).
		if (selection != APPROVE) {
			if (onDisapprove == 2) {
				event.getUserInterface().displayUserMessage(resolveString(getTitle()), resolveString(getWarningMessage()), 4);
			}

			return false;
		}

		// Clears the entered flag so that later setSelection calls no longer touch the wizard's
		// navigation state.
		setEntered(false);

		return true;
	}

	private void refreshNavStates() {
		// Navigation is stopped only when the disable-next mode is set and the choice is not
		// APPROVE; any other combination releases it.
		getWizard().getUI().setStopped(onDisapprove == DISABLE_NEXT_BUTTON && selection != APPROVE);
	}

	public OptionsTemplateEntry[] getOptionsTemplateEntries(int valueType) {
		// The documentation string is filled with the panel title, the selection values 0, 1 and
		// 2, both captions and the bean id.
		String title = LocalizedStringResolver.resolve("com.installshield.wizardx.i18n.WizardXResources", "ApprovalPanel.ote1Title", new String[] { resolveString(getTitle())});
		String doc = LocalizedStringResolver.resolve("com.installshield.wizardx.i18n.WizardXResources", "ApprovalPanel.ote1Doc", new String[] {
		resolveString(getTitle()), "0", "1", resolveString(getApproveCaption()), "2", resolveString(getDisapproveCaption()), getBeanId()});

		String option = "-W " + getBeanId() + ".selection=";
		// valueType 1 puts the options-file template placeholder after the option, and any other
		// type puts the current selection; for example, bean id license with selection APPROVE
		// gives -W license.selection=1.
		if (valueType == 1) {
			option += getOptionsFileTemplateValueStr();
		}
		else {
			option += getSelection();
		}

		return new OptionsTemplateEntry[] { new OptionsTemplateEntry(title, doc, option)};
	}
}
