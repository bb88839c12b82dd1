/*
 * Finds a broadcast address for the local network, opens a UDPPort with it and, every 30 s while
 * the shared DatastructureDiscovery flag asks for a project download, broadcasts a get_info
 * command. If no broadcast address is found, run returns at once. A socket or I/O error from the
 * port ends the thread after it is logged.
 */
package com.torlarex.inside_cloud_hib.control;

import com.torlarex.inside_cloud_hib.model.DatastructureDiscovery;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ThreadDiscoveryModules extends Thread{
    private UDPPort udp;
    private DatastructureDiscovery dsDiscovery; 
  
    public ThreadDiscoveryModules(String name) {
        super(name);
        dsDiscovery = DatastructureDiscovery.getInstance();
    }
    
    
    @Override
    public void run(){
        try {
            
            // Must succeed before the port is created; a null result skips the whole send loop.
            String broadcastingAddress = getBroadcastAddresses();
            System.out.println("Broadcasting address: " + broadcastingAddress);
            if (broadcastingAddress != null) {
               udp = new UDPPort(3200, broadcastingAddress); 
               
               while(true){
                    // The flag is read on each pass; while it is false, nothing is sent, but the
                    // loop keeps running.
                    if(dsDiscovery.isDownloadProject()){
                        String cmd = "CMDBEGINget_info=0&CMDEND";
                        udp.sendData(cmd);
                        System.out.println("Enviou get_info no broadcasting");
                    }
                    try {
                        sleep(30 * 1000);
                    } catch (InterruptedException ex) {
                        Logger.getLogger(ThreadDiscoveryModules.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        } catch (SocketException ex) {
            Logger.getLogger(ThreadDiscoveryModules.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnknownHostException ex) {
            Logger.getLogger(ThreadDiscoveryModules.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(ThreadDiscoveryModules.class.getName()).log(Level.SEVERE, null, ex);
        }
       
    }
    /**
     * Walks every non-loopback interface and returns the broadcast address of the last interface
     * address that has one. IPv6 addresses have no broadcast and are skipped, so the result is
     * IPv4, and with several interfaces the last one enumerated wins. Returns null when none is
     * found.
     */
    public String getBroadcastAddresses() throws SocketException {
        String address = null;
        Enumeration<NetworkInterface> interfaces
        = NetworkInterface.getNetworkInterfaces();
        while (interfaces.hasMoreElements()) {
            NetworkInterface networkInterface = interfaces.nextElement();
            if (networkInterface.isLoopback())
            continue;    // Don't want to broadcast to the loopback interface
            for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {
                InetAddress broadcast = interfaceAddress.getBroadcast();
                if (broadcast == null)
                    continue;
                // Use the address
                String addr = broadcast.getHostAddress();
                addr.split("\\.");
                address = addr;
            }
        }
        return address;
    }
}
