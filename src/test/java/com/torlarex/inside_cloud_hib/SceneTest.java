/*
 * Tests that running a stored scene with set_load sends its commands in stored order to the
 * modules, and its lock commands to the lock cloud, whether the command arrives by HTTP or by UDP
 * port 3200. Each run is recorded in CenaLog. scene waits for the scene row from the startup
 * download, waitLog and since give the log lines after a mark, inOrder checks their order, and
 * logged polls the recorded execution type. On, off, toggle, a scene missing locally and an
 * unknown action are each covered.
 */
package com.torlarex.inside_cloud_hib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torlarex.inside_cloud_hib.entity.CenaLog;
import com.torlarex.inside_cloud_hib.repository.CenaLogRepository;
import com.torlarex.inside_cloud_hib.repository.CenaRepository;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;

class SceneTest extends InsideTest {

	/**
	 * Query text that every lock cloud call must carry: the project's lock token and lock id.
	 */
	static final String LOCK = "accessToken=ttlock-access-900&lockId=7654321";

	@Autowired
	CenaRepository cenaRepository;

	@Autowired
	CenaLogRepository cenaLogRepository;

	/** Waits for the project's scene to be stored locally (the download runs at start). */
	void scene(int id) throws Exception {
		// Up to 150 polls 200 ms apart, about 30 s. It returns without failing if the scene never
		// appears, and the caller's later asserts fail instead.
		for (int i = 0; i < 150 && cenaRepository.findByIdCenaWow(id) == null; i++) {
			Thread.sleep(200);
		}
	}

	/** The scene's CenaLog execution type once it is the expected one (or the time is up). */
	String logged(int id, String expected) throws Exception {
		String got = null;
		// Up to 25 reads 200 ms apart, about 5 s; the sleep sits in the loop update, so the first
		// read is immediate. The last type read is returned, null when no log row exists, so a
		// timeout shows as a mismatch in the caller's assert.
		for (int i = 0; i < 25 && !expected.equals(got); i++, Thread.sleep(200)) {
			CenaLog c = cenaLogRepository.findByIdCena(id);
			got = c == null ? null : c.getExecutionType();
		}
		return got;
	}

	/** Asserts the texts stand in the log in this order. */
	static void inOrder(String log, String... texts) {
		int at = -1;
		for (String t : texts) {
			// Each text is searched from just past the previous match, and a missing text gives
			// -1, which fails i > at. For example, with B logged only before A, the search for B
			// starts past A and fails.
			int i = log.indexOf(t, at + 1);
			assertTrue(i > at, "missing or out of order: " + t + "\n" + log);
			at = i;
		}
	}

	@Test
	void onSendsStoredCommandsInOrderOverHttpAndUdp() throws Exception {
		scene(101);
		long m = mark("modules"), c = mark("cloud");
		// on runs scene 101: six module commands to two module IPs, then an unlock call to the
		// lock cloud.
		assertEquals(HttpStatus.OK, cmd("CMDBEGINset_load=101;on&CMDEND").getStatusCode());
		String mods = waitLog("modules", m, 10, "send_tcp_cmd");
		inOrder(mods, "10.77.0.2 CMDBEGINset_load1=on&CMDEND", "10.77.0.2 CMDBEGINset_dimmer2=70&CMDEND",
				"10.77.0.2 CMDBEGINset_curtains3=position0&CMDEND", "10.77.0.3 CMDBEGINsend_ir=1;1;38000;1;100;E0E040BF&CMDEND",
				"10.77.0.3 CMDBEGINsend_rf=433;3;A1B2;5A5A01&CMDEND", "10.77.0.3 CMDBEGINsend_tcp_cmd={10.77.0.50:23&PWON&}&CMDEND");
		assertTrue(waitLog("cloud", c, 5, "/v3/lock/unlock").contains("/v3/lock/unlock clientId=YOUR_CLIENT_ID&" + LOCK));
		assertEquals("on", logged(101, "on"));

		scene(102);
		m = mark("modules");
		try (DatagramSocket s = new DatagramSocket()) {
			byte[] b = "CMDBEGINset_load=102;on&CMDEND".getBytes(StandardCharsets.UTF_8);
			s.send(new DatagramPacket(b, b.length, InetAddress.getByName("127.0.0.1"), 3200));
		}
		inOrder(waitLog("modules", m, 10, "set_dimmer2=70"), "10.77.0.2 CMDBEGINset_load1=on&CMDEND",
				"10.77.0.2 CMDBEGINset_dimmer2=70&CMDEND");
		assertEquals("on", logged(102, "on"));
	}

