package com.torlarex.inside_cloud_hib.controllers;

import com.torlarex.inside_cloud_hib.control.HomeKitManager;
import com.torlarex.inside_cloud_hib.entity.Agendamento;
import com.torlarex.inside_cloud_hib.entity.Ambiente;
import com.torlarex.inside_cloud_hib.entity.Cena;
import com.torlarex.inside_cloud_hib.entity.Dimmer;
import com.torlarex.inside_cloud_hib.entity.Feriado;
import com.torlarex.inside_cloud_hib.entity.HomebridgeStatus;
import com.torlarex.inside_cloud_hib.entity.HostInfo;
import com.torlarex.inside_cloud_hib.entity.InitialConfig;
import com.torlarex.inside_cloud_hib.entity.Onoff;
import com.torlarex.inside_cloud_hib.entity.Projeto;
import com.torlarex.inside_cloud_hib.entity.Regra;
import com.torlarex.inside_cloud_hib.entity.SensorTemperatura;
import com.torlarex.inside_cloud_hib.entity.Sensores;
import com.torlarex.inside_cloud_hib.model.Constants;
import com.torlarex.inside_cloud_hib.repository.AgendamentoRepository;
import com.torlarex.inside_cloud_hib.repository.AmbienteRepository;
import com.torlarex.inside_cloud_hib.repository.CenaRepository;
import com.torlarex.inside_cloud_hib.repository.DimmerRepository;
import com.torlarex.inside_cloud_hib.repository.FeriadoRepository;
import com.torlarex.inside_cloud_hib.repository.HomebridgeStatusRepository;
import com.torlarex.inside_cloud_hib.repository.HostInfoRepository;
import com.torlarex.inside_cloud_hib.repository.InitialConfigRepository;
import com.torlarex.inside_cloud_hib.repository.OnoffRepository;
import com.torlarex.inside_cloud_hib.repository.ProjetoRepository;
import com.torlarex.inside_cloud_hib.repository.RegraRepository;
import com.torlarex.inside_cloud_hib.repository.SensorTemperaturaRepository;
import com.torlarex.inside_cloud_hib.repository.SensoresRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(path = "/config")
public class ConfigController {

	@Autowired
	private ProjetoRepository projetoRepository;

	@Autowired
	private CenaRepository cenaRepository;

	@Autowired
	private AgendamentoRepository agendamentoRepository;

	@Autowired
	private RegraRepository regraRepository;

	@Autowired
	private AmbienteRepository ambienteRepository;

	@Autowired
	private OnoffRepository onoffRepository;

	@Autowired
	private DimmerRepository dimmerRepository;

	@Autowired
	private SensoresRepository sensoresRepository;

	@Autowired
	private FeriadoRepository feriadoRepository;

	@Autowired
	private HostInfoRepository hostInfoRepository;

	@Autowired
	private InitialConfigRepository initialConfigRepository;

	@Autowired
	private HomebridgeStatusRepository homebridgeStatusRepository;

	@Autowired
	private SensorTemperaturaRepository sensorTemperaturaRepository;

	/**
	 * {@code GET /get_inside_config} : retorna a configuração do inside.
	 * 
	 * @return {@link ResponseEntity} com {@link String} de status 200 e exemplo
	 *         de string: <strong>{"ip": "string", "mac": "string", "version":
	 *         "string" }</strong>, ip é o endereço ip do desispositivo W@W_inside,
	 *         mac é o endereço físico, version é a versão atual do inside e
	 *         "homeKitIsRunning" é o status atual do HomeBridge no equipamento.
	 */
	@CrossOrigin(origins = "*")
	@RequestMapping(method = RequestMethod.GET, path = "/get_inside_config")
	public ResponseEntity<String> getConfig() {
		System.out.println("get_inside_config");
		JSONObject config = new JSONObject();

		config.put("ip", Constants.NETWORK_INFO.getMEU_IP());
		config.put("mac", Constants.NETWORK_INFO.getMEU_MAC());
		config.put("version", "1.10");
		config.put("timezone", Constants.DATE_INFO.getTIMEZONE_ID());
		config.put("data", Constants.DateInfo.getAtualDate());

		double freeMemory = Double.parseDouble(Constants.INFO.getFreemRam());

		config.put("freeMemory", (int) freeMemory);

		List<HomebridgeStatus> list = homebridgeStatusRepository.findAll();

		if (list.isEmpty()) {
			config.put("homeKitIsRunning", false);
		}else {
			HomebridgeStatus st = list.get(0);
			config.put("homeKitIsRunning", st.isStart());
		}

		return ResponseEntity.ok().body(config.toString());
	}

