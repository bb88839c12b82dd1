package com.torlarex.inside_cloud_hib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torlarex.inside_cloud_hib.model.DatastructureDiscovery;
import com.torlarex.inside_cloud_hib.repository.ProjetoRepository;
import com.torlarex.inside_cloud_hib.repository.RegraRepository;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** What the modules send on the LAN (UDP 3202): get_info replies to the discovery broadcast, input changes for Alexa. */
class LanEventsTest extends InsideTest {

	/**
	 * Matches a getIdProjeto call answered 200 for the MAC of module 2 or 3, that is, a project
	 * lookup keyed by a module's MAC.
	 */
	private static final Pattern DOWNLOAD_BY_MODULE_MAC = Pattern.compile("\"acao\":\"getIdProjeto\",\"mac\":\"02:77:00:00:00:0[23]\"\\} -> 200");

	@Autowired
	ProjetoRepository projetoRepository;
	@Autowired
	RegraRepository regraRepository;

	@Test
	void inputChangesOfAModuleSensorGoToAlexaAsChangeReports() throws Exception {
		// State 1 must be reported as NOT_DETECTED and state 0 as DETECTED, so each pass checks
		// one direction of that mapping.
		for (int state : new int[] {1, 0}) {
			String value = "\"value\":\"" + (state == 1 ? "NOT_DETECTED" : "DETECTED") + "\"";
			long cloud = mark("cloud");
			udp("Module_ID=2&InputNum=1&InputState=" + state + "&mac=02:77:00:00:00:02");
			String got = waitLog("cloud", cloud, 20, "/v3/events");
			assertTrue(got.contains("api.amazon.com POST /auth/o2/token grant_type=refresh_token&refresh_token=Atzr|refresh-77&") && got.contains("-> 200"), got);
			assertTrue(Pattern.compile("api.amazonalexa.com POST /v3/events .*\"name\":\"ChangeReport\".*").matcher(got).find(), got);
			assertTrue(Pattern.compile("/v3/events .*\"endpointId\":\"sensores_input_v3@1007@900\".*" + value + ".* -> 202").matcher(got).find(), got);
		}
	}

	@Test
	void inputOfAnUnknownModuleOrOfNoSensorSendsNothing() throws Exception {
		long cloud = mark("cloud");
		udp("Module_ID=9&InputNum=1&InputState=1&mac=02:77:00:00:00:99");
		Thread.sleep(1000);
		udp("Module_ID=2&InputNum=5&InputState=1&mac=02:77:00:00:00:02");
		Thread.sleep(1000);
		udp("Module_ID=2&InputNum=1&InputState=1&mac=02:77:00:00:00:02"); // then a known one: only it is reported
		String got = waitLog("cloud", cloud, 20, "/v3/events");
		// Waits past the first event so that a late report from the two earlier datagrams would
		// still be counted.
		Thread.sleep(1000);
		got = since("cloud", cloud);
		// Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
		// exact number of occurrences. Here that means one token request and one event.
		assertEquals(1, got.split("POST /auth/o2/token", -1).length - 1, got);
		assertEquals(1, got.split("POST /v3/events", -1).length - 1, got);
	}

	@Test
	void discoveryReplyOfAModuleDownloadsTheProjectByItsMacWhileNoneIsStored() throws Exception {
		// a module's get_info on 3202 is taken as the discovery reply
		String info = "Firmware_Version=2.11&mac_addr=02:77:00:00:00:03&Module_ID=3&IP=10.77.0.3&REG_STATUS=1";
		udp(info);
		// Polls for up to three seconds until the listener has stored exactly this text as the
		// latest get_info.
		for (long end = System.currentTimeMillis() + 3000; !info.equals(DatastructureDiscovery.getInstance().getGetInfo())
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(100);
		}
		assertEquals(info, DatastructureDiscovery.getInstance().getGetInfo());
		// the discovery thread sleeps between passes, broadcasting or not
		Thread discovery = Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("Thread Discovery Modules")).findFirst().get();
		for (int i = 0; i < 5; i++, Thread.sleep(200)) {
			assertEquals(Thread.State.TIMED_WAITING, discovery.getState());
		}
		// no download by MAC has started yet: the modules answer the first broadcast after the start's first pass
		assertTrue(DatastructureDiscovery.getInstance().isDownloadProject());
		long modules = mark("modules"), cloud = mark("cloud");
		// Waits up to 35 seconds for the discovery broadcast, sent from the inside's address, to
		// reach the modules log.
		assertTrue(waitLog("modules", modules, 35, "udp 10.77.0.1 CMDBEGINget_info=0&CMDEND").contains("udp 10.77.0.1 CMDBEGINget_info=0&CMDEND"));
		try {
			MqttClient client = new MqttClient("tcp://127.0.0.1:1883", "lan-events-test", new MemoryPersistence());
			client.connect();
			client.publish("cmd/501", new MqttMessage("{\"acao\":\"delete_project\",\"idProjeto\":900}".getBytes(StandardCharsets.UTF_8)));
			client.disconnect();
			client.close();
			// ThreadDownloadProject passes once a minute: one deletes, the next downloads by the replying module's MAC
			String got = "";
			for (long end = System.currentTimeMillis() + 130000; !DOWNLOAD_BY_MODULE_MAC.matcher(got).find() && System.currentTimeMillis() < end;) {
				Thread.sleep(500);
				got = since("cloud", cloud);
			}
			assertTrue(DOWNLOAD_BY_MODULE_MAC.matcher(got).find(), got);
			assertTrue(waitLog("cloud", cloud, 20, "getRulesByProject").contains("\"acao\":\"getProject\""));
			// Waits up to ten seconds for all three rules, then checks that one project is stored
			// and the download flag is cleared.
			for (long end = System.currentTimeMillis() + 10000; regraRepository.count() != 3 && System.currentTimeMillis() < end;) {
				Thread.sleep(200);
			}
			assertEquals(1, projetoRepository.count());
			assertFalse(DatastructureDiscovery.getInstance().isDownloadProject());
		} finally {
			// Whatever failed above, project 900 is downloaded again by id through POST / so that
			// later tests in the shared context find its three rules.
			if (regraRepository.count() != 3) {
				long from = mark("cloud");
				cmd("CMDBEGINdownload_project=900&CMDEND");
				waitLog("cloud", from, 20, "getRulesByProject");
				for (long end = System.currentTimeMillis() + 10000; regraRepository.count() != 3 && System.currentTimeMillis() < end;) {
					Thread.sleep(200);
				}
			}
		}
	}

	/**
	 * Sends the text as one UTF-8 datagram from an ephemeral port and does not wait for a reply.
	 */
	private static void udp(String message) throws Exception {
		try (DatagramSocket socket = new DatagramSocket()) {
			byte[] b = message.getBytes(StandardCharsets.UTF_8);
			socket.send(new DatagramPacket(b, b.length, InetAddress.getByName("10.77.0.1"), 3202));
		}
	}
}
