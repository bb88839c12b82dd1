package com.torlarex.inside_cloud_hib.model;

/**
 * One dimmer command within a scene. The two fk fields link it to the scene and to the dimmer, and
 * -1 means not set.
 */
public class DimmerACScene {

    //CAMPOS
    private int idcena_v3_cmd_dimmer_ac = -1;
    private int cena_v3_cmd_dimmer_ac_fk_cena = -1;
    private int cena_v3_cmd_dimmer_ac_fk_dimmer_ac = -1;
    private int cena_v3_cmd_dimmer_ac_funcao = -1;
    /**
     * Defaults to 450 when not set. The setter accepts any value, including zero or negative ones.
     */
    private int cena_v3_cmd_dimmer_ac_intervalo = 450; //intervalo até chegar na porcentagem
    /**
     * -1 means no position has been assigned. Ordering among commands is left to the callers.
     */
    private int cena_v3_cmd_dimmer_ac_ordem = -1;

    //FUNCOES
    /**
     * @return the idcena_v3_cmd_dimmer_ac
     */
    public int getIdcena_v3_cmd_dimmer_ac() {
        return idcena_v3_cmd_dimmer_ac;
    }

    /**
     * @param idcena_v3_cmd_dimmer_ac the idcena_v3_cmd_dimmer_ac to set
     */
    public void setIdcena_v3_cmd_dimmer_ac(int idcena_v3_cmd_dimmer_ac) {
        this.idcena_v3_cmd_dimmer_ac = idcena_v3_cmd_dimmer_ac;
    }

    /**
     * @return the cena_v3_cmd_dimmer_ac_fk_cena
     */
    public int getCena_v3_cmd_dimmer_ac_fk_cena() {
        return cena_v3_cmd_dimmer_ac_fk_cena;
    }

    /**
     * @param cena_v3_cmd_dimmer_ac_fk_cena the cena_v3_cmd_dimmer_ac_fk_cena to
     * set
     */
    public void setCena_v3_cmd_dimmer_ac_fk_cena(int cena_v3_cmd_dimmer_ac_fk_cena) {
        this.cena_v3_cmd_dimmer_ac_fk_cena = cena_v3_cmd_dimmer_ac_fk_cena;
    }

    /**
     * @return the cena_v3_cmd_dimmer_ac_fk_dimmer_ac
     */
    public int getCena_v3_cmd_dimmer_ac_fk_dimmer_ac() {
        return cena_v3_cmd_dimmer_ac_fk_dimmer_ac;
    }

    /**
     * @param cena_v3_cmd_dimmer_ac_fk_dimmer_ac the
     * cena_v3_cmd_dimmer_ac_fk_dimmer_ac to set
     */
    public void setCena_v3_cmd_dimmer_ac_fk_dimmer_ac(int cena_v3_cmd_dimmer_ac_fk_dimmer_ac) {
        this.cena_v3_cmd_dimmer_ac_fk_dimmer_ac = cena_v3_cmd_dimmer_ac_fk_dimmer_ac;
    }

    /**
     * @return the cena_v3_cmd_dimmer_ac_funcao
     */
    public int getCena_v3_cmd_dimmer_ac_funcao() {
        return cena_v3_cmd_dimmer_ac_funcao;
    }

    /**
     * @param cena_v3_cmd_dimmer_ac_funcao the cena_v3_cmd_dimmer_ac_funcao to
     * set
     */
    public void setCena_v3_cmd_dimmer_ac_funcao(int cena_v3_cmd_dimmer_ac_funcao) {
        // funcao is an int here, while HunterDouglasScene keeps its funcao as a String.
        this.cena_v3_cmd_dimmer_ac_funcao = cena_v3_cmd_dimmer_ac_funcao;
    }

    /**
     * @return the cena_v3_cmd_dimmer_ac_intervalo
     */
    public int getCena_v3_cmd_dimmer_ac_intervalo() {
        return cena_v3_cmd_dimmer_ac_intervalo;
    }

    /**
     * @param cena_v3_cmd_dimmer_ac_intervalo the
     * cena_v3_cmd_dimmer_ac_intervalo to set
     */
    public void setCena_v3_cmd_dimmer_ac_intervalo(int cena_v3_cmd_dimmer_ac_intervalo) {
        this.cena_v3_cmd_dimmer_ac_intervalo = cena_v3_cmd_dimmer_ac_intervalo;
    }

    /**
     * @return the cena_v3_cmd_dimmer_ac_ordem
     */
    public int getCena_v3_cmd_dimmer_ac_ordem() {
        return cena_v3_cmd_dimmer_ac_ordem;
    }

    /**
     * @param cena_v3_cmd_dimmer_ac_ordem the cena_v3_cmd_dimmer_ac_ordem to set
     */
    public void setCena_v3_cmd_dimmer_ac_ordem(int cena_v3_cmd_dimmer_ac_ordem) {
        this.cena_v3_cmd_dimmer_ac_ordem = cena_v3_cmd_dimmer_ac_ordem;
    }

}
