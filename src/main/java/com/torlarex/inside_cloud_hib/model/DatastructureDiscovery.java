/*
 * Lazily created shared holder for a discovery info string and two flags, with every accessor
 * synchronized. The info string starts null and the new-message flag false, while
 * isDownloadProject starts true and stays true until setIsDownloadProject(false) is called.
 */
package com.torlarex.inside_cloud_hib.model;

/**
 * Singleton: guarda o estado do discovery, a informação recebida,
 * se há mensagem nova e se o projeto deve ser baixado.
 *
 */
public class DatastructureDiscovery {
    private static DatastructureDiscovery instance = null;
    private String getInfo = null;
    private boolean isNewMessage = false;
    private boolean isDownloadProject = true;

    private DatastructureDiscovery() {
    }

    /**
     * Synchronized on the class, so threads racing on the first call still get one and the same
     * instance.
     */
    public synchronized static DatastructureDiscovery getInstance() {
        if(instance == null) {
            instance = new DatastructureDiscovery();
        }
        return instance;
    }

    public synchronized String getGetInfo() {
        return getInfo;
    }

    public synchronized void setGetInfo(String getInfo) {
        this.getInfo = getInfo;
    }

    public synchronized boolean isNewMessage() {
        return isNewMessage;
    }

    public synchronized void setIsNewMessage(boolean isNewMessage) {
        this.isNewMessage = isNewMessage;
    }

    public synchronized boolean isDownloadProject() {
        return isDownloadProject;
    }

    public synchronized void setIsDownloadProject(boolean isDownloadProject) {
        this.isDownloadProject = isDownloadProject;
    }
}