	/**
	 * {@code GET /get_host_info} : retorna informação do dispositivo W@W_inside.
	 * 
	 * @return {@link HostInfo} com dados do dispositivo.
	 */
	@CrossOrigin(origins = "*")
	@RequestMapping(method = RequestMethod.GET, path = "/get_host_info")
	public HostInfo getHostInfo() {
		System.out.println("get_host_info");
		List<HostInfo> hostInfo = hostInfoRepository.findAll();
		if (hostInfo.isEmpty()) {
			return null;
		}

		return hostInfo.get(0);
	}

	/**
	 * {@code POST /start_home_kit} : inicia o serviço do HomeBridge no dispostivo
	 * WOW_inside.
	 * 
	 * @return {@link ResponseEntity} com {@link String} de status 200.
	 */
	@CrossOrigin(origins = "*")
	@RequestMapping(method = RequestMethod.POST, path = "/start_home_kit")
	public ResponseEntity<String> startHomeKit() {
		try {

			HomeKitManager hb = new HomeKitManager();
			hb.start();

			List<HomebridgeStatus> list = homebridgeStatusRepository.findAll();

			if (list.isEmpty()) {
				HomebridgeStatus st = new HomebridgeStatus();
				st.setStart(true);
				homebridgeStatusRepository.save(st);
			}else {
				HomebridgeStatus st = list.get(0);
				st.setStart(true);
				homebridgeStatusRepository.save(st);
			}

			return ResponseEntity.status(HttpStatus.OK).body("200 OK");
		} catch (RuntimeException ex) {
			Logger.getLogger(ConfigController.class.getName()).log(Level.SEVERE, null, ex);
		} catch (Exception ex) {
			Logger.getLogger(ConfigController.class.getName()).log(Level.SEVERE, null, ex);
		}

		return ResponseEntity.internalServerError().build();
	}

	/**
	 * {@code POST /stop_home_kit} : para o serviço do HomeBridge no dispositivo
	 * WOW_inside.
	 * 
	 * @return {@link ResponseEntity} com {@link String} de status 200.
	 */
	@CrossOrigin(origins = "*")
	@RequestMapping(method = RequestMethod.POST, path = "/stop_home_kit")
	public ResponseEntity<String> stopHomeKit() {
		try {

			HomeKitManager hb = new HomeKitManager();
			hb.stop();

			List<HomebridgeStatus> list = homebridgeStatusRepository.findAll();

			if (list.isEmpty()) {
				HomebridgeStatus st = new HomebridgeStatus();
				st.setStart(false);
				homebridgeStatusRepository.save(st);
			}else {
				HomebridgeStatus st = list.get(0);
				st.setStart(false);
				homebridgeStatusRepository.save(st);
			}

			return ResponseEntity.status(HttpStatus.OK).body("200 OK");
		} catch (RuntimeException ex) {
			Logger.getLogger(ConfigController.class.getName()).log(Level.SEVERE, null, ex);
		} catch (Exception ex) {
			Logger.getLogger(ConfigController.class.getName()).log(Level.SEVERE, null, ex);
		}

		return ResponseEntity.internalServerError().build();
	}

