/*
 * Persistent record of a named device tied to one Modulo and one Ambiente. Besides the order,
 * category and integer key common to the other device records, it stores a macTermostato string,
 * an ipGateway string and an integer portaGateway. Because @Id is on a field, the provider maps
 * the fields directly and never calls the accessors.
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

@Entity()
public class PisoTermico implements Serializable {
	
	@Id @GeneratedValue(strategy=GenerationType.AUTO)
	private Long id;
	private String nome;
	@OneToOne
	private Modulo modulo;
	/**
	 * Neither association declares a cascade, so both referenced rows must exist before this one
	 * is flushed; both load eagerly with it by default.
	 */
	@OneToOne
	private Ambiente ambiente;
	private int ordem;
	/**
	 * Stored as the constant's name, so renaming a CategoryType constant breaks rows already
	 * written.
	 */
	@Enumerated(EnumType.STRING)
	private CategoryType categoria;
	private int idDatabaseWow;
	private String macTermostato;
	private String ipGateway;
	/**
	 * Accepts any int value and is 0 when never set.
	 */
	private int portaGateway;
	
	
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
	public String getMacTermostato() {
		return macTermostato;
	}
	public void setMacTermostato(String macTermostato) {
		this.macTermostato = macTermostato;
	}
	public String getIpGateway() {
		return ipGateway;
	}
	public void setIpGateway(String ipGateway) {
		this.ipGateway = ipGateway;
	}
	public int getPortaGateway() {
		return portaGateway;
	}
	public void setPortaGateway(int portaGateway) {
		this.portaGateway = portaGateway;
	}
}
