/*
 * Exercises the program's MQTT command channel with a fresh Paho client for each test. Commands
 * are published to cmd/501, replies from subscribed topics collect in a queue, and backend calls
 * and module commands are checked in the cloud and modules logs. Actions handled by the
 * once-a-minute download loop get MINUTE seconds to show up, while direct commands get a few
 * seconds. Tests that delete data or restart the broker finish by downloading project 900 again or
 * resubscribing, because every test class shares one context and one broker.
 */
package com.torlarex.inside_cloud_hib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torlarex.inside_cloud_hib.repository.ModuloRepository;
import com.torlarex.inside_cloud_hib.repository.ProjetoRepository;
import com.torlarex.inside_cloud_hib.repository.RegraRepository;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** MQTT commands on cmd/501 (and inside_cloud/900), answers on res_feedback/501, status on ic_status/42/501. */
class MqttTest extends InsideTest {

	static final String CMD = "cmd/501", GET_INFO = "CMDBEGINget_info=0&CMDEND";
	// ThreadDownloadProject looks at the MQTT flags once a minute
	static final int MINUTE = 70;

	@Autowired
	ProjetoRepository projetoRepository;
	@Autowired
	ModuloRepository moduloRepository;
	@Autowired
	RegraRepository regraRepository;

	MqttClient client;
	/**
	 * The subscription callback fills this queue on Paho's thread and next drains it. A poll that
	 * times out returns null, so a missing reply shows up as null.
	 */
	final BlockingQueue<String> got = new LinkedBlockingQueue<>();

	@BeforeEach
	void connect() throws Exception {
		// A generated client id keeps this client from clashing with the fixed id the LAN events
		// test uses on the same broker.
		client = new MqttClient("tcp://127.0.0.1:1883", MqttClient.generateClientId(), new MemoryPersistence());
		client.connect();
	}

	@AfterEach
	void close() throws Exception {
		// The guard means a connection dropped during the broker restart still reaches close.
		if (client.isConnected()) {
			client.disconnect();
		}
		client.close();
	}

	void send(String topic, String json) throws Exception {
		// QoS 1 delivers each command at least once, and retained false keeps it from being
		// replayed to later subscribers.
		client.publish(topic, json.getBytes(), 1, false);
	}

	void listen(String topic) throws Exception {
		client.subscribe(topic, (t, m) -> got.add(new String(m.getPayload())));
	}

	String next(int seconds) throws InterruptedException {
		return got.poll(seconds, TimeUnit.SECONDS);
	}

	/** The body of the first backend call with this acao that the stand-in answered 200 in the log (else empty). */
	static JSONObject api(String log, String acao) {
		// Scans the firmware API calls answered 200, in log order, and parses each JSON body; the
		// first with a matching acao wins. For example, after a download, api(log,
		// "getProject").optInt("id_projeto") gives 900.
		for (Matcher m = Pattern.compile("POST /api/firmware (\\{.*\\}) -> 200").matcher(log); m.find();) {
			JSONObject body = new JSONObject(m.group(1));
			if (acao.equals(body.optString("acao"))) {
				return body;
			}
		}
		// Returning an empty object lets callers use optString or optInt and fail on the value
		// rather than on a null.
		return new JSONObject();
	}

	/** Downloads project 900 again through POST / and waits until it is stored whole. */
	void redownload() throws Exception {
		long from = mark("cloud");
		cmd("CMDBEGINdownload_project=900&CMDEND");
		assertTrue(waitLog("cloud", from, 20, "getRulesByProject").contains("getRulesByProject"));
		// Polls up to 50 times at 200 ms, about ten seconds, for exactly one project, then waits
		// one more second before asserting.
		for (int i = 0; i < 50 && projetoRepository.findAll().size() != 1; i++) {
			Thread.sleep(200);
		}
		Thread.sleep(1000);
		assertEquals(1, projetoRepository.findAll().size());
	}

	@Test
	void downloadProjectByMacThenById() throws Exception {
		long from = mark("cloud");
		send(CMD, "{\"acao\":\"download_project\",\"mac\":\"02:77:00:00:00:02\"}");
		String log = waitLog("cloud", from, MINUTE, "getIdProjeto", "getRulesByProject");
		assertEquals("02:77:00:00:00:02", api(log, "getIdProjeto").optString("mac"), log);
		assertEquals(900, api(log, "getProject").optInt("id_projeto"), log);
		Thread.sleep(1000);

		// no mac now: by id, the earlier message's mac is not used again
		from = mark("cloud");
		send(CMD, "{\"acao\":\"download_project\",\"idProjeto\":900}");
		log = waitLog("cloud", from, MINUTE, "getRulesByProject");
		assertEquals(900, api(log, "getTokenUserByIdProject").optInt("id_projeto"), log);
		assertEquals(900, api(log, "getProject").optInt("id_projeto"), log);
		assertFalse(log.contains("getIdProjeto"), log);
		Thread.sleep(1000);
		assertEquals(1, projetoRepository.findAll().size());
	}

