package com.torlarex.inside_cloud_hib.control;

import com.torlarex.inside_cloud_hib.model.Constants;

import java.lang.management.ManagementFactory;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * Reinicia o inside todo dia as 04:00, uma vez por dia e so' se a JVM ja roda ha mais de 10 min
 * (evita reboot em loop).
 */
public class ThreadRebootInside extends Thread {

	private LocalDate ultimoReboot = null;

	public ThreadRebootInside() {
		super("Thread reboot inside");
	}

	@Override
	public void run() {
		while (true) {
			try {
				sleep(30 * 1000);
			} catch (InterruptedException ex) {
				Logger.getLogger(ThreadRebootInside.class.getName()).log(Level.SEVERE, null, ex);
			}
			LocalDateTime now = LocalDateTime.now(DateTimeZone.forID(Constants.DATE_INFO.getTIMEZONE_ID()));
			if (now.getHourOfDay() == 4 && now.getMinuteOfHour() == 0 && !now.toLocalDate().equals(ultimoReboot)
					&& ManagementFactory.getRuntimeMXBean().getUptime() > 10 * 60 * 1000) {
				ultimoReboot = now.toLocalDate();
				System.out.println(now.toString("dd/MM/yyyy HH:mm:ss") + " reiniciando o inside");
				WOWCmdController.getInstance().reboot();
			}
		}
	}
}
