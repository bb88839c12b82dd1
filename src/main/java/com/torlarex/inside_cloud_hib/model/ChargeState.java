/*
 * Enumerates states with fixed int codes 1 to 4 plus NONE at -1, and converts a code back to its
 * constant.
 */
package com.torlarex.inside_cloud_hib.model;

public enum  ChargeState {

    ON(1),
    OFF(2),
    OPEN(3),
    CLOSE(4),
    NONE(-1);

    private ChargeState(int description) {
        this.description = description;
    }

    private final int description;

    public int getDescription() {
        return description;
    }

    /**
     * Any code other than 1 to 4, including -1 and 0, returns NONE, so the lookup never returns
     * null.
     */
    public static ChargeState getStateByDescription(int description) {
        switch (description) {
            case 1:
                return ON;
            case 2:
                return OFF;
            case 3:
                return OPEN;
            case 4:
                return CLOSE;
            default:
                return NONE;
        }
    }
}
