/*
 * Lazily created process-wide singleton that holds a LogRepository passed in through the setter;
 * the synchronized getInstance creates only one instance even under concurrent first calls.
 */
package com.torlarex.inside_cloud_hib.control;

import com.torlarex.inside_cloud_hib.repository.LogRepository;

/**
 * Guarda o repositorio de logs do banco local.
 */
public class LogHandler {

	private static LogHandler instance = null;
	private LogRepository logRepository;

	private LogHandler() {

	}

	public static synchronized LogHandler getInstance() {
		if (instance == null) {
			instance = new LogHandler();
		}
		return instance;
	}

	public void setLogRepository(LogRepository logRepository) {
		this.logRepository = logRepository;
	}
}
