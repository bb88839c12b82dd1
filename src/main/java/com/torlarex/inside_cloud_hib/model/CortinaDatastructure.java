/*
 * Process-wide list of CortinaContatoSeco curtains, created on the first getInstance call and
 * shared by every caller. setStateInCurtains applies an incoming state to each stored curtain
 * whose channel, module IP and module MAC all match.
 */
package com.torlarex.inside_cloud_hib.model;

import com.torlarex.inside_cloud_hib.entity.CortinaContatoSeco;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Singleton para cortina contato seco
 */
public class CortinaDatastructure {

    private static CortinaDatastructure instance = null;
    private CopyOnWriteArrayList<CortinaContatoSeco> cortinas;

    private CortinaDatastructure() {
        cortinas = new CopyOnWriteArrayList<>();
    }

    public synchronized static CortinaDatastructure getInstance() {
        if (instance == null) {
            instance = new CortinaDatastructure();
        }
        return instance;
    }

    /**
     * Returns the live list itself, so additions made by callers show up here too.
     */
    public synchronized CopyOnWriteArrayList<CortinaContatoSeco> getCortinas() {
        return cortinas;
    }

    public synchronized void setCortinas(CopyOnWriteArrayList<CortinaContatoSeco> cortinas) {
        this.cortinas = cortinas;
    }

    public synchronized void addCortina(CortinaContatoSeco cortina) {
        cortinas.add(cortina);
    }

    /**
     * Every match is updated, not only the first; macModulo is trimmed but stored MACs are
     * compared as they are, and a null macModulo throws.
     */
    public synchronized void setStateInCurtains(int ipModulo, int curtainsNumber, int curtainsValue, String macModulo) {
        for (CortinaContatoSeco cur : cortinas) {
            if (cur.getCanal() == curtainsNumber && cur.getModulo().getIp() == ipModulo &&
                    cur.getModulo().getMac().equals(macModulo.trim())) {
                cur.setCurtainsState(curtainsValue);
            }
        }
    }
}
