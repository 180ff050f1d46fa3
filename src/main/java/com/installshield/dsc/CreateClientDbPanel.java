/*
 * Wizard panel that prepares the client database schema. loadData takes the DBParameter and the
 * database operation object from RunTimeContext, building and publishing a new operation when no
 * earlier panel left one. It then records whether the database exists, and for an existing but
 * empty database it runs the install script at once and marks the database as new. queryExit acts
 * only when the create flag is set: it recreates an existing database and then runs the script
 * from the install directory. Database errors return false, which keeps the user on the panel.
 */
package com.installshield.dsc;

import com.installshield.AsigraConfigFiePharse.DBParameter;
import com.installshield.AsigraDBOperation.DBCliOperation;
import com.installshield.AsigraDBOperation.DBFactory;
import com.installshield.AsigraDBOperation.DBObject;
import com.installshield.AsigraDBOperation.DBOperException;
import com.installshield.util.MnemonicString;
import com.installshield.util.RunTimeContext;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;

import java.util.ResourceBundle;

public class CreateClientDbPanel extends WizardPanel {
    private boolean bDSSChoosen = false;
    private boolean bDSSStoppedByInstallation = false;
    private boolean bRunLevel3;
    private boolean create;
    /**
     * Set by loadData from checkDBexist; queryExit uses it to decide whether to recreate the
     * database before running the script.
     */
    private boolean DBExist;
    /**
     * True only when loadData found the database existing and empty and filled it from the script.
     */
    private boolean newDB;
    private DBCliOperation dboper;
    private DBParameter dbp;

    public boolean isRunLevel3() {
        return bRunLevel3;
    }

    public void setDSSStoppedByInstallation(boolean b) {
        bDSSStoppedByInstallation = b;
        propertyChanged("DSSStoppedByInstallation");
    }

    public boolean getDSSStoppedByInstallation() {
        return bDSSStoppedByInstallation;
    }

    public boolean queryExit(WizardBeanEvent evt) {
        try {
            // Example: with create and DBExist both true, the database is recreated and then
            // scripted. With create false, both steps are skipped and the method returns true.
            if (this.isCreate()) {
                if (this.isDBExist()) {
                    dboper.reCreateDatabase();
                }
                dboper.executeScript(RunTimeContext.getInstallDir());
            }

            return true;
        } catch (DBOperException de) {
            de.reportError(getWizard());
            return false;
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null" for the dialog.
            getWizard().getUI().displayUserMessage(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/" + "DSClientStrings").getString("DSClientConfigService.error")).toString(), String.valueOf(e.getMessage()), 4);
            com.installshield.debug.DebugPrinter.print(e);
            return false;
        }
    }

    public void build(WizardBuilderSupport builder) {
    }

    public void loadData() {
        try {
            dbp = (DBParameter) RunTimeContext.get(DBParameter.class);
            dboper = RunTimeContext.getDBOperation();
            // When no panel has published an operation, one is built from dbp and stored for the
            // panels that follow.
            if (dboper == null) {
                DBObject o = DBFactory.getHandler(dbp);
                dboper = new DBCliOperation();
                dboper.setImpl(o);
                RunTimeContext.putDBOperation(dboper);
            }
            boolean bDBexist = dboper.checkDBexist();

            this.setDBExist(bDBexist);
            // newDB is reset on each load so that it reflects only what this load did.
            this.setNewDB(false);
            if (bDBexist) {
                // An existing empty database gets its tables right away; queryExit runs the script
                // again only if create is set.
                boolean isEmpty = dboper.isDBEmpty();
                if (isEmpty) {
                    com.installshield.debug.DebugPrinter.print("Database is empty so , we apped tables for them");
                    dboper.executeScript(RunTimeContext.getInstallDir());
                    this.setNewDB(true);

                }

            }
        } catch (Exception e) {
            // Failures are shown with the exception message and logged, and the flags keep
            // whatever values were set before the failure.
            getWizard().getUI().displayUserMessage(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/" + "DSClientStrings").getString("DSClientConfigService.error")).toString(), e.getMessage(), 4);
            com.installshield.debug.DebugPrinter.print(e);
        }
    }

    public void saveData() {
    }


    public boolean isCreate() {
        return create;
    }

    public void setCreate(boolean b) {
        create = b;
    }


    public boolean isDBExist() {
        return DBExist;
    }

    public void setDBExist(boolean b) {
        DBExist = b;
    }

    public boolean isNewDB() {
        return newDB;
    }

    public void setNewDB(boolean b) {
        newDB = b;
    }

    public CreateClientDbPanel() {

        setDescription("");
    }
}
