/*
 * Holds one command step with its fkModulo and fkCena keys, position, interval and command text,
 * and orders steps by ordem alone through compareTo, so sorted lists run in ascending ordem.
 */
package com.torlarex.inside_cloud_hib.model;

public class WOWComando implements Comparable<WOWComando>{

    private int fkModulo=-1;
    private int fkCena=-1;
    private int ordem=-1;
    /**
     * Defaults to 450, while the other ints default to -1 and cmd to null.
     */
    private int intervalo=450;
    private String cmd=null;
    private int id_database_wow=-1;
    private int modulo_ip=-1;

    public int getModulo_ip() {
        return modulo_ip;
    }

    public void setModulo_ip(int modulo_ip) {
        this.modulo_ip = modulo_ip;
    }

    public int getId_database_wow() {
        return id_database_wow;
    }

    public void setId_database_wow(int id_database_wow) {
        this.id_database_wow = id_database_wow;
    }

    public int getFkModulo() {
        return fkModulo;
    }

    public void setFkModulo(int fkModulo) {
        this.fkModulo = fkModulo;
    }

    public int getFkCena() {
        return fkCena;
    }

    public void setFkCena(int fkCena) {
        this.fkCena = fkCena;
    }

    public int getOrdem() {
        return ordem;
    }

    public void setOrdem(int ordem) {
        this.ordem = ordem;
    }

    public int getIntervalo() {
        return intervalo;
    }

    public void setIntervalo(int intervalo) {
        this.intervalo = intervalo;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    @Override
    public int compareTo(WOWComando o) {

        // Integer.compare avoids the overflow a subtraction would hit, e.g. ordem -1 against
        // Integer.MAX_VALUE; steps with equal ordem compare as 0, so their relative order depends
        // on the sort used.
        return Integer.compare(this.ordem, o.ordem);
    }
}