	/**
	 * {@code GET /get_initial_config} : retorna as configurações iniciais do
	 * inside.
	 * 
	 * @return {@link InitialConfig} com dados do dispositivo.
	 */
	@CrossOrigin(origins = "*")
	@RequestMapping(method = RequestMethod.GET, path = "/get_initial_config")
	public InitialConfig getInitialConfig() {
		System.out.println("get_initial_config");
		List<InitialConfig> list = initialConfigRepository.findAll();
		if (list.isEmpty()) {
			return null;
		}

		return list.get(0);
	}

	/**
	 * {@code POST /save_initial_config} : salva as configurações iniciais do
	 * dispositivo.
	 * 
	 * @return {@link ResponseEntity} com {@link String} de status 200.
	 */
	@CrossOrigin(origins = "*")
	@RequestMapping(method = RequestMethod.POST, path = "/save_initial_config")
	public ResponseEntity<String> saveInitialConfig(@RequestBody String data) {
		System.out.println("save_initial_config");
		try {
			JSONObject json = new JSONObject(data);
			String pass = json.optString("pass");

			String passEncoded = Constants.STRING_OPERATIONS.hexEncode(pass);
			List<InitialConfig> list = initialConfigRepository.findAll();
			InitialConfig config = list.isEmpty() ? new InitialConfig() : list.get(0);
			config.setPassword(passEncoded);
			config.setTimezoneId("");
			initialConfigRepository.save(config);
			return ResponseEntity.status(HttpStatus.OK).body("Salvo com sucesso");
		} catch (RuntimeException ex) {
			Logger.getLogger(ConfigController.class.getName()).log(Level.SEVERE, null, ex);
		} catch (Exception ex) {
			Logger.getLogger(ConfigController.class.getName()).log(Level.SEVERE, null, ex);
		}

		return ResponseEntity.internalServerError().build();
	}

	/**
	 * {@code POST /login} : verifica a senha informada com a senha cadastrada no
	 * dispositivo.
	 * 
	 * @return {@link ResponseEntity} com {@link String} de status 200 se o login
	 *         for aceito, status 401 se o login não for aceito e status 404 se a
	 *         senha ainda não foi cadastrada.
	 */
	@CrossOrigin(origins = "*")
	@RequestMapping(method = RequestMethod.POST, path = "/login")
	public ResponseEntity<String> login(@RequestBody String data) {
		System.out.println("login");
		try {

			JSONObject json = new JSONObject(data);
			String pass = json.optString("pass");
			List<InitialConfig> list = initialConfigRepository.findAll();

			if (list.isEmpty()) {
				return ResponseEntity.status(HttpStatus.NOT_FOUND).build();
			}

			InitialConfig config = list.get(0);

			String passEncoded = Constants.STRING_OPERATIONS.hexEncode(pass);

			if (config.getPassword().equals(passEncoded)) {
				return ResponseEntity.status(HttpStatus.OK).body("Login aceito");
			} else {
				return ResponseEntity.status(HttpStatus.UNAUTHORIZED).build();
			}

		} catch (RuntimeException ex) {
			Logger.getLogger(ConfigController.class.getName()).log(Level.SEVERE, null, ex);
		} catch (Exception ex) {
			Logger.getLogger(ConfigController.class.getName()).log(Level.SEVERE, null, ex);
		}

		return ResponseEntity.internalServerError().build();
	}

	/**
	 * {@code GET /get_projects} : retorna todos os projetos associados ao
	 * dispositivo inside.
	 * 
	 * @return {@link List} de {@link Projeto}.
	 */
	@CrossOrigin(origins = "*")
	@RequestMapping(method = RequestMethod.GET, path = "/get_projects")
	public List<Projeto> getProjects() {
		System.out.println("get_projects");
		return projetoRepository.findAll();
	}

	/**
	 * {@code GET /get_feriados} : retorna todos os feriados salvos na base do
	 * inside.
	 * 
	 * @return {@link List} de {@link Feriado}.
	 */
	@CrossOrigin(origins = "*")
	@RequestMapping(method = RequestMethod.GET, path = "/get_feriados")
	public List<Feriado> getFeriados() {
		System.out.println("get_feriados");
		return feriadoRepository.findAll();
	}

