/*
 * Listens on UDP port 3202 for broadcast datagrams, logs each one, and routes it by which key it
 * contains to one of several shared singletons. GET_INFO replies go to the discovery structure
 * that ThreadDownloadProject polls, input notices go to the Alexa notifier, and relay, dimmer and
 * curtain updates are parsed from key=value pairs into their own state structures. The checks run
 * in a fixed order and each matched branch ends the pass, so a message is routed at most once.
 */
package com.torlarex.inside_cloud_hib.control;

import com.torlarex.inside_cloud_hib.entity.Projeto;
import com.torlarex.inside_cloud_hib.model.CortinaDatastructure;
import com.torlarex.inside_cloud_hib.model.DatastructureAlexaNotify;
import com.torlarex.inside_cloud_hib.model.DatastructureDiscovery;
import com.torlarex.inside_cloud_hib.model.DimmerDatastructure;
import com.torlarex.inside_cloud_hib.model.OnoffDatastructure;
import com.torlarex.inside_cloud_hib.repository.ModuloRepository;
import com.torlarex.inside_cloud_hib.repository.ProjetoRepository;

import java.io.IOException;
import java.net.SocketException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

public class ThreadLoadUDPBroadcasting extends Thread {

	private UDPPort udp;
	private DatastructureDiscovery dsDiscovery;
	private LogManager log;
	private DatastructureAlexaNotify dsAlexa;
	private OnoffDatastructure onoffDatastructure;
	private DimmerDatastructure dimmerDatastructure;
	private CortinaDatastructure cortinaDatastructure;
	private ModuloRepository moduloRepository;
	private ProjetoRepository projetoRepository;

	private boolean isDownloadProject;

	/**
	 * The port is bound here, so a SocketException from DatagramSocket reaches whoever creates the
	 * thread, before it is started.
	 */
	public ThreadLoadUDPBroadcasting(String name, ModuloRepository moduloRepository, ProjetoRepository projetoRepository) throws SocketException {
		super(name);
		this.udp = new UDPPort(3202);
		this.dsDiscovery = DatastructureDiscovery.getInstance();
		this.log = LogManager.getInstance();

		this.dsAlexa = DatastructureAlexaNotify.getInstance();
		this.onoffDatastructure = OnoffDatastructure.getInstance();
		this.dimmerDatastructure = DimmerDatastructure.getInstance();
		this.cortinaDatastructure = CortinaDatastructure.getInstance();
		this.projetoRepository = projetoRepository;
		this.moduloRepository = moduloRepository;
		// isDownloadProject is decided once, here: it is true only when no Projeto is stored yet.
		// run only reads it, so its value stays as it was when the thread was built.
		this.isDownloadProject = true;
		// so baixa o projeto se ainda nao houver nenhum salvo
		List<Projeto> projetos = projetoRepository.findAll();
		if (projetos.isEmpty() == false) {
			isDownloadProject = false;
		}
	}

