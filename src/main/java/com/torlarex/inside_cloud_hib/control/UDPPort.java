package com.torlarex.inside_cloud_hib.control;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 *
 * <p>
 * Classe que inicia as portas UDP que serão usadas para a comunicação com os módulos.
 *
 */
public class UDPPort {

	private DatagramSocket socket;
	private final int RECEIVE_PORT;
	private final int SEND_PORT;
	private InetAddress addr;
	private static final int DATAGRAM_SIZE = 1024;
	private String sourceIP;

	/**
	 *
	 * Construtor para recepção na porta informada
	 *
	 * @param rPort
	 * @throws java.net.SocketException
	 */
	public UDPPort(int rPort) throws SocketException {
		this.RECEIVE_PORT = rPort;
		this.SEND_PORT = 0;
		this.addr = null;
		this.socket = new DatagramSocket(RECEIVE_PORT);
		this.sourceIP = null;
	}

	/**
	 *
	 * Construtor para envio de dados UDP
	 *
	 * @param sPort
	 * @param ip
	 * @throws java.net.UnknownHostException
	 * @throws java.net.SocketException
	 */
	public UDPPort(int sPort, String ip) throws UnknownHostException, SocketException {
		this.RECEIVE_PORT = 0;
		this.SEND_PORT = sPort;
		this.addr = InetAddress.getByName(ip);
		this.socket = new DatagramSocket();
	}

	/**
	 * <p>
	 * Faz a leitura dos dados recebidos na porta UDP. O método trava a execução do thread até que exista algum dado a ser tratado.
	 *
	 * @return message - String read
	 * @throws java.io.IOException
	 */
	public final String readData() throws IOException {

		// Faz a leitura dos dados
		DatagramPacket inputData = new DatagramPacket(new byte[DATAGRAM_SIZE], DATAGRAM_SIZE);
		this.socket.receive(inputData);

		InetAddress address = inputData.getAddress();
		if (address != null) {
			this.sourceIP = address.getHostAddress();
		}
		// Os dados estão em byte
		byte[] inputData_byte = inputData.getData();

		// Transforma os dados em string para serem melhor tratados posteriormente
		return new String(inputData_byte).trim();
	}

	/**
	 * <p>
	 * Envia a mensagem via UDP para o endereço e a porta definidos no construtor.
	 *
	 * @param msgToSend
	 * @throws java.io.IOException
	 */
	public final void sendData(String msgToSend) throws IOException {
		// Faz o envio de dado UDP
		byte[] buffer = msgToSend.getBytes();
		DatagramPacket outputData = new DatagramPacket(buffer, buffer.length, addr, SEND_PORT);
		this.socket.send(outputData);
	}

	/**
	 * <p>
	 * Fecha a socket aberta para o módulo. O método deve ser chamado no fim do uso da socket, para que ela fique livre para uso futuro.
	 */
	public void closeSocket() {
		if (this.socket != null) {
			this.socket.close();
		}
	}

	/**
	 * Retorna o Ip do remetente do datagrama recebido
	 * @return
	 */
	public String getSourceIP() {
		return this.sourceIP;
	}
}