	/**
	 * {@code GET /get_ambiences/{id}} : retorna todos os ambientes salvos na base
	 * do inside do projeto especificado.
	 * 
	 * @param id Projeto.
	 * @return {@link List} de {@link Ambiente}.
	 */
	@CrossOrigin(origins = "*")
	@RequestMapping(method = RequestMethod.GET, path = "/get_ambiences/{id}")
	public List<Ambiente> getAmbiences(@PathVariable int id) {
		System.out.println("get_ambiences");
		Optional<Projeto> findById = projetoRepository.findById((long) id);
		if (!findById.isEmpty()) {
			Projeto projeto = findById.get();
			return ambienteRepository.findByProjeto(projeto);
		}

		return new ArrayList<>();
	}

	/**
	 * {@code GET /get_ambience/{id}} : retorna o ambiente com id do database da
	 * Wow.
	 * 
	 * @param id id do ambiente no database da Wow.
	 * @return {@link Ambiente}.
	 */
	@CrossOrigin(origins = "*")
	@RequestMapping(method = RequestMethod.GET, path = "/get_ambience/{id}")
	public Ambiente getAmbience(@PathVariable int id) {
		System.out.println("get_ambience");
		return ambienteRepository.findByIdDatabaseWow(id);
	}

	/**
	 * {@code GET /get_onoff_amb/{id}} : retorna todos os automatismos onoff salvos
	 * na base do inside do ambiente especificado.
	 * 
	 * @param id Ambiente.
	 * @return {@link List} de {@link Onoff}.
	 */
	@CrossOrigin(origins = "*")
	@RequestMapping(method = RequestMethod.GET, path = "/get_onoff_amb/{id}")
	public List<Onoff> getOnoffAmbience(@PathVariable int id) {
		System.out.println("get_onoff_ambiences");
		Optional<Ambiente> findById = ambienteRepository.findById((long) id);
		if (!findById.isEmpty()) {
			Ambiente ambiente = findById.get();
			return onoffRepository.findByAmbiente(ambiente);
		}

		return new ArrayList<>();
	}

	/**
	 * {@code GET /get_dimmer_amb/{id}} : retorna todos os automatismos dimmer
	 * salvos na base do inside do ambiente especificado.
	 * 
	 * @param id Ambiente.
	 * @return {@link List} de {@link Dimmer}.
	 */
	@CrossOrigin(origins = "*")
	@RequestMapping(method = RequestMethod.GET, path = "/get_dimmer_amb/{id}")
	public List<Dimmer> getDimmerAmbience(@PathVariable int id) {
		System.out.println("get_dimmer_ambiences");
		Optional<Ambiente> findById = ambienteRepository.findById((long) id);
		if (!findById.isEmpty()) {
			Ambiente ambiente = findById.get();
			return dimmerRepository.findByAmbiente(ambiente);
		}

		return new ArrayList<>();
	}

	/**
	 * {@code GET /get_sensores_amb/{id}} : retorna todos os automatismos sensores
	 * salvos na base do inside do ambiente especificado.
	 * 
	 * @param id Ambiente.
	 * @return {@link List} de {@link Sensores}.
	 */
	@CrossOrigin(origins = "*")
	@RequestMapping(method = RequestMethod.GET, path = "/get_sensores_amb/{id}")
	public List<Sensores> getSensoresAmbience(@PathVariable int id) {
		System.out.println("get_sensores_amb");
		Optional<Ambiente> findById = ambienteRepository.findById((long) id);
		if (!findById.isEmpty()) {
			Ambiente ambiente = findById.get();
			return sensoresRepository.findByAmbiente(ambiente);
		}

		return new ArrayList<>();
	}

