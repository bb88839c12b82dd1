/*
 * Ties each of two MQTT broker URLs to a constant, with NONE for anything else.
 */
package com.torlarex.inside_cloud_hib.model;

public enum MQTTServerType {
    MQTT_ANTIGO("mqtt://broker-legacy.example"),
    MQTT_NOVO("mqtt://broker-current.example"),
    NONE("none");

    private final String description;

    MQTTServerType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Matching is exact and case-sensitive: any other string gives NONE, and a null argument
     * throws NullPointerException.
     */
    public static MQTTServerType getTypeByUrl(String type){
        switch (type){
            case "mqtt://broker-legacy.example":
                return MQTT_ANTIGO;
            case "mqtt://broker-current.example":
                return MQTT_NOVO;
            default:
                return NONE;
        }
    }
}
