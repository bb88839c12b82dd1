package com.torlarex.inside_cloud_hib.control;

import com.torlarex.inside_cloud_hib.model.DatastructureMqtt;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * Unica conexao MQTT do inside, criada e conectada sob demanda.
 */
public class WOWMqttConnectionManager {

	/**
	 * O broker que o DataInitilizr informa ao backend (mqtt://mqtt-broker.example), na porta padrao.
	 */
	private static final String BROKER_URL = "tcp://mqtt-broker.example:1883";

	private static WOWMqttConnectionManager instance = null;
	private MqttClient client;

	private WOWMqttConnectionManager() {

	}

	public static synchronized WOWMqttConnectionManager getInstance() {
		if (instance == null) {
			instance = new WOWMqttConnectionManager();
		}
		return instance;
	}

	/**
	 * Devolve o cliente, conectando-o se preciso. Se a conexao falhar lanca a MqttException, tenta de
	 * novo na proxima chamada e marca a conexao como perdida para que as inscricoes sejam refeitas.
	 */
	public synchronized MqttClient getMqttConnection() throws MqttException {
		if (client == null) {
			client = new MqttClient(BROKER_URL, MqttClient.generateClientId(), new MemoryPersistence());
			client.setCallback(WOWMqttCallback.getInstance());
		}
		if (!client.isConnected()) {
			MqttConnectOptions options = new MqttConnectOptions();
			options.setCleanSession(true);
			options.setAutomaticReconnect(true);
			try {
				client.connect(options);
			} catch (MqttException ex) {
				DatastructureMqtt.getInstance().setIsDisconnectedMqtt(true);
				throw ex;
			}
		}
		return client;
	}
}
