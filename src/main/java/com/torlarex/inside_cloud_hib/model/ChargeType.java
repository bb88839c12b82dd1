/*
 * Enumeration of load kinds, each tied to an integer code, with a reverse lookup by code. The
 * codes run from 1 to 26 in declaration order, and getTypeById is a hand-written switch that must
 * be kept in step with the constant list. Unlike the category lookup, this lookup has no fallback
 * constant.
 */
package com.torlarex.inside_cloud_hib.model;

public enum ChargeType 
{
    
    /**
     * Each code equals the constant's ordinal() plus one; a new constant needs its own new case in
     * getTypeById, or lookups for its code return null.
     */
    CHARGE_ONOFF(1), CHARGE_DIMMER_AC(2), CHARGE_DIMMER_DC(3), CHARGE_CURTAINS(4), CHARGE_HUB(5), CHARGE_ALARM(6), CHARGE_SENSORES(7), CHARGE_CENTRAL_RF(8), CHARGE_RFX(9), CHARGE_IRX(10), CHARGE_TCP(11), CHARGE_SENSOR_TEMP_AMB(12), 
    CHARGE_SENSOR_UM_AMB(13), CHARGE_LUX_AMB(14), CHARGE_TEMP_CARD(15), CHARGE_UM_CARD(16), CHARGE_MASTER_ON(17), CHARGE_MASTER_OFF(18), CHARGE_PULSE(19), CHARGE_AUDIO_STREAMING(20), CHARGE_SOUND_AMPLIFIER(21),
    CHARGE_COOL_MASTER(22), CHARGE_SVM(23), CHARGE_MOTION_BLINDS(24), CHARGE_PISO_TERMICO(25), CHARGE_WLOCK(26);
    
    /**
     * This field holds the numeric code even though it is named description, and getDescription
     * returns that number.
     */
    private final int description;

    private ChargeType(int description) 
    {
        this.description = description;
    }

    public int getDescription() 
    {
        return description;
    }
    
    
    /**
     * A code maps to its constant only when it matches a case; for example, getTypeById(12) gives
     * CHARGE_SENSOR_TEMP_AMB.
     */
    public static ChargeType getTypeById(int id)
    {
        switch(id)
        {
            case 1 : return ChargeType.CHARGE_ONOFF;
            case 2 : return ChargeType.CHARGE_DIMMER_AC;
            case 3 : return ChargeType.CHARGE_DIMMER_DC;
            case 4 : return ChargeType.CHARGE_CURTAINS;            
            case 5 : return ChargeType.CHARGE_HUB;
            case 6 : return ChargeType.CHARGE_ALARM;
            case 7 : return ChargeType.CHARGE_SENSORES;
            case 8 : return ChargeType.CHARGE_CENTRAL_RF;
            case 9 : return ChargeType.CHARGE_RFX;
            case 10 : return ChargeType.CHARGE_IRX;            
            case 11 : return ChargeType.CHARGE_TCP;
            case 12 : return ChargeType.CHARGE_SENSOR_TEMP_AMB;
            case 13 : return ChargeType.CHARGE_SENSOR_UM_AMB;
            case 14 : return ChargeType.CHARGE_LUX_AMB;
            case 15 : return ChargeType.CHARGE_TEMP_CARD;
            case 16 : return ChargeType.CHARGE_UM_CARD;  
            case 17 : return ChargeType.CHARGE_MASTER_ON;
            case 18 : return ChargeType.CHARGE_MASTER_OFF;
            case 19 : return ChargeType.CHARGE_PULSE;            
            case 20 : return ChargeType.CHARGE_AUDIO_STREAMING;
            case 21 : return ChargeType.CHARGE_SOUND_AMPLIFIER;
            case 22 : return ChargeType.CHARGE_COOL_MASTER;
            case 23 : return ChargeType.CHARGE_SVM;
            case 24 : return ChargeType.CHARGE_MOTION_BLINDS;      
            case 25 : return ChargeType.CHARGE_PISO_TERMICO;              
            case 26 : return ChargeType.CHARGE_WLOCK;            
        }

        // Any code outside 1 to 26, such as 0 or 27, reaches this line, so callers must check for
        // null before using the result.
        return null;
    }
    
    
}
