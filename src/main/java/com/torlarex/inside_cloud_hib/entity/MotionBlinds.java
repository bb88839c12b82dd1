/*
 * Persistent record of a named device placed in one Ambiente and tied to one Modulo. Next to the
 * shared order, category and integer key, it carries an int ip, a mac string, configName,
 * idConfig, configType and an accessToken. Every method is a plain getter or setter; because @Id
 * is on a field, the provider bypasses them and reads the fields directly.
 */
package com.torlarex.inside_cloud_hib.entity;

import com.torlarex.inside_cloud_hib.model.CategoryType;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;

@Entity
public class MotionBlinds implements Serializable  {
	
	@Id @GeneratedValue(strategy=GenerationType.AUTO)
	private Long id;
	private String nome;
	/**
	 * Neither association cascades, so the Modulo and Ambiente set here must already be persisted,
	 * or flushing this entity fails.
	 */
	@OneToOne
	private Modulo modulo;
	@OneToOne
	private Ambiente ambiente;
	private int ordem;
	@Enumerated(EnumType.STRING)
	private CategoryType categoria;
	private int idDatabaseWow;
	/**
	 * An int column, so an unset value is stored as 0.
	 */
	private int ip;
	private String configName;
	private int idConfig;
	/**
	 * The value is persisted and returned exactly as given; setAccessToken does no checking.
	 */
	private String accessToken;
	private String configType;
	private String mac;
	
	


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


	public Modulo getModulo() {
		return modulo;
	}


	public void setModulo(Modulo modulo) {
		this.modulo = modulo;
	}


	public Ambiente getAmbiente() {
		return ambiente;
	}


	public void setAmbiente(Ambiente ambiente) {
		this.ambiente = ambiente;
	}


	public int getOrdem() {
		return ordem;
	}


	public void setOrdem(int ordem) {
		this.ordem = ordem;
	}


	public CategoryType getCategoria() {
		return categoria;
	}


	public void setCategoria(CategoryType categoria) {
		this.categoria = categoria;
	}


	public int getIdDatabaseWow() {
		return idDatabaseWow;
	}


	public void setIdDatabaseWow(int idDatabaseWow) {
		this.idDatabaseWow = idDatabaseWow;
	}


	public int getIp() {
		return ip;
	}


	public void setIp(int ip) {
		this.ip = ip;
	}


	public String getConfigName() {
		return configName;
	}


	public void setConfigName(String configName) {
		this.configName = configName;
	}


	public int getIdConfig() {
		return idConfig;
	}


	public void setIdConfig(int idConfig) {
		this.idConfig = idConfig;
	}


	public String getAccessToken() {
		return accessToken;
	}


	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}


	public String getConfigType() {
		return configType;
	}


	public void setConfigType(String configType) {
		this.configType = configType;
	}


	public String getMac() {
		return mac;
	}


	public void setMac(String mac) {
		this.mac = mac;
	}




	
	
	
	
}
