/*
 * Receives Paho MQTT client events and mostly turns incoming JSON messages into flags and values
 * on the shared DatastructureMqtt singleton, leaving the actual download, delete or publish work
 * to whatever reads that singleton. Command strings whose "token" field equals the module token
 * are passed directly to the WOWCmdController singleton. The firmware update action sends two
 * local HTTP POSTs in order: first the download URL, then the update request naming the file. Lost
 * connections and each outgoing message whose delivery completes are written to the logs, and a
 * lost connection also sets the disconnected flag. One shared instance is handed out by
 * getInstance.
 */
package com.torlarex.inside_cloud_hib.control;

import com.torlarex.inside_cloud_hib.model.Constants;
import com.torlarex.inside_cloud_hib.model.DatastructureMqtt;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.json.JSONObject;

public class WOWMqttCallback implements MqttCallback{
    
    private LogManager log = LogManager.getInstance();
    private DatastructureMqtt dsMqtt = DatastructureMqtt.getInstance();
    private WOWCmdController cmdController = WOWCmdController.getInstance();
    private ErrorLogManager errorLogManager = ErrorLogManager.getInstance();
    
    /**
     * Created lazily; getInstance is synchronized, so concurrent first calls cannot build two
     * instances.
     */
    private static WOWMqttCallback instance = null;
    
    private WOWMqttCallback() {
        
    }
    
    public static synchronized WOWMqttCallback getInstance(){
        if(instance == null){
            instance = new WOWMqttCallback();
        }
        return instance;
    }

