/*
 * Console renderer for SetLanguagePanel: prints the language prompt, lists English then German as
 * a single-choice menu, and writes the picked label back to the panel.
 */
package com.installshield.util;

import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

import java.util.ResourceBundle;

public class SetLanguagePanelConsoleImpl extends DefaultConsoleWizardPanelImpl {

    private String strGlibDir = "";
    private String strPgsqlDir = "";

    /***************************************************************************
     * A convenience routine for interacting with the displayed panel through
     * a <code>TTYDisplay</code>.
     * <p>
     *
     * @param tty <code>TTYDisplay</code> through which to interact with
     *            the user
     */
    protected void consoleInteraction(TTYDisplay tty) {
        SetLanguagePanel panel = getSetLanguagePanel();
        // Loads the labels first, since the options below are read from the static GERMAN and
        // ENGLISH fields.
        getSetLanguagePanel().loadData();
        tty.printLine(new MnemonicString(ResourceBundle.getBundle("com/asigra/dsclient/i18n/DSClientStrings").getString("Locale.setlanguage.titile")).toString());
        String[] langOptions = new String[2];
        langOptions[0] = getSetLanguagePanel().ENGLISH;
        langOptions[1] = getSetLanguagePanel().GERMAN;
        int selected = -1;
        // English is always the preselected entry, whatever the panel already holds; a result of
        // -1 leaves the panel's language unchanged.
        if (-1 != (selected = promptChoice(langOptions, null, langOptions[0], tty))) {
            panel.setLanguage(langOptions[selected]);
        }
    }

    private SetLanguagePanel getSetLanguagePanel() {
        return (SetLanguagePanel) getPanel();
    }

    /**
     * Finds the default by linear search: for example, selected equal to options[1] highlights
     * index 1, while a value matching no option leaves i at options.length and falls back to index
     * 0.
     */
    private int promptChoice(String[] options, String[] desc, String selected, TTYDisplay tty) {
        ConsoleChoice choice = new ConsoleChoice();
        choice.setMultiSelect(false);
        choice.setOptions(options);
        if (desc != null)
            choice.setOptionDescriptions(desc);
        int i = 0;
        for (i = 0; i < options.length && !options[i].equals(selected); i++) ;
        choice.setSelected((i == options.length ? 0 : i));
        choice.consoleInteraction(tty);
        return choice.getSelectedIndex();
    }
}
