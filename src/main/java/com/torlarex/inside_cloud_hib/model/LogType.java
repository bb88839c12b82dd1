/*
 * Plain enum of three log levels with no data attached; its private constructor is empty.
 */
package com.torlarex.inside_cloud_hib.model;

public enum LogType 
{
    ERROR, INFO, SEVERE;
    
    private LogType()
    {
        
    }
}
