/*
 * Controls an external bridge by running shell scripts from the working directory, each on a new
 * background thread so the caller returns at once. Each method starts its script with the parent
 * process's standard streams, waits for it to finish and prints the exit code. The start, stop and
 * install methods do not coordinate, so calls made close together can run their scripts at the
 * same time.
 */
package com.torlarex.inside_cloud_hib.control;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class HomeKitManager {

    public void start() {

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    System.out.println("Start in home bridge");
                    // The relative path is resolved against the JVM's working directory, so the
                    // script must be there and executable; a launch failure throws IOException,
                    // which is logged below.
                    Process process = new ProcessBuilder().command("./hb_start.sh").inheritIO().start();
                    // Blocks only the helper thread until the script exits.
                    int ret = process.waitFor();
                    System.out.println(ret);
                } catch (IOException ex) {
                    Logger.getLogger(HomeKitManager.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InterruptedException ex) {
                    Logger.getLogger(HomeKitManager.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        });
        t.start();

    }

    /**
     * Same pattern as start(), with the stop script; nothing waits for an earlier start to finish
     * first.
     */
    public void stop() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    System.out.println("Stop in home bridge");
                    Process process = new ProcessBuilder().command("./hb_stop.sh").inheritIO().start();
                    int ret = process.waitFor();
                    System.out.println(ret);
                } catch (IOException ex) {
                    Logger.getLogger(HomeKitManager.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InterruptedException ex) {
                    Logger.getLogger(HomeKitManager.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        });
        t.start();
    }

    public void install() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    System.out.println("Install home bridge");
                    Process process = new ProcessBuilder().command("./hb_install.sh").inheritIO().start();
                    int ret = process.waitFor();
                    System.out.println(ret);
                    // Created after the script returns, whatever its exit code; mkdir makes only
                    // the last folder and returns false, which is ignored here, if it already
                    // exists or its parent is missing.
                    File hbFolder = new File("/home/wow/home_bridge");
                    hbFolder.mkdir();
                } catch (IOException ex) {
                    Logger.getLogger(HomeKitManager.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InterruptedException ex) {
                    Logger.getLogger(HomeKitManager.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        });
        t.start();
    }

}
