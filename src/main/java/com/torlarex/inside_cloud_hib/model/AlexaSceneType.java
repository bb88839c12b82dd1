/*
 * Enumerates the two scene states, ACTIVATE and DESACTIVATE.
 */
package com.torlarex.inside_cloud_hib.model;

public enum AlexaSceneType {
    ACTIVATE,
    DESACTIVATE
}
