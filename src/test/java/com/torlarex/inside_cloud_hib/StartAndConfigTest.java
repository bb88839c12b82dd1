/*
 * Tests the started program through calls to its endpoints. Startup must have registered the box
 * and left every named worker thread alive, and the config and host-info endpoints must report
 * this box's IP, MAC and timezone. Login must answer 404 until an initial password is saved, and
 * after that it must follow whichever password was saved last. A second command listener must end
 * when its port is taken, HomeKit start and stop must show in the config, and header-style
 * commands must be answered or refused.
 */
package com.torlarex.inside_cloud_hib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torlarex.inside_cloud_hib.control.ThreadUDPRedir;
import com.torlarex.inside_cloud_hib.model.Constants;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;

class StartAndConfigTest extends InsideTest {

	@Test
	void startRunsTheWholeSequence() {
		// registration checked at the backend, the project found by this box's MAC
		assertEquals(501, Constants.INFO.getIdModulo());
		assertEquals("box-token-501", Constants.INFO.getTokenModulo());
		for (String name : new String[] {"Thread UDP Redir", "Thread check Network PC", "Thread load broacasting udp",
				"Thread Alexa Notify", "Thread Discovery Modules", "Thread download project", "Thread check Mqtt conn",
				"Thread Pub Mqtt", "Thread check schedules", "Thread check regras", "Thread reboot inside"}) {
			// Looks through every live thread in the JVM. The thread name is the failure message,
			// so a failed run shows which worker is missing or dead.
			assertTrue(Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals(name) && t.isAlive()), name);
		}
	}

	@Test
	void insideConfigAndHostInfoTellThisBox() {
		JSONObject config = new JSONObject(rest.getForObject("/config/get_inside_config", String.class));
		assertEquals("10.77.0.1", config.getString("ip"));
		assertEquals("02:77:00:00:00:01", config.getString("mac"));
		assertEquals("America/Sao_Paulo", config.getString("timezone"));
		assertTrue(config.getInt("freeMemory") > 0);
		JSONObject host = new JSONObject(rest.getForObject("/config/get_host_info", String.class));
		assertEquals("10.77.0.1", host.getString("meuIp"));
		assertEquals("02:77:00:00:00:01", host.getString("meuMac"));
	}

	@Test
	void initialConfigAndLogin() {
		String login = "{\"pass\":\"1234\"}";
		// Before the initial config is saved, login answers 404, not 401.
		assertEquals(HttpStatus.NOT_FOUND, rest.postForEntity("/config/login", login, String.class).getStatusCode());
		assertEquals(HttpStatus.OK, rest.postForEntity("/config/save_initial_config", login, String.class).getStatusCode());
		assertEquals(HttpStatus.OK, rest.postForEntity("/config/login", login, String.class).getStatusCode());
		assertEquals(HttpStatus.UNAUTHORIZED, rest.postForEntity("/config/login", "{\"pass\":\"4321\"}", String.class).getStatusCode());
		// The stored password is the hex encoding of the plain text, not the plain text itself.
		assertEquals(Constants.STRING_OPERATIONS.hexEncode("1234"),
				new JSONObject(rest.getForObject("/config/get_initial_config", String.class)).getString("password"));
		// saved again: the new password replaces the old one
		String changed = "{\"pass\":\"9876\"}";
		assertEquals(HttpStatus.OK, rest.postForEntity("/config/save_initial_config", changed, String.class).getStatusCode());
		assertEquals(HttpStatus.OK, rest.postForEntity("/config/login", changed, String.class).getStatusCode());
		assertEquals(HttpStatus.UNAUTHORIZED, rest.postForEntity("/config/login", login, String.class).getStatusCode());
	}

	@Test
	void aCommandListenerWhosePortIsTakenEnds() throws Exception {
		// the program's own listener holds UDP 3200
		ThreadUDPRedir second = new ThreadUDPRedir("Thread UDP Redir 2");
		second.start();
		// Waits up to three seconds, by which time a listener that could not bind its port should
		// have ended.
		second.join(3000);
		assertFalse(second.isAlive());
	}

	@Test
	void homeKitStatusIsKept() {
		rest.postForEntity("/config/start_home_kit", null, String.class);
		assertTrue(new JSONObject(rest.getForObject("/config/get_inside_config", String.class)).getBoolean("homeKitIsRunning"));
		rest.postForEntity("/config/stop_home_kit", null, String.class);
		assertTrue(!new JSONObject(rest.getForObject("/config/get_inside_config", String.class)).getBoolean("homeKitIsRunning"));
	}

	@Test
	void commandsAnswerByHeader() {
		// A command is framed as CMDBEGIN, then header=value, then &CMDEND, and get_info answers
		// with key=value text.
		String info = cmd("CMDBEGINget_info=0&CMDEND").getBody();
		assertTrue(info.contains("Firmware_Version=1.10") && info.contains("mac_addr=02:77:00:00:00:01"), info);
		// An unknown header answers 404, while each header in the loop below must answer 200, with
		// the header as the failure message.
		assertEquals(HttpStatus.NOT_FOUND, cmd("CMDBEGINno_such=1&CMDEND").getStatusCode());
		for (String header : new String[] {"set_scene", "set_ssid1", "set_id", "backup"}) {
			assertEquals(HttpStatus.OK, cmd("CMDBEGIN" + header + "=1&CMDEND").getStatusCode(), header);
		}
	}
}
