/*
 * JPA entity for a named, ordered record with its own idDatabaseWow, tied to one Projeto.
 */
package com.torlarex.inside_cloud_hib.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;

@Entity
public class Ambiente implements Serializable {

	/**
	 * AUTO generation; id is null until the entity is persisted.
	 */
	@Id @GeneratedValue(strategy=GenerationType.AUTO)
	private Long id;
	private String nome;
	/**
	 * No uniqueness or range check, so two rows may share the same ordem.
	 */
	private int ordem;
	/**
	 * A separate int from id, not generated, and 0 until set.
	 */
	private int idDatabaseWow;
	/**
	 * Owns the foreign key with no cascade, so the Projeto must be persisted first.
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
	public int getOrdem() {
		return ordem;
	}
	public void setOrdem(int ordem) {
		this.ordem = ordem;
	}
	public int getIdDatabaseWow() {
		return idDatabaseWow;
	}
	public void setIdDatabaseWow(int idDatabaseWow) {
		this.idDatabaseWow = idDatabaseWow;
	}
	public Projeto getProjeto() {
		return projeto;
	}
	public void setProjeto(Projeto projeto) {
		this.projeto = projeto;
	}

}
