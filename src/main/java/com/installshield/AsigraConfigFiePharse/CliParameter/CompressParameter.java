/*
 * Supplies default compression entries for a single LZO compressor, choosing the library file
 * extension by platform, with accessors for the skip flag and the library path.
 */
package com.installshield.AsigraConfigFiePharse.CliParameter;

import com.installshield.AsigraConfigFiePharse.Message;
import com.installshield.AsigraConfigFiePharse.Parameter;
import com.installshield.AsigraConfigFiePharse.ParameterException;
import com.installshield.debug.DebugPrinter;
import com.installshield.util.PlatformCheck;
import com.installshield.util.RunTimeContext;

public class CompressParameter extends Parameter {
    private String suffix ="so";
    public CompressParameter() {
		  PlatformCheck pchecker = (PlatformCheck)RunTimeContext.get(PlatformCheck.class);
   		  // Example: on Darwin the default path is "%target%/libdscomplzo.dylib", elsewhere
   		  // "%target%/libdscomplzo.so".
   		  if(pchecker.getOSType().equals("Darwin")){
         suffix = "dylib";
        }
        // Compressions and Default Compression both name Comp_LZOP, which matches the prefix of
        // its Path, Compress ID and Delta Index keys.
        Message[] mp = {
	    new Message("Comp_LZOP Path", new StringBuffer().append("%target%/libdscomplzo.").append(suffix).toString()),
	    new Message("Comp_LZOP Compress ID", 3),
	    new Message("Comp_LZOP Delta Index", 2),
	    new Message("Default Compression", "Comp_LZOP"),
	    new Message("Compressions", "Comp_LZOP"),
	    new Message("Skip Compress", 1)
        };
        setKeyContainer(mp);
    }
    
  public void postInstall() throws ParameterException {  }


  
  public int getSkipCompress() {
	    Message m  = getKey("Skip Compress");
	    return m.getInt();
  }
  public void setSkipCompress(String v) throws ParameterException {
		Message m = getKey("Skip Compress");
		m.setValue(v);
  }
    
  public String getCompLZOPPath(){
	    Message m = getKey("Comp_LZOP Path");
		return m.getString();
  }
  
  /**
   * Resets the path to the platform default built in the constructor, discarding any value loaded
   * into it.
   */
  public  void setCompLZOPPath() throws ParameterException {
		Message m = getKey("Comp_LZOP Path");
		DebugPrinter.print("in setCompLZOPPath");
		m.setValue(new StringBuffer().append("%target%/libdscomplzo.").append(suffix).toString());
  }

}
