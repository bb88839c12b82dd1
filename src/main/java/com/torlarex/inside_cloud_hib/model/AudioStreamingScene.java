package com.torlarex.inside_cloud_hib.model;

/**
 * Has no equals, hashCode or ordering of its own; instances are compared by reference unless a
 * caller sorts them by the ordem getter.
 */
public class AudioStreamingScene {

    /**
     * Starts at -1, as do the other integer ids here; nothing in this class sets or checks it, so
     * it stays -1 until the setter runs.
     */
    private int idcena_v3_cmd_audio_streaming = -1;
    /**
     * Starts at -1 and is only read back through its getter; this class never checks that the
     * value refers to anything.
     */
    private int cena_v3_cmd_audio_streaming_fk_cena_v3 = -1;
    /**
     * Starts at -1 like the field above; neither static builder takes it, so the device address
     * passed to them comes from the caller, not from this field.
     */
    private int cena_v3_cmd_audio_streaming_fk_audio_streaming = -1;
    /**
     * Starts as the empty string, not null. Passed to either builder as cmdFunction, a value such
     * as "pause" picks the command, the empty string matches no case and yields null, and null
     * would throw in the switch.
     */
    private String cena_v3_cmd_audio_streaming_funcao = "";
    /**
     * Starts at 0 rather than -1, so a fresh instance passed through gives setPlayerCmd:vol:0 in
     * the volumecontrol case, not a negative volume.
     */
    private int cena_v3_cmd_audio_streaming_volume = 0;
    /**
     * Starts at -1 and is read by neither builder; any use of it happens in callers through the
     * getter.
     */
    private int cena_v3_cmd_audio_streaming_intervalo = -1;
    /**
     * Starts at -1; unlike CenaV3, this class has no compareTo, so any ordering by this value must
     * be done by the caller.
     */
    private int cena_v3_cmd_audio_streaming_ordem = -1;

    /**
     * Leaves every field at its declared default, so a new instance reports -1 ids, volume 0 and
     * an empty funcao until the setters are called.
     */
    public AudioStreamingScene() {}

    public int getIdcena_v3_cmd_audio_streaming() {
        return idcena_v3_cmd_audio_streaming;
    }

    public void setIdcena_v3_cmd_audio_streaming(int idcena_v3_cmd_audio_streaming) {
        this.idcena_v3_cmd_audio_streaming = idcena_v3_cmd_audio_streaming;
    }

    public int getCena_v3_cmd_audio_streaming_fk_cena_v3() {
        return cena_v3_cmd_audio_streaming_fk_cena_v3;
    }

    public void setCena_v3_cmd_audio_streaming_fk_cena_v3(int cena_v3_cmd_audio_streaming_fk_cena_v3) {
        this.cena_v3_cmd_audio_streaming_fk_cena_v3 = cena_v3_cmd_audio_streaming_fk_cena_v3;
    }

    public int getCena_v3_cmd_audio_streaming_fk_audio_streaming() {
        return cena_v3_cmd_audio_streaming_fk_audio_streaming;
    }

    public void setCena_v3_cmd_audio_streaming_fk_audio_streaming(int cena_v3_cmd_audio_streaming_fk_audio_streaming) {
        this.cena_v3_cmd_audio_streaming_fk_audio_streaming = cena_v3_cmd_audio_streaming_fk_audio_streaming;
    }

    public String getCena_v3_cmd_audio_streaming_funcao() {
        return cena_v3_cmd_audio_streaming_funcao;
    }

    /**
     * Stores whatever it is given, including null; a stored null later passed to either builder
     * makes the String switch throw NullPointerException.
     */
    public void setCena_v3_cmd_audio_streaming_funcao(String cena_v3_cmd_audio_streaming_funcao) {
        this.cena_v3_cmd_audio_streaming_funcao = cena_v3_cmd_audio_streaming_funcao;
    }

    public int getCena_v3_cmd_audio_streaming_volume() {
        return cena_v3_cmd_audio_streaming_volume;
    }

    /**
     * Stores the value unchecked; the builders append it as given, so a value outside the device's
     * range is sent unchanged.
     */
    public void setCena_v3_cmd_audio_streaming_volume(int cena_v3_cmd_audio_streaming_volume) {
        this.cena_v3_cmd_audio_streaming_volume = cena_v3_cmd_audio_streaming_volume;
    }

