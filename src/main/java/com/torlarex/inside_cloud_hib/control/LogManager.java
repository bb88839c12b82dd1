/*
 * Keeps one rotating, tab-separated activity log in a fixed folder, reached through a single
 * lazily created shared instance. The constructor opens the first file. Each addToLogFile call
 * appends one line and, once the file passes the size limit, closes it and opens a new file named
 * from the current time in milliseconds. Opening any file first runs archiving: with ten or more
 * .log files in the folder, older logs are packed into a timestamped zip and then deleted.
 */
package com.torlarex.inside_cloud_hib.control;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

public class LogManager {
    private static LogManager instance;
    private FileWriter logFileWriter;
    private PrintWriter logPrintWriter;
    private File file;
    private String fileName;

    /**
     * Limit in bytes, compared against file.length() after each write.
     */
    private final long LOG_SIZE = 200000;
    /**
     * Minimum number of .log files in the folder before zipLogs archives anything.
     */
    private final int LOG_LIMIT_FILES = 10;

    private LogManager() {
        try {
            createLog();
        } catch (IOException ex) {
            // If opening fails, the writers stay null and addToLogFile writes nothing.
            Logger.getLogger(LogManager.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized LogManager getInstance() {
        if (instance == null) {
            instance = new LogManager();
        }
        return instance;
    }

    private void createLog() throws IOException {
        //compacta logs
        try{
        	// The folder is listed here, before the new file exists, so the new log is never
        	// archived. Archive failures are only logged, so a new log is still opened.
        	zipLogs();
        }
        catch(RuntimeException ex){
        	Logger.getLogger(LogManager.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch(Exception ex){
        	Logger.getLogger(LogManager.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        
        LocalDateTime now    = LocalDateTime.now(DateTimeZone.forID("America/Sao_Paulo"));
        File folderLogs = new File("/home/wow/logs");
        
        if(!folderLogs.exists()){
        	folderLogs.mkdirs();
        }
        
        // Epoch milliseconds of the São Paulo local time, converted through the JVM default zone
        // by toDate.
        fileName = String.valueOf(now.toDate().getTime()) + ".log";
        file = new File("/home/wow/logs/" + fileName);
        logFileWriter = new FileWriter(file);

        // With autoflush, each println is pushed to the file at once.
        logPrintWriter = new PrintWriter(this.logFileWriter, true); //true means Autoflush is used

        logPrintWriter.println("****************************************************************************");
        logPrintWriter.println("***********************  WOW - Inside Cloud Log  ***************************");
        logPrintWriter.println("****************************************************************************");
        logPrintWriter.print("\n");


        logPrintWriter.println("Log Criado em: " + now.toString("dd/MM/yyyy HH:mm:ss"));
        logPrintWriter.print("\n");
        logPrintWriter.flush();
    }

    public final synchronized void addToLogFile(String time, char direction, String msg, String ipSource, String ipDestination, String protocol){
    	
    	if(logPrintWriter != null){
    		logPrintWriter.print(time);
            logPrintWriter.print("\t");
            logPrintWriter.print(direction);
            logPrintWriter.print("\t");	
            
            if(ipSource != null){
                logPrintWriter.print("src_" + ipSource);
                logPrintWriter.print("\t");
            }
            else{
                logPrintWriter.print("src_unknow");
                logPrintWriter.print("\t");
            }
            
           
            if(ipDestination != null){
                logPrintWriter.print("dst_" + ipDestination);
                logPrintWriter.print("\t");
            }
            else{
                logPrintWriter.print("dst_unknow");
                logPrintWriter.print("\t");
            }
            
            logPrintWriter.print(protocol);
            logPrintWriter.print("\t");
            logPrintWriter.println(msg);
            logPrintWriter.flush();
    	}
        
        // The line that pushes the size past 200000 bytes stays in the old file. The next call
        // writes into the freshly created one.
        if(file.length() > LOG_SIZE){
                    try {
                        closeLog();
                    } catch (IOException ex) {
                        Logger.getLogger(LogManager.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    try {
                        createLog();
                    } catch (IOException ex) {
                        Logger.getLogger(LogManager.class.getName()).log(Level.SEVERE, null, ex);
                    }
        }
    }

    public final synchronized void closeLog() throws IOException {
        if(logPrintWriter != null){
        	logPrintWriter.flush();
            logPrintWriter.close();
        }
        if(logFileWriter != null){
        	logFileWriter.flush();
            logFileWriter.close();
        }
    }
    
    
    
    private void zipLogs() throws FileNotFoundException, IOException{
    	LocalDateTime now = LocalDateTime.now(DateTimeZone.forID("America/Sao_Paulo"));
    	File folder = new File("/home/wow/logs");
    	File[] files = folder.listFiles();
    	
    	int qtyLogs = getQtyLogsFile(files);
    	//nao compacta se não atingir o minimo de arquivos de log
    	if(qtyLogs < LOG_LIMIT_FILES)
    		return;
    	
    	ArrayList<File> filesToDelete = new ArrayList<File>();
    	// Timestamped like log files, so each rotation that archives gets its own zip.
    	final String zipFileName = String.valueOf(now.toDate().getTime()) + ".zip";
    	try(FileOutputStream fos = new FileOutputStream("/home/wow/logs/" + zipFileName);
        	// create the ZIP output stream, and attach it to the FOS
    		ZipOutputStream zipOut = new ZipOutputStream(fos);)
     	{
    		for(File f : files){
    			String extension = getFileExtension(f);
        		// On rotation fileName still names the just-closed log, so that file is kept
        		// unzipped. On first creation it is null, and every .log file is archived.
        		if(!f.getName().equals(this.fileName) && extension.equals(".log")){
        			filesToDelete.add(f);
        			
        			try(FileInputStream fis = new FileInputStream(f)){
        				
        				// create a ZIP entry for this file, and add it to the ZIP output stream
	                    ZipEntry zipEntry = new ZipEntry(f.getName());
	                    zipOut.putNextEntry(zipEntry);

	                    
	                    // copy the data from the file input stream to the ZIP output stream
	                    byte[] bytes = new byte[1024];
	                    int length;
	                    // read returns -1 at end of file, which ends the copy. A zero-length read
	                    // writes nothing and loops again.
	                    while ((length = fis.read(bytes)) >= 0) {
	                        zipOut.write(bytes, 0, length);
	                    }
        			}
        		}
        	}
    		
        }
        
        // Deletion runs only after the zip stream is closed. If zipping throws, the exception
        // leaves the method and no original is deleted.
        for(File f : filesToDelete)
	    	f.delete();
    }
    
  //================================================================================
    /**
     * It returns the extension of a FILE
     * @param f
     *      Object File
     * @return 
     *      extension as string
     */
    private String getFileExtension(File f){
        // Returns the text from the last dot, dot included: "123.log" gives ".log", "a.tar.gz"
        // gives ".gz", and a name with no dot gives "".
        if(f.isDirectory())
            return "";
        
        String res = "";
        String name = f.getName();
        int index = name.lastIndexOf(".");
        if(index < 0)
            return res;
        res = name.substring(index, name.length());
        return res;
    }
    
    private int getQtyLogsFile(File[] files){
    	int count = 0;
    	// listFiles returns null when the folder is missing or unreadable, which counts as zero
    	// logs, so nothing is archived.
    	if(files == null)
    		return count;
    	
    	for(File f : files){
    		// Only regular files count, so a directory whose name ends in .log is skipped.
    		if(f.isFile()){
    			String extension = getFileExtension(f);
    			if(extension.equals(".log"))
    				count++;
    		}
    	}
    	return count;
    }

}
