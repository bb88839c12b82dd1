/*
 * Holds one scene command row for a CoolMaster, with its scene and unit links, a function text, an
 * interval and an order, all starting at -1 or empty, plus a static builder that turns a function
 * text into a framed command string. The builder wraps every result as
 * CMDBEGINsend_tcp_cmd={prefix.ip:port&body&}&CMDEND. A function that parses as an int gives the
 * body 'temp <airId> <number>'; one of the exact words on, off, cool, heat, fan, dry or auto gives
 * '<word> <airId>'; any other text gives null. The builder uses no instance state, so it can be
 * called without a CoolMasterScene.
 */
package com.torlarex.inside_cloud_hib.model;

public class CoolMasterScene {

    private int idcena_v3_cmd_cool_master = -1;
    private int cena_v3_cmd_cool_master_fk_cena_v3 = -1;
    private int cena_v3_cmd_cool_master_fk_cool_master = -1;
    /**
     * Text in the form getCmdCoolMaster accepts: a decimal integer or one of its seven lowercase
     * words; the empty default matches neither.
     */
    private String cena_v3_cmd_cool_master_funcao = "";
    /**
     * Starts at -1, unlike the 450 default of the interval in CurtainsScene.
     */
    private int cena_v3_cmd_cool_master_intervalo = -1;
    private int cena_v3_cmd_cool_master_ordem = -1;

    public CoolMasterScene() {
    }

    public int getIdcena_v3_cmd_cool_master() {
        return idcena_v3_cmd_cool_master;
    }

    public void setIdcena_v3_cmd_cool_master(int idcena_v3_cmd_cool_master) {
        this.idcena_v3_cmd_cool_master = idcena_v3_cmd_cool_master;
    }

    public int getCena_v3_cmd_cool_master_fk_cena_v3() {
        return cena_v3_cmd_cool_master_fk_cena_v3;
    }

    public void setCena_v3_cmd_cool_master_fk_cena_v3(int cena_v3_cmd_cool_master_fk_cena_v3) {
        this.cena_v3_cmd_cool_master_fk_cena_v3 = cena_v3_cmd_cool_master_fk_cena_v3;
    }

    public int getCena_v3_cmd_cool_master_fk_cool_master() {
        return cena_v3_cmd_cool_master_fk_cool_master;
    }

    public void setCena_v3_cmd_cool_master_fk_cool_master(int cena_v3_cmd_cool_master_fk_cool_master) {
        this.cena_v3_cmd_cool_master_fk_cool_master = cena_v3_cmd_cool_master_fk_cool_master;
    }

    public String getCena_v3_cmd_cool_master_funcao() {
        return cena_v3_cmd_cool_master_funcao;
    }

    public void setCena_v3_cmd_cool_master_funcao(String cena_v3_cmd_cool_master_funcao) {
        this.cena_v3_cmd_cool_master_funcao = cena_v3_cmd_cool_master_funcao;
    }

    public int getCena_v3_cmd_cool_master_intervalo() {
        return cena_v3_cmd_cool_master_intervalo;
    }

    public void setCena_v3_cmd_cool_master_intervalo(int cena_v3_cmd_cool_master_intervalo) {
        this.cena_v3_cmd_cool_master_intervalo = cena_v3_cmd_cool_master_intervalo;
    }

    public int getCena_v3_cmd_cool_master_ordem() {
        return cena_v3_cmd_cool_master_ordem;
    }

    public void setCena_v3_cmd_cool_master_ordem(int cena_v3_cmd_cool_master_ordem) {
        this.cena_v3_cmd_cool_master_ordem = cena_v3_cmd_cool_master_ordem;
    }

