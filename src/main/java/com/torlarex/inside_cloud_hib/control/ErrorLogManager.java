/*
 * Writes error reports to numbered .err files in a fixed folder through one lazily created shared
 * instance. Creating a log first archives the folder's .err files into a .zip once ten or more
 * exist and deletes the originals, then opens a new file with a banner. Each addToLogFile call
 * appends one entry and, once the file passes about 2 MB, closes it and starts a new one through
 * the same archive-then-create path. The public writing and closing methods are synchronized on
 * the instance, so entries from different threads do not interleave.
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

public class ErrorLogManager {

    /**
     * Set once by getInstance; the synchronized getter keeps two threads from each building a
     * manager that opens its own log file.
     */
    private static ErrorLogManager instance;
    private FileWriter logFileWriter;
    private PrintWriter logPrintWriter;
    private File file;
    /**
     * Name of the current log file, which zipLogs skips; on the first createLog call it is still
     * null, and after a rotation it names the log that was just closed.
     */
    private String fileName;
    /**
     * Size threshold in bytes: a file longer than 2,000,000 bytes after a write is closed and
     * replaced.
     */
    private final long LOG_SIZE = 2000000L;
    /**
     * Archiving starts when the folder holds at least this many .err files, e.g. 9 files are left
     * alone while 10 are zipped.
     */
    private final int LOG_LIMIT_FILES = 10;

    private ErrorLogManager() {
        try {
            // A failure here is only logged, leaving the writers null; writes then skip the entry
            // text but still run the size check.
            createLog();

        } catch (IOException ex) {
            Logger.getLogger(ErrorLogManager.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    public static synchronized ErrorLogManager getInstance() {
        if (instance == null) {
            instance = new ErrorLogManager();
        }
        return instance;
    }

    private void createLog() throws IOException {
        // Archiving runs before the new file is opened, so the fresh log cannot be swept into the
        // zip; any failure is logged and log creation carries on.
        try {

            //Verifica se existem logs de erro para colocar num .zip
            zipLogs();
        } catch (RuntimeException ex) {
            Logger.getLogger(LogManager.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(LogManager.class.getName()).log(Level.SEVERE, null, ex);
        }

        LocalDateTime now = LocalDateTime.now(DateTimeZone.forID("America/Sao_Paulo"));

        File folderLogs = new File("/home/wow/logs/errors");

        if (!folderLogs.exists()) {
            folderLogs.mkdirs();
        }

        // The name is the millisecond value from now.toDate() followed by .err.
        fileName = String.valueOf(now.toDate().getTime()) + ".err";

        file = new File("/home/wow/logs/errors/" + fileName);

        logFileWriter = new FileWriter(file);
        // Autoflush is on, so println flushes but plain print does not, hence the explicit flush
        // after each block.
        logPrintWriter = new PrintWriter(logFileWriter, true);

        logPrintWriter.println("****************************************************************************");
        logPrintWriter.println("***********************  WOW - Inside Cloud Error Log  *********************");
        logPrintWriter.println("****************************************************************************");
        logPrintWriter.print("\n");
        logPrintWriter.println("Log Criado em: " + now.toString("dd/MM/yyyy HH:mm:ss"));
        logPrintWriter.print("\n");
        logPrintWriter.flush();

    }

    /**
     * Writes the header lines, then, for each non-null exception, its message and the stack trace
     * of its cause, or of the exception itself when it has no cause; either exception may be null.
     */
    public final synchronized void addToLogFile(String time, Exception exception, RuntimeException runtimeException, String className, String message) {

        if (logPrintWriter != null) {
            logPrintWriter.print("ERROR IN: " + time + "\n");
            logPrintWriter.print("Class: " + className + "\n");
            logPrintWriter.print("MESSAGE: " + message + "\n");
            if (exception != null) {
                logPrintWriter.println(exception.getMessage());
                Throwable exceptionCause = exception.getCause() != null ? exception.getCause() : exception;
                exceptionCause.printStackTrace(logPrintWriter);
                logPrintWriter.print("\n");
                logPrintWriter.print("\n");
                logPrintWriter.print("\n");
            }

            if (runtimeException != null) {
                logPrintWriter.println(runtimeException.getMessage());
                Throwable runtimeCause = runtimeException.getCause() != null ? runtimeException.getCause() : runtimeException;
                runtimeCause.printStackTrace(logPrintWriter);
                logPrintWriter.print("\n");
                logPrintWriter.print("\n");
                logPrintWriter.print("\n");
            }

            logPrintWriter.flush();

        }

        // Checked after every call, even when the writer is null; rotation closes the current file
        // and calls createLog, which may archive it with the others.
        if (file.length() > LOG_SIZE) {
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

    /**
     * Same layout as the other overload but prints the given throwable's stack trace directly, so
     * cause must not be null while the writer is open.
     */
    public final synchronized void addToLogFile(String time, Throwable cause, String className, String message) {

        if (logPrintWriter != null) {
            logPrintWriter.print("ERROR IN: " + time + "\n");
            logPrintWriter.print("Class: " + className + "\n");
            logPrintWriter.print("MESSAGE: " + message + "\n");
            cause.printStackTrace(logPrintWriter);
            logPrintWriter.print("\n");
            logPrintWriter.print("\n");
            logPrintWriter.print("\n");
            logPrintWriter.flush();
        }

        if (file.length() > LOG_SIZE) {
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

    /**
     * The fields are not cleared, so until createLog reopens them later entries go to a closed
     * PrintWriter, which drops them without throwing.
     */
    public final synchronized void closeLog() throws IOException {
        if (logPrintWriter != null) {
            logPrintWriter.flush();
            logPrintWriter.close();
        }

        if (logFileWriter != null) {
            logFileWriter.flush();
            logFileWriter.close();
        }
    }

    private void zipLogs() throws FileNotFoundException, IOException {

        final LocalDateTime now = LocalDateTime.now(DateTimeZone.forID("America/Sao_Paulo"));
        File folder = new File("/home/wow/logs/errors");
        // listFiles returns null when the folder is missing; getQtyLogsFile counts that as zero,
        // so the method returns before the loop.
        final File[] files = folder.listFiles();
        String extension;

        int qtyLogs = getQtyLogsFile(files);
        if (qtyLogs < LOG_LIMIT_FILES) {
            return;
        }

        ArrayList<File> filesToDelete = new ArrayList<>();
        // The archive sits in the same folder; its .zip extension keeps it out of later .err
        // counts.
        String zipFileName = String.valueOf(now.toDate().getTime()) + ".zip";
        try (FileOutputStream fos = new FileOutputStream("/home/wow/logs/errors/" + zipFileName);
                ZipOutputStream zipOut = new ZipOutputStream(fos)) {

            //criando o arquivo ZIP em disco
            for (File f : files) {
                extension = getFileExtension(f);

                //zipando todos, menos o novo arquivo de log
                if (!f.getName().equals(fileName) && extension.equals(".err")) {
                    filesToDelete.add(f);

                    try (FileInputStream fis = new FileInputStream(f)) {
                        ZipEntry zipEntry = new ZipEntry(f.getName());
                        // Each log becomes one entry under its bare file name, copied in 1 KB
                        // chunks.
                        zipOut.putNextEntry(zipEntry);
                        byte[] bytes = new byte[1024];
                        int length;
                        while ((length = fis.read(bytes)) >= 0) {
                            zipOut.write(bytes, 0, length);
                        }
                    }

                }

            }
        }

        //deleta arquivos já zipados;
        for (File f : filesToDelete) {
            f.delete();
        }
    }

    /**
     * Returns the text from the last dot on, dot included: "a.b.err" gives ".err", and a name
     * without a dot gives "".
     */
    private String getFileExtension(File f) {
        String res = "";
        String name = f.getName();
        int index = name.lastIndexOf(".");
        if (index < 0) {
            return res;
        }
        res = name.substring(index, name.length());
        return res;
    }

    /**
     * Counts only names whose extension, as found by getFileExtension, is exactly ".err", so
     * archives are not counted.
     */
    private int getQtyLogsFile(File[] files) {
        int count = 0;
        String extension;
        if (files == null) {
            return count;
        }
        for (File f : files) {
            extension = getFileExtension(f);
            if (extension.equals(".err")) {
                count++;
            }
        }

        return count;
    }
}
