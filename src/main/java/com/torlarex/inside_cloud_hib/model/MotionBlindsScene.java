/*
 * Holds one motion-blinds command inside a scene, with unset integers at -1 and the function text
 * empty, and builds the text command that moves a blind. The static getCmdScene needs no instance.
 * It joins the project ip prefix with the device's ip number, then the mac, type and access token,
 * and finally a position derived from the function text, all between CMDBEGIN and &CMDEND markers.
 */
package com.torlarex.inside_cloud_hib.model;

public class MotionBlindsScene {

    //================================================================================
    // Variables
    //================================================================================
    private int idcena_v3_cmd_motion_blinds = -1;
    private int cena_v3_cmd_motion_blinds_fk_cena_v3 = -1;
    private int cena_v3_cmd_motion_blinds_fk_motion = -1;
    /**
     * funcao is kept as text because getCmdScene accepts either a number or the words open and
     * close.
     */
    private String cena_v3_cmd_motion_blinds_funcao = "";
    private int cena_v3_cmd_motion_blinds_intervalo = -1;
    private int cena_v3_cmd_motion_blinds_ordem = -1;

    //================================================================================
    // Getters and Setters
    //================================================================================
    public int getIdcena_v3_cmd_motion_blinds() {
        return idcena_v3_cmd_motion_blinds;
    }

    public void setIdcena_v3_cmd_motion_blinds(int idcena_v3_cmd_motion_blinds) {
        this.idcena_v3_cmd_motion_blinds = idcena_v3_cmd_motion_blinds;
    }

    public int getCena_v3_cmd_motion_blinds_fk_cena_v3() {
        return cena_v3_cmd_motion_blinds_fk_cena_v3;
    }

    public void setCena_v3_cmd_motion_blinds_fk_cena_v3(int cena_v3_cmd_motion_blinds_fk_cena_v3) {
        this.cena_v3_cmd_motion_blinds_fk_cena_v3 = cena_v3_cmd_motion_blinds_fk_cena_v3;
    }

    public int getCena_v3_cmd_motion_blinds_fk_motion() {
        return cena_v3_cmd_motion_blinds_fk_motion;
    }

    public void setCena_v3_cmd_motion_blinds_fk_motion(int cena_v3_cmd_motion_blinds_fk_motion) {
        this.cena_v3_cmd_motion_blinds_fk_motion = cena_v3_cmd_motion_blinds_fk_motion;
    }

    public String getCena_v3_cmd_motion_blinds_funcao() {
        return cena_v3_cmd_motion_blinds_funcao;
    }

    public void setCena_v3_cmd_motion_blinds_funcao(String cena_v3_cmd_motion_blinds_funcao) {
        this.cena_v3_cmd_motion_blinds_funcao = cena_v3_cmd_motion_blinds_funcao;
    }

    public int getCena_v3_cmd_motion_blinds_intervalo() {
        return cena_v3_cmd_motion_blinds_intervalo;
    }

    public void setCena_v3_cmd_motion_blinds_intervalo(int cena_v3_cmd_motion_blinds_intervalo) {
        this.cena_v3_cmd_motion_blinds_intervalo = cena_v3_cmd_motion_blinds_intervalo;
    }

    public int getCena_v3_cmd_motion_blinds_ordem() {
        return cena_v3_cmd_motion_blinds_ordem;
    }

    public void setCena_v3_cmd_motion_blinds_ordem(int cena_v3_cmd_motion_blinds_ordem) {
        this.cena_v3_cmd_motion_blinds_ordem = cena_v3_cmd_motion_blinds_ordem;
    }

    //================================================================================
    // Cmd
    //================================================================================
    public static String getCmdScene(String ipInicialProjeto, int ipMotion, String accessToken, String mac, String type, String funcao){
        StringBuilder cmd = new StringBuilder();
        cmd.append("CMDBEGIN");

        cmd.append("set_motion_pos=");
        // With ipInicialProjeto "P" and ipMotion 7, the output so far is
        // "CMDBEGINset_motion_pos=P.7;". The mac, type and token follow, each closed by a
        // semicolon.
        cmd.append(ipInicialProjeto);
        cmd.append(".");
        cmd.append(ipMotion);
        cmd.append(";");
        cmd.append(mac);
        cmd.append(";");
        cmd.append(type);
        cmd.append(";");
        // StringBuilder.append writes a null token as the text null, so a missing token appears
        // inside the command rather than causing an exception.
        cmd.append(accessToken);
        cmd.append(";");

        // Position derivation works as follows. funcao "40" parses to 40, "open" fails to parse
        // and maps to 0, "close" maps to 100, and any other word stays -1. A numeric "-1" also
        // stays -1, since no case matches it. A null funcao makes parseInt throw
        // NumberFormatException, and the switch on null then throws NullPointerException.
        int value = -1;
        try {
            value = Integer.parseInt(funcao);
        } catch (NumberFormatException ex){
            value = -1;
        }

        if (value == -1){
            switch (funcao){
                case "open":
                    value = 0;
                    break;
                case "close":
                    value = 100;
                    break;
            }
        }
        cmd.append(value);
        cmd.append("&CMDEND");

        return cmd.toString();
    }
}
