package com.torlarex.inside_cloud_hib.model;

import java.util.concurrent.CopyOnWriteArrayList;

import com.torlarex.inside_cloud_hib.entity.Onoff;

/**
 * Modelo que armazena o estado de todos os onoffs de todos os modulos.
 */

public class OnoffDatastructure {

    /**
     * Created lazily in getInstance. Every caller shares this one instance.
     */
    private static OnoffDatastructure instance = null;
    private CopyOnWriteArrayList<Onoff> onoffs = new CopyOnWriteArrayList<Onoff>();

    // Construtor privado para evitar a instanciacao atraves a classe OnoffDatastructure.
    private OnoffDatastructure() {
    }

    // Synchronized impede que duas threads acessem a variavel instance ao mesmo tempo.
    public synchronized static OnoffDatastructure getInstance() {
        if (instance == null) {
            instance = new OnoffDatastructure();
        }
        return instance;
    }

    /**
     * This returns the live list, so callers can change it outside this lock. Iterating a
     * CopyOnWriteArrayList works on a snapshot and does not throw on concurrent changes.
     */
    public synchronized CopyOnWriteArrayList<Onoff> getOnoffs() {
        return onoffs;
    }

    public synchronized void setOnoffs(CopyOnWriteArrayList<Onoff> onoffs) {
        this.onoffs = onoffs;
    }

    public synchronized void addOnoff(Onoff onoff) { onoffs.add(onoff); }

    /**
     * Updates every matching entry, not only the first. Only macModulo is trimmed, not the stored
     * mac. A null macModulo throws NullPointerException.
     */
    public synchronized void setStateInOnoff(int ipModulo, int releNumber, int releState, String macModulo){
        for(Onoff o : onoffs){
            if (o.getCanal() == releNumber && o.getModulo().getIp() == ipModulo && o.getModulo().getMac().equals(macModulo.trim()))
                o.setChargeState(releState);
        }
    }
}
