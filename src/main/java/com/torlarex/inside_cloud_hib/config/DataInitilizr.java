/*
 * Runs the one-time startup of the server once Spring has built its context. It first downloads
 * local support files and loads stored state. It seeds default rows, then hands the Spring
 * repositories to the ProjectManager, PushManager and WOWCmdController singletons. It then starts
 * the background threads and asks the backend whether this unit is registered. The registration
 * result is kept both in the database and in the shared Constants.INFO fields, and later steps
 * read those fields. Failures in one step are logged, and the rest of the sequence still runs.
 */
package com.torlarex.inside_cloud_hib.config;

import com.torlarex.inside_cloud_hib.control.ConfigFileManager;
import com.torlarex.inside_cloud_hib.control.ErrorLogManager;
import com.torlarex.inside_cloud_hib.control.FeriadoManager;
import com.torlarex.inside_cloud_hib.control.HomeKitManager;
import com.torlarex.inside_cloud_hib.control.LogHandler;
import com.torlarex.inside_cloud_hib.control.LogManager;
import com.torlarex.inside_cloud_hib.control.ProjectManager;
import com.torlarex.inside_cloud_hib.control.PushManager;
import com.torlarex.inside_cloud_hib.control.ThreadAlexaNotify;
import com.torlarex.inside_cloud_hib.control.ThreadCheckMqttConnection;
import com.torlarex.inside_cloud_hib.control.ThreadCheckNetworkPC;
import com.torlarex.inside_cloud_hib.control.ThreadCheckRegras;
import com.torlarex.inside_cloud_hib.control.ThreadCheckSchedules;
import com.torlarex.inside_cloud_hib.control.ThreadDiscoveryModules;
import com.torlarex.inside_cloud_hib.control.ThreadDownloadProject;
import com.torlarex.inside_cloud_hib.control.ThreadLoadUDPBroadcasting;
import com.torlarex.inside_cloud_hib.control.ThreadPublishMqtt;
import com.torlarex.inside_cloud_hib.control.ThreadRebootInside;
import com.torlarex.inside_cloud_hib.control.ThreadStatus;
import com.torlarex.inside_cloud_hib.control.ThreadUDPRedir;
import com.torlarex.inside_cloud_hib.control.WOWCmdController;
import com.torlarex.inside_cloud_hib.control.WOWHttp;
import com.torlarex.inside_cloud_hib.control.WOWMqttConnectionManager;
import com.torlarex.inside_cloud_hib.entity.Feriado;
import com.torlarex.inside_cloud_hib.entity.Funcoes;
import com.torlarex.inside_cloud_hib.entity.HomebridgeStatus;
import com.torlarex.inside_cloud_hib.entity.Integrador;
import com.torlarex.inside_cloud_hib.entity.RegStatus;
import com.torlarex.inside_cloud_hib.entity.StaMode;
import com.torlarex.inside_cloud_hib.model.Constants;
import com.torlarex.inside_cloud_hib.model.InsideFile;
import com.torlarex.inside_cloud_hib.repository.AgendamentoCenaRepository;
import com.torlarex.inside_cloud_hib.repository.AgendamentoCmdsRepository;
import com.torlarex.inside_cloud_hib.repository.AgendamentoRepository;
import com.torlarex.inside_cloud_hib.repository.AlexaTokenRepository;
import com.torlarex.inside_cloud_hib.repository.AmbienteRepository;
import com.torlarex.inside_cloud_hib.repository.AudioStreammingRepository;
import com.torlarex.inside_cloud_hib.repository.CenaLogRepository;
import com.torlarex.inside_cloud_hib.repository.CenaRepository;
import com.torlarex.inside_cloud_hib.repository.CodigoIRXRepository;
import com.torlarex.inside_cloud_hib.repository.CodigoRFXRepository;
import com.torlarex.inside_cloud_hib.repository.ComandoRepository;
import com.torlarex.inside_cloud_hib.repository.ControleIRV3Repository;
import com.torlarex.inside_cloud_hib.repository.ControleIRXRepository;
import com.torlarex.inside_cloud_hib.repository.ControleRFXRepository;
import com.torlarex.inside_cloud_hib.repository.ControleTCPV3Repository;
import com.torlarex.inside_cloud_hib.repository.ControleWShadesV3Repository;
import com.torlarex.inside_cloud_hib.repository.CoolMasterRepository;
import com.torlarex.inside_cloud_hib.repository.CortinaRepository;
import com.torlarex.inside_cloud_hib.repository.DimmerRepository;
import com.torlarex.inside_cloud_hib.repository.EquipamentoTCPRepository;
import com.torlarex.inside_cloud_hib.repository.FeriadoRepository;
import com.torlarex.inside_cloud_hib.repository.FirebaseTokenRepository;
import com.torlarex.inside_cloud_hib.repository.FuncaoTCPRepository;
import com.torlarex.inside_cloud_hib.repository.FuncoesRepository;
import com.torlarex.inside_cloud_hib.repository.HomebridgeStatusRepository;
import com.torlarex.inside_cloud_hib.repository.HostInfoRepository;
import com.torlarex.inside_cloud_hib.repository.HunterDouglasRepository;
import com.torlarex.inside_cloud_hib.repository.InitialConfigRepository;
import com.torlarex.inside_cloud_hib.repository.IntegradorRepository;
import com.torlarex.inside_cloud_hib.repository.LogRepository;
import com.torlarex.inside_cloud_hib.repository.ModuloRepository;
import com.torlarex.inside_cloud_hib.repository.MotionBlindsRepository;
import com.torlarex.inside_cloud_hib.repository.OnoffRepository;
import com.torlarex.inside_cloud_hib.repository.PisoTermicoRepository;
import com.torlarex.inside_cloud_hib.repository.ProjetoRepository;
import com.torlarex.inside_cloud_hib.repository.RegStatusRepository;
import com.torlarex.inside_cloud_hib.repository.RegraCenaMaxRepository;
import com.torlarex.inside_cloud_hib.repository.RegraCenaMinRepository;
import com.torlarex.inside_cloud_hib.repository.RegraRepository;
import com.torlarex.inside_cloud_hib.repository.SensorAlarmeRepository;
import com.torlarex.inside_cloud_hib.repository.SensorLuxRegraRepository;
import com.torlarex.inside_cloud_hib.repository.SensorLuxRepository;
import com.torlarex.inside_cloud_hib.repository.SensorTempCardRepository;
import com.torlarex.inside_cloud_hib.repository.SensorTempRegraRepository;
import com.torlarex.inside_cloud_hib.repository.SensorTemperaturaRepository;
import com.torlarex.inside_cloud_hib.repository.SensorUmidadeCardRepository;
import com.torlarex.inside_cloud_hib.repository.SensorUmidadeRegraRepository;
import com.torlarex.inside_cloud_hib.repository.SensorUmidadeRepository;
import com.torlarex.inside_cloud_hib.repository.SensoresRepository;
import com.torlarex.inside_cloud_hib.repository.StaModeRepository;
import com.torlarex.inside_cloud_hib.repository.UsuarioFinalRepository;
import com.torlarex.inside_cloud_hib.repository.WlockRepository;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.stereotype.Component;

