/*
 * Integration tests that drive the running application with CMDBEGIN…CMDEND commands, sent through
 * cmd and as UDP datagrams to port 3200, then check the repositories, the published schedules, the
 * saved project file and the cloud and module request logs. download900 is the shared step: it
 * sends download_project=900 and polls until the rebuild's last requests and rows are seen. Tests
 * that change or delete the local copy call it again in finally, so later tests still find project
 * 900 stored. Many assertions rest on fixture values such as module 501's token, modules 11 and
 * 12, scenes 101 to 104 and schedules 401 to 403.
 */
package com.torlarex.inside_cloud_hib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torlarex.inside_cloud_hib.control.ProjectManager;
import com.torlarex.inside_cloud_hib.entity.Agendamento;
import com.torlarex.inside_cloud_hib.entity.Cena;
import com.torlarex.inside_cloud_hib.entity.Comando;
import com.torlarex.inside_cloud_hib.entity.RegStatus;
import com.torlarex.inside_cloud_hib.model.Constants;
import com.torlarex.inside_cloud_hib.model.DatastructureSchedules;
import com.torlarex.inside_cloud_hib.repository.AgendamentoRepository;
import com.torlarex.inside_cloud_hib.repository.AlexaTokenRepository;
import com.torlarex.inside_cloud_hib.repository.CenaRepository;
import com.torlarex.inside_cloud_hib.repository.ControleIRV3Repository;
import com.torlarex.inside_cloud_hib.repository.ControleTCPV3Repository;
import com.torlarex.inside_cloud_hib.repository.ControleWShadesV3Repository;
import com.torlarex.inside_cloud_hib.repository.CortinaRepository;
import com.torlarex.inside_cloud_hib.repository.FirebaseTokenRepository;
import com.torlarex.inside_cloud_hib.repository.ModuloRepository;
import com.torlarex.inside_cloud_hib.repository.ProjetoRepository;
import com.torlarex.inside_cloud_hib.repository.RegStatusRepository;
import com.torlarex.inside_cloud_hib.repository.RegraRepository;
import com.torlarex.inside_cloud_hib.repository.SensorLuxRepository;
import com.torlarex.inside_cloud_hib.repository.SensorUmidadeRepository;
import com.torlarex.inside_cloud_hib.repository.WlockRepository;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.shredzone.commons.suncalc.SunTimes;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.web.client.RestTemplate;

class ProjectDownloadTest extends InsideTest {

	@Autowired RegStatusRepository regStatusRepository;
	@Autowired ProjetoRepository projetoRepository;
	@Autowired ModuloRepository moduloRepository;
	@Autowired CenaRepository cenaRepository;
	@Autowired AgendamentoRepository agendamentoRepository;
	@Autowired RegraRepository regraRepository;
	@Autowired CortinaRepository cortinaRepository;
	@Autowired ControleWShadesV3Repository shadesRepository;
	@Autowired ControleIRV3Repository irRepository;
	@Autowired ControleTCPV3Repository tcpRepository;
	@Autowired WlockRepository wlockRepository;
	@Autowired SensorUmidadeRepository umidadeRepository;
	@Autowired SensorLuxRepository luxRepository;
	@Autowired AlexaTokenRepository alexaTokenRepository;
	@Autowired FirebaseTokenRepository firebaseTokenRepository;
	@Autowired FeriadosSchedule feriadosSchedule;

	/**
	 * Polls the condition every 200 ms until it holds or the given seconds pass. On timeout it
	 * returns silently, so callers follow it with their own assertion. seconds * 1000L keeps the
	 * multiplication in long.
	 */
	static void until(BooleanSupplier ok, int seconds) throws InterruptedException {
		for (long end = System.currentTimeMillis() + seconds * 1000L; !ok.getAsBoolean() && System.currentTimeMillis() < end;) {
			Thread.sleep(200);
		}
	}

	/**
	 * Resolves backend project 900 to its local row id. When no such row is stored, as right after
	 * the local copy was deleted, the lookup gives null and getId throws.
	 */
	long projetoId() {
		return projetoRepository.findByidDatabaseWow(900).getId();
	}

