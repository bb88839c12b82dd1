package com.torlarex.inside_cloud_hib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torlarex.inside_cloud_hib.entity.Agendamento;
import com.torlarex.inside_cloud_hib.entity.Regra;
import com.torlarex.inside_cloud_hib.model.Constants;
import com.torlarex.inside_cloud_hib.model.DatastructureRegras;
import com.torlarex.inside_cloud_hib.model.DatastructureSchedules;
import com.torlarex.inside_cloud_hib.repository.AgendamentoRepository;
import com.torlarex.inside_cloud_hib.repository.FirebaseTokenRepository;
import com.torlarex.inside_cloud_hib.repository.RegraRepository;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.shredzone.commons.suncalc.SunTimes;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Schedules, rules and their pushes, made due now through a changed copy of the backend stand-in's data (restored in finally).
 * Module readings of the stand-in: T1 23.5, U1 55, Lux 300.
 */
class ScheduleRuleTest extends InsideTest {

	private static final Path DATA = STUBS.resolve("project.json");
	private static final DateTimeZone SP = DateTimeZone.forID("America/Sao_Paulo");
	private static final String[] DAYS = {"segunda", "terca", "quarta", "quinta", "sexta", "sabado", "domingo"};

	@Autowired
	AgendamentoRepository agendamentoRepository;
	@Autowired
	RegraRepository regraRepository;
	@Autowired
	FirebaseTokenRepository firebaseTokenRepository;

	@Test
	void schedulesDueThisMinuteSendTheirCommandsInOrderThenThePushOnce() throws Exception {
		// a minute that ThreadCheckSchedules (every 45 s) looks at twice, the first time after the download
		LocalDateTime due = passSeeingItsMinuteTwice();
		byte[] original = Files.readAllBytes(DATA);
		JSONObject data = new JSONObject(new String(original, StandardCharsets.UTF_8));
		JSONArray given = data.getJSONArray("projects").getJSONObject(0).getJSONArray("schedules");
		// listed first, a recurring schedule with a malformed hour and a one-time one with a malformed date
		JSONArray ags = new JSONArray().put(new JSONObject(given.getJSONObject(0).toString()).put("idagendamento_v3", 407)
				.put("agendamento_v3_nome", "Hora errada").put("agendamento_v3_hour_final", "sem hora"))
				.put(new JSONObject(given.getJSONObject(2).toString()).put("idagendamento_v3", 408).put("agendamento_v3_nome", "Data errada")
						.put("agendamento_v3_uma_vez", true).put("agendamento_v3_data", "hoje"));
		for (int i = 0; i < 3; i++) {
			ags.put(given.getJSONObject(i).put("agendamento_v3_hour_config", 1).put("agendamento_v3_hour_final", due.toString("HH:mm")));
		}
		data.getJSONArray("projects").getJSONObject(0).put("schedules", ags);
		JSONObject own = given.getJSONObject(1); // 402: its own commands, listed against their ordem
		own.put("comandos", new JSONArray().put(own.getJSONArray("comandos").get(1)).put(own.getJSONArray("comandos").get(0)));
		given.getJSONObject(2).put("agendamento_v3_uma_vez", true).put("agendamento_v3_data", due.toString("dd/MM/yyyy"));
		// due at the same minute but not to run: today's weekday off, inactive, once on another day
		ags.put(notToRun(own, 404, "set_load5=on").put("agendamento_v3_" + DAYS[due.getDayOfWeek() - 1], false));
		ags.put(notToRun(own, 405, "set_load6=on").put("agendamento_v3_status", 0));
		ags.put(notToRun(own, 406, "set_load7=on").put("agendamento_v3_uma_vez", true)
				.put("agendamento_v3_data", due.plusDays(1).toString("dd/MM/yyyy")));
		long modules = mark("modules"), cloud = mark("cloud");
		try {
			download(data.toString());
			String mods = waitLog("modules", modules, 240, "set_load1=on", "set_dimmer2=70", "set_load1=off", "set_curtains3=position0");
			// 401 (recurring) and 403 (once today): scene 102 in its order; 402: its commands by ordem
			assertTrue(mods.indexOf("10.77.0.2 CMDBEGINset_load1=on&CMDEND") < mods.indexOf("10.77.0.2 CMDBEGINset_dimmer2=70&CMDEND"), mods);
			assertTrue(mods.indexOf("10.77.0.2 CMDBEGINset_load1=off&CMDEND") >= 0, mods);
			assertTrue(mods.indexOf("10.77.0.2 CMDBEGINset_load1=off&CMDEND") < mods.indexOf("10.77.0.2 CMDBEGINset_curtains3=position0&CMDEND"), mods);
			for (String name : new String[] {"Luzes manha", "Nascer do sol", "Por do sol"}) {
				waitLines("cloud", cloud, 20, 2, "O agendamento " + name + " foi executado", "-> 200");
			}
			// the minute's second look starts none of them again
			Thread.sleep(Math.max(0, due.toDateTime(SP).getMillis() + 52000 - System.currentTimeMillis()));
			String pushes = since("cloud", cloud);
			for (String name : new String[] {"Luzes manha", "Nascer do sol", "Por do sol"}) {
				for (String token : new String[] {"fcm-token-77-a", "fcm-token-77-b"}) {
					assertEquals(1, lines(pushes, "messages:send", "O agendamento " + name + " foi executado", token, "-> 200"), pushes);
				}
			}
			Thread.sleep(1000);
			assertFalse(since("modules", modules).matches("(?s).*set_load[567]=.*"), since("modules", modules));
			assertFalse(since("cloud", cloud).contains("Nao executar"), since("cloud", cloud));
		} finally {
			restore(original);
		}
	}

