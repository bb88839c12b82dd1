/*
 * Pairs six equipment models with integer codes; getEquipModelById turns a code back into its
 * model.
 */
package com.torlarex.inside_cloud_hib.model;

public enum EquipTCPModels {

    DENON(8), AAT(73), YAMAHA(31), AMCP(1), SAVAGE(79),WAVE(35);
    private final int description;

    private EquipTCPModels(int description) {
        this.description = description;
    }

    /**
     * @return the description
     */
    public int getDescription() {
        return description;
    }
    /**
     * The lookup uses a switch, not a scan of values(), so each new constant needs a matching
     * case; for example, 31 gives YAMAHA.
     */
    public static EquipTCPModels getEquipModelById(int id)
    {
        switch(id)
        {
            case 1:
                return EquipTCPModels.AMCP;
            case 8:
                return EquipTCPModels.DENON;
            case 31:
                return EquipTCPModels.YAMAHA;
            case 35:
                return EquipTCPModels.WAVE;
            case 73:
                return EquipTCPModels.AAT;
            case 79:
                return EquipTCPModels.SAVAGE;
            default:
                // Any other code, such as 2, returns null.
                return null;
        }
    }

}
