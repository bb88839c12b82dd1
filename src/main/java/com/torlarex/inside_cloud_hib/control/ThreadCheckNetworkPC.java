/*
 * Background loop that runs forever and, once a minute, has Constants.NETWORK_INFO.getIpsPC
 * refresh the host data through the given repository.
 */
package com.torlarex.inside_cloud_hib.control;

import com.torlarex.inside_cloud_hib.model.Constants;
import com.torlarex.inside_cloud_hib.repository.HostInfoRepository;

import java.net.SocketException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A cada minuto relê o IP e o MAC do PC e atualiza o HostInfo.
 */
public class ThreadCheckNetworkPC extends Thread {

	private final HostInfoRepository hostInfoRepository;

	public ThreadCheckNetworkPC(HostInfoRepository hostInfoRepository, String name) {
		super(name);
		this.hostInfoRepository = hostInfoRepository;
	}

	@Override
	public void run() {
		while (true) {
			try {
				// The sleep comes first, so the first refresh happens one minute after start.
				sleep(60 * 1000);
			} catch (InterruptedException ex) {
				// An interrupt is only logged and the loop goes on, so interrupting does not stop
				// this thread.
				Logger.getLogger(ThreadCheckNetworkPC.class.getName()).log(Level.SEVERE, null, ex);
			}
			try {
				Constants.NETWORK_INFO.getIpsPC(hostInfoRepository);
			} catch (SocketException ex) {
				// A SocketException skips only this round; the next attempt comes a minute later.
				Logger.getLogger(ThreadCheckNetworkPC.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
	}
}