	/** download_project=900 and wait until the rebuild has ended (rules stored, module keys read). */
	void download900() throws Exception {
		// Both marks are taken before the command, so the waits below only see log lines from this
		// download.
		long cloud = mark("cloud"), modules = mark("modules");
		assertEquals(HttpStatus.OK, cmd("CMDBEGINdownload_project=900&CMDEND").getStatusCode());
		// The rule and Firebase token requests come late in the rebuild, and the input config
		// reads show both modules' keys were read back.
		waitLog("cloud", cloud, 20, "getRulesByProject", "getFirebaseTokensByUser");
		waitLog("modules", modules, 20, "10.77.0.2 CMDBEGINget_input_config", "10.77.0.3 CMDBEGINget_input_config");
		// The logs only show that requests were made; this waits for the rows themselves: 3 rules
		// and 2 Firebase tokens, the counts in project 900's data.
		until(() -> projetoRepository.findByidDatabaseWow(900) != null && regraRepository.count() == 3 && firebaseTokenRepository.count() == 2, 10);
	}

	@Test
	void registerStoresTheRegistryAnswerAndARefusedTokenChangesNothing() throws Exception {
		// The single RegStatus row before registering; a successful register must replace it with
		// a new row, not update it in place.
		Long before = regStatusRepository.findAll().get(0).getId();
		long cloud = mark("cloud");
		assertEquals(HttpStatus.OK, cmd("CMDBEGINreg_on_system2=reg-token-42@&CMDEND").getStatusCode());
		// The cloud answered 200, so the stored row, the in-memory Constants.INFO and the get_info
		// answer must all show module 501 with its token.
		assertTrue(waitLog("cloud", cloud, 5, "newRegister").contains("-> 200"));
		List<RegStatus> all = regStatusRepository.findAll();
		assertEquals(1, all.size());
		RegStatus reg = all.get(0);
		assertNotEquals(before, reg.getId());
		assertEquals(1, reg.getStatus());
		assertEquals(501, reg.getIdModulo());
		assertEquals("box-token-501", reg.getTokenModulo());
		assertEquals("box-token-501", Constants.INFO.getTokenModulo());
		assertTrue(cmd("CMDBEGINget_info=0&CMDEND").getBody().contains("Module_ID=501&REG_STATUS=1"));

		cloud = mark("cloud");
		// The cloud refuses this token with 401; the stored row and Constants.INFO must stay as
		// they were.
		cmd("CMDBEGINreg_on_system2=no-such-token@&CMDEND");
		assertTrue(waitLog("cloud", cloud, 5, "no-such-token").contains("-> 401"));
		assertEquals(reg.getId(), regStatusRepository.findAll().get(0).getId());
		assertEquals(501, Constants.INFO.getIdModulo());

		cloud = mark("cloud");
		// The same command sent as a datagram to loopback port 3200 must take the same path as the
		// HTTP one.
		byte[] udp = "CMDBEGINreg_on_system2=reg-token-42@&CMDEND".getBytes();
		try (DatagramSocket s = new DatagramSocket()) {
			s.send(new DatagramPacket(udp, udp.length, InetAddress.getLoopbackAddress(), 3200));
		}
		waitLog("cloud", cloud, 10, "reg-token-42");
		// UDP gives no answer to wait on, so the test polls until the row id changes.
		until(() -> !regStatusRepository.findAll().get(0).getId().equals(reg.getId()), 5);
		RegStatus viaUdp = regStatusRepository.findAll().get(0);
		assertNotEquals(reg.getId(), viaUdp.getId());
		assertEquals("box-token-501", viaUdp.getTokenModulo());
		assertEquals(501, Constants.INFO.getIdModulo());
	}

