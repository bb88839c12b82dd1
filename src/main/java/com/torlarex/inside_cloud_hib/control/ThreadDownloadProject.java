package com.torlarex.inside_cloud_hib.control;

import com.torlarex.inside_cloud_hib.entity.Modulo;
import com.torlarex.inside_cloud_hib.entity.Projeto;
import com.torlarex.inside_cloud_hib.model.Constants;
import com.torlarex.inside_cloud_hib.model.DatastructureDiscovery;
import com.torlarex.inside_cloud_hib.model.DatastructureMqtt;
import com.torlarex.inside_cloud_hib.repository.AgendamentoCenaRepository;
import com.torlarex.inside_cloud_hib.repository.AgendamentoCmdsRepository;
import com.torlarex.inside_cloud_hib.repository.AgendamentoRepository;
import com.torlarex.inside_cloud_hib.repository.AlexaTokenRepository;
import com.torlarex.inside_cloud_hib.repository.AmbienteRepository;
import com.torlarex.inside_cloud_hib.repository.CenaRepository;
import com.torlarex.inside_cloud_hib.repository.ComandoRepository;
import com.torlarex.inside_cloud_hib.repository.CortinaRepository;
import com.torlarex.inside_cloud_hib.repository.DimmerRepository;
import com.torlarex.inside_cloud_hib.repository.FirebaseTokenRepository;
import com.torlarex.inside_cloud_hib.repository.ModuloRepository;
import com.torlarex.inside_cloud_hib.repository.OnoffRepository;
import com.torlarex.inside_cloud_hib.repository.ProjetoRepository;
import com.torlarex.inside_cloud_hib.repository.RegraCenaMaxRepository;
import com.torlarex.inside_cloud_hib.repository.RegraCenaMinRepository;
import com.torlarex.inside_cloud_hib.repository.RegraRepository;
import com.torlarex.inside_cloud_hib.repository.SensorLuxRegraRepository;
import com.torlarex.inside_cloud_hib.repository.SensorLuxRepository;
import com.torlarex.inside_cloud_hib.repository.SensorTempRegraRepository;
import com.torlarex.inside_cloud_hib.repository.SensorTemperaturaRepository;
import com.torlarex.inside_cloud_hib.repository.SensorUmidadeRegraRepository;
import com.torlarex.inside_cloud_hib.repository.SensorUmidadeRepository;
import com.torlarex.inside_cloud_hib.repository.SensoresRepository;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

/**
 * Thread que faz download do projeto via comando UDP
 *
 */
public class ThreadDownloadProject extends Thread {

	private DatastructureDiscovery dsDiscovery = DatastructureDiscovery.getInstance();
	private DatastructureMqtt dsMqtt = DatastructureMqtt.getInstance();
	ProjetoRepository projetoRepository;
	ModuloRepository moduloRepository;

	CenaRepository cenaRepository;
	ComandoRepository comandoRepository;
	AmbienteRepository ambienteRepository;
	OnoffRepository onoffRepository;

	DimmerRepository dimmerRepository;

	SensoresRepository sensoresRepository;

	CortinaRepository cortinaRepository;

	SensorTemperaturaRepository sensorTemperaturaRepository;

	SensorUmidadeRepository sensorUmidadeRepository;

	SensorLuxRepository sensorLuxRepository;
	AlexaTokenRepository alexaTokenRepository;

	AgendamentoRepository agendamentoRepository;
	AgendamentoCenaRepository agendamentoCenaRepository;
	AgendamentoCmdsRepository agendamentoCmdsRepository;
	FirebaseTokenRepository firebaseTokenRepository;
	RegraRepository regraRepository;
	RegraCenaMinRepository regraCenaMinRepository;
	RegraCenaMaxRepository regraCenaMaxRepository;
	SensorTempRegraRepository sensorTempRegraRepository;
	SensorUmidadeRegraRepository sensorUmidadeRegraRepository;
	SensorLuxRegraRepository sensorLuxRegraRepository;

