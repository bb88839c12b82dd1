/*
 * Persists one host's addresses as three strings (meuIp, meuMac and broadcastingIp) under a
 * generated id. No format is checked, so any string, including null, is stored as given.
 */
package com.torlarex.inside_cloud_hib.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class HostInfo implements Serializable {

	@Id @GeneratedValue(strategy=GenerationType.AUTO)
	private Long id;
	private String meuIp;
	private String meuMac;
	private String broadcastingIp;
	
	
	
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getMeuIp() {
		return meuIp;
	}
	public void setMeuIp(String meuIp) {
		this.meuIp = meuIp;
	}
	public String getMeuMac() {
		return meuMac;
	}
	public void setMeuMac(String meuMac) {
		this.meuMac = meuMac;
	}
	public String getBroadcastingIp() {
		return broadcastingIp;
	}
	public void setBroadcastingIp(String broadcastingIp) {
		this.broadcastingIp = broadcastingIp;
	}
	
	
}
