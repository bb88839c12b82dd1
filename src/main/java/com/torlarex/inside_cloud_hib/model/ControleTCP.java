/*
 * Holds an id, an fk_integrador key, a nome string and a JSONObject content, defaulting to -1, -1,
 * an empty string and an empty JSONObject, each with a plain getter and setter.
 */
package com.torlarex.inside_cloud_hib.model;

import org.json.JSONObject;

public class ControleTCP {

	private int idnovo_controle_tcp = -1;
	private int fk_integrador = -1;
	private JSONObject content = new JSONObject();	
	private String nome = "";
	
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public int getIdnovo_controle_tcp() {
		return idnovo_controle_tcp;
	}
	public void setIdnovo_controle_tcp(int idnovo_controle_tcp) {
		this.idnovo_controle_tcp = idnovo_controle_tcp;
	}
	public int getFk_integrador() {
		return fk_integrador;
	}
	public void setFk_integrador(int fk_integrador) {
		this.fk_integrador = fk_integrador;
	}
	/**
	 * Hands out the stored JSONObject rather than a copy.
	 */
	public JSONObject getContent() {
		return content;
	}
	public void setContent(JSONObject content) {
		this.content = content;
	}

}
