package com.torlarex.inside_cloud_hib.model;

/**
 * Nascer e por do sol de um dia, no formato yyyy-MM-dd'T'HH:mm:ss.SSSZZ no fuso do inside.
 */
public class WOWSun {

	private String sunrise;
	private String sunset;

	public WOWSun() {
	}

	public String getSunrise() {
		return sunrise;
	}

	public void setSunrise(String sunrise) {
		this.sunrise = sunrise;
	}

	public String getSunset() {
		return sunset;
	}

	public void setSunset(String sunset) {
		this.sunset = sunset;
	}
}
