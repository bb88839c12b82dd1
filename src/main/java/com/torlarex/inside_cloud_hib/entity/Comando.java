/*
 * Maps one step of a scene. It holds the wifiCmd, cloudCmd and cmdType strings, int load and
 * timing fields, an optional Modulo, and a read-only link back to its Cena. Sorting a scene's
 * commands goes through compareTo, which looks only at ordem. Because the Cena side writes
 * cena_id, this class never attaches itself to a scene or moves between scenes; changing
 * membership means editing the Cena's collection.
 */
package com.torlarex.inside_cloud_hib.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;

@Entity
public class Comando implements Serializable, Comparable<Comando> {

	/**
	 * The id is null on a new instance until the provider assigns one at persist time.
	 */
	@Id @GeneratedValue(strategy=GenerationType.AUTO)
	private Long id;
	private String wifiCmd;
	private String cloudCmd;
	private String cmdType;
	private int idCarga;
	private int intervalo;
	private int ordem;
	private String cmdFunction;
	/**
	 * Null when the command has no module (WLOCK, or an unknown idModulo).
	 */
	@OneToOne
	private Modulo modulo;
	/**
	 * tipoCarga, idCarga, intervalo and ordem are primitives and read as 0 when never set, so an
	 * unset ordem sorts together with an explicit 0.
	 */
	private int tipoCarga;
	/**
	 * Read-only side of Cena.comandos, which writes cena_id. Kept out of JSON, where it would
	 * recurse.
	 */
	@ManyToOne
	@JoinColumn(name="cena_id", insertable=false, updatable=false)
	@JsonIgnore
	private Cena cena;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getWifiCmd() {
		return wifiCmd;
	}
	public void setWifiCmd(String wifiCmd) {
		this.wifiCmd = wifiCmd;
	}
	public String getCloudCmd() {
		return cloudCmd;
	}
	public void setCloudCmd(String cloudCmd) {
		this.cloudCmd = cloudCmd;
	}
	public String getCmdType() {
		return cmdType;
	}
	public void setCmdType(String cmdType) {
		this.cmdType = cmdType;
	}
	public int getIdCarga() {
		return idCarga;
	}
	public void setIdCarga(int idCarga) {
		this.idCarga = idCarga;
	}
	public int getIntervalo() {
		return intervalo;
	}
	public void setIntervalo(int intervalo) {
		this.intervalo = intervalo;
	}
	public int getOrdem() {
		return ordem;
	}
	public void setOrdem(int ordem) {
		this.ordem = ordem;
	}
	public String getCmdFunction() {
		return cmdFunction;
	}
	public void setCmdFunction(String cmdFunction) {
		this.cmdFunction = cmdFunction;
	}
	public Modulo getModulo() {
		return modulo;
	}
	public void setModulo(Modulo modulo) {
		this.modulo = modulo;
	}
	public int getTipoCarga() {
		return tipoCarga;
	}
	public void setTipoCarga(int tipoCarga) {
		this.tipoCarga = tipoCarga;
	}

	/**
	 * Ascending ordem, the send order of a scene.
	 */
	@Override
	public int compareTo(Comando o) {
		// Integer.compare avoids the overflow that subtracting the two values could cause. For
		// example, ordem 2 against 5 gives a negative result and sorts first. Equal ordem values
		// return 0, and a stable sort such as Collections.sort then keeps those commands in their
		// incoming order.
		return Integer.compare(ordem, o.ordem);
	}

}
