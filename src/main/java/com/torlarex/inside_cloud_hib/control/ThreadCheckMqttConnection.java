/*
 * Every 5 s, while the shared DatastructureMqtt flag says the MQTT link is down, takes the client
 * from WOWMqttConnectionManager and, once that client reports connected, subscribes again to the
 * project topic and this module's command topic. The flag is cleared only after the project topic
 * is subscribed, so the work repeats until that succeeds.
 */
package com.torlarex.inside_cloud_hib.control;

import com.torlarex.inside_cloud_hib.entity.Projeto;
import com.torlarex.inside_cloud_hib.model.Constants;
import com.torlarex.inside_cloud_hib.model.DatastructureMqtt;
import com.torlarex.inside_cloud_hib.repository.ProjetoRepository;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;

public class ThreadCheckMqttConnection  extends Thread{
    private DatastructureMqtt dsMqtt;
    private WOWMqttConnectionManager mqtt;
    private ProjetoRepository projectRepository;
    
    public ThreadCheckMqttConnection(String name, ProjetoRepository projectRepository){
        super(name);
        dsMqtt = DatastructureMqtt.getInstance();
        this.mqtt = WOWMqttConnectionManager.getInstance();
        
        this.projectRepository = projectRepository;
    }
    @Override
    public void run(){
        while(true){
            if(dsMqtt.isDisconnectedMqtt()){
                
                try {
                    MqttClient mqttConnection = mqtt.getMqttConnection();
                    
                    // If the client is not connected yet, nothing is done and the check repeats
                    // after the 5 s sleep.
                    if(mqttConnection.isConnected()){
                        List<Projeto> projetos = projectRepository.findAll();

                        // The flag is cleared only when exactly one project exists; with zero or
                        // several, it stays set and every pass subscribes again. Project id 7
                        // gives topic "inside_cloud/7".
                        if(projetos.size() == 1){
                            Projeto proj = projetos.get(0);
                            String topic = "inside_cloud/" + String.valueOf(proj.getIdDatabaseWow());


                            mqttConnection.subscribe(topic);

                            dsMqtt.setIsDisconnectedMqtt(false);


                        }
                        // Module id 3 gives "cmd/3"; this subscription is made on every pass while
                        // the flag is set, not only once.
                        int idModulo = Constants.INFO.getIdModulo();
                        if(idModulo > 0){
                            String topic = "cmd/" + String.valueOf(idModulo);                            
                            mqttConnection.subscribe(topic);
                        }
                    }
                    
                    
                } catch (MqttException ex) {
                    Logger.getLogger(ThreadCheckMqttConnection.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            
            try {
                sleep(5 * 1000);
            } catch (InterruptedException ex) {
                Logger.getLogger(ThreadCheckMqttConnection.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
}