    /**
     * Example: ipProjeto "P", ip 5, port 80, cmdFunction "22", airId "A" gives
     * CMDBEGINsend_tcp_cmd={P.5:80&temp A 22&}&CMDEND, while cmdFunction "on" gives
     * CMDBEGINsend_tcp_cmd={P.5:80&on A&}&CMDEND.
     */
    public static String getCmdCoolMaster(String ipProjeto, int ip, int port, String cmdFunction, String airId) {
        String result = null;
        boolean isNumber = false;

        // Integer.parseInt only picks the branch and its value is dropped: "22" and "-3" take the
        // numeric branch, while "22.5", "" and " 22" fail and fall through to the word switch. A
        // null cmdFunction also fails parseInt and then makes the switch throw
        // NullPointerException.
        try {
            Integer.parseInt(cmdFunction);
            isNumber = true;
        } catch (NumberFormatException ex) {
            isNumber = false;
        }

        // The original text, not the parsed int, goes into the command, so "007" is sent as 007.
        if (isNumber) {
            StringBuilder str = new StringBuilder();
            str.append("CMDBEGINsend_tcp_cmd={");
            str.append(ipProjeto);
            // The dot joins ipProjeto and ip directly, so an ipProjeto ending in a dot would give
            // two dots in the address.
            str.append(".");
            str.append(ip);
            str.append(":");
            str.append(port);
            // '&' ends the address part; the trailing '&}&CMDEND' closes the body and the frame.
            str.append("&");
            str.append("temp ");
            str.append(airId);
            str.append(" ");
            str.append(cmdFunction);
            str.append("&}&CMDEND");
            result = str.toString();
        } else {
            // Case labels match exactly and case-sensitively, and there is no default: "On", "on "
            // or "fan_high" leave result null.
            switch (cmdFunction) {
                case "on":
                    // str is declared inside the first case but its scope is the whole switch
                    // block, so the later cases assign it instead of declaring it again; moving or
                    // removing this declaration breaks them.
                    StringBuilder str = new StringBuilder();
                    str.append("CMDBEGINsend_tcp_cmd={");
                    str.append(ipProjeto);
                    str.append(".");
                    str.append(ip);
                    str.append(":");
                    str.append(port);
                    str.append("&");
                    // Word commands put the verb before airId with nothing after it, unlike the
                    // numeric form where the value follows airId.
                    str.append("on ");
                    str.append(airId);
                    str.append("&}&CMDEND");
                    result = str.toString();
                    break;
                case "off":
                    str = new StringBuilder();
                    str.append("CMDBEGINsend_tcp_cmd={");
                    str.append(ipProjeto);
                    str.append(".");
                    str.append(ip);
                    str.append(":");
                    str.append(port);
                    str.append("&");
                    str.append("off ");
                    str.append(airId);
                    str.append("&}&CMDEND");
                    result = str.toString();
                    break;
                case "cool":
                    str = new StringBuilder();
                    str.append("CMDBEGINsend_tcp_cmd={");
                    str.append(ipProjeto);
                    str.append(".");
                    str.append(ip);
                    str.append(":");
                    str.append(port);
                    str.append("&");
                    str.append("cool ");
                    str.append(airId);
                    str.append("&}&CMDEND");
                    result = str.toString();
                    break;
                case "heat":
                    str = new StringBuilder();
                    str.append("CMDBEGINsend_tcp_cmd={");
                    str.append(ipProjeto);
                    str.append(".");
                    str.append(ip);
                    str.append(":");
                    str.append(port);
                    str.append("&");
                    str.append("heat ");
                    str.append(airId);
                    str.append("&}&CMDEND");
                    result = str.toString();
                    break;
                case "fan":
                    str = new StringBuilder();
                    str.append("CMDBEGINsend_tcp_cmd={");
                    str.append(ipProjeto);
                    str.append(".");
                    str.append(ip);
                    str.append(":");
                    str.append(port);
                    str.append("&");
                    str.append("fan ");
                    str.append(airId);
                    str.append("&}&CMDEND");
                    result = str.toString();
                    break;
                case "dry":
                    str = new StringBuilder();
                    str.append("CMDBEGINsend_tcp_cmd={");
                    str.append(ipProjeto);
                    str.append(".");
                    str.append(ip);
                    str.append(":");
                    str.append(port);
                    str.append("&");
                    str.append("dry ");
                    str.append(airId);
                    str.append("&}&CMDEND");
                    result = str.toString();
                    break;
                case "auto":
                    str = new StringBuilder();
                    str.append("CMDBEGINsend_tcp_cmd={");
                    str.append(ipProjeto);
                    str.append(".");
                    str.append(ip);
                    str.append(":");
                    str.append(port);
                    str.append("&");
                    str.append("auto ");
                    str.append(airId);
                    str.append("&}&CMDEND");
                    result = str.toString();
                    break;
            }
        }

        // Null signals a cmdFunction matched by neither branch; callers must check it before
        // sending.
        return result;
    }
}
