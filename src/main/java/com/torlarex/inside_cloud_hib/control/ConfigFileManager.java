/*
 * Keeps network settings and an HTTPS keystore as fixed-name files under the JVM temp directory
 * (java.io.tmpdir). Timeout settings are written out as two properties, and any properties file
 * the caller passes in is read back as a Properties object. The keystore is fetched on a
 * background thread while its expected location is computed separately, so callers must allow for
 * the download not having finished.
 */
package com.torlarex.inside_cloud_hib.control;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ConfigFileManager {

    /**
     * Loads every key/value pair from the given file; a missing file surfaces as
     * FileNotFoundException rather than as an empty result.
     */
    public Properties getNetworkConfig(File file) throws FileNotFoundException, IOException {

        Properties props = new Properties();

        try (FileInputStream in = new FileInputStream(file)) {
            props.load(in);
        }

        return props;

    }

    public void downloadKeystore() {
        final String urlFile = "http://203.0.113.10/wow.keystore";
        // Runs on its own thread so the caller is not blocked; the method returns before any bytes
        // arrive and the thread is never joined.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try (BufferedInputStream in = new BufferedInputStream(new URL(urlFile).openStream())) {
                    String dir = System.getProperty("java.io.tmpdir");
                    File fileDir = new File(dir);
                    File finalFile = new File(fileDir.getAbsolutePath() + "/wow.keystore");
                    // REPLACE_EXISTING overwrites a keystore left by an earlier run; without it a
                    // second download would fail because the target already exists.
                    Files.copy(in, Paths.get(finalFile.getAbsolutePath()), StandardCopyOption.REPLACE_EXISTING);
                } catch (MalformedURLException ex) {
                    Logger.getLogger(ConfigFileManager.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IOException ex) {
                    Logger.getLogger(ConfigFileManager.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
        t.start();

    }

    /**
     * Only builds the same path the download writes to; it does not check that the file exists or
     * is complete.
     */
    public File getKeystoreHttpsFile() throws URISyntaxException {

        String dir = System.getProperty("java.io.tmpdir");
        File fileDir = new File(dir);
        return new File(fileDir.getAbsolutePath() + "/wow.keystore");

    }

    public void saveNetworkConfigFile(int timeout, int readTimeout) throws FileNotFoundException, IOException {
        //Instantiating the Properties class 
        Properties prop = new Properties();

        // Values are stored as decimal strings, e.g. a timeout of 5000 becomes "5000", so readers
        // must parse them back to int.
        prop.setProperty("module.get_info.connection_time_out", String.valueOf(timeout));
        prop.setProperty("module.get_info.read_timeout", String.valueOf(readTimeout));

        String dir = System.getProperty("java.io.tmpdir");
        File fileDir = new File(dir);
        File networkFile = new File(fileDir.getAbsolutePath() + "/wow_network" + ".properties");
        // Opening the stream truncates any previous file, so both keys are rewritten on each save.
        try (FileOutputStream out = new FileOutputStream(networkFile)) {
            prop.store(out, "");
            out.flush();
        }

    }
}
