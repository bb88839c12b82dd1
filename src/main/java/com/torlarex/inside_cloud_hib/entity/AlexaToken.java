/*
 * JPA entity storing access and refresh token strings with tokenType, an expireIn int, a lastDate
 * string and a wowToken; it only stores these values and computes no expiry.
 */
package com.torlarex.inside_cloud_hib.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class AlexaToken implements Serializable {

	@Id @GeneratedValue(strategy=GenerationType.AUTO)
	private Long id;
	/**
	 * Token strings are plain columns with JPA's default length of 255 unless the schema says
	 * otherwise.
	 */
	private String accessToken;
	private String refreshToken;
	private String tokenType;
	/**
	 * Stored as a raw int; its unit and its link to lastDate are not checked here.
	 */
	private int expireIn;
	/**
	 * A String, not a date type, so any comparison depends on the format callers write.
	 */
	private String lastDate;
	private String wowToken;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getAccessToken() {
		return accessToken;
	}
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
	public String getRefreshToken() {
		return refreshToken;
	}
	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}
	public String getTokenType() {
		return tokenType;
	}
	public void setTokenType(String tokenType) {
		this.tokenType = tokenType;
	}
	public int getExpireIn() {
		return expireIn;
	}
	public void setExpireIn(int expireIn) {
		this.expireIn = expireIn;
	}
	public String getLastDate() {
		return lastDate;
	}
	public void setLastDate(String lastDate) {
		this.lastDate = lastDate;
	}
	public String getWowToken() {
		return wowToken;
	}
	public void setWowToken(String wowToken) {
		this.wowToken = wowToken;
	}

}
