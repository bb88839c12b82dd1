/*
 * Holds a current IP, subnet mask and network adapter name as plain strings with no parsing or
 * checks.
 */
package com.torlarex.inside_cloud_hib.model;

public class CurrentNetworkInfo {

	/**
	 * null, not empty, marks an unset field, and toString prints it as the word null.
	 */
	private String currentIp = null;
	private String subnetMask = null;
	private String networkAdapterName = null;

	public CurrentNetworkInfo() {
	}

	public String getCurrentIp() {
		return currentIp;
	}

	/**
	 * Ex: 192.168.10.x
	 */
	public void setCurrentIp(String currentIp) {
		this.currentIp = currentIp;
	}

	public String getSubnetMask() {
		return subnetMask;
	}

	/**
	 * Ex: 255.255.255.0
	 */
	public void setSubnetMask(String subnetMask) {
		this.subnetMask = subnetMask;
	}

	public String getNetworkAdapterName() {
		return networkAdapterName;
	}

	/**
	 * Ex: en0
	 */
	public void setNetworkAdapterName(String networkAdapterName) {
		this.networkAdapterName = networkAdapterName;
	}

	@Override
	public String toString() {
		// Values are printed unquoted, so an empty string shows as nothing after the equals sign.
		return "CurrentNetworkInfo{" +
				"currentIp=" + currentIp +
				", subnetMask=" + subnetMask +
				", networkAdapterName=" + networkAdapterName +
				'}';
	}
}
