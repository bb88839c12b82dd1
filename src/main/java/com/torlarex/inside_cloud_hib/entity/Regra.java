/*
 * Defines an automation rule for a Projeto. It holds a name, status, start and end times in
 * several forms, a sensor type, a timezone, a push flag and seven weekday flags. The two Joda
 * LocalDateTime fields live only in memory. They are filled in by callers after loading and are
 * lost on every reload or JSON round trip. RegraCenaMax and RegraCenaMin link a rule to a scene.
 * The copy constructor makes a field-for-field copy whose references are shared with the source.
 */
package com.torlarex.inside_cloud_hib.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;
import javax.persistence.Transient;

import org.joda.time.LocalDateTime;

@Entity
public class Regra implements Serializable {

	@Id @GeneratedValue(strategy=GenerationType.AUTO)
	private Long id;
	private String nome;
	/**
	 * With no fetch setting, this one-to-one loads the Projeto eagerly and maps to a projeto_id
	 * column by JPA default.
	 */
	@OneToOne
	private Projeto projeto;
	/**
	 * status is an int that defaults to 0; this class gives no meaning to its values.
	 */
	private int status;
	/**
	 * horaInicial and horaFinal are persisted text, while hourInicial and hourFinal are transient.
	 * Only the strings survive a reload.
	 */
	private String horaInicial;
	private String horaFinal;
	/**
	 * hourConfigInit and hourConfigEnd are plain ints with no range check here.
	 */
	private int hourConfigInit;
	private int hourConfigEnd;
	private int idDatabaseWow;
	private int sensorType;
	/**
	 * The timezone is stored as free text and is not validated in this class.
	 */
	private String timezone;
	private boolean sendPush;
	/**
	 * Each weekday flag is a primitive boolean that defaults to false, so a new rule is enabled on
	 * no day until the flags are set.
	 */
	private boolean segunda;
	private boolean terca;
	private boolean quarta;
	private boolean quinta;
	private boolean sexta;
	private boolean sabado;
	private boolean domingo;
	/**
	 * Runtime only, like hourFinal: not persisted and left out of JSON, so null after every load
	 * until set in memory.
	 */
	@Transient @JsonIgnore
	private LocalDateTime hourInicial;
	@Transient @JsonIgnore
	private LocalDateTime hourFinal;

	/**
	 * Declaring the copy constructor removes Java's implicit no-arg constructor, and JPA needs a
	 * no-arg one to build entities when loading rows.
	 */
	public Regra() {
	}

	/**
	 * Copies every field, id included, so the copy still matches its row in repository lookups.
	 */
	public Regra(Regra other) {
		// The copy is shallow. It shares the same Projeto instance, so changes to the Projeto
		// through either rule show up in both.
		this.id = other.id;
		this.nome = other.nome;
		this.projeto = other.projeto;
		this.status = other.status;
		this.horaInicial = other.horaInicial;
		this.horaFinal = other.horaFinal;
		this.hourConfigInit = other.hourConfigInit;
		this.hourConfigEnd = other.hourConfigEnd;
		this.idDatabaseWow = other.idDatabaseWow;
		this.sensorType = other.sensorType;
		this.timezone = other.timezone;
		this.sendPush = other.sendPush;
		this.segunda = other.segunda;
		this.terca = other.terca;
		this.quarta = other.quarta;
		this.quinta = other.quinta;
		this.sexta = other.sexta;
		this.sabado = other.sabado;
		this.domingo = other.domingo;
		// Joda LocalDateTime values are immutable, so sharing them cannot let one rule change the
		// other's times.
		this.hourInicial = other.hourInicial;
		this.hourFinal = other.hourFinal;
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
	public String getHoraInicial() {
		return horaInicial;
	}
	public void setHoraInicial(String horaInicial) {
		this.horaInicial = horaInicial;
	}
	public String getHoraFinal() {
		return horaFinal;
	}
	public void setHoraFinal(String horaFinal) {
		this.horaFinal = horaFinal;
	}
	public int getHourConfigInit() {
		return hourConfigInit;
	}
	public void setHourConfigInit(int hourConfigInit) {
		this.hourConfigInit = hourConfigInit;
	}
	public int getHourConfigEnd() {
		return hourConfigEnd;
	}
	public void setHourConfigEnd(int hourConfigEnd) {
		this.hourConfigEnd = hourConfigEnd;
	}
	public int getIdDatabaseWow() {
		return idDatabaseWow;
	}
	public void setIdDatabaseWow(int idDatabaseWow) {
		this.idDatabaseWow = idDatabaseWow;
	}
	public int getSensorType() {
		return sensorType;
	}
	public void setSensorType(int sensorType) {
		this.sensorType = sensorType;
	}
	public String getTimezone() {
		return timezone;
	}
	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}
	public boolean isSendPush() {
		return sendPush;
	}
	public void setSendPush(boolean sendPush) {
		this.sendPush = sendPush;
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
	/**
	 * Returns null after any load from the database until a caller sets it again in memory.
	 */
	public LocalDateTime getHourInicial() {
		return hourInicial;
	}
	public void setHourInicial(LocalDateTime hourInicial) {
		this.hourInicial = hourInicial;
	}
	public LocalDateTime getHourFinal() {
		return hourFinal;
	}
	public void setHourFinal(LocalDateTime hourFinal) {
		this.hourFinal = hourFinal;
	}

}