	public ThreadDownloadProject(String threadName, ProjetoRepository projetoRepository, ModuloRepository moduloRepository, CenaRepository cenaRepository, ComandoRepository comandoRepository, AmbienteRepository ambienteRepository, OnoffRepository onoffRepository, DimmerRepository dimmerRepository, SensoresRepository sensoresRepository, CortinaRepository cortinaRepository, SensorTemperaturaRepository sensorTemperaturaRepository, SensorUmidadeRepository sensorUmidadeRepository, SensorLuxRepository sensorLuxRepository, AlexaTokenRepository alexaTokenRepository, AgendamentoRepository agendamentoRepository, AgendamentoCenaRepository agendamentoCenaRepository, AgendamentoCmdsRepository agendamentoCmdsRepository, FirebaseTokenRepository firebaseTokenRepository, RegraRepository regraRepository, RegraCenaMinRepository regraCenaMinRepository, RegraCenaMaxRepository regraCenaMaxRepository, SensorTempRegraRepository sensorTempRegraRepository, SensorUmidadeRegraRepository sensorUmidadeRegraRepository, SensorLuxRegraRepository sensorLuxRegraRepository) {
		super(threadName);
		this.projetoRepository = projetoRepository;
		this.moduloRepository = moduloRepository;
		this.cenaRepository = cenaRepository;
		this.comandoRepository = comandoRepository;
		this.ambienteRepository = ambienteRepository;
		this.onoffRepository = onoffRepository;
		this.dimmerRepository = dimmerRepository;
		this.sensoresRepository = sensoresRepository;
		this.cortinaRepository = cortinaRepository;
		this.sensorTemperaturaRepository = sensorTemperaturaRepository;
		this.sensorUmidadeRepository = sensorUmidadeRepository;
		this.sensorLuxRepository = sensorLuxRepository;
		this.alexaTokenRepository = alexaTokenRepository;
		this.agendamentoRepository = agendamentoRepository;
		this.agendamentoCenaRepository = agendamentoCenaRepository;
		this.agendamentoCmdsRepository = agendamentoCmdsRepository;
		this.firebaseTokenRepository = firebaseTokenRepository;
		this.regraRepository = regraRepository;
		this.regraCenaMinRepository = regraCenaMinRepository;
		this.regraCenaMaxRepository = regraCenaMaxRepository;
		this.sensorTempRegraRepository = sensorTempRegraRepository;
		this.sensorUmidadeRegraRepository = sensorUmidadeRegraRepository;
		this.sensorLuxRegraRepository = sensorLuxRegraRepository;
	}

