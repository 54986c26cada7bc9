/*
 * Runs command lines by writing them, followed by "exit", to the stdin of a new sh or su process
 * and returning its stdout stream. Both rootMode and rootAvailable are per-instance. Root use
 * needs checkRootAccess to succeed first; only after that does enableRoot switch execute and
 * executeRaw to su.
 */
package com.cylaria.storage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class ShellRunner {
	
	private boolean rootMode = false;
	private boolean rootAvailable = false;


	/**
	 * For example "it's" becomes "'it'\''s'": the closing quote, an escaped quote, and a reopened
	 * quote. A null path becomes "'null'".
	 */
	public static String quote(String path) {
    	final String[] commonFileCharacters = { " ", ")", "(", "`", "'", "\"", "*", "|", ">", "<", "?", ":", "$", "#", "."};
		
		// single quotes keep the shell from expanding $, ` and \ inside the path
		return "'" + String.valueOf(path).replace("'", "'\\''") + "'";
    }

	
	/**
	 * Returns null when su cannot be started or the write fails.
	 */
	private static InputStream runAsRoot(String command) {
		
		final Process process = startSuProcess();
		if (process == null) {
			return null;
		}
		else {
		    OutputStream os = null;  
		    InputStream is = null;
		    
		    try {  
		        os = process.getOutputStream();  
		        command = command + "\n";  
		        os.write(command.getBytes());
		        os.flush();  
		        // Closing stdin after "exit" lets the shell end once the command completes, which
		        // ends the returned stream.
		        os.write("exit\n".getBytes());
		        os.close();
		        
		        is = process.getInputStream();
		        
		        return is;  
		    }  
		    catch (IOException e) {  
		    	e.printStackTrace();
		    	return null;
		    }
		}
	}
	
	private static InputStream runAsShell(String command) {
		
	    OutputStream os = null;  
	    InputStream is = null;
	       
	    try {
	    	final Process process = startShProcess();  
	        os = process.getOutputStream();  
	        command = command + "\n";  
	        os.write(command.getBytes());
	        os.flush();  
	        os.write("exit\n".getBytes());
	        os.close();
	        is = process.getInputStream();  
	        
	        return is;
	    }  catch (IOException e) {  
	    	e.printStackTrace();
	    	return null;
	    }
	}    
	
	
	private static Process startSuProcess() {
        ProcessBuilder processBuilder = new ProcessBuilder();
        // Standard error stays separate and is not part of the returned stream.
        processBuilder.redirectErrorStream(false);

        String[] build = new String[]{"su"};

        Process suProcess;
        try {
            processBuilder.command(build);
            suProcess = processBuilder.start();
        } catch (IOException pE) {
            return null;
        }

        return suProcess;
    }

	private static Process startShProcess() {
        String[] build = new String[]{"/system/bin/sh","-"};
        ProcessBuilder processBuilder = new ProcessBuilder();
        processBuilder.redirectErrorStream(false);

        Process sProcess;
        try {
            processBuilder.command(build);
            sProcess = processBuilder.start();
        } catch (IOException pE) {
            return null;
        }

        return sProcess;
    }
	
	
	/*
	 * Joins the trimmed arguments with spaces and runs the line
	 * through su in root mode, otherwise through sh.
	 * 
	 * @param cmd
	 *            the command to execute
	 * @return the command's standard output
	 */    	
	final public InputStream execute(String[] cmd) {
		String newCmd = "";
		for (String arg : cmd) {
			// Arguments are trimmed and joined by single spaces, so a quoted path keeps its inner
			// spaces only through its quotes.
			newCmd += arg.trim() + " "; 
		}
		newCmd = newCmd.trim();
		
		if (rootMode) {
			return runAsRoot(newCmd);
		}
		else {
			return runAsShell(newCmd);
		}
	}

	final public boolean isRootMode() {
		return rootMode;
	}

	final public boolean isRootAvailable() {
		return rootAvailable;
	}

	/**
	 * The text is sent as one line, with no joining or quoting.
	 */
	final public InputStream executeRaw(String cmd) {
		cmd = cmd.trim();
		if (rootMode) {
			return runAsRoot(cmd);
		}
		else {
			return runAsShell(cmd);
		}
	}

	/**
	 * Without a successful checkRootAccess, enableRoot and disableRoot change nothing.
	 */
	final public void enableRoot() {
		if (rootAvailable) {
			rootMode = true;
		}
	}
	
	final public void disableRoot() {
		if (rootAvailable) {
			rootMode = false;
		}
	}

	/**
	 * Success needs a non-empty first line from "ls /data" run through su. Any exception,
	 * including a null stream from runAsRoot, gives false. rootAvailable is only ever set to true
	 * here, never reset.
	 */
	final public boolean checkRootAccess() {
		try{ 
			InputStream in = runAsRoot("ls /data");
	        InputStreamReader reader = new InputStreamReader(in);
	        BufferedReader bufferedReader = new BufferedReader(reader);
	        String line = bufferedReader.readLine();
	        bufferedReader.close();
	        if (line != null && line.length() > 0) {
	        	rootAvailable = true;
	        	return true;
	        }
	        else {
				return false;
	        }
		}
	   catch(Exception e){ 
	      	 return false;        	 
	   }		
	}
	
}
