/*
 * Persistent record of a project: a name, an ipInicial string, a user token, latitude and
 * longitude, a lastEdition string, a limitTime, two e-mail strings, one linked UsuarioFinal, and
 * four wlock fields (two token strings, a user id and wlockExpiresIn). The class is also
 * serialized with Jackson, as the annotation on ssids shows; ssids is the only field that is not
 * stored. Because @Id is on a field, the provider reads and writes the fields directly and skips
 * the accessors.
 */
package com.torlarex.inside_cloud_hib.entity;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;
import javax.persistence.Transient;

@Entity
public class Projeto implements Serializable {
	@Id @GeneratedValue(strategy=GenerationType.AUTO)
	private Long id;
	private String nome;
	private String ipInicial;
	/**
	 * This field is not mapped to any column, so a Projeto loaded from the database has ssids null
	 * until it is set. In that case Jackson leaves it out of the JSON because of NON_NULL.
	 */
	@Transient @JsonInclude(JsonInclude.Include.NON_NULL) 
	private String ssids;
	private String tokenUsuario;
	private int idDatabaseWow;
	/**
	 * Primitive doubles, so an unset position persists as 0.0 for both latitude and longitude
	 * rather than NULL.
	 */
	private double latitude;
	private double longitude;	
	private String lastEdition;
	private int limitTime;
	private String emailGoogle;
	private String emailAlexa;
	/**
	 * There is no cascade, so the UsuarioFinal must already be persisted before this Projeto is
	 * flushed; one-to-one associations load eagerly by default.
	 */
	@OneToOne
	private UsuarioFinal usuarioFinal;
	private String wlockAccessToken;
	private String wlockRefreshToken;
	private int wlockUserId;
	/**
	 * Stored as a plain int with no unit attached here; it is 0 when never set.
	 */
	private int wlockExpiresIn;
	
	
	
	public String getWlockAccessToken() {
		return wlockAccessToken;
	}
	public void setWlockAccessToken(String wlockAccessToken) {
		this.wlockAccessToken = wlockAccessToken;
	}
	public String getWlockRefreshToken() {
		return wlockRefreshToken;
	}
	public void setWlockRefreshToken(String wlockRefreshToken) {
		this.wlockRefreshToken = wlockRefreshToken;
	}
	public int getWlockUserId() {
		return wlockUserId;
	}
	public void setWlockUserId(int wlockUserId) {
		this.wlockUserId = wlockUserId;
	}
	public int getWlockExpiresIn() {
		return wlockExpiresIn;
	}
	public void setWlockExpiresIn(int wlockExpiresIn) {
		this.wlockExpiresIn = wlockExpiresIn;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public String getIpInicial() {
		return ipInicial;
	}
	public void setIpInicial(String ipInicial) {
		this.ipInicial = ipInicial;
	}
	public String getSsids() {
		return ssids;
	}
	public void setSsids(String ssids) {
		this.ssids = ssids;
	}
	public String getTokenUsuario() {
		return tokenUsuario;
	}
	public void setTokenUsuario(String tokenUsuario) {
		this.tokenUsuario = tokenUsuario;
	}
	public int getIdDatabaseWow() {
		return idDatabaseWow;
	}
	public void setIdDatabaseWow(int idDatabaseWow) {
		this.idDatabaseWow = idDatabaseWow;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public String getLastEdition() {
		return lastEdition;
	}
	public void setLastEdition(String lastEdition) {
		this.lastEdition = lastEdition;
	}
	public int getLimitTime() {
		return limitTime;
	}
	public void setLimitTime(int limitTime) {
		this.limitTime = limitTime;
	}
	public String getEmailGoogle() {
		return emailGoogle;
	}
	public void setEmailGoogle(String emailGoogle) {
		this.emailGoogle = emailGoogle;
	}
	public String getEmailAlexa() {
		return emailAlexa;
	}
	public void setEmailAlexa(String emailAlexa) {
		this.emailAlexa = emailAlexa;
	}
	public UsuarioFinal getUsuarioFinal() {
		return usuarioFinal;
	}
	public void setUsuarioFinal(UsuarioFinal usuarioFinal) {
		this.usuarioFinal = usuarioFinal;
	}

}
