/*
 * Sends lock and unlock requests to the lock cloud's v3 API and reports the outcome as a boolean.
 * Both public methods hand off to send, which posts a form body with the client id, access token,
 * lock id and current time to URL_LOCK plus the action name. It then parses the JSON reply and
 * checks its errcode. Network, HTTP and JSON failures all come back as false, so a caller cannot
 * tell a refused command from an unreachable cloud.
 */
package com.torlarex.inside_cloud_hib.ttlock;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abre e fecha fechaduras pela nuvem TTLock (Open API v3).
 */
public class WLockApiHandler {

	private static final String CLIENT_ID = "YOUR_CLIENT_ID";
	private static final String URL_LOCK = "https://euapi.ttlock.com/v3/lock/";

	public WLockApiHandler() {

	}

	/**
	 * true quando a nuvem responde errcode 0.
	 */
	public boolean lock(AuthResponse auth, String lockId) {
		return send("lock", auth, lockId);
	}

	public boolean unlock(AuthResponse auth, String lockId) {
		return send("unlock", auth, lockId);
	}

	private boolean send(String acao, AuthResponse auth, String lockId) {
		try {
			// Each value is URL-encoded because the body is sent as
			// application/x-www-form-urlencoded. The date field is the send time in epoch
			// milliseconds.
			String data = "clientId=" + URLEncoder.encode(CLIENT_ID, StandardCharsets.UTF_8) + "&accessToken="
					+ URLEncoder.encode(auth.getAccessToken(), StandardCharsets.UTF_8) + "&lockId="
					+ URLEncoder.encode(lockId, StandardCharsets.UTF_8) + "&date=" + System.currentTimeMillis();
			// The action name is also the last path segment, so lock posts to URL_LOCK + "lock"
			// and unlock to URL_LOCK + "unlock".
			HttpURLConnection conn = (HttpURLConnection) new URL(URL_LOCK + acao).openConnection();
			try {
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
				conn.setRequestMethod("POST");
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(10000);
				conn.setDoOutput(true);
				try (OutputStream out = conn.getOutputStream()) {
					out.write(data.getBytes(StandardCharsets.UTF_8));
					out.flush();
				}
				int responseCode = conn.getResponseCode();
				// A non-200 status returns false without reading the body, and the finally block
				// still disconnects.
				if (responseCode != HttpURLConnection.HTTP_OK) {
					System.out.println("WLock " + acao + " " + lockId + " responseCode: " + responseCode);
					return false;
				}
				try (BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
					JSONObject json = new JSONObject(readAll(rd));
					System.out.println("WLock " + acao + " " + lockId + ": " + json);
					// HTTP 200 alone is not success; only errcode 0 is, and a reply without
					// errcode reads as -1 and so as false.
					return json.optInt("errcode", -1) == 0;
				}
			} finally {
				conn.disconnect();
			}
		} catch (IOException | JSONException ex) {
			Logger.getLogger(WLockApiHandler.class.getName()).log(Level.SEVERE, null, ex);
			return false;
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