	@Test
	void downloadProjectRebuildsTheLocalCopyAndRebindsModuleKeys() throws Exception {
		// the module stand-in keeps its keys: bind key 1 of module 11 to local scene 102 again
		new RestTemplate().postForObject("http://10.77.0.2:3000", "CMDBEGINset_input1_press={set_scene=102&0&}&CMDEND", String.class);
		// The old project id and the file's timestamp are read before the download, so the asserts
		// below can prove both were replaced.
		long before = projetoId(), modules = mark("modules");
		long fileTime = Paths.get("/home/wow/project.json").toFile().lastModified();
		// Output printed during the download is captured and must contain none of the user, module
		// or lock tokens.
		try (Printed printed = new Printed()) {
			download900();
			for (String token : new String[] {"user-token-77", "module-token-11", "ttlock-access-900"}) {
				assertFalse(printed.text().contains(token), token);
			}
		}
		assertTrue(waitLog("modules", modules, 10, "set_input1_press").contains("10.77.0.2 CMDBEGINset_input1_press={set_load=102;on,1&}&CMDEND"));
		assertNotEquals(before, projetoId());
		assertEquals("user-token-77", projetoRepository.findByidDatabaseWow(900).getTokenUsuario());
		assertEquals("Maria Teste", projetoRepository.findByidDatabaseWow(900).getUsuarioFinal().getNome());
		assertTrue(moduloRepository.findByIdModuloWow(11).isOnline() && moduloRepository.findByIdModuloWow(12).isOnline());
		// Each device table holds exactly one row, the count in project 900's data; a download
		// that appended instead of rebuilding would leave 2.
		for (long n : new long[] {cortinaRepository.count(), shadesRepository.count(), irRepository.count(), tcpRepository.count(),
				wlockRepository.count(), umidadeRepository.count(), luxRepository.count()}) {
			assertEquals(1, n);
		}
		// Scene 101's seven commands come back sorted by their ordem field.
		assertEquals(List.of(1, 2, 3, 4, 5, 6, 7), cenaRepository.findByIdCenaWow(101).getComandos().stream().map(Comando::getOrdem).collect(Collectors.toList()));
		assertEquals("WLOCK", cenaRepository.findByIdCenaWow(104).getComandos().get(1).getCmdType());
		assertEquals("Atzr|refresh-77", alexaTokenRepository.findByWowToken("user-token-77").getRefreshToken());
		assertEquals(2, firebaseTokenRepository.count());
		// published schedules: sun times of today at the stand-in's location, plus the schedule's delay
		ZoneId sp = ZoneId.of("America/Sao_Paulo");
		// Sun times are computed for today in São Paulo at -23.5505, -46.6333. Schedules with hour
		// config 2 must show sunrise plus 15 minutes, those with 3 sunset minus 10, and any other
		// one the fixed 07:30.
		SunTimes sun = SunTimes.compute().timezone(sp).on(LocalDate.now(sp)).midnight().oneDay().at(-23.5505, -46.6333).execute();
		DateTimeFormatter hm = DateTimeFormatter.ofPattern("HH:mm");
		for (Agendamento ag : DatastructureSchedules.getInstance().getSchedules()) {
			String expected = ag.getHourConfig() == 2 ? sun.getRise().plusMinutes(15).format(hm) : ag.getHourConfig() == 3 ? sun.getSet().minusMinutes(10).format(hm) : "07:30";
			assertEquals(expected, ag.getHoraFinal(), ag.getNome());
		}
		// The project file is written after the download, so the test waits up to 5 s for its
		// timestamp to advance, then checks that it holds id 900.
		until(() -> Paths.get("/home/wow/project.json").toFile().lastModified() > fileTime, 5);
		assertTrue(Paths.get("/home/wow/project.json").toFile().lastModified() > fileTime);
		assertEquals(900, new JSONObject(new String(Files.readAllBytes(Paths.get("/home/wow/project.json")))).getInt("id"));

		// The cloud answers 404 for project 999, and the stored project id must not change; the
		// 500 ms sleep leaves time for any late rebuild before the check.
		long cloud = mark("cloud"), now = projetoId();
		assertEquals(HttpStatus.OK, cmd("CMDBEGINdownload_project=999&CMDEND").getStatusCode());
		assertTrue(waitLog("cloud", cloud, 5, "\"id_projeto\":999").contains("-> 404"));
		Thread.sleep(500);
		assertEquals(now, projetoId());
	}

