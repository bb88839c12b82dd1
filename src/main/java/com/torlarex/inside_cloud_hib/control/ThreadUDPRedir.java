/*
 * Listens on UDP port 3200 and passes each received text containing both the CMDBEGIN and CMDEND
 * markers to the shared WOWCmdController. If the port cannot be opened, udp stays null and run
 * returns at once.
 */
package com.torlarex.inside_cloud_hib.control;

import java.io.IOException;
import java.net.SocketException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ThreadUDPRedir extends Thread {

    private UDPPort udp;
    private WOWCmdController cmdController = WOWCmdController.getInstance();

    public ThreadUDPRedir(String name) {
        super(name);
        try {
            this.udp = new UDPPort(3200);
        } catch (SocketException ex) {
            Logger.getLogger(ThreadUDPRedir.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public void run() {
        while (udp != null) {
            if (udp != null) {
                try {
                    String data = udp.readData();
                    System.out.println("UDP Redir Received: " + data);
                    // Data lacking either marker is printed but not processed. A failed read is
                    // logged and the loop keeps listening.
                    if (data.contains("CMDBEGIN") && data.contains("CMDEND")) {
                        cmdController.processCmd(data);
                    }
                } catch (IOException ex) {
                    Logger.getLogger(ThreadUDPRedir.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }
}