	/**
	 * {@code GET /get_sensor_temp_amb/{id}} : retorna todos os automatismos
	 * sensores-temperatura salvos na base do inside do ambiente especificado.
	 * 
	 * @param id Ambiente.
	 * @return {@link List} de {@link SensorTemperatura}.
	 */
	@CrossOrigin(origins = "*")
	@RequestMapping(method = RequestMethod.GET, path = "/get_sensor_temp_amb/{id}")
	public List<SensorTemperatura> getSensorTempAmbience(@PathVariable int id) {
		System.out.println("get_sensor_temp_amb");
		Optional<Ambiente> findById = ambienteRepository.findById((long) id);
		if (!findById.isEmpty()) {
			Ambiente ambiente = findById.get();
			return sensorTemperaturaRepository.findByAmbiente(ambiente);
		}

		return new ArrayList<>();
	}

	/**
	 * {@code POST /save_watts_onoff/{id}} : salva o valor em watts do automatismo
	 * onoff especificado.
	 * 
	 * @return {@link ResponseEntity} com {@link String} de status 200.
	 */
	@CrossOrigin(origins = "*")
	@RequestMapping(method = RequestMethod.POST, path = "/save_watts_onoff/{id}")
	public ResponseEntity<String> saveWattsOnoff(@PathVariable int id, @RequestBody String data) {
		System.out.println("id: " + id);
		Optional<Onoff> findById = onoffRepository.findById((long) id);

		if (!findById.isEmpty()) {
			JSONObject json = new JSONObject(data);
			System.out.println(json.toString());
			int watts = json.optInt("watts");
			System.out.println("watts: " + watts);
			Onoff onoff = findById.get();
			onoff.setWatts(watts);
			onoffRepository.save(onoff);
			return ResponseEntity.status(HttpStatus.OK).body("Salvo com sucesso");
		}

		return ResponseEntity.status(HttpStatus.NOT_FOUND).build();
	}

	/**
	 * {@code POST /save_watts_dimmer/{id}} : salva o valor em watts do
	 * automatismo dimmer especificado.
	 * 
	 * @return {@link ResponseEntity} com {@link String} de status 200.
	 */
	@CrossOrigin(origins = "*")
	@RequestMapping(method = RequestMethod.POST, path = "/save_watts_dimmer/{id}")
	public ResponseEntity<String> saveWattsDimmer(@PathVariable int id, @RequestBody String data) {
		System.out.println("id: " + id);
		Optional<Dimmer> findById = dimmerRepository.findById((long) id);

		if (!findById.isEmpty()) {
			JSONObject json = new JSONObject(data);
			System.out.println(json.toString());
			int watts = json.optInt("watts");
			System.out.println("watts: " + watts);
			Dimmer dimmer = findById.get();
			dimmer.setWatts(watts);
			dimmerRepository.save(dimmer);
			return ResponseEntity.status(HttpStatus.OK).body("Salvo com sucesso");
		}

		return ResponseEntity.status(HttpStatus.NOT_FOUND).build();
	}

	/**
	 * {@code GET /get_scenes} : retorna todos as cenas salvas na base do inside.
	 * 
	 * @return {@link List} de {@link Cena}.
	 */
	@CrossOrigin(origins = "*")
	@RequestMapping(method = RequestMethod.GET, path = "/get_scenes")
	public List<Cena> getScenes() {
		System.out.println("get_scenes");
		return cenaRepository.findAll();
	}

	/**
	 * {@code GET /get_schedules} : retorna todos as agendamentos salvos na base do
	 * inside.
	 * 
	 * @return {@link List} de {@link Agendamento}.
	 */
	@CrossOrigin(origins = "*")
	@RequestMapping(method = RequestMethod.GET, path = "/get_schedules")
	public List<Agendamento> getSchedules() {
		System.out.println("get_schedules");
		return agendamentoRepository.findAll();
	}

	/**
	 * {@code GET /get_rules} : retorna todos as regras salvas na base do inside.
	 * 
	 * @return {@link List} de {@link Regra}.
	 */
	@CrossOrigin(origins = "*")
	@RequestMapping(method = RequestMethod.GET, path = "/get_rules")
	public List<Regra> getRules() {
		System.out.println("get_rules");
		return regraRepository.findAll();
	}
}