/**
 * Spring component whose only public entry point is the context-refresh callback; every delivery
 * of that event repeats the whole sequence below, including starting a new set of threads.
 */
@Component
public class DataInitilizr implements ApplicationListener<ContextRefreshedEvent> {

	/**
	 * Repositories injected by Spring; they are only usable after injection, which is why they are
	 * passed to the singletons inside the callback rather than at construction.
	 */
	@Autowired ProjetoRepository projetoRepository;
	@Autowired ModuloRepository moduloRepository;
	@Autowired CenaRepository cenaRepository;
	@Autowired ComandoRepository comandoRepository;
	@Autowired StaModeRepository staModeRepository;
	@Autowired AmbienteRepository ambienteRepository;
	@Autowired OnoffRepository onoffRepository;
	@Autowired DimmerRepository dimmerRepository;
	@Autowired SensoresRepository sensoresRepository;
	@Autowired CortinaRepository cortinaRepository;
	@Autowired SensorTemperaturaRepository sensorTemperaturaRepository;
	@Autowired SensorUmidadeRepository sensorUmidadeRepository;
	@Autowired SensorLuxRepository sensorLuxRepository;
	@Autowired AlexaTokenRepository alexaTokenRepository;
	@Autowired RegStatusRepository regStatusRepository;
	@Autowired AgendamentoRepository agendamentoRepository;
	@Autowired AgendamentoCenaRepository agendamentoCenaRepository;
	@Autowired AgendamentoCmdsRepository agendamentoCmdsRepository;
	@Autowired FirebaseTokenRepository firebaseTokenRepository;
	@Autowired RegraRepository regraRepository;
	@Autowired RegraCenaMinRepository regraCenaMinRepository;
	@Autowired RegraCenaMaxRepository regraCenaMaxRepository;
	@Autowired SensorTempRegraRepository sensorTempRegraRepository;
	@Autowired SensorUmidadeRegraRepository sensorUmidadeRegraRepository;
	@Autowired SensorLuxRegraRepository sensorLuxRegraRepository;
	@Autowired CenaLogRepository cenaLogRepository;
	@Autowired FeriadoRepository feriadoRepository;
	@Autowired FuncoesRepository funcoesRepository;
	@Autowired HostInfoRepository hostInfoRepository;
	@Autowired HomebridgeStatusRepository homebridgeStatusRepository;
	@Autowired UsuarioFinalRepository usuarioFinalRepository;
	@Autowired CodigoRFXRepository codigoRFXRepository;
	@Autowired ControleRFXRepository controleRFXRepository;
	@Autowired ControleWShadesV3Repository controleWShadesRepository;
	@Autowired SensorTempCardRepository sensorTempCardRepository;
	@Autowired SensorUmidadeCardRepository sensorUmidadeCardRepository;
	@Autowired CodigoIRXRepository codigoIRXRepository;
	@Autowired ControleIRXRepository controleIRXRepository;
	@Autowired ControleIRV3Repository controleIRV3Repository;
	@Autowired HunterDouglasRepository hunterDouglasRepository;
	@Autowired MotionBlindsRepository motionBlindsRepository;
	@Autowired CoolMasterRepository coolMasterRepository;
	@Autowired PisoTermicoRepository pisoTermicoRepository;
	@Autowired ControleTCPV3Repository controleTCPV3Repository;
	@Autowired EquipamentoTCPRepository equipamentoTCPRepository;
	@Autowired FuncaoTCPRepository funcaoTCPRepository;
	@Autowired AudioStreammingRepository audioStreammingRepository;
	@Autowired SensorAlarmeRepository sensorAlarmeRepository;
	@Autowired LogRepository logRepository;
	@Autowired InitialConfigRepository initialConfigRepository;
	@Autowired IntegradorRepository integradorRepository;
	@Autowired WlockRepository wlockRepository;
	    
	
	/**
	 * Static so the static setPermissionInFiles can use it; it stays null until the callback
	 * assigns it, so no catch block that logs through it may run before that assignment.
	 */
	private static ErrorLogManager errorLogManager;
	        
	
	/**
	 * Startup sequence: the order matters because later steps read state set by earlier ones
	 * (repositories in singletons, STA mode and registration values in Constants.INFO).
	 */
	@Override
	public void onApplicationEvent(ContextRefreshedEvent event) {
		System.out.println("Inicializando o servidor...");

		// Gives the log handler its repository first so that logging done by the following steps
		// can be persisted.
		LogHandler.getInstance().setLogRepository(logRepository);
		// Must happen before setPermissionInFiles and any catch block below, since they call
		// addToLogFile on this field.
		errorLogManager = ErrorLogManager.getInstance();
		
		ConfigFileManager config = new ConfigFileManager();
		config.downloadKeystore();
		
		// Only files that do not yet exist locally are fetched, so a restart with all files
		// present makes no downloads.
		downloadInsideFilesToServer();
		
		// mkdir creates only the final folder; if the parent is missing it returns false and
		// nothing is created.
		File folderJars = new File("/home/wow/jars");
		if (!folderJars.exists()) {
		    folderJars.mkdir();
		}
		
		File folderBackup = new File("/home/wow/backup");
		if (!folderBackup.exists()) {
		    folderBackup.mkdir();
		}
		
		// The chmod is started but not waited on, so it may still be running while the next steps
		// execute.
		setPermissionInFiles();

		
		
		// Only the first stored row is consulted; an empty table gets a row with start false, so
		// on a first boot the HomeKit bridge is not started.
		List<HomebridgeStatus> list = homebridgeStatusRepository.findAll();
        if (list.isEmpty()) {
        	HomebridgeStatus st = new HomebridgeStatus();
        	st.setStart(false);
        	homebridgeStatusRepository.save(st);
        }else{
        	// When a row exists and start is true, the bridge is launched now; with start false
        	// nothing happens.
        	HomebridgeStatus st = list.get(0);
        	if (st.isStart()) {
        		//se for true ja' inicia o homebridge quando o inside inicia
        		HomeKitManager hb = new HomeKitManager();
        		hb.start();
			}
        }
		
        // Started before the host IPs are read, and independent of that step's outcome.
        ThreadUDPRedir udpRedir = new ThreadUDPRedir("Thread UDP Redir");
        udpRedir.start();
		
        // A SocketException here is logged and startup continues; ThreadCheckNetworkPC is started
        // either way.
        try {
        	//salva os dados do host
			Constants.NETWORK_INFO.getIpsPC(hostInfoRepository);
		} catch (SocketException ex) {
			Logger.getLogger(DataInitilizr.class.getName()).log(Level.SEVERE, null, ex);
			
			// Timestamps are taken in the Sao Paulo zone and formatted as day/month/year with
			// milliseconds, the same format used by every error-log call in this class.
			LocalDateTime now = LocalDateTime.now(DateTimeZone.forID("America/Sao_Paulo"));
			String time = now.toString("dd/MM/yyyy HH:mm:ss.SSS");
			errorLogManager.addToLogFile(time, ex, null, DataInitilizr.class.getName(), "Erro pegar o IP do PC");
		}
        //checa se mudou o HostInfo
        ThreadCheckNetworkPC threadCheckNetworkPC = new ThreadCheckNetworkPC(hostInfoRepository, "Thread check Network PC");
        threadCheckNetworkPC.start();
        
        // Holidays are looked up only for the current year; if any row for that year exists, none
        // are fetched, so missing entries inside a partly filled year are not completed.
        LocalDateTime nowFeriado = LocalDateTime.now(DateTimeZone.forID("America/Sao_Paulo"));
		List<Feriado> feriados = feriadoRepository.findByAno(nowFeriado.getYear());
		if (feriados.isEmpty()) {
			System.out.println("Salvando feriados do ano");
			FeriadoManager feriadoManager = new FeriadoManager(feriadoRepository);
			feriadoManager.salvarFeriados(nowFeriado.getYear());
		}
		
		// Default functions are seeded only when the table is completely empty; if even one row
		// exists, nothing is added.
		List<Funcoes> funcoes = funcoesRepository.findAll();
		if (funcoes.isEmpty()) {
			saveFunctions();
		}
		
		//seta todos os repositorios dentro do projectManager
		ProjectManager proj = ProjectManager.getInstance();
		// These setters must run before isRegister and checkProjectInside below, both of which
		// call into ProjectManager and rely on its repositories.
		proj.setAgendamentoCenaRepository(agendamentoCenaRepository);
		proj.setAgendamentoCmdsRepository(agendamentoCmdsRepository);
		proj.setAgendamentoRepository(agendamentoRepository);
		proj.setAlexaTokenRepository(alexaTokenRepository);
		proj.setAmbienteRepository(ambienteRepository);
		proj.setCenaRepository(cenaRepository);
		proj.setComandoRepository(comandoRepository);
		proj.setCortinaRepository(cortinaRepository);
		proj.setDimmerRepository(dimmerRepository);
		proj.setFirebaseTokenRepository(firebaseTokenRepository);
		proj.setModuloRepository(moduloRepository);
		proj.setOnoffRepository(onoffRepository);
		proj.setProjetoRepository(projetoRepository);
		proj.setRegraCenaMaxRepository(regraCenaMaxRepository);
		proj.setRegraCenaMinRepository(regraCenaMinRepository);
		proj.setRegraRepository(regraRepository);
		proj.setSensorLuxRegraRepository(sensorLuxRegraRepository);
		proj.setSensorLuxRepository(sensorLuxRepository);
		proj.setSensorTempRegraRepository(sensorTempRegraRepository);
		proj.setSensorTemperaturaRepository(sensorTemperaturaRepository);
		proj.setSensorUmidadeRegraRepository(sensorUmidadeRegraRepository);
		proj.setSensorUmidadeRepository(sensorUmidadeRepository);
		proj.setSensoresRepository(sensoresRepository);
		proj.setUsuarioFinalRepository(usuarioFinalRepository);
		proj.setCodigoRFXRepository(codigoRFXRepository);
		proj.setControleRFXRepository(controleRFXRepository);
		proj.setControleWShadesV3Repository(controleWShadesRepository);
		proj.setSensorTempCardRepository(sensorTempCardRepository);
		proj.setSensorUmidadeCardRepository(sensorUmidadeCardRepository);
		proj.setCodigoIRXRepository(codigoIRXRepository);
		proj.setControleIRV3Repository(controleIRV3Repository);
		proj.setControleIRXRepository(controleIRXRepository);
		proj.setHunterDouglasRepository(hunterDouglasRepository);
		proj.setMotionBlindsRepository(motionBlindsRepository);
		proj.setCoolMasterRepository(coolMasterRepository);
		proj.setPisoTermicoRepository(pisoTermicoRepository);
		proj.setControleTCPV3Repository(controleTCPV3Repository);
		proj.setEquipamentoTCPRepository(equipamentoTCPRepository);
		proj.setFuncaoTCPRepository(funcaoTCPRepository);
		proj.setAudioStreammingRepository(audioStreammingRepository);
		proj.setSensorAlarmeRepository(sensorAlarmeRepository);
		proj.setWlockRepository(wlockRepository);

		
		// Sets the latitude, longitude and time zone in Constants, and changes the OS time zone,
		// before the threads that follow are started.
		getPosition(); //obtem a localizacao
		
		//seta os repositorio pra pushmanager salvar os tokens
		PushManager push = PushManager.getInstance();
		// PushManager gets only the token and min/max scene rule repositories; any other
		// repository it may use is not set here.
		push.setFirebaseTokenRepository(firebaseTokenRepository);
		push.setRegraCenaMaxRepository(regraCenaMaxRepository);
		push.setRegraCenaMinRepository(regraCenaMinRepository);
		
		//seta os repositórios no cmdController
		WOWCmdController cmdController = WOWCmdController.getInstance();
		// WOWCmdController receives its repositories before the command-related threads below are
		// started.
		cmdController.setCenaRepository(cenaRepository);
		cmdController.setComandoRepository(comandoRepository);
		cmdController.setStaModeRepository(staModeRepository);
		cmdController.setRegStatusRepository(regStatusRepository);
		cmdController.setModuloRepository(moduloRepository);
		cmdController.setCenaLogRepository(cenaLogRepository);
		cmdController.setCortinaRepository(cortinaRepository);
		cmdController.setDimmerRepository(dimmerRepository);
		cmdController.setOnoffRepository(onoffRepository);
		cmdController.setCodigoRFXRepository(codigoRFXRepository);
		cmdController.setControleRFXRepository(controleRFXRepository);
		cmdController.setControleWShadesV3Repository(controleWShadesRepository);
		cmdController.setCodigoIRXRepository(codigoIRXRepository);
		cmdController.setControleIRV3Repository(controleIRV3Repository);
		cmdController.setControleIRXRepository(controleIRXRepository);
		cmdController.setHunterDouglasRepository(hunterDouglasRepository);
		cmdController.setMotionBlindsRepository(motionBlindsRepository);
		cmdController.setCoolMasterRepository(coolMasterRepository);
		cmdController.setPisoTermicoRepository(pisoTermicoRepository);
		cmdController.setControleTCPV3Repository(controleTCPV3Repository);
		cmdController.setEquipamentoTCPRepository(equipamentoTCPRepository);
		cmdController.setFuncaoTCPRepository(funcaoTCPRepository);
		cmdController.setAudioStreammingRepository(audioStreammingRepository);
		cmdController.setWlockRepository(wlockRepository);
		
		//inicia a escuta do udp broadcasting
		try {
			// If the constructor throws a SocketException, the thread is never started; the error
			// is logged and startup carries on without UDP listening.
			ThreadLoadUDPBroadcasting udp = new ThreadLoadUDPBroadcasting("Thread load broacasting udp", moduloRepository, projetoRepository);
			udp.start();
			System.out.println("Startou thread que le udp broadcasting");
		} catch (SocketException ex) {
			Logger.getLogger(DataInitilizr.class.getName()).log(Level.SEVERE, null, ex);
			
			LocalDateTime now = LocalDateTime.now(DateTimeZone.forID("America/Sao_Paulo"));
			String time = now.toString("dd/MM/yyyy HH:mm:ss.SSS");
			errorLogManager.addToLogFile(time, ex, null, DataInitilizr.class.getName(), "Erro ao criar o socket udp broadcasring");
			
		}
		

		
		//envia as notificacoes pra alexa
		ThreadAlexaNotify alexa = new ThreadAlexaNotify("Thread Alexa Notify", sensoresRepository, moduloRepository, alexaTokenRepository);
		alexa.start();
		
		//faz o discovery dos modulos na rede
		ThreadDiscoveryModules discovery = new ThreadDiscoveryModules("Thread Discovery Modules");
		discovery.start();
		
		//faz o download do projeto inside cloud
		ThreadDownloadProject downloadProject = new ThreadDownloadProject("Thread download project", projetoRepository, moduloRepository,
				cenaRepository, comandoRepository, ambienteRepository, onoffRepository, dimmerRepository, sensoresRepository,
				cortinaRepository, sensorTemperaturaRepository, sensorUmidadeRepository, sensorLuxRepository, alexaTokenRepository,
				agendamentoRepository, agendamentoCenaRepository, agendamentoCmdsRepository, firebaseTokenRepository,
				regraRepository, regraCenaMinRepository, regraCenaMaxRepository, sensorTempRegraRepository, sensorUmidadeRegraRepository,
				sensorLuxRegraRepository); 
		// The download thread gets its own set of repositories directly, separate from those given
		// to ProjectManager.
		downloadProject.start();
		
		//checa a conexao mqtt
		ThreadCheckMqttConnection checkMqttConn = new ThreadCheckMqttConnection("Thread check Mqtt conn", projetoRepository);
		// The MQTT connection check is started before subscribeTopicModule, which later asks the
		// connection manager for its client.
		checkMqttConn.start();
		
		//faz o publish das listas do mqtt
		ThreadPublishMqtt threadPublishMqtt = new ThreadPublishMqtt("Thread Pub Mqtt");
		// LogManager.getInstance() below is called only so the singleton is created now.
		threadPublishMqtt.start();
		
		//inicia o LogManager
		LogManager.getInstance();

		
		//faz a obtencao do estado do regStatuse e a existencia do sta mode
		getStaMode();
        // Order matters here: stored STA mode and registration values are loaded first, then
        // isRegister may overwrite them with the backend answer, and only then does
        // subscribeTopicModule read the resulting module id.
        getRegStatus();
        //ve se o inside cloud saiu do estado de "NAO REGISTRADO"
        isRegister();
        
        //checa se o inside cloud esta em um projeto cadastrado no backend
        checkProjectInside();
        
        //faz o subscribe no tópico do modulo
        subscribeTopicModule();
        
        //verifica se tem algum agendamento pra executar
        ThreadCheckSchedules threadCheckSchedules = new ThreadCheckSchedules("Thread check schedules", agendamentoRepository, agendamentoCenaRepository, agendamentoCmdsRepository, comandoRepository);
        // Schedules and rules threads start only after registration and project checks have run.
        threadCheckSchedules.start();
        
        //thread que verifica a lista de regras no BD
        ThreadCheckRegras threadCheckRegras = new ThreadCheckRegras(regraRepository, regraCenaMinRepository, regraCenaMaxRepository, sensorTempRegraRepository, 
        		sensorUmidadeRegraRepository, sensorLuxRegraRepository, "Thread check regras", comandoRepository);
        threadCheckRegras.start();
        
        // Started unconditionally on every startup.
        ThreadRebootInside threadReboot = new ThreadRebootInside();
        threadReboot.start();
        
        //inicia a thread que envia o status ao backEnd
        ThreadStatus threadSendStatus = new ThreadStatus(hostInfoRepository, initialConfigRepository, projetoRepository, usuarioFinalRepository, integradorRepository, moduloRepository, Constants.INFO.getIdModulo());
        // The module id is passed as an int value read now, after isRegister, so later changes to
        // Constants.INFO.getIdModulo() are not seen by this constructor argument.
        threadSendStatus.start();

	}
	