    @Override
    public void connectionLost(Throwable cause) {
        //Marca a conexão MQTT como perdida
        System.err.println("Perdeu conexão com mqtt");
        // Timestamps use the São Paulo zone in day/month/year hour:minute:second.millisecond form;
        // the same pattern is repeated for received and sent log entries.
        LocalDateTime now = LocalDateTime.now(DateTimeZone.forID("America/Sao_Paulo"));
        String time = now.toString("dd/MM/yyyy HH:mm:ss.SSS");
        this.errorLogManager.addToLogFile(time, cause, WOWMqttCallback.class.getName(), "Conexão com servidor MQTT perdida");        
        
        // Only the state is recorded here; this method does not reconnect.
        dsMqtt.setIsDisconnectedMqtt(true);
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        try {            
            // The payload bytes are decoded with the platform default charset.
            String msg = new String(message.getPayload());
            System.out.println("RECEIVED: topic: " + topic + " - " + msg);            
            LocalDateTime now = LocalDateTime.now(DateTimeZone.forID("America/Sao_Paulo"));
            String time = now.toString("dd/MM/yyyy HH:mm:ss.SSS");
            // 'r' marks a received message; deliveryComplete writes the same kind of entry with
            // 's' for sent.
            log.addToLogFile(time, 'r', msg, null, null, "mqtt"); 
            
            //Do something according message's action field
            JSONObject json = new JSONObject(msg);
            // optString yields "" for a missing key, so a message without "acao" takes the else
            // branch and is treated as a bare command.
            String acao = json.optString("acao");
            if(!acao.isEmpty()){
                switch(acao){
                    case "download_project":
                        // A non-empty "mac" selects the project by MAC. Otherwise "idProjeto" is
                        // used, and optInt gives 0 if it is absent. For example,
                        // {"acao":"download_project","idProjeto":7} sets the id to download to 7.
                        String mac = json.optString("mac");
                        if(mac != null){
                            if(!mac.isEmpty()){
                                // Each action sets the new-message flag together with its own
                                // flag, so the reader sees both.
                                dsMqtt.setIsNewMessage(true);
                                dsMqtt.setIsDownloadProject(true);
                                dsMqtt.setMacProjeto(mac);
                            }else{//sem mac, usa idProjeto
                                int idProjeto = json.optInt("idProjeto");
                                dsMqtt.setIsNewMessage(true);
                                dsMqtt.setIsDownloadProject(true);
                                dsMqtt.setIdProjetoToDownload(idProjeto);
                            }                            
                        }else{//sem mac, usa idProjeto
                            int idProjeto = json.optInt("idProjeto");
                            dsMqtt.setIsNewMessage(true);
                            dsMqtt.setIsDownloadProject(true);
                            dsMqtt.setIdProjetoToDownload(idProjeto);
                        }
                        break;
                    case "delete_project":
                        int idProjeto = json.optInt("idProjeto");
                        dsMqtt.setIsNewMessage(true);
                        dsMqtt.setDeleteProject(true);
                        dsMqtt.setIdProjetoToDelete(idProjeto);
                        break;
                    // All three actions set the same flag and read no id, so any change to a
                    // schedule leads to the whole schedule set being fetched again.
                    case "download_schedules":
                    case "delete_schedule":
                    case "download_schedule":
                        dsMqtt.setIsNewMessage(true);
                        dsMqtt.setIsDownloadSchedules(true);
                        break;
                    // Like the schedule actions, both rule actions set only the refresh flag.
                    case "delete_rule":
                    case "download_rule":
                        dsMqtt.setIsNewMessage(true);
                        dsMqtt.setIsDownloadRules(true);
                        break;
                    case "execute_cmd":
                        String cmd = json.optString("cmd");
                        // The command runs only when "token" equals the module token. A wrong or
                        // missing token is silently ignored, as is an empty command.
                        if(cmd != null && json.optString("token").equals(Constants.INFO.getTokenModulo())){
                            if(!cmd.isEmpty()){
                                cmdController.processCmd(cmd);
                            }
                        }
                        break;
                    // The action string has to match this spelling exactly.
                    case "update_firmwre":
                        String fileName = json.optString("file");
                        updateFirmwareByMqtt(fileName);     
                        break;
                    // For any other action, the only command accepted is the exact get_info
                    // string. With a valid token, it queues the module info for publishing by
                    // setting the publish flag and payload instead of publishing here.
                    default:
                        String cmd2 = json.optString("cmd");
                        String tokenModulo = json.optString("token");
                        if(tokenModulo.equals(Constants.INFO.getTokenModulo())){
                            if(cmd2 != null){
                                if(!cmd2.isEmpty()) {
                                    if(cmd2.equals("CMDBEGINget_info=0&CMDEND")){
                                        dsMqtt.setIsPublishCmd(true);
                                        dsMqtt.setPublishPayload(Constants.INFO.getInfo());
                                    }
                                }
                            }
                        }               
                        break;
                }
            }else{
                // Same token check as execute_cmd. The ResponseEntity that processCmd returns is
                // discarded because there is no reply channel here.
                String cmd = json.optString("cmd");
                String tokenModulo = json.optString("token");
                if(tokenModulo.equals(Constants.INFO.getTokenModulo())){
                    if(cmd != null){
                        if(!cmd.isEmpty()) {
                            cmdController.processCmd(cmd);
                        }
                    }
                }
            }
        } catch (RuntimeException ex) {
            // Both handlers log at SEVERE and swallow the exception, so one bad message does not
            // stop later ones.
            Logger.getLogger(WOWMqttCallback.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex){
            Logger.getLogger(WOWMqttCallback.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        try {
            // getMessage can throw MqttException; it is logged, and that delivery gets no log
            // entry.
            String msg = new String(token.getMessage().getPayload());
            LocalDateTime now = LocalDateTime.now(DateTimeZone.forID("America/Sao_Paulo"));
            String time = now.toString("dd/MM/yyyy HH:mm:ss.SSS");
            log.addToLogFile(time, 's', msg, null, null, "mqtt");
        } catch (MqttException ex) {
            Logger.getLogger(WOWMqttCallback.class.getName()).log(Level.SEVERE, null, ex);
        } 
    }
    
    /**
     * updateUrl runs first so the local service knows where to download from before it is asked to
     * update. If updateUrl throws, the catch below ends the method and the update request is never
     * sent.
     */
    private void updateFirmwareByMqtt(String fileName){
        try {
            System.out.println("Enviando requisição http para localhost para o serviço de fota");
            updateUrl();
            JSONObject json = new JSONObject();
            json.put("file", fileName);
            String urlStr = "http://localhost:8089/fota/update";            
            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();                
            conn.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");                    
            conn.setRequestMethod("POST");
            conn.setUseCaches(true);
            // The four-second connect and read timeouts bound how long an unreachable local
            // service can hold up the MQTT callback thread.
            conn.setConnectTimeout(4000);
            conn.setReadTimeout(4000);
            conn.setDoOutput(true);
            System.out.println(json.toString());
            try(OutputStream out = conn.getOutputStream()) {
                out.write(json.toString().getBytes());
                out.flush();
                // Asking for the response code is what sends the request and waits for the reply.
                // The code is only printed, so a non-2xx status is not treated as a failure.
                int responseCode = conn.getResponseCode();
                System.out.println("responseCode: " + responseCode);
            }
            conn.disconnect();
        } catch (MalformedURLException ex) {
            Logger.getLogger(WOWMqttCallback.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(WOWMqttCallback.class.getName()).log(Level.SEVERE, null, ex);
        }        
    }
    
    /**
     * Exceptions go to the caller, updateFirmwareByMqtt, which logs them.
     */
    private void updateUrl() throws MalformedURLException, IOException{
        // The body is a JSON object whose single "url" key holds a fixed firmware download
        // location.
        JSONObject json = new JSONObject();
        json.put("url", "http://203.0.113.10/FOTA/inside_cloud");
        String urlStr = "http://localhost:8089/fota/set_url";            
        URL url = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();                
        conn.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");                    
        conn.setRequestMethod("POST");
        conn.setUseCaches(true);
        conn.setConnectTimeout(4000);
        conn.setReadTimeout(4000);
        conn.setDoOutput(true);
        System.out.println(json.toString());
        try(OutputStream out = conn.getOutputStream()) {
            out.write(json.toString().getBytes());
            out.flush();
            int responseCode = conn.getResponseCode();
            System.out.println("responseCode: " + responseCode);
        }
        conn.disconnect();
        
    }
    
}
