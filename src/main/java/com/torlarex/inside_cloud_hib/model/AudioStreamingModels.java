/*
 * Lists audio streaming models, each with a description.
 */
package com.torlarex.inside_cloud_hib.model;

public enum AudioStreamingModels {
	LOUD_WSR4("LOUD_WSR4");

	private final String description;

	private AudioStreamingModels(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Matching is exact and case-sensitive: "LOUD_WSR4" yields LOUD_WSR4, anything else yields
	 * null, and a null argument throws NullPointerException from the switch. Each new constant
	 * needs its own case here.
	 */
	public static AudioStreamingModels getModelByDescription(String description) {
		AudioStreamingModels model;
		switch (description) {
		case "LOUD_WSR4":
			model = LOUD_WSR4;
			break;
		default:
			model = null;
			break;
		}
		return model;
	}
}
