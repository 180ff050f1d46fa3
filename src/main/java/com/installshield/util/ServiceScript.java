/*
 * Builds the shell commands used to start, stop, check and launch the installed service. It picks
 * a StartupItems layout when the uname output contains Darwin and an init.d layout otherwise, and
 * picks client or server scripts by the constructor flag. The constructor runs uname once and
 * stores its output in a static field, so every instance reads the value from the most recent
 * construction. Status checks return 2 for a process found running, 1 when it is not found on
 * Darwin, the exit code of the init script's check command elsewhere, and 3 when running the
 * command throws.
 */
package com.installshield.util;

import com.installshield.debug.DebugPrinter;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class ServiceScript{
    static String platform = "";
    boolean isClient = false;
    public ServiceScript(boolean b){
        File f;
        // Looks in /usr/bin first and falls back to /bin; if neither exists, the path is still
        // run, exec throws, and platform is left empty, which selects the non-Darwin branch.
        f = new File("/usr/bin/uname");
        if(!f.exists())
            f = new File("/bin/uname");
        platform = execCommandResult(f.getAbsolutePath());
        DebugPrinter.print("platform = " + platform);
        isClient = b;
    }

    public String getStartServiceScript(){
        String cmd = "";
        DebugPrinter.print("platform = " + platform);
        if(platform.indexOf("Darwin")>=0){
            DebugPrinter.print("this is ok");
            if(isClient)
                cmd = "/Library/StartupItems/DSClient/DSClient start";
            else
                cmd = "/Library/StartupItems/DSSystem/DSSystem start";
        }
        else{
            DebugPrinter.print("this is not ok");
            if(isClient)
                cmd = "/etc/init.d/dsclient start";
            else
                cmd = "/etc/init.d/dssys.sh start";
        }

        return cmd;
    } 
    /**
     * Returns the bare script path, with no start or stop argument.
     */
    public String getServiceScript(){
        String cmd = "";
        DebugPrinter.print("platform = " + platform);
        if(platform.indexOf("Darwin")>=0){
            DebugPrinter.print("this is ok");
            if(isClient)
                cmd = "/Library/StartupItems/DSClient/DSClient";
            else
                cmd = "/Library/StartupItems/DSSystem/DSSystem";
        }
        else{
            DebugPrinter.print("this is not ok");
            if(isClient)
                cmd = "/etc/init.d/dsclient";
            else
                cmd = "/etc/init.d/dssys.sh";
        }

        return cmd;
    } 
    public String getStopServiceScript(){
        String cmd = "";
        if(platform.indexOf("Darwin")>=0)
            if(isClient)
                cmd = "/Library/StartupItems/DSClient/DSClient stop";
            else
                cmd = "/Library/StartupItems/DSSystem/DSSystem stop";
        else
            if(isClient)
                cmd = "/etc/init.d/dsclient stop";
            else 
                cmd = "/etc/init.d/dssys.sh stop";
        return cmd;
    }
    /**
     * Off Darwin, only client installs get a launcher script and a server gets an empty string; on
     * Darwin the client flag is not consulted.
     */
    public String getGUIScript(){
        String cmd = "";
        if(platform.indexOf("Darwin")>=0)
            cmd = "asigra.command";
        else if(isClient)
            cmd = "asigra.sh";
        return cmd;
    }
   public int checkProcessStatus(){
         String cmd;
         if(isClient) cmd = "unixdsclient";
         else cmd = "dssystem";
        if(platform.indexOf("Darwin")>=0) 
            return checkProcessStatus_mac(cmd);
        else
             return  checkProcessStatus_unix(cmd);
    }
   private  int checkProcessStatus_unix(String cmd)   {
        int state = 0;
        
        try {
            String command;
            if(!isClient)
                command="/etc/init.d/dssys.sh check";
            else 
                command="/etc/init.d/dsclient check";
            Process process = Runtime.getRuntime().exec(command);
            // The state is the check command's exit status, so the script decides what each value
            // means; 3 is set here only when exec or waitFor throws.
            state = process.waitFor();
            process.getOutputStream().close();
            process.getInputStream().close();
            process.getErrorStream().close();
            process.destroy();
        } catch(Exception e){
            state = 3;
        }
        return state;
    }
    private int checkProcessStatus_mac(String cmd){
        int state = 1;
        DebugPrinter.print("in checkProcessStatus, cmd = " + cmd);
        try {
            Commander com = new Commander();
            boolean flag = false;
            // The c and o options print bare command names, one per line, so each trimmed line can
            // be compared exactly with the process name; a line that only contains cmd as part of
            // a longer name does not match.
            com.setCmd("/bin/ps axco command ");
            StringBuffer out = new StringBuffer();
            com.exec(out);
            DebugPrinter.print(out.toString());
            String[] buffer = out.toString().split("\n");
            for (int i=0; i<buffer.length; i++) {
                if(buffer[i].trim().equals(cmd)) {
                    state=2;//running
                    return state;
                }
            }
        } catch(Exception e) {
            state = 3;
        }
        return state;
    }

    /**
     * Waits for the process to finish before reading its output. It returns an empty string on a
     * nonzero exit or any exception, and joins output lines with no separator, so multi-line
     * output comes back as one run-on string.
     */
    private String execCommandResult(String c){
        StringBuffer o = new StringBuffer();
        try{
            Process p = Runtime.getRuntime().exec(c);
            p.waitFor();
            if(p.exitValue()!=0)
                return "";
            BufferedReader br = new BufferedReader( 
                                        new InputStreamReader(p.getInputStream()));
            String line;
            while((line=br.readLine()) != null)
                o.append(line);
            DebugPrinter.print(o.toString());
            return o.toString();
        }catch(Exception e){
            DebugPrinter.print(e);
        }
        return "";
    }
}
