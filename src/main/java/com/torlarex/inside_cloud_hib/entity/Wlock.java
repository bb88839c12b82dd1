/*
 * Stores one lock as the lock's own identifiers and texts, plus its Ambiente, category, group and
 * start time. Unlike the controller entities, it has no Modulo link. Only getters and setters are
 * present, and the Ambiente link does not cascade, so that row is saved first.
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
public class Wlock implements Serializable {

	@Id @GeneratedValue(strategy=GenerationType.AUTO)
	private Long id;
	/**
	 * Maps to an ambiente_id foreign key by JPA default and loads eagerly.
	 */
	@OneToOne
	private Ambiente ambiente;
	/**
	 * Saved by constant name.
	 */
	@Enumerated(EnumType.STRING)
	private CategoryType categoria;
	/**
	 * dateInit is a long that reads 0 when unset; this class does not convert it to a date.
	 */
	private long dateInit;
	/**
	 * groupId and groupName are kept side by side with nothing here keeping them consistent.
	 */
	private int groupId;
	private String groupName;
	private int idDatabaseWow;
	private String lockAlias;
	/**
	 * lockData is free text with the provider's default column length, so long content may not
	 * fit.
	 */
	private String lockData;
	/**
	 * lockId is a long, wider than the int idDatabaseWow, and is separate from the generated id.
	 */
	private long lockId;
	private String lockMac;
	private String lockName;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Ambiente getAmbiente() {
		return ambiente;
	}
	public void setAmbiente(Ambiente ambiente) {
		this.ambiente = ambiente;
	}
	public CategoryType getCategoria() {
		return categoria;
	}
	public void setCategoria(CategoryType categoria) {
		this.categoria = categoria;
	}
	public long getDateInit() {
		return dateInit;
	}
	public void setDateInit(long dateInit) {
		this.dateInit = dateInit;
	}
	public int getGroupId() {
		return groupId;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public int getIdDatabaseWow() {
		return idDatabaseWow;
	}
	public void setIdDatabaseWow(int idDatabaseWow) {
		this.idDatabaseWow = idDatabaseWow;
	}
	public String getLockAlias() {
		return lockAlias;
	}
	public void setLockAlias(String lockAlias) {
		this.lockAlias = lockAlias;
	}
	public String getLockData() {
		return lockData;
	}
	public void setLockData(String lockData) {
		this.lockData = lockData;
	}
	public long getLockId() {
		return lockId;
	}
	public void setLockId(long lockId) {
		this.lockId = lockId;
	}
	public String getLockMac() {
		return lockMac;
	}
	public void setLockMac(String lockMac) {
		this.lockMac = lockMac;
	}
	public String getLockName() {
		return lockName;
	}
	public void setLockName(String lockName) {
		this.lockName = lockName;
	}

}
