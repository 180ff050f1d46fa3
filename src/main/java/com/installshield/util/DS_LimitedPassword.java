/*
 * A password field whose LimitedLengthDocument caps the input length, 255 by default;
 * setMaxTextLength updates both the stored value and the document's limit.
 */
package com.installshield.util;

import javax.swing.JPasswordField;

public class DS_LimitedPassword extends JPasswordField  {

    private static final String PROP_MAXSIZE_PROPERTY = "Maximum Text Length";

    private int     MaxTextLength    = 0xff;

    private LimitedLengthDocument doc ;

    public DS_LimitedPassword(){
        super();
        super.setDocument( doc = new LimitedLengthDocument( 0xff ));

    }


    public int getMaxTextLength(){

            return MaxTextLength;

    }


    public void setMaxTextLength( int Value ){

    int oldValue = MaxTextLength;

        MaxTextLength = Value;

    doc.setMaxSize( Value );

    }




}