	@Test
	void deleteProjectEmptiesTheLocalCopy() throws Exception {
		try {
			send(CMD, "{\"acao\":\"delete_project\",\"idProjeto\":900}");
			// Polls for at most MINUTE seconds until the project table is empty; the module table
			// must then be empty too.
			for (long end = System.currentTimeMillis() + MINUTE * 1000L; System.currentTimeMillis() < end
					&& !projetoRepository.findAll().isEmpty(); Thread.sleep(200)) {
			}
			assertTrue(projetoRepository.findAll().isEmpty());
			assertTrue(moduloRepository.findAll().isEmpty());
		} finally {
			redownload();
		}
	}

	@Test
	void schedulesAndRulesAreRefreshed() throws Exception {
		long from = mark("cloud");
		send(CMD, "{\"acao\":\"download_schedule\"}");
		send(CMD, "{\"acao\":\"delete_rule\"}");
		// Both refreshes must show up in the same window, each for project 900, and neither may
		// trigger a full getProject download.
		String log = waitLog("cloud", from, MINUTE, "getSchedulesByProject", "getRulesByProject");
		assertEquals(900, api(log, "getSchedulesByProject").optInt("id_projeto"), log);
		assertEquals(900, api(log, "getRulesByProject").optInt("id_projeto"), log);
		assertFalse(log.contains("\"getProject\""), log);
		Thread.sleep(2000);
		// the rules are replaced, not added on top of the stored ones
		assertEquals(3, regraRepository.count());
	}

	@Test
	void executeCmdRunsTheSceneWithTheBoxToken() throws Exception {
		long from = mark("modules");
		// Both messages, with and without the box token, must reach module 10.77.0.2. The log must
		// show the translated set_load1=on and set_dimmer2=70, not the text that was sent.
		send(CMD, "{\"acao\":\"execute_cmd\",\"cmd\":\"CMDBEGINset_load=103;on&CMDEND\"}");
		send(CMD, "{\"acao\":\"execute_cmd\",\"token\":\"box-token-501\",\"cmd\":\"CMDBEGINset_load=102;on&CMDEND\"}");
		String log = waitLog("modules", from, 10, "10.77.0.2 CMDBEGINset_load1=on&CMDEND", "10.77.0.2 CMDBEGINset_dimmer2=70&CMDEND");
		assertTrue(log.contains("10.77.0.2 CMDBEGINset_load1=on&CMDEND") && log.contains("10.77.0.2 CMDBEGINset_dimmer2=70&CMDEND"), log);
		assertFalse(log.contains("set_dimmer2=0"), log);
	}

	@Test
	void tokenChecksGetInfoAndCommands() throws Exception {
		listen("res_feedback/501");
		// With an arbitrary acao, the reply depends only on the token: no reply within two seconds
		// for a wrong one.
		send(CMD, "{\"acao\":\"x\",\"token\":\"nope\",\"cmd\":\"" + GET_INFO + "\"}");
		assertNull(next(2));
		send(CMD, "{\"acao\":\"x\",\"token\":\"box-token-501\",\"cmd\":\"" + GET_INFO + "\"}");
		String info = next(5);
		assertNotNull(info);
		// The reply must begin with the fields Constants.Info.getInfoWithoutFreeMemory writes
		// first: firmware version, MAC and module id.
		assertTrue(info.startsWith("Firmware_Version=1.10&mac_addr=02:77:00:00:00:01&Module_ID=501&"), info);

		// no acao: the cmd runs only with the box's token
		long from = mark("modules");
		send(CMD, "{\"token\":\"nope\",\"cmd\":\"CMDBEGINset_load=103;on&CMDEND\"}");
		send(CMD, "{\"token\":\"box-token-501\",\"cmd\":\"CMDBEGINset_load=102;on&CMDEND\"}");
		String log = waitLog("modules", from, 10, "10.77.0.2 CMDBEGINset_load1=on&CMDEND", "10.77.0.2 CMDBEGINset_dimmer2=70&CMDEND");
		assertTrue(log.contains("10.77.0.2 CMDBEGINset_load1=on&CMDEND") && log.contains("10.77.0.2 CMDBEGINset_dimmer2=70&CMDEND"), log);
		assertFalse(log.contains("set_dimmer2=0"), log);
	}

