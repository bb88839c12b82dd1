/*
 * Scene command kinds, each carrying a description string equal to its own constant name, with a
 * lookup from that string back to the constant.
 */
package com.torlarex.inside_cloud_hib.model;

public enum CmdCenaType 
{
    
    NONE("NONE"), ONOFF("ONOFF"), DIMMER("DIMMER"), CORTINA("CORTINA"), IR("IR"), RF("RF"), TCP("TCP"), MASTER_ON("MASTER_ON"), MASTER_OFF("MASTER_OFF"), PULSE("PULSE"), HUNTER_DOUGLAS("HUNTER_DOUGLAS"), COOL_MASTER("COOL_MASTER"),
    AUDIO_STREAMMING("AUDIO_STREAMMING"), MOTION_BLINDS("MOTION_BLINDS"), PISO_TERMICO("PISO_TERMICO");
    
    private final String description;

    private CmdCenaType(String description) 
    {
        this.description = description;
    }

    public String getDescription() 
    {
        return description;
    }
    
    /**
     * Matching is exact and case-sensitive, so "ONOFF" gives ONOFF, while "onoff" or any other
     * unknown text gives NONE.
     */
    public static CmdCenaType getCmdCenaTypeByDescription(String desc)
    {
        // A switch on a String calls hashCode on it, so a null desc throws NullPointerException
        // instead of returning NONE.
        switch(desc)
        {
            case "NONE" : return CmdCenaType.NONE;
            case "ONOFF" : return CmdCenaType.ONOFF;
            case "DIMMER" : return CmdCenaType.DIMMER;
            case "CORTINA" : return CmdCenaType.CORTINA;
            case "IR" : return CmdCenaType.IR;
            case "RF" : return CmdCenaType.RF;
            case "TCP" : return CmdCenaType.TCP;
            case "MASTER_ON" : return CmdCenaType.MASTER_ON;
            case "MASTER_OFF" : return CmdCenaType.MASTER_OFF;
            case "PULSE" : return CmdCenaType.PULSE;
            case "HUNTER_DOUGLAS" : return CmdCenaType.HUNTER_DOUGLAS;
            case "COOL_MASTER" : return CmdCenaType.COOL_MASTER;
            case "AUDIO_STREAMMING" : return CmdCenaType.AUDIO_STREAMMING;
            case "MOTION_BLINDS" : return CmdCenaType.MOTION_BLINDS;
            case "PISO_TERMICO" : return CmdCenaType.PISO_TERMICO;

        }
        
        // Unknown descriptions end here, which makes NONE both a real constant and the fallback,
        // so a caller cannot tell an explicit "NONE" from an unrecognised string.
        return CmdCenaType.NONE;
    }
    
    
}
