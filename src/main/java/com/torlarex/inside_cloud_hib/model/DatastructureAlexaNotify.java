/*
 * Lazily created shared holder for one message and a new-message flag, with every accessor
 * synchronized. Each single read or write is atomic, but the message and the flag are set by two
 * separate calls, so another thread can see the new flag beside the old message.
 */
package com.torlarex.inside_cloud_hib.model;

/**
 * Singleton: guarda a mensagem de notificação da Alexa e se ela ainda é nova.
 *
 */
public class DatastructureAlexaNotify {
    private static DatastructureAlexaNotify instance = null;
    private boolean isNewMessage = false;
    private String message = null;

    private DatastructureAlexaNotify() {
    }

    public synchronized static DatastructureAlexaNotify getInstance() {
        if(instance == null) {
            instance = new DatastructureAlexaNotify();
        }
        return instance;
    }
    public synchronized boolean isNewMessage() {
        return isNewMessage;
    }

    public synchronized void setIsNewMessage(boolean isNewMessage) {
        this.isNewMessage = isNewMessage;
    }

    public synchronized String getMessage() {
        return message;
    }

    public synchronized void setMessage(String message) {
        this.message = message;
    }

}
