/*
 * Stores one record of idcena_v3, cena_v3_nome, a cena_v3_fk_projeto_v3 link, an ordem and two
 * extra fields, and orders instances by cena_v3_ordem so that a sorted list runs from the lowest
 * ordem to the highest.
 */
package com.torlarex.inside_cloud_hib.model;

public class CenaV3 implements Comparable<CenaV3> {

    private int idcena_v3 = -1;
    private String cena_v3_nome = "";
    private int cena_v3_fk_projeto_v3 = -1;
    private int cena_v3_ordem = -1;

    /**
     * idDatabase and projetoIpInicial start at -1 and empty, are kept apart from idcena_v3, and
     * are ignored by compareTo.
     */
    private int idDatabase = -1;
    private String projetoIpInicial = "";

    public CenaV3() {}

    public String getProjetoIpInicial() {
        return projetoIpInicial;
    }

    public void setProjetoIpInicial(String projetoIpInicial) {
        this.projetoIpInicial = projetoIpInicial;
    }

    public int getIdDatabase() {
        return idDatabase;
    }

    public void setIdDatabase(int idDatabase) {
        this.idDatabase = idDatabase;
    }

    public int getIdcena_v3() {
        return idcena_v3;
    }

    public void setIdcena_v3(int idcena_v3) {
        this.idcena_v3 = idcena_v3;
    }

    public String getCena_v3_nome() {
        return cena_v3_nome;
    }

    public void setCena_v3_nome(String cena_v3_nome) {
        this.cena_v3_nome = cena_v3_nome;
    }

    public int getCena_v3_fk_projeto_v3() {
        return cena_v3_fk_projeto_v3;
    }

    public void setCena_v3_fk_projeto_v3(int cena_v3_fk_projeto_v3) {
        this.cena_v3_fk_projeto_v3 = cena_v3_fk_projeto_v3;
    }

    public int getCena_v3_ordem() {
        return cena_v3_ordem;
    }

    public void setCena_v3_ordem(int cena_v3_ordem) {
        this.cena_v3_ordem = cena_v3_ordem;
    }

    /**
     * Compares cena_v3_ordem only, so instances with equal ordem but different ids return 0. A
     * TreeSet would keep just one of them, while Collections.sort keeps their input order.
     */
    @Override
    public int compareTo(CenaV3 o) {
        if(this.cena_v3_ordem < o.cena_v3_ordem)
            return -1;
        if(this.cena_v3_ordem > o.cena_v3_ordem)
            return 1;
        return 0;
    }
}