	@Test
	void rulesInTheirWindowStartWithAPushPollAndRunTheirScenesOnceThenEnd() throws Exception {
		LocalDateTime now = LocalDateTime.now(SP);
		LocalDateTime ends = now.plusSeconds(110).withSecondOfMinute(0).withMillisOfSecond(0); // after the start (checks every 45 s)
		byte[] original = Files.readAllBytes(DATA);
		JSONObject data = new JSONObject(new String(original, StandardCharsets.UTF_8));
		JSONArray rules = data.getJSONArray("projects").getJSONObject(0).getJSONArray("rules");
		JSONObject temp = rules.getJSONObject(0), um = rules.getJSONObject(1), lux = rules.getJSONObject(2);
		temp.getJSONObject("sensor_temp").put("regra_v3_sensor_temp_amb_temp_min", 24.0); // 23.5 <= min: scene 102 Luzes
		um.getJSONObject("sensor_um").put("regra_v3_sensor_um_amb_um_max", 50.0); // 55 >= max: scene 103 Apagar
		// a new lux rule all day (503's own thread, sunrise to sunset, keeps its name until its final hour): 300 >= max
		rules.put(copy(lux, 507, "Luz nova").put("regra_v3_hour_config_init", 1).put("regra_v3_hour_config_end", 1)
				.put("regra_v3_hora_inicial", "00:00").put("regra_v3_hora_final", "23:59")
				.put("sensor_lux", new JSONObject(lux.getJSONObject("sensor_lux").toString()).put("regra_v3_sensor_lux_amb_lux_max", 250.0)));
		rules.put(copy(temp, 504, "Termina logo").put("regra_v3_hora_final", ends.toString("HH:mm"))
				.put("sensor_temp", new JSONObject(temp.getJSONObject("sensor_temp").toString()).put("regra_v3_sensor_temp_amb_temp_min", 18.0)));
		rules.put(copy(temp, 505, "Outro dia").put("regra_v3_" + DAYS[now.getDayOfWeek() - 1], false));
		rules.put(copy(temp, 506, "Fora da janela").put("regra_v3_hora_final", "00:01"));
		// a window past midnight: from two minutes ago until three minutes ago on the next day
		rules.put(copy(temp, 508, "Vira a noite").put("regra_v3_hora_inicial", now.minusMinutes(2).toString("HH:mm"))
				.put("regra_v3_hora_final", now.minusMinutes(3).toString("HH:mm"))
				.put("sensor_temp", new JSONObject(temp.getJSONObject("sensor_temp").toString()).put("regra_v3_sensor_temp_amb_temp_min", 18.0)));
		long modules = mark("modules"), cloud = mark("cloud");
		try {
			download(data.toString());
			// the old rule threads end on their next poll (their rows are gone), then new ones start and poll at once
			String pushes = waitLog("cloud", cloud, 150, "A regra Temperatura Sala foi iniciada", "A regra Termina logo foi iniciada",
					"A regra Vira a noite foi iniciada", "Temperatura 23.5", "Umidade 55.0", "Luminosidade 300.0");
			String mods = waitLog("modules", modules, 5, "set_dimmer2=70", "set_dimmer2=0", "get_mod_status");
			assertTrue(mods.contains("10.77.0.2 CMDBEGINget_temperature=0&CMDEND") && mods.contains("10.77.0.2 CMDBEGINget_mod_status=0&CMDEND"), mods);
			assertTrue(mods.contains("10.77.0.2 CMDBEGINset_load1=on&CMDEND") && mods.contains("10.77.0.2 CMDBEGINset_dimmer2=70&CMDEND"), mods);
			assertTrue(mods.contains("10.77.0.2 CMDBEGINset_load1=off&CMDEND") && mods.contains("10.77.0.2 CMDBEGINset_dimmer2=0&CMDEND"), mods);
			// once: the next poll (30 s later) reads the same values and runs nothing again
			Thread.sleep(35000);
			pushes = since("cloud", cloud);
			for (String token : new String[] {"fcm-token-77-a", "fcm-token-77-b"}) {
				assertTrue(lines(pushes, "A regra Temperatura Sala foi iniciada", token, "-> 200") >= 1, pushes);
				assertEquals(1, lines(pushes, "A regra Termina logo foi iniciada", token, "-> 200"), pushes);
				assertEquals(1, lines(pushes, "A regra Vira a noite foi iniciada", token, "-> 200"), pushes);
			}
			assertEquals(2, lines(pushes, "Temperatura 23.5", "Executando a cena Luzes", "-> 200"), pushes);
			assertEquals(2, lines(pushes, "Umidade 55.0", "Executando a cena Apagar", "-> 200"), pushes);
			assertEquals(2, lines(pushes, "Luminosidade 300.0", "Executando a cena Apagar", "-> 200"), pushes);
			assertEquals(0, lines(pushes, "Termina logo", "Executando"), pushes);
			assertFalse(pushes.contains("Outro dia") || pushes.contains("Fora da janela"), pushes);
			// 504 ends after its final hour and is not started again
			// (its next poll after that hour stops it, then it sleeps one more period)
			for (long end = ends.toDateTime(SP).getMillis() + 70000; ruleRunning("rule_504") && System.currentTimeMillis() < end;) {
				Thread.sleep(500);
			}
			assertFalse(ruleRunning("rule_504"));
			assertTrue(ruleRunning("rule_501") && ruleRunning("rule_508"));
		} finally {
			restore(original);
		}
	}

