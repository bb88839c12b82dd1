/*
 * Describes one file by its name, the server URL to fetch it from and a local target folder, all
 * null until set, and joins the folder and name into a path.
 */
package com.torlarex.inside_cloud_hib.model;

public class InsideFile 
{
    private String fileName;
    private String fileUrlServer;
    private String targetFolder;

    public InsideFile()
    {
        this.fileName = null;
        this.fileUrlServer = null;
        this.targetFolder = null;
    }
    
    public String getFileName() 
    {
        return fileName;
    }

    public void setFileName(String fileName) 
    {
        this.fileName = fileName;
    }

    public String getFileUrlServer() 
    {
        return fileUrlServer;
    }

    public void setFileUrlServer(String fileUrlServer) 
    {
        this.fileUrlServer = fileUrlServer;
    }

    public String getTargetFolder() 
    {
        return targetFolder;
    }

    public void setTargetFolder(String targetFolder) 
    {
        this.targetFolder = targetFolder;
    }
    
    /**
     * This is plain string joining, so a folder of "data" and a name of "a.txt" gives
     * "data/a.txt", a folder ending in "/" yields a double slash, and an unset field appears as
     * the text "null".
     */
    public String getFullPath()
    {
        return this.targetFolder + "/" + this.fileName;
    }
    
}
