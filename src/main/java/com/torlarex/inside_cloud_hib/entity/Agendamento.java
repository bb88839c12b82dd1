/*
 * JPA entity for a schedule tied to one Projeto. It holds string time and date fields, seven
 * weekday flags, a one-time flag, several int settings and a push flag, with a copy constructor
 * besides the plain accessors.
 */
package com.torlarex.inside_cloud_hib.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;

@Entity
public class Agendamento implements Serializable {

	/**
	 * With AUTO the JPA provider picks the generation strategy; id stays null until the entity is
	 * persisted.
	 */
	@Id @GeneratedValue(strategy=GenerationType.AUTO)
	private Long id;
	private String nome;
	/**
	 * This side owns the projeto foreign key with no cascade, so the Projeto must already be
	 * persisted when the schedule is saved; by JPA default it is fetched eagerly.
	 */
	@OneToOne
	private Projeto projeto;
	/**
	 * Primitive int and boolean fields start at 0 or false in a new instance and cannot receive a
	 * NULL column value when loaded.
	 */
	private int status;
	private int cmdType;
	private String hora;
	private String horaFinal;
	private int hourConfig;
	private int delayMinutes;
	private String data;
	private int idDatabaseWow;
	private int qtyExecuteCmds;
	/**
	 * Held as a plain string; nothing here checks that it names a valid zone.
	 */
	private String timezoneId;
	private boolean umaVez;
	private boolean segunda;
	private boolean terca;
	private boolean quarta;
	private boolean quinta;
	private boolean sexta;
	private boolean sabado;
	private boolean domingo;
	/**
	 * Because booleans default to false, a new schedule has no weekday selected and sendPush off
	 * until the setters change them.
	 */
	private boolean sendPush;

	/**
	 * JPA needs this no-argument constructor to build instances when loading rows.
	 */
	public Agendamento() {
	}

	/**
	 * Copies every field, id included, so the copy still matches its row in repository lookups.
	 */
	public Agendamento(Agendamento other) {
		// A null argument throws NullPointerException at this first field read.
		this.id = other.id;
		this.nome = other.nome;
		// The Projeto is shared by reference, not copied, so changes to it show through both
		// instances.
		this.projeto = other.projeto;
		this.status = other.status;
		this.cmdType = other.cmdType;
		this.hora = other.hora;
		this.horaFinal = other.horaFinal;
		this.hourConfig = other.hourConfig;
		this.delayMinutes = other.delayMinutes;
		this.data = other.data;
		this.idDatabaseWow = other.idDatabaseWow;
		this.qtyExecuteCmds = other.qtyExecuteCmds;
		this.timezoneId = other.timezoneId;
		this.umaVez = other.umaVez;
		this.segunda = other.segunda;
		this.terca = other.terca;
		this.quarta = other.quarta;
		this.quinta = other.quinta;
		this.sexta = other.sexta;
		this.sabado = other.sabado;
		this.domingo = other.domingo;
		this.sendPush = other.sendPush;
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
	public Projeto getProjeto() {
		return projeto;
	}
	public void setProjeto(Projeto projeto) {
		this.projeto = projeto;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getCmdType() {
		return cmdType;
	}
	public void setCmdType(int cmdType) {
		this.cmdType = cmdType;
	}
	public String getHora() {
		return hora;
	}
	public void setHora(String hora) {
		this.hora = hora;
	}
	public String getHoraFinal() {
		return horaFinal;
	}
	public void setHoraFinal(String horaFinal) {
		this.horaFinal = horaFinal;
	}
	public int getHourConfig() {
		return hourConfig;
	}
	public void setHourConfig(int hourConfig) {
		this.hourConfig = hourConfig;
	}
	public int getDelayMinutes() {
		return delayMinutes;
	}
	public void setDelayMinutes(int delayMinutes) {
		this.delayMinutes = delayMinutes;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public int getIdDatabaseWow() {
		return idDatabaseWow;
	}
	public void setIdDatabaseWow(int idDatabaseWow) {
		this.idDatabaseWow = idDatabaseWow;
	}
	public int getQtyExecuteCmds() {
		return qtyExecuteCmds;
	}
	public void setQtyExecuteCmds(int qtyExecuteCmds) {
		this.qtyExecuteCmds = qtyExecuteCmds;
	}
	public String getTimezoneId() {
		return timezoneId;
	}
	public void setTimezoneId(String timezoneId) {
		this.timezoneId = timezoneId;
	}
	public boolean isUmaVez() {
		return umaVez;
	}
	public void setUmaVez(boolean umaVez) {
		this.umaVez = umaVez;
	}
	public boolean isSegunda() {
		return segunda;
	}
	public void setSegunda(boolean segunda) {
		this.segunda = segunda;
	}
	public boolean isTerca() {
		return terca;
	}
	public void setTerca(boolean terca) {
		this.terca = terca;
	}
	public boolean isQuarta() {
		return quarta;
	}
	public void setQuarta(boolean quarta) {
		this.quarta = quarta;
	}
	public boolean isQuinta() {
		return quinta;
	}
	public void setQuinta(boolean quinta) {
		this.quinta = quinta;
	}
	public boolean isSexta() {
		return sexta;
	}
	public void setSexta(boolean sexta) {
		this.sexta = sexta;
	}
	public boolean isSabado() {
		return sabado;
	}
	public void setSabado(boolean sabado) {
		this.sabado = sabado;
	}
	public boolean isDomingo() {
		return domingo;
	}
	public void setDomingo(boolean domingo) {
		this.domingo = domingo;
	}
	public boolean isSendPush() {
		return sendPush;
	}
	public void setSendPush(boolean sendPush) {
		this.sendPush = sendPush;
	}

}
