package com.installshield.asigra;

import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.jvm.JVMService;

import java.io.File;

/**
 * This action copies the JVM used by the installation into the install location, if bundled.
 */
public class CopyCurrentJREAction extends WizardAction {
	
    /**
     * Product bean path passed to getProductBeanProperty when looking up the install location.
     */
    private final String productURL = "/product.xml";
    

	/**
	 * Builds the required services.
	 */
	public void build( WizardBuilderSupport support ) {
		try {        
			super.build( support );
			// These service names must match the getService calls in execute.
			support.putRequiredService( "productService" );
			support.putRequiredService( "jvmService" );
		}
		catch( Exception e ) {
			support.logEvent( this, "err", e );
		}
	}

	/**
	 * Deletes a directory
	 *
	 * @param dirName the directory name
	 *
	 */
	public static void deleteDirectory( String dirName ) {
		File dir = new File( dirName );
		String[ ] fileList = null;

		// list() returns null when dirName is not a readable directory; then only the final
		// dir.delete() runs.
		fileList = dir.list( );

		// If there are files to list iterate through them and delete them
		if( fileList != null ) {
			int i = 0;
			boolean bExit = false;
			String childName = null;
			// The loop ends at the ArrayIndexOutOfBoundsException past the last entry, or at the
			// first entry that is neither file nor directory. Entries after that stop are left in
			// place, and dir.delete() then leaves a non-empty directory.
			while( !bExit ) {
				try {
					childName = new StringBuffer( ).append( dirName ).append( File.separator ).append( fileList[ i ] ).toString( );
					File file = new File( childName );
					// if file delete it
					if( file.isFile( ) )
						file.delete( );
					// if another directory then call this function recursively to
					// remove its files
					else if( file.isDirectory( ) ) {
						deleteDirectory( childName );
					}
					// neither a file nor a directory: stop iterating
					else {
						bExit = true;
					}
				} catch( ArrayIndexOutOfBoundsException e ) {
					bExit = true;
					// the end of the list has been reached
				}
				++i;
			}

		}
		// delete the directory now that everything in it contents have been removed
		dir.delete( );
	}
	
	/**
	 * This WizAction copies the JRE from the current JVM installation
	 */
    public void execute( WizardBeanEvent event ) {
        try {

            ProductService pservice = (ProductService) getService("productService");
            // For an install location of "/opt/app", jvmHomeDir becomes "/opt/app/_jvm".
            String strTargetDir = (String) pservice.getProductBeanProperty ( productURL, null, "absoluteInstallLocation" );
            
            //Get the folder path to the JVM installation
            String jvmHomeDir = new StringBuffer().append( strTargetDir ).append( File.separator ).append("_jvm").toString();
            
            File jvmDir = new File(jvmHomeDir);
            JVMService jvmService = (JVMService) getService("jvmService");
            
            //If the DIR exists check to make sure it is a DIR
            //Copy over current JVM **if** the installer is running from a temporary JVM e.g. Bundled JVM from InstallShield
            if ( jvmDir.exists() && jvmDir.isDirectory() && jvmService.isCurrentJVMTemporary() ) {
                
                //WAS DIR, rename it with a "_" suffix
                jvmDir.renameTo( (new File(new StringBuffer().append( jvmHomeDir ).append("_").toString())) );
                
                //Copy the JRE from the current JVM installation.
                jvmService.copyCurrentJVM("jvm", jvmHomeDir);
                
                //Delete the DIR with the "_" suffix
                deleteDirectory( new StringBuffer().append( jvmHomeDir ).append("_").toString() );
                
            }
            
            
        } catch (Exception e) {
            // Failures are only shown when a user interface exists; otherwise they pass with no
            // report.
            if (event.getUserInterface() != null) {
                event.getUserInterface().displayUserMessage("Error", "Error copying the current JVM.", 4);
            }
        }

    }
	

}