	@Test
	void updateFirmwareGoesToTheFotaService() throws Exception {
		long from = mark("cloud");
		// The acao is sent as update_firmwre. The program must post the file server URL to set_url
		// first, and only then the file name to update.
		send(CMD, "{\"acao\":\"update_firmwre\",\"file\":\"inside-1.11.bin\"}");
		String setUrl = "localhost POST /fota/set_url {\"url\":\"http://203.0.113.10/FOTA/inside_cloud\"} -> 200";
		String update = "localhost POST /fota/update {\"file\":\"inside-1.11.bin\"} -> 200";
		String log = waitLog("cloud", from, 10, setUrl, update);
		assertTrue(log.contains(setUrl) && log.indexOf(setUrl) < log.indexOf(update), log);
	}

	@Test
	void statusIsPublishedEverySevenSeconds() throws Exception {
		listen("ic_status/42/501");
		// The first status only starts the clock. The gap to the second checks the seven-second
		// period, with 5 to 9 seconds allowed.
		assertNotNull(next(10));
		long first = System.currentTimeMillis();
		JSONObject status = new JSONObject(next(10));
		long gap = System.currentTimeMillis() - first;
		assertTrue(gap > 5000 && gap < 9000, "gap " + gap);
		assertEquals("10.77.0.1", status.getString("ip"));
		assertEquals("02:77:00:00:00:01", status.getString("mac"));
		assertEquals("America/Sao_Paulo", status.getString("timezoneId"));
		assertEquals("Casa Teste", status.getString("projeto"));
		assertEquals("Maria Teste", status.getString("usuario"));
		// getFreemRam falls back to "0.0" when its script fails, and that value would fail this
		// check.
		assertTrue(Double.parseDouble(status.getString("freeMemory")) > 0);
		assertEquals("box-token-501", status.getString("token"));
		String info = status.getJSONObject("payload").getString("getInfo");
		assertTrue(info.startsWith("Firmware_Version=1.10&mac_addr=02:77:00:00:00:01") && !info.contains("Free_Mem"), info);
		JSONArray modules = status.getJSONArray("modulos");
		assertEquals(2, modules.length());
		for (int i = 0; i < 2; i++) {
			assertEquals("on", modules.getJSONObject(i).getString("status"), modules.toString());
		}
	}

	@Test
	void commandsFlowAgainAfterTheBrokerRestarts() throws Exception {
		try {
			// ss lists the listener on port 1883 together with its process, which gives the
			// broker's pid.
			Process ss = new ProcessBuilder("ss", "-Hltnp", "sport = :1883").redirectErrorStream(true).start();
			Matcher pid = Pattern.compile("\"mosquitto\",pid=(\\d+)").matcher(new String(ss.getInputStream().readAllBytes()));
			assertTrue(pid.find());
			ProcessHandle mosquitto = ProcessHandle.of(Long.parseLong(pid.group(1))).get();
			mosquitto.destroy();
			// Waits up to ten seconds for the broker to exit, then two more so the program notices
			// the lost connection.
			mosquitto.onExit().get(10, TimeUnit.SECONDS);
			Thread.sleep(2000);
		} finally {
			Path services = Paths.get(MqttTest.class.getProtectionDomain().getCodeSource().getLocation().toURI())
					.resolve("../../stubs/services.sh").normalize();
			// services.sh, found relative to the test classes, must bring the services back with
			// exit code 0 even if stopping the broker failed.
			assertEquals(0, new ProcessBuilder("bash", services.toString()).redirectErrorStream(true)
					.redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor());
		}
		// The test's own client lost its connection too, so it is closed, then a new one is made
		// and subscribed.
		close();
		connect();
		listen("res_feedback/501");
		// both topics are subscribed again (inside_cloud/900 only after a loss)
		for (String topic : new String[] {"inside_cloud/900", CMD}) {
			String info = null;
			// Retries each topic up to 30 times, one second apart, because the program may not
			// have resubscribed yet.
			for (int i = 0; i < 30 && info == null; i++) {
				send(topic, "{\"acao\":\"x\",\"token\":\"box-token-501\",\"cmd\":\"" + GET_INFO + "\"}");
				info = next(1);
			}
			assertNotNull(info, topic);
			assertTrue(info.contains("Module_ID=501"), info);
			// Gives late replies to the retries time to arrive before the queue is cleared, so
			// they are not counted for the next topic.
			Thread.sleep(1500);
			got.clear();
		}
	}
}
