/*
 * Polls the shared DatastructureAlexaNotify singleton every 500 ms for an unread input-change
 * message and parses its key=value pairs. It looks up the Modulo by mac and module id, then the
 * Sensores on that module by input channel, and, when at least one AlexaToken row exists, pushes
 * an Alexa ChangeReport for that sensor. Each report first trades the stored refresh token for a
 * fresh access token, then posts the event JSON with that token as both the Bearer header and the
 * endpoint scope token. Parse, lookup and network failures are logged per message, and the loop
 * keeps running.
 */
package com.torlarex.inside_cloud_hib.control;

import com.torlarex.inside_cloud_hib.entity.AlexaToken;
import com.torlarex.inside_cloud_hib.entity.Modulo;
import com.torlarex.inside_cloud_hib.entity.Sensores;
import com.torlarex.inside_cloud_hib.model.Constants;
import com.torlarex.inside_cloud_hib.model.DatastructureAlexaNotify;
import com.torlarex.inside_cloud_hib.repository.AlexaTokenRepository;
import com.torlarex.inside_cloud_hib.repository.ModuloRepository;
import com.torlarex.inside_cloud_hib.repository.SensoresRepository;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThreadAlexaNotify extends Thread {
    /**
     * Shared singleton that the run loop reads one message from per poll; its new-message flag
     * tells whether the stored message is still unhandled.
     */
    private DatastructureAlexaNotify ds;
    SensoresRepository sensoresRepository;
    ModuloRepository moduloRepository;
    AlexaTokenRepository alexaTokenRepository;
    
    /**
     * The repositories are kept only for the lookups in run; the shared message store is fetched
     * once here.
     */
    public ThreadAlexaNotify(String name, SensoresRepository sensoresRepository, ModuloRepository moduloRepository, AlexaTokenRepository alexaTokenRepository) {
        super(name);
        this.sensoresRepository = sensoresRepository;
        this.moduloRepository = moduloRepository;
        this.alexaTokenRepository = alexaTokenRepository;
        
        ds = DatastructureAlexaNotify.getInstance();
    }
    
    @Override
    public void run(){
        // Endless loop with no stop flag, so a message waits at most about one 500 ms sleep before
        // it is handled.
        while(true){
            if(ds.isNewMessage()){
                String message = ds.getMessage();
                // The flag is cleared right after the message is read, so each message is
                // processed once even if handling it throws.
                ds.setIsNewMessage(false);
                try{
                    // Expected input looks like "Module_ID=4&InputNum=2&InputState=1&mac=X", which
                    // gives ipModulo 4, inputNum 2 and inputState 1; unknown keys are ignored and
                    // a repeated key keeps its last value.
                    String [] split = message.split("\\&");
                    // -1 and null mark a field as absent, so a message that lacks any of the four
                    // keys is dropped by the check below.
                    int ipModulo=-1, inputNum = -1, inputState = -1;
                    String mac = null;
                    for(String s : split){
                        // A pair with no "=" or an empty value splits into one element, so
                        // keyValue[1] throws ArrayIndexOutOfBoundsException and the whole message
                        // is dropped through the catch below.
                        String [] keyValue = s.split("\\=");
                        String key = keyValue[0];
                        String value = keyValue[1];
                        if(key.equals("Module_ID"))
                            ipModulo = Integer.parseInt(value);
                        if(key.equals("InputNum"))
                            inputNum = Integer.parseInt(value);
                        if(key.equals("InputState"))
                            inputState = Integer.parseInt(value);
                        if(key.equals("mac"))
                            mac = value.trim();
                    }
                    // All four fields are required; if any is missing, nothing is looked up and
                    // nothing is sent.
                    if(ipModulo!=-1 && inputNum!=-1 && inputState!=-1 && mac!=null){
                        Modulo modulo = moduloRepository.findByMacAndIp(mac, ipModulo);
                        if(modulo!=null){
                            System.out.println("Achou o modulo " + modulo.getNome());
                            Sensores sensor = sensoresRepository.findByCanalAndModulo(inputNum, modulo);
                            if(sensor!=null){
                                System.out.println("Achou o sensor " + sensor.getNome());
                                // Only the first token returned by findAll is used; with no token
                                // rows, no notification is sent.
                                List<AlexaToken> alexaTokenAll = alexaTokenRepository.findAll();
                                if(!alexaTokenAll.isEmpty()){
                                    AlexaToken alexaToken = alexaTokenAll.get(0);
                                    sendAlexaNotify(alexaToken, modulo, sensor, inputState);
                                }
                            }
                        }
                    }                   
                }catch(RuntimeException ex){
                    Logger.getLogger(ThreadAlexaNotify.class.getName()).log(Level.SEVERE, null, ex);
                }catch(Exception ex){
                    Logger.getLogger(ThreadAlexaNotify.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            // Runs on every pass, whether or not a message was handled; an interrupt is only
            // logged, so it does not stop the thread.
            try {
                sleep(500);
            } catch (InterruptedException ex) {
                Logger.getLogger(ThreadAlexaNotify.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    
    /**
     * Refreshes the access token, builds a ChangeReport for the sensor's contact state, writes it
     * and reads only the response status. For example, sensor id 12 in project 5 gives endpointId
     * "sensores_input_v3@12@5". Any IOException, including from the token request, propagates to
     * run.
     */
    private void sendAlexaNotify(AlexaToken alexaToken, Modulo modulo, Sensores sensor, int inputState) throws MalformedURLException, IOException{
        System.out.println("Enviando notificação alexa...");
        String urlGateway = "https://api.amazonalexa.com/v3/events";
        // Needs the sensor's ambiente and its projeto to be non-null, otherwise a
        // NullPointerException reaches the run loop's catch.
        String endpointId = "sensores_input_v3@" + String.valueOf(sensor.getIdDatabaseWow()) + "@" + String.valueOf(sensor.getAmbiente().getProjeto().getIdDatabaseWow());
        
        System.out.println("endpointId: " + endpointId);
        
        // A new access token is requested for every notification; nothing is cached between calls.
        String newAwsToken = getAwsToken(alexaToken);
        
        URL url = new URL(urlGateway);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestProperty("Authorization", "Bearer " + newAwsToken);
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestMethod("GET");
        conn.setUseCaches(true);
        conn.setConnectTimeout(10000); //set timeout to 10 seconds
        conn.setReadTimeout(8000);
        // Output must be enabled before getOutputStream below can write the JSON body.
        conn.setDoOutput(true);
        // Each event gets a random messageId, so two reports are never sent with the same id.
        UUID uuid = UUID.randomUUID();
        String messageId = uuid.toString();
        
        
        JSONObject json = new JSONObject();
        
        JSONObject event = new JSONObject();
        
        JSONObject header = new JSONObject();
        header.put("namespace", "Alexa");
        header.put("name", "ChangeReport");
        header.put("messageId", messageId);
        header.put("payloadVersion", "3");
        event.put("header", header);
        
        JSONObject endpoint = new JSONObject();
        
        JSONObject scope = new JSONObject();
        scope.put("type", "BearerToken");
        scope.put("token", newAwsToken);
        
        endpoint.put("scope", scope);
        endpoint.put("endpointId", endpointId);
        
        event.put("endpoint", endpoint);
        
        JSONObject payload = new JSONObject();
        JSONObject change = new JSONObject();
        
        JSONObject cause = new JSONObject();
        cause.put("type", "PHYSICAL_INTERACTION");
        change.put("cause", cause);
        
        JSONArray properties = new JSONArray();
        JSONObject property;
        
        property = new JSONObject();
        property.put("namespace", "Alexa.ContactSensor");
        property.put("name", "detectionState");
        String valueStr = "DETECTED";
        // InputState 0 maps to DETECTED and 1 to NOT_DETECTED; any other value keeps the DETECTED
        // default.
        switch(inputState){
            case 0:
                valueStr = "DETECTED";
                break;
            case 1:
                valueStr = "NOT_DETECTED";
                break;
        }
        property.put("value", valueStr);
        property.put("timeOfSample", Constants.DATE_INFO.getUtcDate());
        property.put("uncertaintyInMilliseconds", 0);
        properties = properties.put(property);
        
        change.put("properties", properties);
        
        payload.put("change", change);
        
        event.put("payload", payload);
        
        json.put("event", event);
        
        // The context block reports the endpoint's connectivity as OK alongside the change itself.
        JSONObject context = new JSONObject();
        
        properties = new JSONArray();
        
        property = new JSONObject();
        property.put("namespace", "Alexa.EndpointHealth");
        property.put("name", "connectivity");
        
        JSONObject value = new JSONObject();
        value.put("value", "OK");
        
        property.put("value", value);
        property.put("timeOfSample", Constants.DATE_INFO.getUtcDate());
        property.put("uncertaintyInMilliseconds", 0);
        properties = properties.put(property);
        context.put("properties", properties);
        
        json.put("context", context);
        
        
        // Opening the output stream connects; the JSON is written as bytes in the platform default
        // charset.
        OutputStream out = conn.getOutputStream();
        out.write(org.json.JSONObject.valueToString(json).getBytes());
        out.flush();
        
        
        // Sends the request and waits for the status within the 8 s read timeout; the code is only
        // printed, so an error status is not acted on.
        int responseCode = conn.getResponseCode();
        
        System.out.println(responseCode);
        out.close();
        conn.disconnect();
        
        
    }
    /**
     * Posts a form-encoded refresh_token grant built from the stored refresh token and returns the
     * access_token field of the JSON reply. An error status makes getInputStream throw
     * IOException, which is passed up to the caller.
     */
    private String getAwsToken(AlexaToken alexaToken) throws MalformedURLException, IOException{
        URL url = new URL("https://api.amazon.com/auth/o2/token");
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        conn.setRequestMethod("POST");
        conn.setUseCaches(true);
        conn.setConnectTimeout(10000); //set timeout to 10 seconds
        conn.setReadTimeout(8000);
        conn.setDoOutput(true);
        
        
        String data = "grant_type=refresh_token&refresh_token="+alexaToken.getRefreshToken()+"&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET";
        OutputStream out = conn.getOutputStream();
        out.write(data.getBytes());
        out.flush();
        
        
        // Forces the request to be sent before the reply is read.
        conn.getResponseCode();
        
        InputStream in = conn.getInputStream();
        BufferedReader rd = new BufferedReader(new InputStreamReader(in, Charset.forName("UTF-8")));
        String jsonText = readAll(rd);
        
        org.json.JSONObject json = new org.json.JSONObject(jsonText);
        // optString gives an empty string instead of throwing when the reply has no access_token.
        String accessToken = json.optString("access_token");
        
        out.close();
        in.close();
        conn.disconnect();
        
        return accessToken;
        
    }
    
    /**
     * Reads the reader one char at a time until -1 (end of stream); each int read is a single
     * UTF-16 unit, so casting it to char keeps the text intact.
     */
    public String readAll(java.io.Reader rd) throws IOException {
        StringBuilder sb = new StringBuilder();
        int cp;
        while ((cp = rd.read()) != -1) {
          sb.append((char) cp);
        }
        return sb.toString();
    }
}
