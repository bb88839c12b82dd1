/*
 * Maps each kind of module the system knows to two other forms: a numeric id from 1 to 40 and a
 * text description. getModuleTypeId and getModuleTypeById are hand-written inverse switches, and
 * getModuleTypeByDescription inverts getDescription, so a new constant needs a case in all three
 * switches to round-trip. Unknown input gives NONE or -1 instead of an exception. isLineX and
 * isLineNeural sort constants into two groups of 16.
 */
package com.torlarex.inside_cloud_hib.model;

public enum ModuleType {
    /**
     * Fallback for unknown ids and descriptions. getModuleTypeId has no case for NONE, so it maps
     * to -1, and getModuleTypeById(-1) gives NONE again.
     */
    NONE("none"),
    /**
     * The deprecated constants keep ids 1 to 7 and their descriptions in every lookup, so
     * getModuleTypeById(1) still returns MULTI.
     */
    @Deprecated
    MULTI("MULTI"),
    @Deprecated
    MULTI_MINI("MULTI MINI"),
    @Deprecated
    DIMMER_AC("DIMMER AC"),
    @Deprecated
    DIMMER_DC("DIMMER DC"),
	@Deprecated
    LEAP_IR("LEAP"),
	@Deprecated
    LEAP_RF("LEAP-RF"),
	@Deprecated
    WINNER("WINNER"),
    /**
     * Declaration order is not the id: WINNERX has ordinal 8, but getModuleTypeId returns 15 for
     * it. ordinal() therefore cannot replace the id, and reordering constants changes neither ids
     * nor descriptions.
     */
    WINNERX("Winner_X"),
    WNANO("WNano"),
    WNANO2("WNano2"),
	WNANO_DIMMER("WNanoDimmer"),
	WDIMMERX("Dimmer-X"),
	WLEAPX("WLeapX"),
	DIMMER010("Dimmer010"),
	WBUILDERS("Builders"),
	WSHADES("WShades"),
    WNET_INSIDE_CLOUD("W-Net_Inside_Cloud"),
	W_R_NS("W-R-NS"),
    W_IR_NS("W-IR-NS"),
    W_D_NS("W-D-NS"),
    W_SH_NS("W-SH-NS"),
    WSENSES("WSenses"),
    WNANO6("Nano6"),
    HUB("HUB"),
    W_R_NS2("W-R-NS2"),
    W_IR_NS2("W-IR-NS2"),
    W_D_NS2("W-D-NS2"),
    /**
     * Its description "Defy_NET" differs from its name. It is the only constant that both isLineX
     * and isLineNeural accept.
     */
    DEFY_GATEWAY("Defy_NET"),
    W_IR_NS_5("W-IR-NS-5"),
    DEFY_SMART("Defy_Smart"),
    WSTAR("W-Star"),
    ENDPOINT("Endpoint"),
    NANO3("Nano3"),
    WNANO6X("Nano6X"),
    W_IR_NS_10("W-IR-NS-10"),
    /**
     * Descriptions may contain dots, as in "WRNS2.4", and lookups compare the whole string.
     */
    W_R_NS24("WRNS2.4"),
    W_D_NS24("WDNS2.4"),
    INSIDE_CLOUD("Inside_Cloud"),
    WSHADES2("Shades2"),
    LEAP_EVO("LeapEvo")
    ;

    /**
     * Text form of the constant. getModuleTypeByDescription matches these exact strings, so
     * editing one here needs the same edit in that switch.
     */
    private final String description;