	@Test
	void sunriseAndSunsetTimesAreTodaysPlusTheDelay() {
		SunTimes sun = SunTimes.compute().timezone("America/Sao_Paulo").on(new Date()).midnight().oneDay()
				.at(Constants.LOCATION_DATA.getLatitude(), Constants.LOCATION_DATA.getLongitude()).execute();
		DateTimeFormatter hhmm = DateTimeFormatter.ofPattern("HH:mm");
		String rise = sun.getRise().format(hhmm), set = sun.getSet().format(hhmm);
		assertEquals(3, DatastructureSchedules.getInstance().getSchedules().size());
		for (Agendamento ag : DatastructureSchedules.getInstance().getSchedules()) {
			if (ag.getIdDatabaseWow() == 402) {
				assertEquals(sun.getRise().plusMinutes(15).format(hhmm), ag.getHoraFinal()); // sunrise, delay 15
			}
			if (ag.getIdDatabaseWow() == 403) {
				assertEquals(sun.getSet().minusMinutes(10).format(hhmm), ag.getHoraFinal()); // sunset, delay -10
			}
		}
		Regra lux = DatastructureRegras.getInstance().getRegras().stream().filter(r -> r.getIdDatabaseWow() == 503).findFirst().get();
		assertEquals(rise, lux.getHoraInicial());
		assertEquals(set, lux.getHoraFinal());
	}

