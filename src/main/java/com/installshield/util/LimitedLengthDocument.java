/*
 * Swing document model that caps its text at maxSize characters, dropping the excess of each
 * insert and beeping once per rejected character.
 */
package com.installshield.util;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class LimitedLengthDocument extends PlainDocument{

    /**
     * The constructor always replaces this default; setMaxSize does not shorten text already
     * present.
     */
    int maxSize = 255;
       
    public LimitedLengthDocument(int maxlen) {
        maxSize = maxlen;
    }        
    
    public void insertString(int offset, String  str, AttributeSet attributes) throws BadLocationException {
        if (str == null)  {
             return;
         }
        StringBuffer res = new StringBuffer("");
        for(int i=0;i<str.length();i++) {
           // getLength stays fixed during the loop, so at length 253 with max 255, inserting
           // "abcd" keeps "ab" and beeps twice.
           if(getLength() + i < maxSize) {
                res = res.append(str.charAt(i)); 
           }  else  {
               Toolkit.getDefaultToolkit().beep();
           }
        }
        super.insertString(offset, res.toString(), attributes);
    }    

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int value) {
        maxSize = value;
    }
    
}