    public int getCena_v3_cmd_audio_streaming_intervalo() {
        return cena_v3_cmd_audio_streaming_intervalo;
    }

    public void setCena_v3_cmd_audio_streaming_intervalo(int cena_v3_cmd_audio_streaming_intervalo) {
        this.cena_v3_cmd_audio_streaming_intervalo = cena_v3_cmd_audio_streaming_intervalo;
    }

    public int getCena_v3_cmd_audio_streaming_ordem() {
        return cena_v3_cmd_audio_streaming_ordem;
    }

    public void setCena_v3_cmd_audio_streaming_ordem(int cena_v3_cmd_audio_streaming_ordem) {
        this.cena_v3_cmd_audio_streaming_ordem = cena_v3_cmd_audio_streaming_ordem;
    }

    public static String getCmdAudioStreamingSceneWifi(String ipInicial, int ip, int port, String cmdFunction, int volume, String modelo) {
        // Remains null when no case matches, so an unknown or differently cased string such as
        // "Play" reaches the caller as null.
        String result = null;
        // A String switch matches with equals, so labels are exact and case-sensitive; a null
        // cmdFunction throws NullPointerException here before any case runs.
        switch (cmdFunction) {
            // This is the only case that reads volume; the int is appended in decimal with no
            // clamping, so -5 would give setPlayerCmd:vol:-5.
            case "volumecontrol":
                result = new StringBuilder()
                        .append("http://")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=setPlayerCmd:vol:")
                        .append(volume)
                        .toString();
                break;
            // The "play" label sends setPlayerCmd:resume, so the query text differs from the
            // label; renaming the label does not change what the device receives.
            case "play":
                result = new StringBuilder()
                        .append("http://")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=setPlayerCmd:resume")
                        .toString();
                break;
            // Sends setPlayerCmd:stop; like the other fixed-text cases, it ignores volume.
            case "stop":
                result = new StringBuilder()
                        .append("http://")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=setPlayerCmd:stop")
                        .toString();
                break;
            // Sends setPlayerCmd:pause with nothing appended after it.
            case "pause":
                result = new StringBuilder()
                        .append("http://")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=setPlayerCmd:pause")
                        .toString();
                break;
            // muteon and the case below differ only in the trailing flag: 1 here, 0 for muteoff.
            case "muteon":
                result = new StringBuilder()
                        .append("http://")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=setPlayerCmd:mute:1")
                        .toString();
                break;
            case "muteoff":
                result = new StringBuilder()
                        .append("http://")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=setPlayerCmd:mute:0")
                        .toString();
                break;
            // Sends setPlayerCmd:next; "previous" below sends the shorter token prev, not the
            // label's own spelling.
            case "next":
                result = new StringBuilder()
                        .append("http://")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=setPlayerCmd:next")
                        .toString();
                break;
            // The label "previous" maps to the query token prev.
            case "previous":
                result = new StringBuilder()
                        .append("http://")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=setPlayerCmd:prev")
                        .toString();
                break;
            // Four labels share one body; getLoopMode turns the label into a number, so
            // "repeatsingle" ends the URL with loopmode:1 and "norepeat" ends it with loopmode:4.
            case "repeatall":
            case "repeatsingle":
            case "repeatshuffle":
            case "norepeat":
                result = new StringBuilder()
                        .append("http://")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=setPlayerCmd:loopmode:")
                        .append(getLoopMode(cmdFunction))
                        .toString();
                break;
            // The switchmode cases append cmdFunction itself, so the mode sent equals the case
            // label, e.g. "wifi" gives setPlayerCmd:switchmode:wifi; adding a label here adds a
            // mode name sent exactly as spelled.
            case "wifi":
                result = new StringBuilder()
                        .append("http://")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=setPlayerCmd:switchmode:")
                        .append(cmdFunction)
                        .toString();
                break;
            // Same body as the wifi case; the URL ends in switchmode:line_in, underscore included.
            case "line_in":
                result = new StringBuilder()
                        .append("http://")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=setPlayerCmd:switchmode:")
                        .append(cmdFunction)
                        .toString();
                break;
            // Same body as wifi; the URL ends in switchmode:bluetooth.
            case "bluetooth":
                result = new StringBuilder()
                        .append("http://")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=setPlayerCmd:switchmode:")
                        .append(cmdFunction)
                        .toString();
                break;
            // Same body as wifi; the URL ends in switchmode:udisk.
            case "udisk":
                result = new StringBuilder()
                        .append("http://")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=setPlayerCmd:switchmode:")
                        .append(cmdFunction)
                        .toString();
                break;
            // Same body as wifi; the URL ends in switchmode:optical.
            case "optical":
                result = new StringBuilder()
                        .append("http://")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=setPlayerCmd:switchmode:")
                        .append(cmdFunction)
                        .toString();
                break;
            // fav1 to fav6 send MCUKeyShortClick with a digit that is hard-coded in each case, not
            // parsed from the label, so fav7 would fall through to null.
            case "fav1":
                result = new StringBuilder()
                        .append("http://")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=MCUKeyShortClick:1")
                        .toString();
                break;
            // Sends MCUKeyShortClick:2.
            case "fav2":
                result = new StringBuilder()
                        .append("http://")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=MCUKeyShortClick:2")
                        .toString();
                break;
            // Sends MCUKeyShortClick:3.
            case "fav3":
                result = new StringBuilder()
                        .append("http://")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=MCUKeyShortClick:3")
                        .toString();
                break;
            // Sends MCUKeyShortClick:4.
            case "fav4":
                result = new StringBuilder()
                        .append("http://")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=MCUKeyShortClick:4")
                        .toString();
                break;
            // Sends MCUKeyShortClick:5.
            case "fav5":
                result = new StringBuilder()
                        .append("http://")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=MCUKeyShortClick:5")
                        .toString();
                break;
            // Sends MCUKeyShortClick:6, the last preset this switch knows.
            case "fav6":
                result = new StringBuilder()
                        .append("http://")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=MCUKeyShortClick:6")
                        .toString();
                break;

        }
        // Only builds and returns the URL or null; no request is sent here, so the caller must
        // check for null before using it.
        return result;
    }