	@Override
	public void run() {
		while (true) {
			// verifica se ha dados de GET_INFO via UDP
			if (dsDiscovery.isNewMessage()) {
				// verifica se ja nao baixou o projeto
				List<Projeto> projetos = projetoRepository.findAll();
				if (projetos.isEmpty()) {
					String getInfo = dsDiscovery.getGetInfo();
					// reseta o flag
					dsDiscovery.setIsNewMessage(false);
					// pega o mac do GET_INFO e inicia o download do projeto
					String mac = getMacByGetInfo(getInfo);
					if (mac != null) {
						downloadProject(mac);
					}
				}
			}
			// verifica se ha novos dados do projeto recebidos via MQTT para
			// atualizar a memoria
			if (dsMqtt.isNewMessage()) {
				// verifica se eh um comando para apagar o projeto
				if (dsMqtt.isDeleteProject()) {
					int idProjeto = dsMqtt.getIdProjetoToDelete();
					// reseta os flags
					dsMqtt.setIsNewMessage(false);
					dsMqtt.setDeleteProject(false);
					dsMqtt.setIdProjetoToDelete(-1);
					ProjectManager.getInstance().deleteProjectById(idProjeto);
				}
				// verifica se eh um comando para baixar o projeto via
				// comando MQTT
				if (dsMqtt.isDownloadProject() && dsMqtt.getMacProjeto() != null) {
					String mac = dsMqtt.getMacProjeto();
					// reseta os flags
					dsMqtt.setIsNewMessage(false);
					dsMqtt.setIsDownloadProject(false);
					dsMqtt.setMacProjeto(null);
					startDownloadProject(mac);
				} else if (dsMqtt.isDownloadProject()) {
					// sem mac, baixa pelo idProjeto
					int idProjeto = dsMqtt.getIdProjetoToDownload();
					// reseta os flags
					dsMqtt.setIsNewMessage(false);
					dsMqtt.setIsDownloadProject(false);
					dsMqtt.setIdProjetoToDownload(-1);
					ProjectManager.getInstance().downloadProjectById(idProjeto);
				}

				// verifica se eh um comando para baixar os agendamentos
				if (dsMqtt.isDownloadSchedules()) {
					// verifica qual projeto existe na memoria local
					List<Projeto> projetos = projetoRepository.findAll();
					if (projetos.size() == 1) {
						Projeto projeto = projetos.get(0);
						ProjectManager proj = ProjectManager.getInstance();
						proj.getAgendamentosProjeto(projeto);
						// reseta o flag
						dsMqtt.setIsNewMessage(false);
						dsMqtt.setIsDownloadSchedules(false);
					}
				}

				// verifica se eh um comando para baixar as regras
				if (dsMqtt.isDownloadRules()) {
					List<Projeto> projetos = projetoRepository.findAll();
					if (projetos.size() == 1) {
						// getRegrasProjeto so' adiciona: apaga antes as regras e o que aponta para elas
						sensorTempRegraRepository.deleteAll();
						sensorUmidadeRegraRepository.deleteAll();
						sensorLuxRegraRepository.deleteAll();
						regraCenaMinRepository.deleteAll();
						regraCenaMaxRepository.deleteAll();
						regraRepository.deleteAll();
						ProjectManager.getInstance().getRegrasProjeto(projetos.get(0));
						// reseta o flag
						dsMqtt.setIsNewMessage(false);
						dsMqtt.setIsDownloadRules(false);
					}
				}
			}
			LocalDateTime now = LocalDateTime.now(DateTimeZone.forID(Constants.DATE_INFO.getTIMEZONE_ID()));
			if (now.getHourOfDay() == 4 && now.getMinuteOfHour() == 10) {
				System.out.println(now.toString("dd/MM/yyyy HH:mm:ss") + " esta na hora de baixar os agendamentos e projeto");
				// verifica se exite um projeto instalado...
				List<Modulo> modulos = moduloRepository.findAll();
				if (modulos.isEmpty() == false) {
					Modulo mod = modulos.get(0);
					startDownloadProject(mod.getMac());
				}
			}
			try {
				// ate o inicio do proximo minuto, para que nenhum minuto (como 04:10) fique sem passada
				sleep(60000 - System.currentTimeMillis() % 60000);
			} catch (InterruptedException ex) {
				Logger.getLogger(ThreadDownloadProject.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
	}

	/**
	 * Separa o mac do broadcasting get_info
	 *
	 * @param info
	 * @return
	 */
	private String getMacByGetInfo(String info) {
		String[] split = info.split((Pattern.quote("&")));
		for (String s : split) {
			String[] keyValue = s.split(Pattern.quote("="));
			String key = keyValue[0];
			String value = keyValue[1];
			if (key.equals("mac_addr")) {
				return value;
			}
		}
		return null;
	}

	/**
	 * Baixa o projeto via UDP
	 *
	 * @param mac
	 */
	private void downloadProject(String mac) {
		// verifica se pode baixar o projeto...
		if (dsDiscovery.isDownloadProject()) {
			startDownloadProject(mac);
		}
	}

	/**
	 * Inicia o processo de download em uma nova thread
	 *
	 * @param mac
	 */
	private void startDownloadProject(String mac) {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				// desativa o download do projeto via descoberta UDP
				dsDiscovery.setIsDownloadProject(false);
				ProjectManager proj = ProjectManager.getInstance();
				proj.downloadProjectByMac(mac);
			}
		});
		t.start();
	}

}