	@Test
	void offMapsEachCommandToItsOpposite() throws Exception {
		scene(101);
		long m = mark("modules"), c = mark("cloud");
		// off sends each command's opposite: load off, dimmer 0, curtain position100, the other IR
		// and RF codes, the TCP standby text, and lock in place of unlock.
		assertEquals(HttpStatus.OK, cmd("CMDBEGINset_load=101;off&CMDEND").getStatusCode());
		inOrder(waitLog("modules", m, 10, "send_tcp_cmd"), "10.77.0.2 CMDBEGINset_load1=off&CMDEND",
				"10.77.0.2 CMDBEGINset_dimmer2=0&CMDEND", "10.77.0.2 CMDBEGINset_curtains3=position100&CMDEND",
				"10.77.0.3 CMDBEGINsend_ir=1;1;38000;1;100;E0E019E6&CMDEND", "10.77.0.3 CMDBEGINsend_rf=433;3;A1B2;5A5A02&CMDEND",
				"10.77.0.3 CMDBEGINsend_tcp_cmd={10.77.0.50:23&PWSTANDBY&}&CMDEND");
		assertTrue(waitLog("cloud", c, 5, "/v3/lock/lock").contains("/v3/lock/lock clientId=YOUR_CLIENT_ID&" + LOCK));
		assertEquals("off", logged(101, "off"));
	}

	@Test
	void toggleAlternatesOnTheLastLogAndBuildsOnCommands() throws Exception {
		scene(103);
		CenaLog last = cenaLogRepository.findByIdCena(103);
		// The first expected state is the opposite of the last logged run, and on when there is no
		// log; each of the three toggles flips it.
		boolean on = last == null || !"on".equals(last.getExecutionType());
		for (int i = 0; i < 3; i++, on = !on) {
			long m = mark("modules");
			assertEquals(HttpStatus.OK, cmd("CMDBEGINset_load=103;toggle&CMDEND").getStatusCode());
			// scene 103 stores set_load1=off, dimmer 0 and master off: the ON side is built by getCmdOn
			String dimmer = on ? "set_dimmer2=100" : "set_dimmer2=0&", master = "set_master_" + (on ? "off" : "on") + "=0&CMDEND";
			// Waits for the master command, the last of the three, before checking the order.
			inOrder(waitLog("modules", m, 10, master), "10.77.0.2 CMDBEGINset_load1=" + (on ? "on" : "off") + "&CMDEND",
					"10.77.0.2 CMDBEGIN" + dimmer, "10.77.0.2 CMDBEGIN" + master);
			assertEquals(on ? "on" : "off", logged(103, on ? "on" : "off"));
		}
	}

	@Test
	void lockCommandGoesToTheLockCloudNotToAModule() throws Exception {
		scene(104);
		long m = mark("modules"), c = mark("cloud");
		assertEquals(HttpStatus.OK, cmd("CMDBEGINset_load=104;on&CMDEND").getStatusCode());
		assertTrue(waitLog("cloud", c, 10, "/v3/lock/lock").contains("/v3/lock/lock clientId=YOUR_CLIENT_ID&" + LOCK));
		assertEquals("on", logged(104, "on"));
		// The first and last index of CMDBEGINset_ agree only when a single module command was
		// logged: scene 104 sends set_load1=off to a module and its lock command to the lock
		// cloud, never as a cloud scene.
		String mods = since("modules", m);
		assertTrue(mods.contains("10.77.0.2 CMDBEGINset_load1=off&CMDEND"), mods);
		assertEquals(mods.indexOf("CMDBEGINset_"), mods.lastIndexOf("CMDBEGINset_"), mods);
		assertFalse(since("cloud", c).contains("executeCloudScene"));
	}

	@Test
	void missingSceneGoesToTheCloudAndUnknownTypeRunsNothing() throws Exception {
		long c = mark("cloud");
		// Scene 999 is not stored locally, so the request goes to executeCloudScene with the scene
		// id and the box token.
		assertEquals(HttpStatus.OK, cmd("CMDBEGINset_load=999;on&CMDEND").getStatusCode());
		String cloud = waitLog("cloud", c, 10, "executeCloudScene");
		// the backend knows the box's token (else 401) and not scene 999 (404)
		assertTrue(cloud.contains("\"id_cena\":999") && cloud.contains("\"token_modulo\":\"box-token-501\"") && cloud.contains("-> 404"), cloud);

		scene(101);
		long m = mark("modules");
		c = mark("cloud");
		// An unknown action such as blink answers 500; after 1.5 s, no module command, cloud scene
		// or lock call may have been logged.
		assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, cmd("CMDBEGINset_load=101;blink&CMDEND").getStatusCode());
		Thread.sleep(1500);
		assertFalse(since("modules", m).contains("CMDBEGINset_"));
		assertFalse(since("cloud", c).contains("executeCloudScene") || since("cloud", c).contains("/v3/lock/"));
	}
}
