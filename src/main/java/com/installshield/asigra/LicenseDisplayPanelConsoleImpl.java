/*
 * Runs the license panel in console mode, using the shared LicenseDisplayPanel bean. The license
 * text is converted from HTML when its content type is 2, paged to the terminal by printPage, and
 * followed by an approve/disapprove ConsoleChoice. The answer goes back to the bean as selection 1
 * (approve) or 2 (disapprove), and the console UI is marked stopped for any answer but approval.
 * When the bean has no text, the selection is forced to 2 and a missing-license message is printed
 * instead of the prompt.
 */
package com.installshield.asigra;

import com.installshield.util.HtmlToTextConverter;
import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

import java.io.InputStream;

public class LicenseDisplayPanelConsoleImpl extends DefaultConsoleWizardPanelImpl
{
	public LicenseDisplayPanelConsoleImpl() { }


	/**
	 * The base interaction runs first; every later step reads and writes the panel bean from
	 * getPanel(), and null or empty text takes the else branch.
	 */
	protected void consoleInteraction(TTYDisplay tty)
	{
		super.consoleInteraction( tty );
		LicenseDisplayPanel panel = (LicenseDisplayPanel) getPanel();
		String text = panel.getTextImpl();
		if ( (text != null) && !text.equals("") )
		{
			if (panel.getContentType() == 2)
			{
				HtmlToTextConverter htmlConverter = new HtmlToTextConverter();
				text = htmlConverter.convertText( text );
			}
			
			printPage( tty, text );
			
			ConsoleChoice choice = new ConsoleChoice();
			
			String approveCaption = MnemonicString.stripMn( resolveString( panel.getApproveCaption() ) );
			String disapproveCaption = MnemonicString.stripMn( resolveString( panel.getDisapproveCaption() ) );
			
			choice.setOptions( new String[] { approveCaption, disapproveCaption } );
			choice.setMultiSelect( false );
	
			// Preselects the matching option: selection 1 highlights index 0, selection 2
			// highlights index 1, and any other value, such as 0, leaves nothing preselected.
			if ( panel.getSelection() == 1 )
				choice.setSelected( 0 );
			else if ( panel.getSelection() == 2 )
				choice.setSelected( 1 );
				
			// The caption is printed between blank lines only when it has a non-blank character,
			// so a caption of only spaces is skipped.
			String caption = resolveString( resolveString( panel.getConsoleChoiceCaption() ) );
			if ( caption.trim().length() > 0 )
			{
				tty.printLine();
				tty.printLine( caption );
				tty.printLine();
			}
			
			choice.consoleInteraction( tty );
			
			// Index 0 maps back to approve (1); any other index, including no pick, records
			// disapprove (2).
			if ( choice.getSelectedIndex() == 0 )
				panel.setSelection( 1 );
			else
				panel.setSelection( 2 );
	
				
			// Stopped is true for every selection except 1, so only approval leaves the console UI
			// unstopped.
			getUI().setStopped( panel.getSelection() != 1 );
			
		
			if ( panel.getSelection() == 2 )
			{
				String warning = resolveString( resolveString( panel.getWarningMessage() ) );
				if ( warning.length() > 0 )
				{
					tty.printLine();
					tty.printLine( warning );
				}
			}
		}
		else
		{
			// With no license text there is nothing to accept, so the bean is set to disapprove
			// before the error message is shown.
			panel.setSelection( 2 );
			String approveCaption = MnemonicString.stripMn( resolveString( panel.getApproveCaption() ) );
			String disapproveCaption = MnemonicString.stripMn( resolveString( panel.getDisapproveCaption() ) );
			
			tty.printLine();
			tty.printLine( resolveString( "$L(com.asigra.common.i18n.AsigraCommonStrings, _err_LicenseMissing)" ) );
		}
		
		tty.printLine();
	}
    /**
     * Prints the text in pages of nLines - 1 lines, split at newline characters, and prompts
     * between pages; an answer of s in either case abandons the rest. Example: with nLines 12,
     * eleven lines print before each prompt.
     */
    private void printPage(TTYDisplay tty, String text)
    {
        if (text == null)
            return;

        if (text.length() < 1)
            return;

        final String strCaption = resolveString("$L(com.asigra.common.i18n.AsigraCommonStrings, _txt_ReadText)");
        boolean bSkip = false;
        boolean bEOS = false;
        String strLine;
        int posBegin;
        int posEnd = -1;
        // The default page height is half the terminal's page line count; it is replaced only if
        // the command below yields text that parses as an integer.
        int nLines = tty.getPageLineCount() / 2;
        
        try
        {
        	// Any failure here, whether an exec error, empty or non-numeric output, or an
        	// interruption, is swallowed and the default nLines stays.
        	Process processCountTTYLines = Runtime.getRuntime().exec("echo $LINES");
        	processCountTTYLines.waitFor();
        	InputStream retDataStream = processCountTTYLines.getInputStream();
        	int nBytes = retDataStream.available(); 
        	byte[] b = new byte[ nBytes ];
        	retDataStream.read(b, 0, nBytes);
        	String retData = new String(b);
        	retData = retData.trim();
        	Integer intLines = new Integer(retData);
        	nLines = intLines.intValue();
        }catch(Exception e){}
        while ((!bEOS) && (!bSkip))
        {
            // stop the page as soon as the end of the text is reached
            for (int i = 1; i < nLines && !bEOS; i++)
            {
                // posEnd carries across pages, so each page resumes right after the last newline
                // printed; its starting value of -1 makes the first line begin at 0.
                posBegin = posEnd + 1;
                posEnd = text.indexOf("\n", posBegin);

                if (posBegin >= 0)
                {
                    // When a newline is found, the line leaves it out, except for an empty line,
                    // where the substring keeps the single newline character.
                    if (posEnd >= 0)
                    {
                        // A newline in the final position marks the end; that newline is printed
                        // as its own line and bEOS stops further paging.
                        if (posBegin == text.length() - 1)
                        {
                            bEOS = true;
                            strLine = text.substring(posBegin);
                        }
                        else if (posEnd == posBegin)
                            strLine = text.substring(posBegin, posEnd + 1);
                        else
                            strLine = text.substring(posBegin, posEnd);
                    }
                    else
                    {
                        // No further newline: the rest of the text is the final line and paging
                        // ends.
                        bEOS = true;
                        strLine = text.substring(posBegin);
                    }

                    tty.printLine(strLine);
                }
            }

            // The prompt appears only between pages, never after the last one.
            if (!bEOS)
            {
                String theAnswer = tty.prompt(strCaption, resolveString("$L(com.asigra.common.i18n.AsigraCommonStrings, _txt_SkipText)"));                
                if (theAnswer.compareToIgnoreCase("s")==0)
                	bSkip = true;
            }
        }        
    }   
}