	@Test
	void modulesKeepTheTypeTheirNameTells() throws Exception {
		// Adds two copies of module 12, the entry at index 1, with new ids, IPs and MACs and the
		// names W-SH-NS and HUB. Every other field is copied, so only the name can account for the
		// stored types 21 and 16.
		Path data = STUBS.resolve("project.json");
		byte[] original = Files.readAllBytes(data);
		JSONObject changed = new JSONObject(new String(original, StandardCharsets.UTF_8));
		JSONArray modulos = changed.getJSONArray("projects").getJSONObject(0).getJSONObject("project").getJSONArray("modulos");
		modulos.put(new JSONObject(modulos.getJSONObject(1).toString()).put("id", 13).put("nome", "W-SH-NS").put("ip", 4).put("mac", "02:77:00:00:00:04"));
		modulos.put(new JSONObject(modulos.getJSONObject(1).toString()).put("id", 14).put("nome", "HUB").put("ip", 5).put("mac", "02:77:00:00:00:05"));
		// The finally block writes the original data back and downloads again, so later tests find
		// only modules 11 and 12, as the count of 2 checks.
		try {
			Files.write(data, changed.toString().getBytes(StandardCharsets.UTF_8));
			download900();
			assertEquals(21, moduloRepository.findByIdModuloWow(13).getTipo());
			assertEquals(16, moduloRepository.findByIdModuloWow(14).getTipo());
		} finally {
			Files.write(data, original);
			download900();
		}
		assertEquals(2, moduloRepository.count());
	}

	@Test
	void startStoredProjectAndAMacWithoutProjectDeletesTheLocalCopy() throws Exception {
		assertEquals("Casa Teste", projetoRepository.findByidDatabaseWow(900).getNome());
		try {
			// A MAC with no project in the backend deletes the local project along with its
			// scenes, modules and schedules; the download in finally restores it, giving back the
			// 4 scenes.
			ProjectManager.getInstance().checkProjectInside("02:77:00:00:00:99");
			assertEquals(0, projetoRepository.count());
			assertEquals(0, cenaRepository.count());
			assertEquals(0, moduloRepository.count());
			assertEquals(0, agendamentoRepository.count());
		} finally {
			download900();
		}
		assertEquals(4, cenaRepository.count());
	}

	@Test
	void downloadSchedulesRepublishesTheSchedules() throws Exception {
		// Ids of the stored schedules before the download; every republished schedule must be a
		// new row.
		List<Long> before = agendamentoRepository.findAll().stream().map(Agendamento::getId).collect(Collectors.toList());
		long cloud = mark("cloud");
		assertEquals(HttpStatus.OK, cmd("CMDBEGINdownload_schedules=0&CMDEND").getStatusCode());
		assertTrue(waitLog("cloud", cloud, 70, "getSchedulesByProject").contains("-> 200"));
		// Polls until no published schedule carries an old id, then checks that the three backend
		// ids 401, 402 and 403 are published.
		until(() -> DatastructureSchedules.getInstance().getSchedules().stream().noneMatch(a -> before.contains(a.getId())), 5);
		List<Agendamento> published = DatastructureSchedules.getInstance().getSchedules();
		assertEquals(List.of(401, 402, 403), published.stream().map(Agendamento::getIdDatabaseWow).sorted().collect(Collectors.toList()));
		assertTrue(published.stream().noneMatch(a -> before.contains(a.getId())));
	}