    ModuleType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Returns the id through an explicit switch, not the ordinal. Example: WSHADES2 gives 39, and
     * getModuleTypeById(39) returns WSHADES2.
     */
    public static int getModuleTypeId(ModuleType moduleType) {
        // Checked first because switching on a null enum reference throws NullPointerException.
        if (moduleType == null) return -1;
        switch (moduleType) {
            case MULTI:
                return 1;
            case MULTI_MINI:
                return 2;
            case DIMMER_AC:
                return 3;
            case DIMMER_DC:
                return 4;
            case LEAP_IR:
                return 5;
            case LEAP_RF:
                return 6;
            case WINNER:
                return 7;
            case WNANO:
                return 8;
            case WNANO_DIMMER:
                return 9;
            case DIMMER010:
                return 10;
            case WDIMMERX:
                return 11;
            case WLEAPX:
                return 12;
            case WSHADES:
                return 13;
            case WBUILDERS:
                return 14;
            case WINNERX:
                return 15;
            case HUB:
                return 16;
            case W_R_NS:
				return 17;
            case W_IR_NS:
                return 18;
            case W_D_NS:
                return 19;
            case WNANO2:
                return 20;
            case W_SH_NS:
                return 21;
            case WSENSES:
                return 22;
            case WNET_INSIDE_CLOUD:
                return 23;
            case WNANO6:
                return 24;
            case W_R_NS2:
                return 25;
            case W_IR_NS2:
                return 26;
            case W_D_NS2:
                return 27;
            case DEFY_GATEWAY:
                return 28;
            case W_IR_NS_5:
                return 29;
            case DEFY_SMART:
                return 30;
            case WSTAR:
                return 31;
            case ENDPOINT:
                return 32;
            case NANO3:
                return 33;
            case WNANO6X:
                return 34;
            case W_IR_NS_10:
                return 35;
            case W_R_NS24:
                return 36;
            case W_D_NS24:
                return 37;
            case INSIDE_CLOUD:
                return 38;
            case WSHADES2:
                return 39;
            case LEAP_EVO:
                return 40;
            default:
                // Reached only by NONE, the one constant without a case.
                return -1;
        }
    }

    /**
     * Inverse of getModuleTypeId for ids 1 to 40. Zero, negative ids and anything above 40 fall to
     * NONE, so this never returns null.
     */
    public static ModuleType getModuleTypeById(int id){
        switch (id) {
            case 1:
                return MULTI;
            case 2:
                return MULTI_MINI;
            case 3:
                return DIMMER_AC;
            case 4:
                return DIMMER_DC;
            case 5:
                return LEAP_IR;
            case 6:
                return LEAP_RF;
            case 7:
                return WINNER;
            case 8:
                return WNANO;
            case 9:
                return WNANO_DIMMER;
            case 10:
                return DIMMER010;
            case 11:
                return WDIMMERX;
            case 12:
                return WLEAPX;
            case 13:
                return WSHADES;
            case 14:
                return WBUILDERS;
            case 15:
                return WINNERX;
            case 16:
                return HUB;
            case 17:
                return W_R_NS;
            case 18:
                return W_IR_NS;
            case 19:
                return W_D_NS;
            case 20:
                return WNANO2;
            case 21:
                return W_SH_NS;
            case 22:
                return WSENSES;
            case 23:
                return WNET_INSIDE_CLOUD;
            case 24:
                return WNANO6;
            case 25:
                return W_R_NS2;
            case 26:
                return W_IR_NS2;
            case 27:
                return W_D_NS2;
            case 28:
                return DEFY_GATEWAY;
            case 29:
                return W_IR_NS_5;
            case 30:
                return DEFY_SMART;
            case 31:
                return WSTAR;
            case 32:
                return ENDPOINT;
            case 33:
                return NANO3;
            case 34:
                return WNANO6X;
            case 35:
                return W_IR_NS_10;
            case 36:
                return W_R_NS24;
            case 37:
                return W_D_NS24;
            case 38:
                return INSIDE_CLOUD;
            case 39:
                return WSHADES2;
            case 40:
                return LEAP_EVO;
            default:
            	return ModuleType.NONE;
        }
    }

