/*
 * Console view of the license panel. consoleInteraction gets the panel's text through getTextImpl,
 * converts HTML to plain text when the content type is HTML, and prints it a page at a time with
 * printPage. It then offers the two captions, with mnemonic markers stripped, as a single choice
 * preselected from the panel's selection. It writes the answer back with setSelection, stops the
 * wizard UI unless the answer is APPROVE, and prints the warning message after a refusal.
 */
package com.installshield.dss;

import com.installshield.util.HtmlToTextConverter;
import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

import java.io.InputStream;

public class LicenseDisplayPanelConsoleImpl
    extends DefaultConsoleWizardPanelImpl {

    protected void consoleInteraction(TTYDisplay ttyD) {
        super.consoleInteraction(ttyD);

        LicenseDisplayPanel panel = (LicenseDisplayPanel)getPanel();

        String txt = panel.getTextImpl();

        if (panel.getContentType() == LicenseDisplayPanel.HTML_CONTENT_TYPE) {
            HtmlToTextConverter converter = new HtmlToTextConverter();
            txt = converter.convertText(txt);
        }

        printPage( ttyD, txt);
        
        ConsoleChoice choice = new ConsoleChoice();
        String approveCaption = panel.getApproveCaption();
        approveCaption = MnemonicString.stripMn(approveCaption);
        String disapproveCaption = panel.getDisapproveCaption();
        disapproveCaption = MnemonicString.stripMn(disapproveCaption);
        choice.setOptions(new String[] { approveCaption, disapproveCaption });
        choice.setMultiSelect(false);
        // UNSET matches neither branch, so no option is preselected.
        if (panel.getSelection() == panel.APPROVE) {
            choice.setSelected(0);
        }
        else if (panel.getSelection() == panel.DISAPPROVE) {
            choice.setSelected(1);
        }

        String caption = resolveString(panel.getConsoleChoiceCaption());
        if (caption.trim().length() > 0) {
            ttyD.printLine();
            ttyD.printLine(caption);
            ttyD.printLine();
        }

        choice.consoleInteraction(ttyD);
        // Index 0 approves; any other index is stored as DISAPPROVE.
        if (choice.getSelectedIndex() == 0) {
            panel.setSelection(panel.APPROVE);
        }
        else {
            panel.setSelection(panel.DISAPPROVE);
        }

        // Navigation is stopped after a refusal whatever onDisapprove holds.
        getUI().setStopped(panel.getSelection() != panel.APPROVE);
        if (panel.getSelection() == panel.DISAPPROVE) {
            String warning = resolveString(panel.getWarningMessage());
            if (warning.length() > 0) {
                ttyD.printLine();
                ttyD.printLine(warning);
            }
        }

        ttyD.printLine();
    }

    /** Print page by page the full text. **/
    private void printPage( TTYDisplay ttyD, String in_FullText)
    {
     {
      if ( in_FullText == null)
       return;
      if ( in_FullText.length() < 1)
      {
       return;
      }
      String strCaption     = "Press ENTER to read the text ";
      boolean bSkip         = false;
      boolean bEOS          = false;
      int posEnd            = -1;
      // The default page height is half the display's page line count, and each page prints nLines
      // - 1 lines, so nLines 24 gives 23 lines between prompts.
      int nLines            = (int) (ttyD.getPageLineCount() / 2);
      // try to get the terminal height from $LINES
      try
      {
       // Runs echo $LINES and, if the output available from it parses as an integer, uses that as
       // the page height; any exception keeps the default.
       Process processCountTTYLines = Runtime.getRuntime().exec("echo $LINES");
       processCountTTYLines.waitFor();
       InputStream retDataStream = processCountTTYLines.getInputStream();
       int nBytes =  retDataStream.available();
       byte[] b = new byte[ nBytes];
       retDataStream.read( b, 0, nBytes);
       String retData = new String( b);
       retData = retData.trim();
       Integer intLines = new Integer( retData);
       nLines = intLines.intValue();
      }
      catch( Exception ex)
      {
      }
      String theAnswer = "";
      String strLine = "";
      while (!bEOS && !bSkip)
      {
        for (int i = 1; i < nLines && !bEOS; i++)
        {
         // Each line starts one past the previous newline; a line with no further newline, or one
         // starting on the last character, is printed to the end of the text and ends paging.
         int posBegin = posEnd + 1;
         posEnd       = in_FullText.indexOf( "\n", posBegin);
         if ( posBegin >= 0)
         {
          if ( posEnd >= 0)
          {
           if ( posBegin == in_FullText.length() - 1)
           {
            bEOS  = true;
            strLine = in_FullText.substring( posBegin);
           }
           else
           {
            // An empty line is printed as the newline itself rather than as an empty string.
            if ( posEnd == posBegin)
             strLine = in_FullText.substring( posBegin, posEnd + 1);
            else
           	strLine = in_FullText.substring( posBegin, posEnd);
           } 
          }
          else
          {
           bEOS  = true;
           strLine = in_FullText.substring( posBegin);
          }
          ttyD.printLine( strLine);
         }
        }
       // After each full page, the user presses ENTER to continue or types s, in either case, to
       // skip the rest.
       if ( !bEOS)   
       {
        theAnswer = ttyD.prompt( strCaption, "Type s to skip");
        if ( theAnswer.compareToIgnoreCase( "s") == 0)
         bSkip = true;
       }
    }
   }
  }
}