	/**
	 * Runs a recursive chmod through sudo; the command string is split on spaces by Runtime.exec,
	 * and its exit status is not checked.
	 */
	private static void setPermissionInFiles(){
		String cmd = "sudo chmod -R 755 /home/wow/";
		
		Runtime r = Runtime.getRuntime();
		try {
			// An IOException here means the process could not be started; it is logged to the
			// console logger and to the error log file.
			r.exec(cmd);
		} catch (IOException ex) {
			Logger.getLogger(DataInitilizr.class.getName()).log(Level.SEVERE, null, ex);
			
			LocalDateTime now = LocalDateTime.now(DateTimeZone.forID("America/Sao_Paulo"));
			String time = now.toString("dd/MM/yyyy HH:mm:ss.SSS");
			errorLogManager.addToLogFile(time, ex, null, DataInitilizr.class.getName(), "Erro ao mudar a permissão dos arquivos no SO");
		}
	}

	/**
	 * Copies the stored STA mode into Constants.INFO; with no stored row the mode is 0, otherwise
	 * it is the mode of the first row returned.
	 */
	private void getStaMode(){
		try{
			
			List<StaMode> findAll = staModeRepository.findAll();
			if (findAll.isEmpty()) {
				//se a lista estiver vazia esta no modo station
				Constants.INFO.setSTA_MODE(0);
			}else{
				StaMode mode = findAll.get(0);
				// Any further rows in the table are ignored.
				Constants.INFO.setSTA_MODE(mode.getMode());
			}
			
		}catch(RuntimeException ex){
			Logger.getLogger(DataInitilizr.class.getName()).log(Level.SEVERE, null, ex);
			
			LocalDateTime now = LocalDateTime.now(DateTimeZone.forID("America/Sao_Paulo"));
			String time = now.toString("dd/MM/yyyy HH:mm:ss.SSS");
			errorLogManager.addToLogFile(time, ex, null, DataInitilizr.class.getName(), "Erro ao buscar o sta mode no BD");
		} catch (Exception ex) {
			Logger.getLogger(DataInitilizr.class.getName()).log(Level.SEVERE, null, ex);
			
			LocalDateTime now = LocalDateTime.now(DateTimeZone.forID("America/Sao_Paulo"));
			String time = now.toString("dd/MM/yyyy HH:mm:ss.SSS");
			errorLogManager.addToLogFile(time, ex, null, DataInitilizr.class.getName(), "Erro ao buscar o sta mode no BD");
		}
	}
	