	/**
	 *
	 * <p>
	 * Le as mensagens eviadas via broadcasting da WOW (porta 3202) e atualiza as datastructures.
	 */
	@Override
	public void run() {
		while (true) {
			try {
				// readData blocks until a datagram arrives and returns its text trimmed.
				// getSourceIP holds the sender of the latest datagram only, so it must be read
				// right after.
				String message = this.udp.readData();
				System.out.println("Recebeu por broadcasting: " + message);
				String ipSource = this.udp.getSourceIP();

				// grava a msg no arquivo log
				LocalDateTime now = LocalDateTime.now(DateTimeZone.forID("America/Sao_Paulo"));
				String time = now.toString("dd/MM/yyyy HH:mm:ss.SSS");
				// Every datagram is logged before it is classified, including ones no branch below
				// handles.
				log.addToLogFile(time, 'r', message, ipSource, null, "udp");

				// verifica se eh mensagem de resposta ao GET_INFO
				if (message.contains("Firmware_Version=")) {
					// If a project already existed at construction, the GET_INFO reply is dropped
					// after logging. Otherwise it is stored and the flag is raised, so
					// ThreadDownloadProject picks out mac_addr and starts a download.
					if (isDownloadProject) {
						this.dsDiscovery.setGetInfo(message);
						this.dsDiscovery.setIsNewMessage(true);
					}
					continue;
				}
				// verifica se eh uma notificacao de entradas da placa Smart, sensores, etc
				if (message.contains("InputState")) {
					// This is checked before OutputState, so a message carrying both keys goes
					// unparsed to the Alexa notifier only.
					this.dsAlexa.setIsNewMessage(true);
					this.dsAlexa.setMessage(message);
					continue;
				}
				// verifica se eh um update de relé 1 ou 2 do modulo
				if (message.contains("OutputState")) {
					try {
						// Example: "Module_ID=5&OutputNum=2&OutputState=1&mac=AA" splits into four
						// pairs and calls setStateInOnoff(5, 2, 1, "AA"). A pair with no '=' makes
						// keyValue[1] throw, and a non-numeric value makes parseInt throw. Either
						// is caught below and the whole message is discarded.
						String[] split = message.split(Pattern.quote("&"));

						// -1 marks a key not yet seen, so a field whose value is really -1 counts
						// as missing.
						int moduleIp = -1;
						int releNum = -1;
						int releState = -1;
						String macModulo = null;
						for (String s : split) {
							String[] keyValue = s.split(Pattern.quote("="));
							String key = keyValue[0];
							String value = keyValue[1];
							if (key.equals("Module_ID")) {
								moduleIp = Integer.parseInt(value);
							}
							if (key.equals("OutputNum")) {
								releNum = Integer.parseInt(value);
							}
							if (key.equals("OutputState")) {
								releState = Integer.parseInt(value);
							}
							if (key.equals("mac")) {
								macModulo = value;
							}
						}
						// Only a message with all four keys updates state. If any one is absent,
						// nothing is written.
						if (moduleIp != -1 && releNum != -1 && releState != -1 && macModulo != null) {
							this.onoffDatastructure.setStateInOnoff(moduleIp, releNum, releState, macModulo);
						}
					} catch (RuntimeException ex) {
						Logger.getLogger(ThreadLoadUDPBroadcasting.class.getName()).log(Level.SEVERE, null, ex);
					} catch (Exception ex) {
						Logger.getLogger(ThreadLoadUDPBroadcasting.class.getName()).log(Level.SEVERE, null, ex);
					}
					continue;
				}
				// verifica se eh um update de dimmer
				if (message.contains("DimmerState")) {
					try {
						// Pairs are parsed as in the relay branch, with DimmerNum and DimmerState:
						// "Module_ID=3&DimmerNum=1&DimmerState=70&mac=BB" gives
						// setStateInDimmer(3, 1, 70, "BB").
						String[] split = message.split(Pattern.quote("&"));
						int moduleIp = -1;
						int dimmerNum = -1;
						int dimmerState = -1;
						String macModulo = null;
						for (String s : split) {
							String[] keyValue = s.split(Pattern.quote("="));
							String key = keyValue[0];
							String value = keyValue[1];
							if (key.equals("Module_ID")) {
								moduleIp = Integer.parseInt(value);
							}
							if (key.equals("DimmerNum")) {
								dimmerNum = Integer.parseInt(value);
							}
							if (key.equals("DimmerState")) {
								dimmerState = Integer.parseInt(value);
							}
							if (key.equals("mac")) {
								macModulo = value;
							}
						}
						if (moduleIp != -1 && dimmerNum != -1 && dimmerState != -1 && macModulo != null) {
							this.dimmerDatastructure.setStateInDimmer(moduleIp, dimmerNum, dimmerState, macModulo);
						}
					} catch (RuntimeException ex) {
						Logger.getLogger(ThreadLoadUDPBroadcasting.class.getName()).log(Level.SEVERE, null, ex);
					} catch (Exception ex) {
						Logger.getLogger(ThreadLoadUDPBroadcasting.class.getName()).log(Level.SEVERE, null, ex);
					}
					continue;
				}
				// verifica se eh um update de cortinas
				if (message.contains("CurtNum=") && message.contains("Percent")) {
					try {
						String[] split = message.split(Pattern.quote("&"));
						int moduleIp = -1;
						int curtainsNum = -1;
						int curtainsState = -1;
						String macModulo = null;
						for (String s : split) {
							String[] keyValue = s.split(Pattern.quote("="));
							String key = keyValue[0];
							String value = keyValue[1];
							if (key.equals("Module_ID")) {
								moduleIp = Integer.parseInt(value);
							}
							if (key.equals("CurtNum")) {
								curtainsNum = Integer.parseInt(value);
							}
							if (key.equals("Percent")) {
								curtainsState = Integer.parseInt(value);
							}
							if (key.equals("mac")) {
								macModulo = value;
							}
						}
						if (moduleIp != -1 && curtainsNum != -1 && curtainsState != -1 && macModulo != null) {
							this.cortinaDatastructure.setStateInCurtains(moduleIp, curtainsNum, curtainsState, macModulo);
						}
					} catch (RuntimeException ex) {
						Logger.getLogger(ThreadLoadUDPBroadcasting.class.getName()).log(Level.SEVERE, null, ex);
					} catch (Exception ex) {
						Logger.getLogger(ThreadLoadUDPBroadcasting.class.getName()).log(Level.SEVERE, null, ex);
					}
				}
			} catch (IOException ex) {
				Logger.getLogger(ThreadLoadUDPBroadcasting.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
	}

}
