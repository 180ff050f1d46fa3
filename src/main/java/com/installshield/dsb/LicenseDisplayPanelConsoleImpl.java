package com.installshield.dsb;

import com.installshield.util.HtmlToTextConverter;
import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

import java.io.InputStream;

/**
 * Console version of the license panel. It pages the text, asks for accept or decline, and stores
 * the answer on the panel.
 */
public class LicenseDisplayPanelConsoleImpl 
            extends DefaultConsoleWizardPanelImpl {


   @Override
   protected void consoleInteraction(TTYDisplay tty) {

        // always call the super first
        super.consoleInteraction(tty);

		LicenseDisplayPanel panel = (LicenseDisplayPanel) getPanel();


        // print text
        String text = panel.getTextImpl();

        if (panel.getContentType() == LicenseDisplayPanel.HTML_CONTENT_TYPE) {
             HtmlToTextConverter converter = new HtmlToTextConverter();
             // HTML content is reduced to plain text, because the console cannot render markup.
             text = converter.convertText(text);
        }
        printPage(tty,text);


        // configure and execute the user choice
        ConsoleChoice choice = new ConsoleChoice();
        // Mnemonic markers such as "&" are removed from the captions, since the console has no
        // keyboard mnemonics.
        String approveCaption = MnemonicString.stripMn(panel.getApproveCaption());
        String disapproveCaption = MnemonicString.stripMn(panel.getDisapproveCaption());
        choice.setOptions(new String[] {approveCaption, disapproveCaption});
        choice.setMultiSelect(false);

        // set default selection according to what user selected before
        if(panel.getSelection() == LicenseDisplayPanel.APPROVE){
                // An UNSET selection leaves the choice without a preselected option.
                choice.setSelected(0);
        } else if(panel.getSelection() == LicenseDisplayPanel.DISAPPROVE){
                choice.setSelected(1);
        }

        String prompt = (String) resolveString(panel.getConsoleChoiceCaption());	


        // if console choice caption is not set, prompt text will be empty
        if (prompt.trim().length() > 0) {
            tty.printLine();
            tty.printLine(prompt);
            tty.printLine();
        }

        // execute the console choice 
        choice.consoleInteraction(tty);


        // update the panel with the user's selection
        if(choice.getSelectedIndex() == 0){
            // Any index other than 0 counts as disapproval, including no selection at all.
            panel.setSelection(LicenseDisplayPanel.APPROVE);
        } else {	 
            panel.setSelection(LicenseDisplayPanel.DISAPPROVE);
        }
    
        // refresh wizard nav buttons
        getUI().setStopped((panel.getSelection() != LicenseDisplayPanel.APPROVE));

        // if user did not accept the license, display warning message
        if(panel.getSelection() == LicenseDisplayPanel.DISAPPROVE){
              String warnMsg = (String) resolveString(panel.getWarningMessage());

              // No warning is printed when the message resolves to empty.
              if (warnMsg.length() > 0) {
                      tty.printLine();
                      tty.printLine(warnMsg);
                 }
        } 

        tty.printLine();
   }

/**
 * Prints the text a page at a time and asks before each next page; typing "s" skips the rest. Null
 * or empty text prints nothing.
 */
private void printPage(TTYDisplay tty, String text) {

   if ( text == null )
       return;

   if ( text.length() < 1 )
       return;

   String strCaption = "Press ENTER to read the text " ;
   boolean bSkip = false;
   boolean bEOS = false;
   int posBegin = 0;
   int posEnd   = -1;
   String strLine="";

    // Number of lines to display in one screen
    int nLines=tty.getPageLineCount()/2;

     // If the user's platform does not support the 
     // <line count> environment variable, it will throw Exception
     // In that case nLines keeps half of the page line count
     try {
        // The command goes through exec without a shell, so how "$LINES" is treated depends on the
        // platform. Any failure, or output that is empty or not a number, keeps the default.
        Process processCountTTYLines = Runtime.getRuntime().exec("echo $LINES");
        processCountTTYLines.waitFor();

        InputStream retDataStream = processCountTTYLines.getInputStream();
        int nBytes = retDataStream.available();
        byte b1[] = new byte[nBytes];
        retDataStream.read(b1,0,nBytes);

        String retData = new String(b1);
        retData = retData.trim();

        // Set nLines to the number of Lines read from processCountTTYLines
        Integer intLines = new Integer(retData);
        nLines=intLines.intValue();
        
     } catch (Exception e) { }

   while ( ! bEOS && ! bSkip )  {

       // Starting at 1 prints nLines-1 lines per page, leaving a row for the prompt; with nLines
       // of 1 or less nothing prints and no page ever ends.
       for ( int i = 1; i < nLines && ! bEOS; i++ ) {

           posBegin = posEnd+1;
           posEnd = text.indexOf("\n", posBegin);

           if ( posBegin >= 0 ) {

             if ( posEnd >= 0 ) { 

                // Check for empty line
                if( posBegin == text.length() - 1 )   {
                  bEOS = true;
                  strLine = text.substring(posBegin);
                }
                // Another way to check for empty line
                else if ( posEnd == posBegin)   {
                   // An empty line keeps its newline character, so printLine still receives a
                   // non-empty string.
                   strLine = text.substring(posBegin, posEnd + 1);
                } else  {
                   strLine = text.substring(posBegin, posEnd);
                }
             } else {
                  // When no newline is left, the rest of the text is the last line.
                  bEOS = true;
                  strLine = text.substring(posBegin);
             } 
             tty.printLine( strLine );
           }

       }

       // The prompt appears only between pages, never after the last line.
       if ( ! bEOS ) {
          String theAnswer = tty.prompt( strCaption, "Type s to skip" );
          if ( 0 == theAnswer.compareToIgnoreCase("s") ) {
              bSkip = true;
          }
       }

   }

}


}