	/**
	 * Loads the stored registration state into Constants.INFO; with no stored row REG_STATUS
	 * becomes 0 and the module id and token are left unchanged.
	 */
	private void getRegStatus(){
		try {
			
			List<RegStatus> findAll = regStatusRepository.findAll();
			if (findAll.isEmpty()) {
				//se a lista estiver vazia é porque o modulo nao está em uma rede/está em modo NAO REGISTRADO
				Constants.INFO.setREG_STATUS(0);
			}else{
				// Only the first row is used; status, module id and token are all copied from it,
				// so a stored row fully restores the previous registration.
				RegStatus regStatus = findAll.get(0);
				Constants.INFO.setREG_STATUS(regStatus.getStatus());
				Constants.INFO.setIdModulo(regStatus.getIdModulo());
				Constants.INFO.setTokenModulo(regStatus.getTokenModulo());
			}
			
		}catch(RuntimeException ex){
			Logger.getLogger(DataInitilizr.class.getName()).log(Level.SEVERE, null, ex);
			
			LocalDateTime now = LocalDateTime.now(DateTimeZone.forID("America/Sao_Paulo"));
			String time = now.toString("dd/MM/yyyy HH:mm:ss.SSS");
			errorLogManager.addToLogFile(time, ex, null, DataInitilizr.class.getName(), "Erro ao buscar o reg status no BD");
		} catch (Exception ex) {
			Logger.getLogger(DataInitilizr.class.getName()).log(Level.SEVERE, null, ex);
			
			LocalDateTime now = LocalDateTime.now(DateTimeZone.forID("America/Sao_Paulo"));
			String time = now.toString("dd/MM/yyyy HH:mm:ss.SSS");
			errorLogManager.addToLogFile(time, ex, null, DataInitilizr.class.getName(), "Erro ao buscar o reg status no BD");
		}
	}
	
