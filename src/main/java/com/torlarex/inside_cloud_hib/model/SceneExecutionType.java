/*
 * Enum of four execution types, each carrying the lowercase string that getExecutionTypeByParam
 * maps back to it.
 */
package com.torlarex.inside_cloud_hib.model;

public enum SceneExecutionType {
    ON("on"),
    OFF("off"),
    TOGGLE("toggle"),
    NONE("none");

    private final String description;
    SceneExecutionType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Matching is case-sensitive, so "ON" or any unknown string returns NONE; null throws
     * NullPointerException from the String switch.
     */
    public static SceneExecutionType getExecutionTypeByParam(String param) {
        switch (param) {
            case "on":
                return ON;
            case "off":
                return OFF;
            case "toggle":
                return TOGGLE;
            default:
                return NONE;
        }
    }
}
