package com.torlarex.inside_cloud_hib.control;

import com.torlarex.inside_cloud_hib.model.CurrentNetworkInfo;

import java.io.IOException;

/**
 *
 * Gerenciador (singleton) de scripts do ubuntu
 */
public class UbuntuScriptsManager {
	// singleton
	private static UbuntuScriptsManager instance;

	// private constructor
	private UbuntuScriptsManager() {
	}
	// singleton

	public static UbuntuScriptsManager getInstance() {
		// singleton
		if (instance == null) {
			instance = new UbuntuScriptsManager();
		}
		return instance;
	}

	/**
	 * Retorna um novo objeto CurrentNetworkInfo
	 *
	 * @deprecated
	 * @return
	 * @throws IOException
	 */
	@Deprecated
	public CurrentNetworkInfo getCurrentNetworkInfo() throws IOException {
		return new CurrentNetworkInfo();
	}
}
