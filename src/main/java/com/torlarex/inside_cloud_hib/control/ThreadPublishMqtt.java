/*
 * Every half second, publishes the pending feedback payload from the shared DatastructureMqtt to
 * the topic res_feedback/<module id>, but only when the broker connection is up and the publish
 * flag is set.
 */
package com.torlarex.inside_cloud_hib.control;

import com.torlarex.inside_cloud_hib.model.Constants;
import com.torlarex.inside_cloud_hib.model.DatastructureMqtt;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * Thread que verifica se tem alguma msg para publicar via MQTT
 *
 */
public class ThreadPublishMqtt extends Thread {

	private WOWMqttConnectionManager mqtt = WOWMqttConnectionManager.getInstance();
	private DatastructureMqtt dsMqtt = DatastructureMqtt.getInstance();

	public ThreadPublishMqtt(String name) {
		super(name);
	}

	@Override
	public void run() {
		while (true) {
			try {
				sleep(500);
			} catch (InterruptedException ex) {
				Logger.getLogger(ThreadPublishMqtt.class.getName()).log(Level.SEVERE, null, ex);
			}
			try {
				MqttClient mqttConnection = this.mqtt.getMqttConnection();
				if (mqttConnection.isConnected() && this.dsMqtt.isPublishCmd()) {
					System.out.println("Publicando mensagem MQTT...");
					String res = this.dsMqtt.getPublishPayload();
					// A null payload or a module id of 0 or less still clears the flag below, so
					// the message is dropped rather than retried.
					if (res != null) {
						int idModulo = Constants.INFO.getIdModulo();
						if (idModulo > 0) {
							String topicRes = "res_feedback/" + String.valueOf(idModulo);
							// Publishes at QoS 0, not retained. If publish throws, the flag and
							// payload stay set and the next pass tries again.
							mqttConnection.publish(topicRes, res.getBytes(), 0, false);
						}
					}
					this.dsMqtt.setIsPublishCmd(false);
					this.dsMqtt.setPublishPayload(null);
				}
			} catch (MqttException ex) {
				Logger.getLogger(ThreadPublishMqtt.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
	}
}
