/*
 * Holds a TCP equipment type as an int controlType plus the set of FuncaoTCP rows it supports. The
 * set loads with the equipment and is stored through a join table.
 */
package com.torlarex.inside_cloud_hib.entity;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;

@Entity
public class EquipamentoTCP implements Serializable {

	@Id @GeneratedValue(strategy=GenerationType.AUTO)
	private Long id;
	private int controlType;
	/**
	 * Loaded eagerly with no cascade: each FuncaoTCP must be saved before it is added here.
	 */
	@OneToMany(fetch=FetchType.EAGER)
	private Set<FuncaoTCP> funcoes = new HashSet<>();

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public int getControlType() {
		return controlType;
	}
	public void setControlType(int controlType) {
		this.controlType = controlType;
	}
	/**
	 * Returns the live set; adding to it only links FuncaoTCP rows that are already persisted.
	 */
	public Set<FuncaoTCP> getFuncoes() {
		return funcoes;
	}
	public void setFuncoes(Set<FuncaoTCP> funcoes) {
		this.funcoes = funcoes;
	}

}