    /**
     * Matching is exact and case-sensitive, because a String switch uses equals. "WNano" gives
     * WNANO, while "wnano", null and NONE's own "none" all give NONE.
     */
    public static ModuleType getModuleTypeByDescription(String description) {
        // Needed because a String switch on null throws NullPointerException.
        if (description == null) return NONE;
        switch (description) {
            case "MULTI":
                return MULTI;
            case "MULTI MINI":
                return MULTI_MINI;
            case "DIMMER AC":
                return DIMMER_AC;
            case "DIMMER DC":
                return DIMMER_DC;
            case "LEAP":
                return LEAP_IR;
            case "LEAP-RF":
                return LEAP_RF;
            case "WINNER":
                return WINNER;
            case "Winner_X":
                return WINNERX;
            case "WNano":
                return WNANO;
            case "WNano2":
                return WNANO2;
            case "WNanoDimmer":
                return WNANO_DIMMER;
            case "Dimmer-X":
                return WDIMMERX;
            case "WLeapX":
                return WLEAPX;
            case "Dimmer010":
                return DIMMER010;
            case "Builders":
                return WBUILDERS;
            case "WShades":
                return WSHADES;
            case "W-Net_Inside_Cloud":
                return WNET_INSIDE_CLOUD;
            case "W-R-NS":
                return W_R_NS;
            case "W-IR-NS":
                return W_IR_NS;
            case "W-D-NS":
                return W_D_NS;
            case "W-SH-NS":
                return W_SH_NS;
            case "WSenses":
                return WSENSES;
            case "Nano6":
                return WNANO6;
            case "HUB":
                return HUB;
            case "W-R-NS2":
                return W_R_NS2;
            case "W-IR-NS2":
                return W_IR_NS2;
            case "W-D-NS2":
                return W_D_NS2;
            case "Defy_NET":
                return DEFY_GATEWAY;
            case "W-IR-NS-5":
                return W_IR_NS_5;
            case "Defy_Smart":
                return DEFY_SMART;
            case "W-Star":
                return WSTAR;
            case "Endpoint":
                return ENDPOINT;
            case "Nano3":
                return NANO3;
            case "Nano6X":
                return WNANO6X;
            case "W-IR-NS-10":
                return W_IR_NS_10;
            case "WRNS2.4":
                return W_R_NS24;
            case "WDNS2.4":
                return W_D_NS24;
            case "Inside_Cloud":
                return INSIDE_CLOUD;
            case "Shades2":
                return WSHADES2;
            case "LeapEvo":
                return LEAP_EVO;
            default:
                return NONE;
        }
    }

    /**
     * True for 16 constants, among them DEFY_GATEWAY. A null argument returns false instead of
     * reaching the switch.
     */
    public static boolean isLineX(ModuleType moduleType){
        if (moduleType == null) return false;
        switch (moduleType) {
            case WNANO2:
            case WNANO:
            case WNANO_DIMMER:
            case DIMMER010:
            case WBUILDERS:
            case WSHADES:
            case WLEAPX:
            case WDIMMERX:
            case WINNERX:
            case WSENSES:
            case WNANO6:
            case DEFY_GATEWAY:
            case NANO3:
            case WNANO6X:
            case WSHADES2:
            case LEAP_EVO:
                return true;
            default:
                return false;
        }
    }

    /**
     * True for 16 constants. The deprecated ones, HUB and NONE give false here and in isLineX. The
     * argument must not be null, since switching on a null enum reference throws
     * NullPointerException.
     */
    public static boolean isLineNeural(ModuleType moduleType){
        switch (moduleType) {
            case W_R_NS:
            case W_IR_NS:
            case W_D_NS:
            case WNET_INSIDE_CLOUD:
            case W_R_NS2:
            case W_IR_NS2:
            case W_D_NS2:
            case DEFY_GATEWAY:
            case W_IR_NS_5:
            case DEFY_SMART:
            case WSTAR:
            case ENDPOINT:
            case W_IR_NS_10:
            case W_R_NS24:
            case W_D_NS24:
            case INSIDE_CLOUD:
                return true;
            default:
                return false;
        }
    }
}