	/**
	 * obtem o REG STATUS do backend
	 */
	private void isRegister(){
		// POSTs this unit's MAC to the backend and syncs the registration result into the database
		// and Constants.INFO; any non-200 reply leaves all stored and global state as it was.
		try {
			System.out.println("Checando se inside cloud esta registrado...");
			
			String urlStr = "http://backend.example:8000/api/firmware"; //backend server
			
			URL url = new URL(urlStr);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			conn.setRequestMethod("POST");
			conn.setUseCaches(true);
			// Both the connect and the read waits are capped at 20 seconds each, so a silent
			// backend delays the rest of startup by up to about 40 seconds.
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);

			JSONObject json = new JSONObject();
			// The request body carries three keys: the action name, the MAC from NETWORK_INFO and
			// the MQTT server address.
			json.put("acao", "isRegister2");
			json.put("mac", Constants.NETWORK_INFO.getMEU_MAC());
			json.put("mqtt_url", "mqtt://mqtt-broker.example");
			

			OutputStream out = conn.getOutputStream();
			out.write(json.toString().getBytes());
			out.flush();

			// getResponseCode sends the request and waits for the reply; a timeout or connection
			// failure throws an IOException caught at the end of this method.
			int responseCode = conn.getResponseCode();
			System.out.println("responseCode: " + responseCode);

			// Only a 200 reply is parsed; other codes fall through to closing the stream and
			// disconnecting.
			if (responseCode == 200) {
				InputStream in = conn.getInputStream();
				BufferedReader rd = new BufferedReader(new InputStreamReader(in, Charset.forName("UTF-8")));
				String jsonText = readAll(rd);
				System.out.println(jsonText);
				JSONObject jsonResult = new JSONObject(jsonText);
				
				try {
					
					// optString yields an empty string when the key is missing, and an empty token
					// is not "N/A", so it takes the registered branch.
					String tokenModulo = jsonResult.optString("token_modulo");
					if (!tokenModulo.equals("N/A")) {
						//subiu na rede, seta as variaveis de idModulo e o tokenShared
						int idModulo = Integer.parseInt(jsonResult.optString("id_modulo"));
						int pass = Integer.parseInt(jsonResult.optString("pass"));
			       	 	int fk_integrador = jsonResult.optInt("fk_integrador");
			       	 	String nome_integrador = jsonResult.optString("nome_integrador");		       	 	
			       	 	
			       	 	// The integrator table is cleared and refilled with exactly one row built
			       	 	// from the reply; a missing fk_integrador becomes 0 through optInt.
			       	 	integradorRepository.deleteAll();
			       	 	Integrador integrador = new Integrador();
			       	 	integrador.setFkIntegrador(fk_integrador);
			       	 	integrador.setNome(nome_integrador);
			       	 	integradorRepository.save(integrador);
			       	 	 
			       	 	// A pass of 0 is stored as -1; any other value, for example 4321, is
			       	 	// stored as is.
			       	 	if (pass == 0) {
							Constants.INFO.setBlockPass(-1);
						}else{
							Constants.INFO.setBlockPass(pass);
						}
			       	 	
						// The first stored RegStatus row is updated, or a new one is created, so
						// the table ends with the reply's id, status 1 and token in its first row.
						List<RegStatus> findAll = regStatusRepository.findAll();
						if (findAll.isEmpty()) {
							
							RegStatus status = new RegStatus();
							status.setIdModulo(idModulo);
							status.setStatus(1);
							status.setTokenModulo(tokenModulo);
							
							//seta na variavel global
							Constants.INFO.setIdModulo(idModulo);
							Constants.INFO.setREG_STATUS(1);
							Constants.INFO.setTokenModulo(tokenModulo);
							
							regStatusRepository.save(status);
						}else{
							RegStatus status = findAll.get(0);
							status.setIdModulo(idModulo);
							status.setStatus(1);
							status.setTokenModulo(tokenModulo);
							
							//seta na variavel global
							Constants.INFO.setIdModulo(idModulo);
							Constants.INFO.setREG_STATUS(1);
							Constants.INFO.setTokenModulo(tokenModulo);
							
							regStatusRepository.save(status);
						}						
					}else{
						
						// A reply of "N/A" means the unit is not registered: every stored status
						// row is removed and the globals go back to id -1, status 0 and no token.
						regStatusRepository.deleteAll();
						//seta as variaveis globais
						Constants.INFO.setIdModulo(-1);
						Constants.INFO.setREG_STATUS(0);
						Constants.INFO.setTokenModulo(null);
						//deleta o projeto
						ProjectManager proj = ProjectManager.getInstance();
				        // ProjectManager must already hold its repositories here, which the
				        // callback ensures by setting them before this method runs.
				        proj.deleteProjectById(-1);		
					}
					
				} catch (RuntimeException ex) {
					Logger.getLogger(DataInitilizr.class.getName()).log(Level.SEVERE, null, ex);
				} catch (Exception e) {
					Logger.getLogger(DataInitilizr.class.getName()).log(Level.SEVERE, null, e);
				}
			}

			// Reached for any response code; the request body stream is closed and the connection
			// released.
			out.flush();
			out.close();
			conn.disconnect();

		} catch (MalformedURLException ex) {
			Logger.getLogger(WOWCmdController.class.getName()).log(Level.SEVERE, null, ex);
		} catch (IOException ex) {
			Logger.getLogger(WOWCmdController.class.getName()).log(Level.SEVERE, null, ex);
		}

	}
	
	/**
	 * Reads the reader one char at a time until read returns -1 and returns all of it; an empty
	 * reader gives an empty string, and the reader is not closed here.
	 */
	public String readAll(Reader rd) throws IOException {
		StringBuilder sb = new StringBuilder();
		int cp;
		while ((cp = rd.read()) != -1) {
			sb.append((char) cp);
		}
		return sb.toString();
	}
	
	/**
     * método responsavel pelo subscribe no tópico mqtt do próprio inside
     */
    private void subscribeTopicModule(){
        // Subscribes only when a positive module id was set; with -1 (unregistered) or 0 nothing
        // is subscribed.
        int idModulo = Constants.INFO.getIdModulo();
        if (idModulo > 0) {
            WOWMqttConnectionManager mqtt = WOWMqttConnectionManager.getInstance();
            try {
                MqttClient mqttConnection = mqtt.getMqttConnection();
                // The topic is "cmd/" followed by the id, so module 42 listens on "cmd/42"; a
                // subscribe failure is logged and startup continues.
                String topic = "cmd/" + String.valueOf(idModulo);
                mqttConnection.subscribe(topic);
                System.out.println("Sobrescrito no topico "+topic);
            } catch (MqttException ex) {
                Logger.getLogger(DataInitilizr.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    
    /**
     * Fetches the public location service's JSON and stores latitude, longitude and time zone in
     * Constants, then applies that zone to the OS; a null response leaves all of them unchanged.
     */
    private void getPosition() {
        System.out.println("Obtendo a localização...");
        String urlStr = "http://ip-api.com/json";
        WOWHttp http = new WOWHttp();
        
        try {
			String textResponse = http.executeHttp(urlStr, null);
			// executeHttp returning null is treated as no answer, and nothing is parsed.
			if (textResponse != null) {
				System.out.println(textResponse);
				try {
					JSONObject json = new JSONObject(textResponse);
					// optDouble returns NaN for a missing or non-numeric field, so a reply without
					// coordinates stores NaN rather than failing.
					double lat = json.optDouble("lat");
					double lon = json.optDouble("lon");
					String timezone = json.optString("timezone");
					
					Constants.LOCATION_DATA.setLatitude(lat);
					Constants.LOCATION_DATA.setLongitude(lon);
					Constants.DATE_INFO.setTIMEZONE_ID(timezone);
					// The zone is read back from DATE_INFO, so a reply without "timezone" passes
					// an empty string to the OS command.
					setTimeZoneUbuntu(Constants.DATE_INFO.getTIMEZONE_ID());
					
				} catch (RuntimeException ex) {
					Logger.getLogger(DataInitilizr.class.getName()).log(Level.SEVERE, null, ex);
				} catch (Exception ex) {
					Logger.getLogger(DataInitilizr.class.getName()).log(Level.SEVERE, null, ex);
				}
			}
		} catch (IOException ex) {
			Logger.getLogger(DataInitilizr.class.getName()).log(Level.SEVERE, null, ex);
		}
        
    
    }
    
    /**
     * Seeds three disabled functions with type codes 1, 2 and 3; called only when the functions
     * table is empty, so it never adds duplicates to a filled table.
     */
    private void saveFunctions(){
    	Funcoes funcaoAgendamento = new Funcoes();
    	funcaoAgendamento.setEnable(false);
    	funcaoAgendamento.setNome("AGENDAMENTO");
    	funcaoAgendamento.setTypoFuncao(1);
    	
    	Funcoes funcaoRegras = new Funcoes();
    	funcaoRegras.setEnable(false);
    	funcaoRegras.setNome("REGRAS");
    	funcaoRegras.setTypoFuncao(2);
    	
    	Funcoes funcaoSmartHome = new Funcoes();
    	funcaoSmartHome.setEnable(false);
    	funcaoSmartHome.setNome("SMART_HOME");
    	funcaoSmartHome.setTypoFuncao(3);
    	
    	// Each row is saved separately, so a failure on a later save leaves the earlier ones
    	// stored.
    	funcoesRepository.save(funcaoAgendamento);
    	funcoesRepository.save(funcaoRegras);
    	funcoesRepository.save(funcaoSmartHome);
    }
    
    /**
     * Changes the operating system time zone with timedatectl through sudo; the process is started
     * but not awaited, so an invalid zone id is not reported back here.
     */
    private void setTimeZoneUbuntu(String timezone_id){
    	try {
    		System.out.println("Setando timezone id: "+timezone_id);
    			
			//o timezone vem da resposta http, passa como um unico argumento
			String[] cmd = {"sudo", "timedatectl", "set-timezone", timezone_id};
			java.lang.Runtime r = java.lang.Runtime.getRuntime();		    
	        // Only a failure to start the process reaches the catch; the command's own exit status
	        // is ignored.
	        r.exec(cmd);
			
		} catch (IOException ex) {
			Logger.getLogger(DataInitilizr.class.getName()).log(Level.SEVERE, null, ex);
		} 
    }
    
    /**
     * Delegates to ProjectManager with this unit's MAC, which must already be known in
     * NETWORK_INFO.
     */
    private void checkProjectInside(){
    	System.out.println("Checando se o inside cloud esta em um projeto");
    	
    	String mac = Constants.NETWORK_INFO.getMEU_MAC();
    	ProjectManager.getInstance().checkProjectInside(mac);
    	
    }
    
    /**
     * For each file listed in Constants.INSIDE_FILES, downloads it from its server URL to its
     * local path, but only when that path does not exist yet.
     */
    private void downloadInsideFilesToServer(){
    	System.out.println("Fazendo download dos arquivos do inside cloud...");
    	ArrayList<InsideFile> files = Constants.INSIDE_FILES.getInsideFiles();
    	for (InsideFile insideFile : files) {
    		File f = new File(insideFile.getFullPath()); //seta o caminho desejado da saida do arquivo
    		// Existing files are never re-downloaded, so an outdated local copy is kept until it
    		// is deleted.
    		if (!f.exists()) {
    			BufferedInputStream in = null;
        		try {
        			in = new BufferedInputStream(new URL(insideFile.getFileUrlServer()).openStream()); 
    	            // Files.copy needs the parent folder to exist; if it does not, the IOException
    	            // is logged and the loop moves on to the next file.
    	            Files.copy(in, Paths.get(f.getAbsolutePath()), StandardCopyOption.REPLACE_EXISTING); 
    	            in.close();
    			}catch (MalformedURLException ex) {
    				Logger.getLogger(DataInitilizr.class.getName()).log(Level.SEVERE, null, ex);
    			} catch (IOException ex) {
    				Logger.getLogger(DataInitilizr.class.getName()).log(Level.SEVERE, null, ex);
    			} finally {
    				// The finally block closes the stream on every path, including when opening or
    				// copying failed partway; a close failure is only logged.
    				try {
    					if (in != null) {
    						in.close();
    					}
    				} catch (IOException ex) {
    					Logger.getLogger(DataInitilizr.class.getName()).log(Level.SEVERE, null, ex);
    				}
    			}
			}
		}
    	
    	
    	
    }
}
