/*
 * Places a CoolMaster device in the installation. It has a name, Modulo, Ambiente, ordering index
 * and category like the other controller entities, plus a string device id and an ip/porta pair.
 * Only getters and setters are present, and the single-valued relations do not cascade, so the
 * referenced rows are saved first.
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
public class CoolMaster implements Serializable {

	@Id @GeneratedValue(strategy=GenerationType.AUTO)
	private Long id;
	private String nome;
	/**
	 * With no fetch setting, this one-to-one and the ambiente one load eagerly, and each maps to
	 * its own foreign key column.
	 */
	@OneToOne
	private Modulo modulo;
	@OneToOne
	private Ambiente ambiente;
	private int ordem;
	/**
	 * Saved by constant name.
	 */
	@Enumerated(EnumType.STRING)
	private CategoryType categoria;
	private int idDatabaseWow;
	/**
	 * idCoolMaster is a String, unlike the int idDatabaseWow, so the two identifiers are not
	 * interchangeable.
	 */
	private String idCoolMaster;
	/**
	 * The address is stored as text with no format check, and porta reads 0 when unset.
	 */
	private String ip;
	private int porta;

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
	public String getIdCoolMaster() {
		return idCoolMaster;
	}
	public void setIdCoolMaster(String idCoolMaster) {
		this.idCoolMaster = idCoolMaster;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public int getPorta() {
		return porta;
	}
	public void setPorta(int porta) {
		this.porta = porta;
	}

}
