package com.installshield.util;

import com.installshield.debug.DebugPrinter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.SecureRandom;

/** The class is use to exec the command  on the operationg system.
 */
public class Commander {
	private String cmd = "";
	
	public Commander(String cmd) {
		this.cmd = cmd;
	}
	
	public Commander() {
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}
	
	public void writeComFile(String cmd, String fileName) throws IOException{
        BufferedWriter out = new BufferedWriter(new FileWriter(fileName));
        out.write("#!/bin/sh\n");
		out.write(cmd);
		out.close();
	}
    
    private boolean isWindows()
    {
        String os = System.getProperty("os.name");
        if (os.indexOf("Windows")>=0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /** The method exec the cmd and appends the first output line containing key to rez.
    Does nothing on Windows.
    @throws IOException If the command cannot be run
    @throws InterruptedException If interrupted while waiting for the command
     */
    public void exec2(String key, StringBuffer rez) throws IOException, InterruptedException {
	
        // On Windows nothing runs and rez is left unchanged.
        if (this.isWindows())
        {
            return;
        }
		Process process = Runtime.getRuntime().exec(cmd);
		// The output is read to its end before the process is waited on, so a command whose output
		// fills the pipe buffer cannot block here.
		BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
		String line="";
		if (rez!=null){
			while((line = in.readLine())!=null){
				// A key found at index zero is not counted; a match must start after the first
				// character.
				if (line.indexOf(key)>0) {
					rez.append(line);
					break;
				}
			}
		}
		while (in.readLine() != null) {
		}
		process.waitFor();
		// The streams are closed and the process destroyed so its handles are released even when
		// only one line was read.
		process.getOutputStream().close();
        process.getInputStream().close();
        process.getErrorStream().close();
		// Destroy the process
		process.destroy();
	}

/** The method only exec the cmd
 */
    public void exec2(StringBuffer rez) throws IOException, InterruptedException {
		exec(rez);
    }

/**
 * This method execute the command
 * @return true if the command result is 0
 */
    public boolean exec(StringBuffer Result) throws IOException, InterruptedException {
        return exec(Result,true);
    }

    /**
     * @param wait Will always return true if wait == false
     */
    public boolean exec(StringBuffer Result,boolean wait) throws IOException, InterruptedException {
        if (this.isWindows())
        {
            return true;
        }

		Process process = Runtime.getRuntime().exec(cmd);
		int rez = 0;

        if (wait == true)
        {
    		DebugPrinter.print("now begin to wait");
    		DebugPrinter.print("now we begin to get the results");
    		BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
    		String line = "";
    		
    		// Output is read to its end before waitFor so the child cannot block on a full pipe;
    		// each line gets a trailing newline.
    		if (Result!=null){
    			while((line = in.readLine())!=null){
    				Result.append(line);
    				Result.append("\n");
    			}
    		}
    		
    		DebugPrinter.print("line = " + line);
            process.waitFor();
    		rez = process.exitValue();
    		process.getOutputStream().close();
            process.getInputStream().close();
            process.getErrorStream().close();
        }
		return rez == 0 ? true : false;
    }


/**
 * This method execute the command and waits for it to finish
 */
    public boolean execfile(String filename, StringBuffer Result) throws Exception {
    	// The doubled space in the command is harmless, since exec(String) splits it on
    	// whitespace.
    	cmd = "sh " + " " + filename;
    	setCmd(cmd);
    	boolean rez = exec(Result);
    	return rez;
    }

/**
 * This method execute the command without waiting
 */
    public boolean execfile(String filename) throws Exception {

        cmd = "sh " + filename;
        setCmd(cmd);

        return this.exec(null,false);
    }

    /**
     * Returns a new file under /tmp that only its owner can read; the file is then overwritten by
     * writeComFile.
     */
    public String getTempFileName()
    {
        try
        {
            File f = java.nio.file.Files.createTempFile(new File("/tmp").toPath(), "dsinstaller_temp_", "").toFile();
            return f.getPath();
        }
        catch (IOException e)
        {
            DebugPrinter.print(e);
            SecureRandom r = new SecureRandom();
            String path = "/tmp/dsinstaller_temp_" + Long.toHexString(r.nextLong()) + Long.toHexString(r.nextLong());
            return path;
        }
    }
}
