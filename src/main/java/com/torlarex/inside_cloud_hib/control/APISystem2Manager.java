/*
 * Client for the backend firmware endpoint. Each public method builds a JSON body whose "acao" key
 * names the action, adds that action's parameters, and passes it to post. post sends one POST per
 * call and parses the reply with JSONTokener into whatever JSON value the body holds. The caller
 * then checks the parsed type, object or array, and returns null when it does not match, so a
 * reply of the wrong shape looks the same as a network or HTTP failure. No state is kept between
 * calls.
 */
package com.torlarex.inside_cloud_hib.control;

import com.torlarex.inside_cloud_hib.model.Constants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Consultas ao backend (acoes de /api/firmware). Cada metodo devolve null em qualquer falha.
 */
public class APISystem2Manager {

	/**
	 * Every action goes to this one address; the "acao" field, not the path, selects what the
	 * backend does.
	 */
	private static final String URL_BACKEND = "http://backend.example:8000/api/firmware";

	/**
	 * {id} do projeto do mac (do inside ou de um modulo); id 0 quando nao ha projeto.
	 */
	public JSONObject getIdProjeto(String mac) {
		Object res = post(new JSONObject().put("acao", "getIdProjeto").put("mac", mac));
		return res instanceof JSONObject ? (JSONObject) res : null;
	}

	/**
	 * Token do usuario dono do projeto.
	 */
	public String getTokenUserByIdProject(int idProjeto) {
		Object res = post(new JSONObject().put("acao", "getTokenUserByIdProject").put("id_projeto", idProjeto)
				.put("token_modulo", Constants.INFO.getTokenModulo()));
		// optString with a null default also yields null when "token" is missing or JSON null, so
		// callers cannot tell that case from a failed request.
		return res instanceof JSONObject ? ((JSONObject) res).optString("token", null) : null;
	}

	public JSONObject getProject(int idProjeto, String tokenUser, String mac) {
		Object res = post(new JSONObject().put("acao", "getProject").put("id_projeto", idProjeto)
				.put("token_usuario", tokenUser).put("mac", mac));
		return res instanceof JSONObject ? (JSONObject) res : null;
	}

	public JSONArray getSchedulesByProject(int idProjeto, String tokenUser) {
		Object res = post(new JSONObject().put("acao", "getSchedulesByProject").put("id_projeto", idProjeto)
				.put("token_usuario", tokenUser));
		// A reply that parses to an object instead of an array gives null here, not an empty
		// array.
		return res instanceof JSONArray ? (JSONArray) res : null;
	}

	public JSONArray getRulesByProject(int idProjeto, String tokenUser) {
		Object res = post(new JSONObject().put("acao", "getRulesByProject").put("id_projeto", idProjeto)
				.put("token_usuario", tokenUser));
		return res instanceof JSONArray ? (JSONArray) res : null;
	}

	public JSONObject getAlexaToken(String userToken) {
		Object res = post(new JSONObject().put("acao", "getAlexaToken").put("token_usuario", userToken));
		return res instanceof JSONObject ? (JSONObject) res : null;
	}

	public JSONArray getFirebaseTokensByUser(String userToken) {
		Object res = post(new JSONObject().put("acao", "getFirebaseTokensByUser").put("token_usuario", userToken));
		return res instanceof JSONArray ? (JSONArray) res : null;
	}

	/**
	 * POST do json ao backend; devolve o JSONObject ou JSONArray da resposta 200, ou null.
	 */
	private Object post(JSONObject json) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(URL_BACKEND).openConnection();
			try {
				conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
				conn.setRequestMethod("POST");
				conn.setConnectTimeout(20000);
				conn.setReadTimeout(20000);
				conn.setDoOutput(true);
				try (OutputStream out = conn.getOutputStream()) {
					out.write(json.toString().getBytes(StandardCharsets.UTF_8));
					out.flush();
				}
				int responseCode = conn.getResponseCode();
				// The action and status are printed before the check, so failed statuses are
				// logged too.
				System.out.println(json.optString("acao") + " responseCode: " + responseCode);
				// Any status other than 200, including other 2xx codes such as 201, gives null
				// without reading the body.
				if (responseCode != HttpURLConnection.HTTP_OK) {
					return null;
				}
				try (BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
					// nextValue parses only the first JSON value. A quoted string or a number
					// comes back as String or Number, which every caller rejects through its
					// instanceof check, and an empty body raises JSONException.
					return new JSONTokener(readAll(rd)).nextValue();
				}
			} finally {
				// Runs after the early return and after exceptions alike, so each call releases
				// its connection.
				conn.disconnect();
			}
		} catch (IOException | JSONException ex) {
			// Connection, timeout and JSON parse errors are logged at SEVERE and turned into null.
			Logger.getLogger(APISystem2Manager.class.getName()).log(Level.SEVERE, null, ex);
			return null;
		}
	}

	private String readAll(Reader rd) throws IOException {
		StringBuilder sb = new StringBuilder();
		int cp;
		// Reader.read returns one UTF-16 char or -1, so the cast back to char keeps surrogate
		// pairs intact as two consecutive chars.
		while ((cp = rd.read()) != -1) {
			sb.append((char) cp);
		}
		return sb.toString();
	}
}
