/*
 * Process-wide singleton that holds request flags and values tied to MQTT work: a new-message
 * flag, download and delete requests with their project numbers, a pending publish payload, a
 * disconnect flag, and schedule and rules download flags. Every accessor is synchronized on the
 * one instance, so each single read or write is atomic and visible to other threads. Values that
 * belong together, such as the publish flag and its payload, are set through separate calls,
 * though, so a reader can see one change before the other unless callers hold the instance's lock
 * around both. A check followed by a reset also takes two calls and is not atomic on its own.
 */
package com.torlarex.inside_cloud_hib.model;

public class DatastructureMqtt 
{
    /**
     * Created lazily on the first getInstance call and never replaced afterwards.
     */
    private static DatastructureMqtt instance = null;
    
    private boolean isNewMessage;
    private boolean isDownloadProject;
    private String macProjeto;
    private boolean isDisconnectedMqtt;
    private boolean isPublishCmd;
    private String publishPayload;
    private boolean isDownloadSchedules;
    private boolean isDownloadRules;
    
    /**
     * -1 means no project has been chosen, which is the value the constructor starts with.
     */
    private int idProjetoToDownload;
    // Related to deletion
    private boolean deleteProject;
    /**
     * Uses the same -1 sentinel as the download number, and is paired with deleteProject, which is
     * set separately.
     */
    private int idProjetoToDelete;
    
    /**
     * The private constructor means getInstance is the only way to get an object; all flags start
     * false, the strings null and the project numbers -1.
     */
    private DatastructureMqtt()
    {
        this.isDownloadProject = false;
        this.isNewMessage = false;
        this.macProjeto = null;
        this.isDisconnectedMqtt = false;
        this.isPublishCmd = false;
        this.publishPayload = null;
        this.isDownloadSchedules = false;
        this.isDownloadRules = false;
        
        this.idProjetoToDownload = -1;
        this.deleteProject = false;
        this.idProjetoToDelete = -1;
    }
    
    /**
     * Being static synchronized, this locks the class object rather than the instance, so two
     * threads arriving at first use still get one shared object.
     */
    public synchronized static DatastructureMqtt getInstance()
    {
        if(instance == null)
        {
            instance = new DatastructureMqtt();
        }
        return instance;
    }

    public synchronized int getIdProjetoToDelete() 
    {
        return idProjetoToDelete;
    }

    public synchronized void setIdProjetoToDelete(int idProjetoToDelete) 
    {
        this.idProjetoToDelete = idProjetoToDelete;
    }

    public synchronized boolean isDeleteProject() 
    {
        return deleteProject;
    }

    public synchronized void setDeleteProject(boolean deleteProject) 
    {
        this.deleteProject = deleteProject;
    }
    
    public synchronized int getIdProjetoToDownload() 
    {
        return idProjetoToDownload;
    }

    public synchronized void setIdProjetoToDownload(int idProjetoToDownload) 
    {
        this.idProjetoToDownload = idProjetoToDownload;
    }
    
    public synchronized boolean isDownloadSchedules() 
    {
        return isDownloadSchedules;
    }

    public synchronized void setIsDownloadSchedules(boolean isDownloadSchedules) 
    {
        this.isDownloadSchedules = isDownloadSchedules;
    }
    
    public synchronized boolean isPublishCmd() 
    {
        return isPublishCmd;
    }

    public synchronized void setIsPublishCmd(boolean isPublishCmd) 
    {
        this.isPublishCmd = isPublishCmd;
    }
    
    /**
     * Returns null until a payload is set, and stays whatever was last set, because nothing here
     * clears it.
     */
    public synchronized String getPublishPayload() 
    {
        return publishPayload;
    }

    public synchronized void setPublishPayload(String publishPayload) 
    {
        this.publishPayload = publishPayload;
    }
    
    public synchronized boolean isDisconnectedMqtt() 
    {
        return isDisconnectedMqtt;
    }

    public synchronized void setIsDisconnectedMqtt(boolean isDisconnectedMqtt) 
    {
        this.isDisconnectedMqtt = isDisconnectedMqtt;
    }
    
    public synchronized String getMacProjeto() 
    {
        return macProjeto;
    }

    public synchronized void setMacProjeto(String macProjeto) 
    {
        this.macProjeto = macProjeto;
    }
    
    public synchronized boolean isNewMessage() 
    {
        return isNewMessage;
    }

    public synchronized void setIsNewMessage(boolean isNewMessage) 
    {
        this.isNewMessage = isNewMessage;
    }
    
    public synchronized boolean isDownloadProject() 
    {
        return isDownloadProject;
    }

    public synchronized void setIsDownloadProject(boolean isDownloadProject) 
    {
        this.isDownloadProject = isDownloadProject;
    }
    
    public synchronized boolean isDownloadRules() 
    {
        return isDownloadRules;
    }

    public synchronized void setIsDownloadRules(boolean isDownloadRules) 
    {
        this.isDownloadRules = isDownloadRules;
    }
}