	/** The time of a coming pass of ThreadCheckSchedules (every 45 s) in the first 15 s of its minute, at least 20 s ahead. */
	private static LocalDateTime passSeeingItsMinuteTwice() throws Exception {
		long pass;
		try (Printed printed = new Printed()) {
			for (long end = System.currentTimeMillis() + 50000; !printed.text().contains("agendamentos no horario")
					&& System.currentTimeMillis() < end;) {
				Thread.sleep(20);
			}
			pass = System.currentTimeMillis();
		}
		for (long t = pass + 45000;; t += 45000) {
			LocalDateTime at = new LocalDateTime(t, SP);
			if (t > System.currentTimeMillis() + 20000 && at.getSecondOfMinute() < 15) {
				return at;
			}
		}
	}

	private static JSONObject notToRun(JSONObject base, int id, String cmd) {
		return new JSONObject(base.toString()).put("idagendamento_v3", id).put("agendamento_v3_nome", "Nao executar " + id)
				.put("comandos", new JSONArray().put(new JSONObject().put("intervalo", 0).put("ordem", 1).put("id_modulo", 12)
						.put("cmd", "CMDBEGIN" + cmd + "&CMDEND").put("ip_modulo", 3)));
	}

	private static JSONObject copy(JSONObject base, int id, String name) {
		return new JSONObject(base.toString()).put("idregra_v3", id).put("regra_v3_nome", name);
	}

	private static int lines(String log, String... texts) {
		int n = 0;
		for (String line : log.split("\n")) {
			boolean all = true;
			for (String t : texts) {
				all &= line.contains(t);
			}
			n += all ? 1 : 0;
		}
		return n;
	}

	/** What the stand-in logged after the mark, once count lines hold every text (or the time is up). */
	private static String waitLines(String log, long from, int seconds, int count, String... texts) throws Exception {
		String got = since(log, from);
		for (long end = System.currentTimeMillis() + seconds * 1000L; lines(got, texts) < count && System.currentTimeMillis() < end;) {
			Thread.sleep(200);
			got = since(log, from);
		}
		return got;
	}

	private static boolean ruleRunning(String name) {
		return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals(name) && t.isAlive());
	}

	/** Writes the stand-in's data and downloads project 900 again through POST /, until it is stored whole. */
	private void download(String data) throws Exception {
		Files.write(DATA, data.getBytes(StandardCharsets.UTF_8));
		long cloud = mark("cloud");
		cmd("CMDBEGINdownload_project=900&CMDEND");
		waitLog("cloud", cloud, 20, "getRulesByProject", "getFirebaseTokensByUser");
		for (long end = System.currentTimeMillis() + 10000; (regraRepository.count() != new JSONObject(data).getJSONArray("projects")
				.getJSONObject(0).getJSONArray("rules").length() || firebaseTokenRepository.count() != 2) && System.currentTimeMillis() < end;) {
			Thread.sleep(200);
		}
	}

	private void restore(byte[] original) throws Exception {
		download(new String(original, StandardCharsets.UTF_8));
		assertEquals(3, agendamentoRepository.count());
		assertEquals(3, regraRepository.count());
	}
}
