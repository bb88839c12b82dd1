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

import org.json.JSONObject;

/**
 * Cliente HTTP dos modulos (porta 3000, corpo CMDBEGIN...CMDEND em text/plain) e da cena em nuvem.
 */
public class WOWHttp {

	private static final String URL_BACKEND = "http://backend.example:8000/api/firmware";
	private static final String TEXT_PLAIN = "text/plain; charset=UTF-8";

	/**
	 * Status e corpo de uma resposta; o corpo so' e' lido quando o status e' 200.
	 */
	private static class Resposta {
		int status;
		String body;
	}

	/**
	 * Envia o comando ao modulo e devolve o status HTTP.
	 */
	public int sendCmd(String cmd, String ip) throws IOException {
		return request("http://" + ip + ":3000", cmd, TEXT_PLAIN, 0).status;
	}

	/**
	 * Envia o comando ao modulo e devolve o corpo da resposta, ou null se o status nao for 200.
	 */
	public String sendCmdGetResponse(String cmd, String ip) throws IOException {
		return request("http://" + ip + ":3000", cmd, TEXT_PLAIN, 0).body;
	}

	/**
	 * Igual a sendCmd, com timeouts de conexao e leitura de timeoutMs.
	 */
	public int sendCmdWithTimeouts(String cmd, String ip, int timeoutMs) throws IOException {
		return request("http://" + ip + ":3000", cmd, TEXT_PLAIN, timeoutMs).status;
	}

	/**
	 * GET na url quando body e' null, senao POST do body. Devolve o corpo, ou null se o status nao for 200.
	 */
	public String executeHttp(String url, String body) throws IOException {
		return request(url, body, TEXT_PLAIN, 0).body;
	}

	/**
	 * Pede ao backend que execute a cena em nuvem.
	 */
	public void executeCloudScene(int idCena) throws IOException {
		JSONObject json = new JSONObject();
		json.put("acao", "executeCloudScene");
		json.put("id_cena", idCena);
		json.put("token_modulo", Constants.INFO.getTokenModulo());
		Resposta res = request(URL_BACKEND, json.toString(), "application/json; charset=UTF-8", 20000);
		System.out.println("executeCloudScene " + idCena + " responseCode: " + res.status);
	}

	/**
	 * GET quando body e' null, senao POST; timeoutMs 0 deixa sem timeout.
	 */
	private Resposta request(String urlStr, String body, String contentType, int timeoutMs) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(urlStr).openConnection();
		try {
			conn.setConnectTimeout(timeoutMs);
			conn.setReadTimeout(timeoutMs);
			if (body != null) {
				conn.setRequestProperty("Content-Type", contentType);
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				try (OutputStream out = conn.getOutputStream()) {
					out.write(body.getBytes(StandardCharsets.UTF_8));
					out.flush();
				}
			}
			Resposta res = new Resposta();
			res.status = conn.getResponseCode();
			if (res.status == HttpURLConnection.HTTP_OK) {
				try (BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
					res.body = readAll(rd);
				}
			}
			return res;
		} finally {
			conn.disconnect();
		}
	}

	private String readAll(Reader rd) throws IOException {
		StringBuilder sb = new StringBuilder();
		int cp;
		while ((cp = rd.read()) != -1) {
			sb.append((char) cp);
		}
		return sb.toString();
	}
}