	@Test
	void listingsAnswerTheDownloadedProject() {
		// The /config listings read the downloaded project: one project with backend id 900 and
		// two ambiences. Ambiences 301 and 302 are resolved to local ids, which the load and
		// sensor lists take.
		JSONArray projects = new JSONArray(rest.getForObject("/config/get_projects", String.class));
		assertEquals(1, projects.length());
		assertEquals(900, projects.getJSONObject(0).getInt("idDatabaseWow"));
		long projeto = projects.getJSONObject(0).getLong("id");
		JSONArray ambientes = new JSONArray(rest.getForObject("/config/get_ambiences/" + projeto, String.class));
		assertEquals(2, ambientes.length());
		long sala = new JSONObject(rest.getForObject("/config/get_ambience/301", String.class)).getLong("id");
		long entrada = new JSONObject(rest.getForObject("/config/get_ambience/302", String.class)).getLong("id");
		assertEquals("Luz Sala", new JSONArray(rest.getForObject("/config/get_onoff_amb/" + sala, String.class)).getJSONObject(0).getString("nome"));
		assertEquals("Dimmer Sala", new JSONArray(rest.getForObject("/config/get_dimmer_amb/" + sala, String.class)).getJSONObject(0).getString("nome"));
		assertEquals("Porta Entrada", new JSONArray(rest.getForObject("/config/get_sensores_amb/" + entrada, String.class)).getJSONObject(0).getString("nome"));
		assertEquals(2001, new JSONArray(rest.getForObject("/config/get_sensor_temp_amb/" + sala, String.class)).getJSONObject(0).getInt("idDatabaseWow"));
		JSONArray scenes = new JSONArray(rest.getForObject("/config/get_scenes", String.class));
		assertEquals(4, scenes.length());
		// Only scene 101 is checked in detail: its first command's wifiCmd and its seven commands.
		for (int i = 0; i < scenes.length(); i++) {
			if (scenes.getJSONObject(i).getInt("idCenaWow") == 101) {
				assertEquals("CMDBEGINset_load1=on&CMDEND", scenes.getJSONObject(i).getJSONArray("comandos").getJSONObject(0).getString("wifiCmd"));
				assertEquals(7, scenes.getJSONObject(i).getJSONArray("comandos").length());
			}
		}
		assertEquals(3, new JSONArray(rest.getForObject("/config/get_schedules", String.class)).length());
		assertEquals(3, new JSONArray(rest.getForObject("/config/get_rules", String.class)).length());
		// The unknown local id 987654 gives an empty JSON array for each list and no body for the
		// single ambience.
		for (String path : new String[] {"get_ambiences/", "get_onoff_amb/", "get_dimmer_amb/", "get_sensores_amb/", "get_sensor_temp_amb/"}) {
			assertEquals("[]", rest.getForObject("/config/" + path + "987654", String.class), path);
		}
		assertNull(rest.getForObject("/config/get_ambience/987654", String.class));
	}

	@Test
	void wattsOfALoadAreStored() {
		long sala = new JSONObject(rest.getForObject("/config/get_ambience/301", String.class)).getLong("id");
		// For the on/off and the dimmer list of ambience 301, the first load's watts are set to 60
		// and read back; the finally block sets them to 0 again.
		for (String type : new String[] {"onoff", "dimmer"}) {
			String list = "/config/get_" + type + "_amb/" + sala;
			long id = new JSONArray(rest.getForObject(list, String.class)).getJSONObject(0).getLong("id");
			try {
				rest.postForEntity("/config/save_watts_" + type + "/" + id, "{\"watts\":60}", String.class);
				assertEquals(60, new JSONArray(rest.getForObject(list, String.class)).getJSONObject(0).getInt("watts"), type);
			} finally {
				rest.postForEntity("/config/save_watts_" + type + "/" + id, "{\"watts\":0}", String.class);
			}
		}
	}

	@Test
	void holidaysOfTheYearAreListedOnce() {
		// The year is taken in São Paulo time, the same zone the sun-time checks use, so the
		// expected 01/01, 07/09 and 25/12 dates carry the current year.
		String year = String.valueOf(LocalDate.now(ZoneId.of("America/Sao_Paulo")).getYear());
		JSONArray feriados = new JSONArray(rest.getForObject("/config/get_feriados", String.class));
		String all = feriados.toString();
		assertTrue(all.contains("\"01/01/" + year + "\"") && all.contains("\"07/09/" + year + "\"") && all.contains("\"25/12/" + year + "\""), all);
		// Fetching the holidays again must not add entries, so the listing keeps its length.
		feriadosSchedule.getFeriados();
		assertEquals(feriados.length(), new JSONArray(rest.getForObject("/config/get_feriados", String.class)).length());
	}

	@Test
	void modRebootAnswers200() {
		// Only the HTTP status of mod_reboot is checked.
		assertEquals(HttpStatus.OK, cmd("CMDBEGINmod_reboot=0&CMDEND").getStatusCode());
	}
}
