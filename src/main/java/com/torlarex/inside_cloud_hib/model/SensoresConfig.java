/*
 * Enumerates six sensor configurations, each tagged with an int code from 1 to 6 that
 * getConfigById maps back to the constant.
 */
package com.torlarex.inside_cloud_hib.model;

public enum SensoresConfig {

    PORTA(1),
    JANELA(2),
    GAVETA(3),
    BATERIA(4),
    ONOFF(5),
    NIVEL(6);

    private final int description;

    private SensoresConfig(int description){
        this.description = description;
    }

    public int getDescription(){
        return this.description;
    }

    /** Returns the sensor configuration for the given id, or null if the id is unknown.
     */
    public static SensoresConfig getConfigById(int id){

        // Each case must match a constructor code so getConfigById(c.getDescription()) returns c;
        // e.g. 3 gives GAVETA, while 0 or 7 fall through to null. A new constant needs a matching
        // case.
        switch(id){
            case 1:
                return PORTA;
            case 2:
                return JANELA;
            case 3:
                return GAVETA;
            case 4:
                return BATERIA;
            case 5:
                return ONOFF;
            case 6:
                return NIVEL;
        }
        return null;
    }

}
