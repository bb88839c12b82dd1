/*
 * Builds notification texts for executed schedules, started rules and sensor rules that reached a
 * limit, and sends each text to every stored FirebaseToken through the FCM HTTP v1 send endpoint.
 * The three repositories are given to the singleton through setters and must be set before any
 * push. The worker thread uses them unchecked, so a missing one ends in a NullPointerException
 * that is only logged, and nothing is sent. Each sendPush call starts its own thread, so callers
 * return at once and pushes from different calls may interleave.
 */
package com.torlarex.inside_cloud_hib.control;

import com.torlarex.inside_cloud_hib.entity.Agendamento;
import com.torlarex.inside_cloud_hib.entity.FirebaseToken;
import com.torlarex.inside_cloud_hib.entity.Regra;
import com.torlarex.inside_cloud_hib.entity.SensorLuxRegra;
import com.torlarex.inside_cloud_hib.entity.SensorTempRegra;
import com.torlarex.inside_cloud_hib.entity.SensorUmidadeRegra;
import com.torlarex.inside_cloud_hib.repository.FirebaseTokenRepository;
import com.torlarex.inside_cloud_hib.repository.RegraCenaMaxRepository;
import com.torlarex.inside_cloud_hib.repository.RegraCenaMinRepository;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

/**
 * Envia notificacoes push (FCM HTTP v1) a cada FirebaseToken salvo, numa thread propria.
 */
public class PushManager {

	private static final String PROJECT_ID = "YOUR_PROJECT_ID";
	private static final String ACCESS_TOKEN = "YOUR_FCM_ACCESS_TOKEN";
	/**
	 * The project id is concatenated into the path once, when the class is loaded.
	 */
	private static final String URL_PUSH = "https://fcm.googleapis.com/v1/projects/" + PROJECT_ID + "/messages:send";

	private static PushManager instance = null;
	private FirebaseTokenRepository firebaseTokenRepository;
	private RegraCenaMaxRepository regraCenaMaxRepository;
	private RegraCenaMinRepository regraCenaMinRepository;

	private PushManager() {

	}

	public static synchronized PushManager getInstance() {
		if (instance == null) {
			instance = new PushManager();
		}
		return instance;
	}

	public void setFirebaseTokenRepository(FirebaseTokenRepository firebaseTokenRepository) {
		this.firebaseTokenRepository = firebaseTokenRepository;
	}

	public void setRegraCenaMaxRepository(RegraCenaMaxRepository regraCenaMaxRepository) {
		this.regraCenaMaxRepository = regraCenaMaxRepository;
	}

	public void setRegraCenaMinRepository(RegraCenaMinRepository regraCenaMinRepository) {
		this.regraCenaMinRepository = regraCenaMinRepository;
	}

	public void sendPushToUserV3(Agendamento agendamento) {
		// Passing null and which 0 skips the scene-name lookup, so these pushes use only the token
		// repository.
		sendPush("Agendamento", "O agendamento " + agendamento.getNome() + " foi executado", null, 0);
	}

	public void sendPushStartRule(Regra regra) {
		sendPush("Regra", "A regra " + regra.getNome() + " foi iniciada", null, 0);
	}

	/**
	 * which: 1 = atingiu o minimo (executa a cena minima), 2 = atingiu o maximo.
	 */
	public void sendExeSceneRuleTemp(Regra regra, double temp, SensorTempRegra sensor, int which) {
		// Example: which 1, temp 17.5 and min 18.0 give the body "Temperatura 17.5 °C atingiu o
		// mínimo de 18.0. Executando a cena ", and the worker thread then appends the minimum
		// scene's name.
		sendPush("Regra " + regra.getNome(), "Temperatura " + temp + " °C" + getLimite(which, sensor.getMinValue(), sensor.getMaxValue()), regra, which);
	}

	public void sendExeSceneRuleUmidade(Regra regra, double umidade, SensorUmidadeRegra sensor, int which) {
		sendPush("Regra " + regra.getNome(), "Umidade " + umidade + " %" + getLimite(which, sensor.getMinValue(), sensor.getMaxValue()), regra, which);
	}

	public void sendExeSceneRuleLux(Regra regra, double lux, SensorLuxRegra sensor, int which) {
		sendPush("Regra " + regra.getNome(), "Luminosidade " + lux + " lux" + getLimite(which, sensor.getMinValue(), sensor.getMaxValue()), regra, which);
	}

	private String getLimite(int which, double min, double max) {
		// Any which other than 1 gets the maximum text, while sendPush appends a scene name only
		// for 1 or 2.
		return which == 1 ? " atingiu o mínimo de " + min + ". Executando a cena " : " atingiu o máximo de " + max + ". Executando a cena ";
	}

	/**
	 * Numa nova thread, completa o corpo com o nome da cena minima (which 1) ou maxima (which 2) da
	 * regra e envia o push a cada token.
	 */
	private void sendPush(final String titulo, final String corpo, final Regra regra, final int which) {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String texto = corpo;
					if (which == 1) {
						// findByRegra must return a row with a Cena for this rule; otherwise the
						// NullPointerException aborts the push for every token and is only logged.
						texto += regraCenaMinRepository.findByRegra(regra).getCena().getNome();
					} else if (which == 2) {
						texto += regraCenaMaxRepository.findByRegra(regra).getCena().getNome();
					}
					// Tokens are sent one after another on this thread. A failed send is logged
					// inside send, and the loop moves on to the next token.
					for (FirebaseToken token : firebaseTokenRepository.findAll()) {
						send(token.getToken(), titulo, texto);
					}
				} catch (RuntimeException ex) {
					// Catching RuntimeException keeps repository and JSON errors from escaping the
					// thread uncaught.
					Logger.getLogger(PushManager.class.getName()).log(Level.SEVERE, null, ex);
				}
			}
		}, "Thread push");
		t.start();
	}

	private void send(String token, String titulo, String texto) {
		try {
			JSONObject notification = new JSONObject().put("title", titulo).put("body", texto);
			// Resulting body: {"message":{"token":...,"notification":{"title":...,"body":...}}}.
			JSONObject json = new JSONObject().put("message", new JSONObject().put("token", token).put("notification", notification));
			HttpURLConnection conn = (HttpURLConnection) new URL(URL_PUSH).openConnection();
			try {
				conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
				conn.setRequestProperty("Authorization", "Bearer " + ACCESS_TOKEN);
				conn.setRequestMethod("POST");
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(10000);
				conn.setDoOutput(true);
				try (OutputStream out = conn.getOutputStream()) {
					out.write(json.toString().getBytes(StandardCharsets.UTF_8));
					out.flush();
				}
				// getResponseCode sends the request and waits for the reply. The status is only
				// printed, so a rejected token is neither retried nor removed.
				System.out.println("Push \"" + texto + "\" responseCode: " + conn.getResponseCode());
			} finally {
				conn.disconnect();
			}
		} catch (IOException ex) {
			Logger.getLogger(PushManager.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
}
