/*
 * Stores one hardware module with its name, an int idModuloWow, an int ip, a MAC string, an MQTT
 * server string, a token, an int tipo, an online flag and the Projeto it belongs to. Controller
 * entities and Comando point at modules through one-to-one links.
 */
package com.torlarex.inside_cloud_hib.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;

@Entity
public class Modulo implements Serializable {

	@Id @GeneratedValue(strategy=GenerationType.AUTO)
	private Long id;
	private String nome;
	/**
	 * idModuloWow is a plain int, separate from the generated id, so lookups by it do not go
	 * through the primary key.
	 */
	private int idModuloWow;
	/**
	 * ip is typed int, not String, unlike the ip fields of ControleTCPV3 and CoolMaster.
	 */
	private int ip;
	private String mac;
	private String mqttServer;
	private String token;
	private int tipo;
	/**
	 * Primitive: false until a status check sets it.
	 */
	private boolean online;
	/**
	 * Maps to a projeto_id foreign key by JPA default and loads eagerly, so loading a module also
	 * loads its Projeto.
	 */
	@OneToOne
	private Projeto projeto;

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
	public int getIdModuloWow() {
		return idModuloWow;
	}
	public void setIdModuloWow(int idModuloWow) {
		this.idModuloWow = idModuloWow;
	}
	public int getIp() {
		return ip;
	}
	public void setIp(int ip) {
		this.ip = ip;
	}
	public String getMac() {
		return mac;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
	public String getMqttServer() {
		return mqttServer;
	}
	public void setMqttServer(String mqttServer) {
		this.mqttServer = mqttServer;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public int getTipo() {
		return tipo;
	}
	public void setTipo(int tipo) {
		this.tipo = tipo;
	}
	public boolean isOnline() {
		return online;
	}
	public void setOnline(boolean online) {
		this.online = online;
	}
	public Projeto getProjeto() {
		return projeto;
	}
	public void setProjeto(Projeto projeto) {
		this.projeto = projeto;
	}

}
