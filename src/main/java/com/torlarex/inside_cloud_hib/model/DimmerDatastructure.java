package com.torlarex.inside_cloud_hib.model;

import com.torlarex.inside_cloud_hib.entity.Dimmer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide list of Dimmer objects, shared by every caller through getInstance.
 */
public class DimmerDatastructure {

    //singleton
    private static DimmerDatastructure instance = null;

    //variaveis
    private CopyOnWriteArrayList<Dimmer> dimmers;

    //obter instancia singleton
    public static synchronized DimmerDatastructure getInstance() {

        if (instance == null) {
            // Lazy creation under the synchronized getInstance, so there is only ever one
            // instance.
            instance = new DimmerDatastructure();
        }
        return instance;
    }

    //construtor privado - singleton
    private DimmerDatastructure() {
        this.dimmers = new CopyOnWriteArrayList<>();

    }

    /**
     * @return the dimmers
     */
    public synchronized CopyOnWriteArrayList<Dimmer> getDimmers() {
        return dimmers;
    }

    /**
     * @param dimmers the dimmers to set
     */
    public synchronized void setDimmers(CopyOnWriteArrayList<Dimmer> dimmers) {
        this.dimmers = dimmers;
    }

    /**
     * atualiza lista de dimmers
     *
     * @param dimmer
     */
    public synchronized void addDimmer(Dimmer dimmer) {
        // Stores the caller's object itself, not a copy. Later state changes are visible through
        // the caller's reference.
        dimmers.add(dimmer);
    }

    /**
     * atualiza valor do dimmer
     *
     * @param ipModulo
     * @param dimmerNumber
     * @param dimmervalue
     * @param macModulo
     */
    public synchronized void setStateInDimmer(int ipModulo, int dimmerNumber, int dimmervalue, String macModulo) {

        // Updates every matching dimmer, not just the first. Only macModulo is trimmed, the
        // comparison is case-sensitive, and a null mac throws.
        for (Dimmer dim : dimmers) {

            if (dim.getCanal() == dimmerNumber && dim.getModulo().getIp() == ipModulo && dim.getModulo().getMac().equals(macModulo.trim())) {

                dim.setDimmerState(dimmervalue);
            }
        }
    }
}
