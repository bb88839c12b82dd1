/*
 * Plain, unannotated holder for one audio streaming device's settings: name, ip, port, ambiente
 * and modulo keys, ordem, category, charge type and model, plus an embedded Module object. Every
 * field starts with a default, so a fresh instance is fully populated without any setter call.
 * Callers read and replace values through paired accessors, which do no validation and derive
 * nothing.
 */
package com.torlarex.inside_cloud_hib.model;

public class AudioStreaming {

	/**
	 * Each int key starts at -1 rather than Java's default 0, so an untouched field can be told
	 * apart from an id or port of 0.
	 */
	private int idaudio_streaming_v3 = -1;
	/**
	 * The name starts as an empty string, not null, so getAudio_streaming_v3_nome returns non-null
	 * until it is set otherwise.
	 */
	private String audio_streaming_v3_nome = "";
	private int audio_streaming_v3_ip =  -1;
	private int audio_streaming_v3_port = -1;
	private int audio_streaming_v3_fk_ambiente = -1;
	private int audio_streaming_v3_ordem = -1;
	/**
	 * These three enum defaults fix a new object as CATEGORY_MULTIMIDIA, CHARGE_AUDIO_STREAMING
	 * and LOUD_WSR4, which is the only model AudioStreamingModels defines.
	 */
	private CategoryType audio_streaming_v3_category = CategoryType.CATEGORY_MULTIMIDIA;
	private ChargeType chargeType = ChargeType.CHARGE_AUDIO_STREAMING;
	private AudioStreamingModels audio_streaming_v3_modelo = AudioStreamingModels.LOUD_WSR4;
	private int audio_streaming_v3_fk_modulo = -1;

	/**
	 * The Module is created up front, so getModulo returns non-null unless setModulo(null) is
	 * called. It is kept apart from audio_streaming_v3_fk_modulo, and the two are set
	 * independently.
	 */
	private Module modulo = new Module();
	
	public Module getModulo() {
		return modulo;
	}

	public void setModulo(Module modulo) {
		this.modulo = modulo;
	}

	public int getAudio_streaming_v3_fk_modulo() {
		return audio_streaming_v3_fk_modulo;
	}

	public void setAudio_streaming_v3_fk_modulo(int audio_streaming_v3_fk_modulo) {
		this.audio_streaming_v3_fk_modulo = audio_streaming_v3_fk_modulo;
	}

	public int getAudio_streaming_v3_ip() {
		return audio_streaming_v3_ip;
	}

	public void setAudio_streaming_v3_ip(int audio_streaming_v3_ip) {
		this.audio_streaming_v3_ip = audio_streaming_v3_ip;
	}

	public int getAudio_streaming_v3_port() {
		return audio_streaming_v3_port;
	}

	public void setAudio_streaming_v3_port(int audio_streaming_v3_port) {
		this.audio_streaming_v3_port = audio_streaming_v3_port;
	}
	public AudioStreamingModels getAudio_streaming_v3_modelo() {
		return audio_streaming_v3_modelo;
	}

	public void setAudio_streaming_v3_modelo(AudioStreamingModels audio_streaming_v3_modelo) {
		this.audio_streaming_v3_modelo = audio_streaming_v3_modelo;
	}

	public int getIdaudio_streaming_v3() {
		return idaudio_streaming_v3;
	}

	public void setIdaudio_streaming_v3(int idaudio_streaming_v3) {
		this.idaudio_streaming_v3 = idaudio_streaming_v3;
	}

	public String getAudio_streaming_v3_nome() {
		return audio_streaming_v3_nome;
	}

	public void setAudio_streaming_v3_nome(String audio_streaming_v3_nome) {
		this.audio_streaming_v3_nome = audio_streaming_v3_nome;
	}

	public int getAudio_streaming_v3_fk_ambiente() {
		return audio_streaming_v3_fk_ambiente;
	}

	public void setAudio_streaming_v3_fk_ambiente(int audio_streaming_v3_fk_ambiente) {
		this.audio_streaming_v3_fk_ambiente = audio_streaming_v3_fk_ambiente;
	}

	public int getAudio_streaming_v3_ordem() {
		return audio_streaming_v3_ordem;
	}

	public void setAudio_streaming_v3_ordem(int audio_streaming_v3_ordem) {
		this.audio_streaming_v3_ordem = audio_streaming_v3_ordem;
	}

	public CategoryType getAudio_streaming_v3_category() {
		return audio_streaming_v3_category;
	}

	public void setAudio_streaming_v3_category(CategoryType audio_streaming_v3_category) {
		this.audio_streaming_v3_category = audio_streaming_v3_category;
	}

	public ChargeType getChargeType() {
		return chargeType;
	}

	public void setChargeType(ChargeType chargeType) {
		this.chargeType = chargeType;
	}
}