    public static String getCmdAudioStreamingSceneCloud(String ipInicial, int ip, int port, String cmdFunction, int volume, String modelo) {
        // Stays null for any unmatched string, exactly as in the Wi-Fi builder, so both builders
        // agree on which functions exist.
        String result = null;
        // Same exact, case-sensitive matching as above, and the same NullPointerException for a
        // null cmdFunction.
        switch (cmdFunction) {
            // Again the only case that reads volume, for example giving
            // ...setPlayerCmd:vol:30|GET}&CMDEND.
            case "volumecontrol":
                result = new StringBuilder()
                        .append("CMDBEGIN")
                        .append("send_http={")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=setPlayerCmd:vol:")
                        .append(volume)
                        .append("|GET}&CMDEND")
                        .toString();
                break;
            // Also maps "play" to resume, matching the Wi-Fi builder.
            case "play":
                result = new StringBuilder()
                        .append("CMDBEGIN")
                        .append("send_http={")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=setPlayerCmd:resume")
                        .append("|GET}&CMDEND")
                        .toString();
                break;
            case "stop":
                result = new StringBuilder()
                        .append("CMDBEGIN")
                        .append("send_http={")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=setPlayerCmd:stop")
                        .append("|GET}&CMDEND")
                        .toString();
                break;
            case "pause":
                result = new StringBuilder()
                        .append("CMDBEGIN")
                        .append("send_http={")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=setPlayerCmd:pause")
                        .append("|GET}&CMDEND")
                        .toString();
                break;
            // Same 1 and 0 mute flags as the Wi-Fi builder.
            case "muteon":
                result = new StringBuilder()
                        .append("CMDBEGIN")
                        .append("send_http={")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=setPlayerCmd:mute:1")
                        .append("|GET}&CMDEND")
                        .toString();
                break;
            case "muteoff":
                result = new StringBuilder()
                        .append("CMDBEGIN")
                        .append("send_http={")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=setPlayerCmd:mute:0")
                        .append("|GET}&CMDEND")
                        .toString();
                break;
            case "next":
                result = new StringBuilder()
                        .append("CMDBEGIN")
                        .append("send_http={")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=setPlayerCmd:next")
                        .append("|GET}&CMDEND")
                        .toString();
                break;
            // Also sends prev for the "previous" label.
            case "previous":
                result = new StringBuilder()
                        .append("CMDBEGIN")
                        .append("send_http={")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=setPlayerCmd:prev")
                        .append("|GET}&CMDEND")
                        .toString();
                break;
            // Shares getLoopMode with the Wi-Fi builder, so "repeatshuffle" gives
            // ...loopmode:2|GET}&CMDEND in both framings.
            case "repeatall":
            case "repeatsingle":
            case "repeatshuffle":
            case "norepeat":
                result = new StringBuilder()
                        .append("CMDBEGIN")
                        .append("send_http={")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=setPlayerCmd:loopmode:")
                        .append(getLoopMode(cmdFunction))
                        .append("|GET}&CMDEND")
                        .toString();
                break;
            // Appends cmdFunction verbatim before the closing |GET}&CMDEND, e.g.
            // ...switchmode:bluetooth|GET}&CMDEND for the bluetooth case.
            case "wifi":
                result = new StringBuilder()
                        .append("CMDBEGIN")
                        .append("send_http={")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=setPlayerCmd:switchmode:")
                        .append(cmdFunction)
                        .append("|GET}&CMDEND")
                        .toString();
                break;
            case "line_in":
                result = new StringBuilder()
                        .append("CMDBEGIN")
                        .append("send_http={")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=setPlayerCmd:switchmode:")
                        .append(cmdFunction)
                        .append("|GET}&CMDEND")
                        .toString();
                break;
            case "bluetooth":
                result = new StringBuilder()
                        .append("CMDBEGIN")
                        .append("send_http={")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=setPlayerCmd:switchmode:")
                        .append(cmdFunction)
                        .append("|GET}&CMDEND")
                        .toString();
                break;
            case "udisk":
                result = new StringBuilder()
                        .append("CMDBEGIN")
                        .append("send_http={")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=setPlayerCmd:switchmode:")
                        .append(cmdFunction)
                        .append("|GET}&CMDEND")
                        .toString();
                break;
            case "optical":
                result = new StringBuilder()
                        .append("CMDBEGIN")
                        .append("send_http={")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=setPlayerCmd:switchmode:")
                        .append(cmdFunction)
                        .append("|GET}&CMDEND")
                        .toString();
                break;
            // Same hard-coded MCUKeyShortClick digits 1 to 6 as the Wi-Fi builder.
            case "fav1":
                result = new StringBuilder()
                        .append("CMDBEGIN")
                        .append("send_http={")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=MCUKeyShortClick:1")
                        .append("|GET}&CMDEND")
                        .toString();
                break;
            case "fav2":
                result = new StringBuilder()
                        .append("CMDBEGIN")
                        .append("send_http={")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=MCUKeyShortClick:2")
                        .append("|GET}&CMDEND")
                        .toString();
                break;
            case "fav3":
                result = new StringBuilder()
                        .append("CMDBEGIN")
                        .append("send_http={")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=MCUKeyShortClick:3")
                        .append("|GET}&CMDEND")
                        .toString();
                break;
            case "fav4":
                result = new StringBuilder()
                        .append("CMDBEGIN")
                        .append("send_http={")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=MCUKeyShortClick:4")
                        .append("|GET}&CMDEND")
                        .toString();
                break;
            case "fav5":
                result = new StringBuilder()
                        .append("CMDBEGIN")
                        .append("send_http={")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=MCUKeyShortClick:5")
                        .append("|GET}&CMDEND")
                        .toString();
                break;
            case "fav6":
                result = new StringBuilder()
                        .append("CMDBEGIN")
                        .append("send_http={")
                        .append(ipInicial)
                        .append(".")
                        .append(ip)
                        .append(":")
                        .append(port)
                        .append("/httpapi.asp?command=MCUKeyShortClick:6")
                        .append("|GET}&CMDEND")
                        .toString();
                break;
        }
        // Returns the framed string or null; the caller decides where to send it.
        return result;
    }

    // Maps a repeat function to the player's loopmode value
    private static int getLoopMode(String cmdFunction) {
        // Reached from both builders only for the four repeat labels, so the default branch serves
        // only as a fallback.
        switch (cmdFunction) {
            case "repeatall":
                // repeatall gives 0, e.g. ...setPlayerCmd:loopmode:0.
                return 0;
            case "repeatsingle":
                // repeatsingle gives 1.
                return 1;
            case "repeatshuffle":
                // repeatshuffle gives 2; no label in this switch produces 3.
                return 2;
            // norepeat shares the default branch, so it and any unlisted string both give 4, and
            // the method never returns null or throws for a non-null string.
            case "norepeat":
            default:
                return 4;
        }
    }

}
