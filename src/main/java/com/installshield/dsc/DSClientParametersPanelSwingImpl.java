/*
 * Builds the Swing form of a wizard panel that collects a customer name, an account and a client
 * number, and keeps them in step with the DSClientParametersPanel bean returned by getPanel. Each
 * text field pushes its trimmed text into the bean when the user presses Enter or focus leaves it,
 * through anonymous action listeners and the three focus adapter classes, while propertyChanged
 * pulls bean values back into the fields. The Browse button reads a key=value file chosen by the
 * user, fills the three fields and the bean from it, and updates the system address and the
 * encryption settings held in RunTimeContext. The component fields stay null until initialize runs
 * initComponents, so the other methods depend on it having run.
 */
package com.installshield.dsc;

import com.installshield.AsigraConfigFiePharse.CliParameter.EncryptionKeyParameter;
import com.installshield.AsigraConfigFiePharse.ParameterException;
import com.installshield.debug.DebugPrinter;
import com.installshield.util.AsigraCodeAction;
import com.installshield.util.LimitedLengthDocument;
import com.installshield.util.MnemonicString;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class DSClientParametersPanelSwingImpl extends DefaultSwingWizardPanelImpl  {
	/**
	 * Each component is created in initComponents; its field is null before then.
	 */
	private JButton BrowseButton;
	private JTextField accNum;
	private JTextField cliNum;
	private JTextField custName;
	private JLabel jLabel7;
	private JPanel jPanel1;
	private JLabel lblAccount;
	private JLabel lblCustomerName;
	private JLabel lblDSClient;
	private JTextArea lblPanelDescription;

	public DSClientParametersPanelSwingImpl (){
		super();
	}

	/**
	 * Builds the components, caps the field lengths at 50, 10 and 12 characters, loads bean data,
	 * gives the client number field focus with its text selected, and sets the label mnemonics.
	 * When both the bean's account id and customer name equal the same fixed marker, the name and
	 * account fields are disabled so only the client number can be edited.
	 */
	public void initialize(WizardBeanEvent event) {
		super.initialize(event);
		initComponents();
		this.getContentPane().setLayout(new ColumnLayout());
		LimitedLengthDocument custNameDoc = new LimitedLengthDocument(50);
		custName.setDocument(custNameDoc);
		LimitedLengthDocument accdoc =new LimitedLengthDocument(10);
		accNum.setDocument(accdoc);
		LimitedLengthDocument clinumDoc = new LimitedLengthDocument(12);
		cliNum.setDocument(clinumDoc);
		// The documents are installed before loadData because setting a new document later would
		// discard any text already shown in the field.
		getDSClientParametersPanel().loadData();
		this.selectField("cliNum");
		// Replaces the fixed grey set in initComponents so the description area blends with the
		// panel.
		lblPanelDescription.setBackground(this.getBackground());

		// Each label takes its accessible description and, if the resource string marks one, its
		// mnemonic key from one MnemonicString; setLabelFor in initComponents makes that key move
		// focus to the paired field.
		MnemonicString customerNameMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DSClientParametersPanel.customerName"));
		lblCustomerName.getAccessibleContext().setAccessibleDescription(customerNameMn.toString());
		if (customerNameMn.isMnemonicSpecified())
			lblCustomerName.setDisplayedMnemonic(customerNameMn.getMnemonicChar());

		MnemonicString accountMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DSClientParametersPanel.account"));
		lblAccount.getAccessibleContext().setAccessibleDescription(accountMn.toString());
		if (accountMn.isMnemonicSpecified())
			lblAccount.setDisplayedMnemonic(accountMn.getMnemonicChar());

		MnemonicString dsClientMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DSClientParametersPanel.dsClient"));
		lblDSClient.getAccessibleContext().setAccessibleDescription(dsClientMn.toString());
		if (dsClientMn.isMnemonicSpecified())
			lblDSClient.setDisplayedMnemonic(dsClientMn.getMnemonicChar());
		
		// Both values are compared ignoring case, and getAccId and getCustName are called
		// directly, so loadData must have left them non-null.
		if(getDSClientParametersPanel().getAccId().equalsIgnoreCase("ASIGRA-APP") && getDSClientParametersPanel().getCustName().equalsIgnoreCase("ASIGRA-APP")){
			custName.disable();
			accNum.disable();
			cliNum.enable();
			cliNum.requestFocus();
		}
	}

	/**
	 * The description text area sits in row 0 of this panel and the bordered jPanel1 in row 1;
	 * inside jPanel1 the labels occupy column 0 rows 0 to 2, the account and client fields column
	 * 1, and an empty label spans row 3.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		jPanel1 = new JPanel();
		lblCustomerName = new JLabel();
		lblAccount = new JLabel();
		lblDSClient = new JLabel();
		jLabel7 = new JLabel();
		custName = new JTextField();
		accNum = new JTextField();
		cliNum = new JTextField();
		BrowseButton = new JButton();
		lblPanelDescription = new JTextArea();

		setLayout(new GridBagLayout());

		setMinimumSize(new Dimension(450, 108));

		setPreferredSize(new Dimension(450, 108));

		jPanel1.setLayout(new GridBagLayout());

		// The border title comes from the criDescription resource string, passed through
		// MnemonicString like the other texts.
		jPanel1.setBorder(new TitledBorder(null, new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DSClientParametersPanel.criDescription")).toString(), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 12)));
		lblCustomerName.setFont(new Font("Dialog", 0, 12));
		lblCustomerName.setLabelFor(custName);
		lblCustomerName.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DSClientParametersPanel.customerName")).toString());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.ipadx = 10;
		gridBagConstraints.ipady = 10;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		jPanel1.add(lblCustomerName, gridBagConstraints);

		lblAccount.setFont(new Font("Dialog", 0, 12));
		lblAccount.setLabelFor(accNum);
		lblAccount.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DSClientParametersPanel.account")).toString());
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 10;
		gridBagConstraints.ipady = 10;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 6, 0, 0);
		jPanel1.add(lblAccount, gridBagConstraints);

		lblDSClient.setFont(new Font("Dialog", 0, 12));
		lblDSClient.setLabelFor(cliNum);
		lblDSClient.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DSClientParametersPanel.dsClient")).toString());
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 10;
		gridBagConstraints.ipady = 10;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		jPanel1.add(lblDSClient, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		// The empty label is the only component in jPanel1 with vertical weight, so it takes all
		// spare height and keeps the rows above packed at the top.
		gridBagConstraints.weighty = 1.0;
		jPanel1.add(jLabel7, gridBagConstraints);

		// The column counts 50, 10 and 12 match the length caps installed in initialize.
		custName.setColumns(50);
		custName.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					custNameActionPerformed(evt);
				}
			});

		// Focus loss and Enter both copy the trimmed text into the bean, so a value left by
		// tabbing away still reaches it.
		custName.addFocusListener(new CustNameFocusAdapter(this));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		// ipadx 240 widens each field beyond its column count, and weightx 1.0 lets the field
		// column absorb any extra width.
		gridBagConstraints.ipadx = 240;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(4, 3, 0, 5);
		jPanel1.add(custName, gridBagConstraints);

		accNum.setColumns(10);
		accNum.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					accNumActionPerformed(evt);
				}
			});

		accNum.addFocusListener(new AccNumFocusAdapter(this));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.ipadx = 240;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(0, 3, 0, 5);
		jPanel1.add(accNum, gridBagConstraints);

		cliNum.setColumns(12);
		cliNum.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					cliNumActionPerformed(evt);
				}
			});

		cliNum.addFocusListener(new CliNumFocusAdapter(this));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.ipadx = 240;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(1, 3, 1, 5);
		jPanel1.add(cliNum, gridBagConstraints);

		// The Browse text and mnemonic come from a different resource bundle than the rest of the
		// panel.
		MnemonicString BrowseButtonMn = new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("TargetDirectoryPanel.browse"));
		BrowseButton.getAccessibleContext().setAccessibleDescription(BrowseButtonMn.toString());
		if (BrowseButtonMn.isMnemonicSpecified())
			BrowseButton.setMnemonic(BrowseButtonMn.getMnemonicChar());

		BrowseButton.setFont(new Font("Dialog", 0, 12));
		BrowseButton.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dssystem/i18n/DSSystemStrings").getString("TargetDirectoryPanel.browse")).toString());
		BrowseButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					BrowseButtonActionPerformed(evt);
				}
			});

		jPanel1.add(BrowseButton, new GridBagConstraints());


		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		// ipady 32 adds height to jPanel1 and weighty 1.0 gives it the panel's spare vertical
		// space, so the description above keeps its natural height.
		gridBagConstraints.ipady = 32;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(15, 7, 5, 7);
		add(jPanel1, gridBagConstraints);

		// Grey background, no editing and a darker bold font make the text area read as a label
		// rather than an input.
		lblPanelDescription.setBackground(new Color(204, 204, 204));
		lblPanelDescription.setEditable(false);
		lblPanelDescription.setFont(new Font("Dialog", 1, 12));
		lblPanelDescription.setForeground(java.awt.Color.darkGray);
		lblPanelDescription.setLineWrap(true);
		// Three rows with word wrapping set the area's preferred height; long text breaks at word
		// boundaries.
		lblPanelDescription.setRows(3);
		lblPanelDescription.setText(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("DSClientParametersPanel.panelDescription")).toString());
		lblPanelDescription.setWrapStyleWord(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 7, 5, 7);
		add(lblPanelDescription, gridBagConstraints);

	}//GEN-END:initComponents

	/**
	 * The client number field is stored in the bean under the boxNum property.
	 */
	final void cliNumFocusLost(FocusEvent evt) {
		getDSClientParametersPanel().setBoxNum(cliNum.getText().trim());
	}

	final void accNumFocusLost(FocusEvent evt) {
		getDSClientParametersPanel().setAccId(accNum.getText().trim());
	}

	final void custNameFocusLost(FocusEvent evt) {
		getDSClientParametersPanel().setCustName(custName.getText().trim());
	}

	/**
	 * Enter stores the same trimmed value as losing focus, so the bean is updated whichever
	 * happens first.
	 */
	private void cliNumActionPerformed(ActionEvent evt) {
		getDSClientParametersPanel().setBoxNum(cliNum.getText().trim());
	}

	private void accNumActionPerformed(ActionEvent evt) {
		getDSClientParametersPanel().setAccId(accNum.getText().trim());
	}

	private void custNameActionPerformed(ActionEvent evt) {
		getDSClientParametersPanel().setCustName(custName.getText().trim());
	}

	/**
	 * Reads the chosen file as UTF-16 text, one key=value pair per line; lines without an equals
	 * sign are ignored and a later duplicate key overwrites an earlier one. Any exception while
	 * reading stops the loop but keeps the pairs already read, and the fields are still filled
	 * from them. Cancelling the dialog changes nothing.
	 */
	private void BrowseButtonActionPerformed(ActionEvent evt) {
		// read a CRI file and fill in the client fields and encryption settings
		Map criMap = new HashMap();
		String line = "";
		JFileChooser fc = new JFileChooser();
		CRIFilter ff = new CRIFilter();
		fc.setFileFilter(ff);
		fc.setDialogTitle("Please choose CRI file");
		int returnVal = fc.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			criMap.clear();
			String selectedFile = fc.getSelectedFile().getPath();
			try{
				BufferedReader fin = new BufferedReader((new InputStreamReader(new FileInputStream(selectedFile),"UTF-16")));
				while ((line = fin.readLine()) != null) {
					if(line.indexOf("=") >= 0 ) {
						// Splitting with limit 2 breaks only at the first equals sign, so "a =
						// b=c" gives key "a" and value "b=c" after trimming.
						String[] buf = line.split("=",2);
						String key = buf[0].trim();
						String value = buf[1].trim();
						criMap.put(key,value);
					}
				}
			}catch(Exception e) {
				//fail to read CRI file
			}
			// A key absent from the file yields null from the map.
			custName.setText((String)criMap.get("UserName"));
			accNum.setText((String)criMap.get("AccountName"));
			cliNum.setText((String)criMap.get("ClientNumber"));
			// The bean is updated directly because setText fires neither the focus nor the action
			// listeners that normally copy the text.
			getDSClientParametersPanel().setCustName(custName.getText().trim());
			getDSClientParametersPanel().setBoxNum(cliNum.getText().trim());
			getDSClientParametersPanel().setAccId(accNum.getText().trim());
			
			try{
				
				// An absent SystemAddress leaves the stored addresses unchanged; the encryption
				// settings below are applied either way.
				String SysAddr = (String)criMap.get("SystemAddress");
				// An absent SystemAddress leaves the stored addresses as they were.
				if(SysAddr != null) {
					getDSClientParametersPanel().getCliParameter().SetSysAddr(SysAddr.trim());
				}
				// The encryption settings object is fetched from RunTimeContext by its class and
				// changed in place.
				EncryptionKeyParameter EncKeyPara = (EncryptionKeyParameter)RunTimeContext.get(EncryptionKeyParameter.class);

				// Type codes map 2 to DES, 3 or 6 to AES128, 4 or 7 to AES192 and 5 or 8 to
				// AES256; any other present code leaves the private key type unchanged, and a
				// missing code selects AES128.
				String Pritype = (String)criMap.get("PrivateEncType");
				if(Pritype != null) {
					if(Pritype.equalsIgnoreCase("2")) {
						EncKeyPara.setPriKeyType("DES");
					}
					else if (Pritype.equalsIgnoreCase("3") || Pritype.equalsIgnoreCase("6")){
						EncKeyPara.setPriKeyType("AES128");
					}
					else if (Pritype.equalsIgnoreCase("4") || Pritype.equalsIgnoreCase("7")){
						EncKeyPara.setPriKeyType("AES192");
					}
					else if (Pritype.equalsIgnoreCase("5") || Pritype.equalsIgnoreCase("8")){
						EncKeyPara.setPriKeyType("AES256");
					}
				} else {
					EncKeyPara.setPriKeyType("AES128");
				}

				// The account type uses the same code table, but a missing code selects "none"
				// instead of AES128.
				String Acctype = (String)criMap.get("AccEncType");
				if(Acctype!=null) {
					if(Acctype.equalsIgnoreCase("2")) {
						EncKeyPara.setAccKeyType("DES");
					}
					else if (Acctype.equalsIgnoreCase("3") || Acctype.equalsIgnoreCase("6")){
						EncKeyPara.setAccKeyType("AES128");
					}
					else if (Acctype.equalsIgnoreCase("4") || Acctype.equalsIgnoreCase("7")){
						EncKeyPara.setAccKeyType("AES192");
					}
					else if (Acctype.equalsIgnoreCase("5") || Acctype.equalsIgnoreCase("8")){
						EncKeyPara.setAccKeyType("AES256");
					}
				} else {
					EncKeyPara.setAccKeyType("none");
				}

				// The key is taken from the file whenever the matching type code is present, even
				// one that matched no type above, and passed through getAESDecodeStr; without a
				// type code the key is set to an empty string.
				if(Pritype!=null) {
					String szPriEnckey = (String)criMap.get("PrivateEncKey");
					String szPrikey = AsigraCodeAction.getAESDecodeStr(szPriEnckey,32);
					EncKeyPara.setPriKey(szPrikey);
				} else {
					EncKeyPara.setPriKey("");
				}

				if(Acctype != null) {
					String szAccEnckey = (String)criMap.get("AccEncKey");
					String szAcckey = AsigraCodeAction.getAESDecodeStr(szAccEnckey,32);
					EncKeyPara.setAccKey(szAcckey);
				} else {
					EncKeyPara.setAccKey("");
				}
			}catch(ParameterException e) {
				DebugPrinter.print(e.getMessage());
			}			
		}
	}

	/**
	 * The names checked are bean property names, so boxNum refreshes the cliNum field and accId
	 * the accNum field; selectField instead takes field names.
	 */
	public void propertyChanged(String propertyName) {
		super.propertyChanged(propertyName);
		if (propertyName.equals("custName")) {
			custName.setText(getDSClientParametersPanel().getCustName());
		}
		if (propertyName.equals("boxNum")) {
			cliNum.setText(getDSClientParametersPanel().getBoxNum());
		}
		if (propertyName.equals("accId")) {
			accNum.setText(getDSClientParametersPanel().getAccId());
		}
	}

	/**
	 * Upper-cases the account and client number text as the wizard leaves the panel; this method
	 * itself makes no call to the bean setters.
	 */
	public void exiting(WizardBeanEvent event) {
		String s = accNum.getText();
		accNum.setText(s.toUpperCase());
		s = cliNum.getText();
		cliNum.setText(s.toUpperCase());
	}

	/**
	 * The cast requires the wizard's panel bean to be a DSClientParametersPanel.
	 */
	private DSClientParametersPanel getDSClientParametersPanel() {
		return (DSClientParametersPanel) getPanel();
	}

	/**
	 * Provides a hook into the wizard window for selecting
	 * a panel element.
	 */
	 public void selectField(String propertyName){
	 	// Focuses the named field and selects all of its text so typing replaces it; only cliNum
	 	// and custName are handled here, other names are left to the superclass.
	 	super.selectField(propertyName);
	 	if(propertyName.equals("cliNum")){
	 		cliNum.requestFocus();
	 		cliNum.setSelectionStart(0);
	 		cliNum.setSelectionEnd(cliNum.getText().length());
	 	}

	 	if(propertyName.equals("custName")){
	 		custName.requestFocus();
	 		custName.setSelectionStart(0);
	 		custName.setSelectionEnd(custName.getText().length());
	 	}
	 }

}
