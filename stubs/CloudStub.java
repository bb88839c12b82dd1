// Stands in for the cloud: backend/registry /api/firmware, ip-api.com, file server 203.0.113.10, local FOTA service :8089,
// and over https (CONNECT proxy) Login with Amazon, the Alexa event gateway, the push service (FCM v1) and the lock cloud (TTLock).
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.security.KeyStore;
import java.time.LocalTime;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import javax.net.ssl.*;

public class CloudStub {
	static final Set<String> HTTPS_HOSTS = Set.of("api.amazon.com", "api.amazonalexa.com", "fcm.googleapis.com", "euapi.ttlock.com");
	static Path dataFile, boxDir, stateDir;
	static volatile Map<String, Object> data;
	static FileTime dataTime;
	static long dataSize = -1;
	// state kept in memory
	static final Map<String, Map<String, Object>> registered = new ConcurrentHashMap<>(); // mac -> box registered by newRegister
	static final Map<String, String> issuedAccess = new ConcurrentHashMap<>(); // LWA access token -> refresh token
	static final List<Object> cloudScenes = new CopyOnWriteArrayList<>(), pushes = new CopyOnWriteArrayList<>(),
			alexaEvents = new CopyOnWriteArrayList<>(), lockCalls = new CopyOnWriteArrayList<>(), fotaUpdates = new CopyOnWriteArrayList<>();
	static final Map<String, String> lockState = new ConcurrentHashMap<>();
	static volatile String fotaUrl;

	record R(int status, String type, byte[] body) {}

	public static void main(String[] a) {
		try {
			dataFile = Path.of(a[0]);
			stateDir = Path.of(a[3]);
			Files.createDirectories(stateDir);
			reload();
			boxDir = Path.of("stubs/box").toAbsolutePath();
			for (String s : ProcessHandle.current().info().arguments().orElse(new String[0]))
				if (s.endsWith("CloudStub.java")) boxDir = Path.of(s).toAbsolutePath().getParent().resolve("box");
			ExecutorService ex = Executors.newCachedThreadPool();
			for (int port : new int[] {Integer.parseInt(a[1]), 8089}) {
				HttpServer h = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
				h.createContext("/", CloudStub::handle);
				h.setExecutor(ex);
				h.start();
			}
			HttpsServer tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 50);
			tls.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
			tls.createContext("/", CloudStub::handle);
			tls.setExecutor(ex);
			tls.start();
			int tlsPort = tls.getAddress().getPort();
			ServerSocket proxy = new ServerSocket(Integer.parseInt(a[2]), 50, InetAddress.getByName("127.0.0.1"));
			log("cloud stand-in up: http proxy 127.0.0.1:" + a[1] + ", fota 127.0.0.1:8089, https proxy 127.0.0.1:" + a[2] + " (tls " + tlsPort + ")");
			while (true) {
				Socket c = proxy.accept();
				ex.execute(() -> tunnel(c, tlsPort));
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
	}

	static synchronized void log(String s) {
		System.out.println(LocalTime.now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS) + " " + s);
		System.out.flush();
	}

	// ---------- data file (re-read when it changes) ----------
	@SuppressWarnings("unchecked")
	static synchronized void reload() throws IOException {
		FileTime t = Files.getLastModifiedTime(dataFile);
		long size = Files.size(dataFile);
		if (t.equals(dataTime) && size == dataSize) return;
		try {
			data = (Map<String, Object>) Json.parse(Files.readString(dataFile));
			dataTime = t;
			dataSize = size;
			log("data loaded from " + dataFile);
		} catch (RuntimeException e) {
			log("data file unreadable, keeping the last one: " + e);
			if (data == null) throw e;
		}
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> m(Object o) { return o instanceof Map ? (Map<String, Object>) o : null; }
	@SuppressWarnings("unchecked")
	static List<Object> l(Object o) { return o instanceof List ? (List<Object>) o : List.of(); }
	static String s(Object o) { return o == null ? null : o.toString(); }
	static long num(Object o) {
		if (o instanceof Number n) return n.longValue();
		try { return Long.parseLong(String.valueOf(o).trim()); } catch (NumberFormatException e) { return -1; }
	}
	static Map<String, Object> map(Object... kv) {
		Map<String, Object> r = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
		return r;
	}
	static Map<String, Object> find(Object list, String key, Object value) {
		for (Object o : l(list))
			if (m(o) != null && value != null && (key.equals("mac") ? value.toString().equalsIgnoreCase(s(m(o).get(key))) : value.toString().equals(s(m(o).get(key)))))
				return m(o);
		return null;
	}
	static List<Object> boxes() {
		List<Object> r = new ArrayList<>(l(data.get("boxes")));
		r.addAll(registered.values());
		return r;
	}
	static Map<String, Object> entry(long idProjeto) {
		for (Object e : l(data.get("projects"))) if (num(m(m(e).get("project")).get("id")) == idProjeto) return m(e);
		return null;
	}
	static Map<String, Object> project(Map<String, Object> e) { return e == null ? null : m(e.get("project")); }
	static String userToken(Map<String, Object> p) { return s(m(p.get("usuarioFinal")).get("token")); }
	static long projectOfMac(String mac) {
		Map<String, Object> box = find(boxes(), "mac", mac);
		if (box != null && box.get("id_projeto") != null) return num(box.get("id_projeto"));
		for (Object e : l(data.get("projects")))
			if (find(project(m(e)).get("modulos"), "mac", mac) != null) return num(project(m(e)).get("id"));
		return 0;
	}

	// ---------- routing ----------
	static void handle(HttpExchange ex) throws IOException {
		URI uri = ex.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		R r;
		try {
			reload();
			r = route(ex, host.toLowerCase(), uri.getPath(), body);
		} catch (Exception e) {
			r = json(e instanceof RuntimeException ? 400 : 500, map("error", String.valueOf(e)));
		}
		log(host + " " + ex.getRequestMethod() + " " + uri.getPath() + " " + body.replace("\n", "\\n").replace("\r", "") + " -> " + r.status());
		if (r.type() != null) ex.getResponseHeaders().set("Content-Type", r.type());
		ex.sendResponseHeaders(r.status(), r.body().length == 0 ? -1 : r.body().length);
		try (OutputStream o = ex.getResponseBody()) { o.write(r.body()); }
	}

	static R json(int status, Object o) { return new R(status, "application/json; charset=UTF-8", Json.write(o).getBytes(StandardCharsets.UTF_8)); }
	static R text(int status, String t) { return new R(status, "text/plain; charset=UTF-8", t.getBytes(StandardCharsets.UTF_8)); }

	static R route(HttpExchange ex, String host, String path, String body) throws Exception {
		if (ex.getLocalAddress().getPort() == 8089) return fota(path, body);
		switch (host) {
			case "backend.example", "registry.example": return path.equals("/api/firmware") ? backend(m(Json.parse(body))) : text(404, "not found");
			// Answers with the fixed location object from the data file whatever the caller's
			// address, unlike ip-api.com, which looks up the address of the request.
			case "ip-api.com": return path.equals("/json") ? json(200, data.get("location")) : text(404, "not found");
			case "203.0.113.10": {
				Path f = path.equals("/wow.keystore") ? stateDir.resolve("truststore.jks") : boxDir.resolve(path.substring(1));
				return path.lastIndexOf('/') == 0 && Files.isRegularFile(f) ? new R(200, "application/octet-stream", Files.readAllBytes(f)) : text(404, "not found");
			}
			case "api.amazon.com": return path.equals("/auth/o2/token") ? lwaToken(form(body)) : text(404, "not found");
			case "api.amazonalexa.com": return path.equals("/v3/events") ? alexaEvent(ex, body) : text(404, "not found");
			case "fcm.googleapis.com": return push(ex, path, body);
			case "euapi.ttlock.com": return path.equals("/v3/lock/unlock") || path.equals("/v3/lock/lock") ? lock(path.substring(9), form(body)) : text(404, "not found");
			default: return text(404, "unknown host " + host);
		}
	}

	// ---------- backend /api/firmware ----------
	static R backend(Map<String, Object> q) {
		String acao = s(q.get("acao"));
		switch (String.valueOf(acao)) {
			case "isRegister2": {
				Map<String, Object> b = find(boxes(), "mac", q.get("mac"));
				if (b == null) return json(200, map("token_modulo", "N/A"));
				return json(200, map("id_modulo", s(b.get("id_modulo")), "token_modulo", b.get("token_modulo"), "pass", s(b.get("pass")),
						"fk_integrador", num(b.get("fk_integrador")), "nome_integrador", b.get("nome_integrador")));
			}
			case "newRegister": {
				Map<String, Object> reg = find(data.get("registrationTokens"), "token", q.get("token"));
				if (reg == null) return json(401, map("error", "unknown registration token"));
				String mac = s(q.get("mac"));
				if (mac == null || mac.isEmpty()) return json(400, map("error", "mac missing"));
				Map<String, Object> b = find(boxes(), "mac", mac);
				if (b == null) {
					long id = 1;
					for (Object o : boxes()) id = Math.max(id, num(m(o).get("id_modulo")) + 1);
					b = map("mac", mac.toLowerCase(), "id_modulo", String.valueOf(id), "token_modulo", "box-token-" + id, "pass", "0",
							"fk_integrador", reg.get("fk_integrador"), "nome_integrador", reg.get("nome_integrador"), "name", q.get("name"));
					registered.put(mac.toLowerCase(), b);
				}
				return json(200, map("id", s(b.get("id_modulo")), "token", b.get("token_modulo")));
			}
			case "getIdProjeto": return json(200, map("id", projectOfMac(s(q.get("mac")))));
			case "getTokenUserByIdProject": {
				if (q.get("token_modulo") == null || find(boxes(), "token_modulo", q.get("token_modulo")) == null) return json(401, map("error", "wrong token_modulo"));
				Map<String, Object> p = project(entry(num(q.get("id_projeto"))));
				return p == null ? json(404, map("error", "unknown project")) : json(200, map("token", userToken(p)));
			}
			case "getProject", "getSchedulesByProject", "getRulesByProject": {
				Map<String, Object> e = entry(num(q.get("id_projeto")));
				if (e == null) return json(404, map("error", "unknown project"));
				if (!userToken(project(e)).equals(s(q.get("token_usuario")))) return json(401, map("error", "wrong token_usuario"));
				return json(200, acao.equals("getProject") ? project(e) : e.getOrDefault(acao.equals("getRulesByProject") ? "rules" : "schedules", List.of()));
			}
			case "getAlexaToken", "getFirebaseTokensByUser": {
				Map<String, Object> u = find(data.get("users"), "token", q.get("token_usuario"));
				if (u == null) return json(401, map("error", "wrong token_usuario"));
				if (acao.equals("getFirebaseTokensByUser")) {
					List<Object> r = new ArrayList<>();
					for (Object t : l(u.get("firebaseTokens"))) r.add(map("token", t));
					return json(200, r);
				}
				return u.get("alexa") == null ? json(404, map("error", "no alexa account")) : json(200, u.get("alexa"));
			}
			case "executeCloudScene": {
				Map<String, Object> b = q.get("token_modulo") == null ? null : find(boxes(), "token_modulo", q.get("token_modulo"));
				if (b == null) return json(401, map("error", "wrong token_modulo"));
				Map<String, Object> p = project(entry(projectOfMac(s(b.get("mac")))));
				if (p == null || find(p.get("cenas"), "id", num(q.get("id_cena"))) == null) return json(404, map("error", "unknown scene"));
				cloudScenes.add(map("id_cena", num(q.get("id_cena")), "mac", b.get("mac")));
				return json(200, map("status", "ok"));
			}
			default: return json(400, map("error", "unknown acao " + acao));
		}
	}

	// ---------- local FOTA service ----------
	static R fota(String path, String body) {
		Map<String, Object> q = m(Json.parse(body));
		if (path.equals("/fota/set_url") && q.get("url") != null) {
			fotaUrl = s(q.get("url"));
			return text(200, "OK");
		}
		if (path.equals("/fota/update") && q.get("file") != null && !s(q.get("file")).isEmpty()) {
			if (fotaUrl == null) return text(409, "no url set");
			fotaUpdates.add(fotaUrl + "/" + q.get("file"));
			return text(200, "OK");
		}
		return text(path.startsWith("/fota/") ? 400 : 404, "bad request");
	}

	// ---------- https side ----------
	static Map<String, String> form(String body) {
		Map<String, String> r = new LinkedHashMap<>();
		for (String p : body.split("&")) {
			int i = p.indexOf('=');
			if (i > 0) r.put(URLDecoder.decode(p.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
		}
		return r;
	}

	static String bearer(HttpExchange ex) {
		String a = ex.getRequestHeaders().getFirst("Authorization");
		return a != null && a.startsWith("Bearer ") ? a.substring(7) : null;
	}

	static R lwaToken(Map<String, String> f) {
		Map<String, Object> c = m(data.get("amazon"));
		if (!"refresh_token".equals(f.get("grant_type"))) return json(400, map("error", "unsupported_grant_type"));
		if (!s(c.get("client_id")).equals(f.get("client_id")) || !s(c.get("client_secret")).equals(f.get("client_secret")))
			return json(401, map("error", "invalid_client"));
		String refresh = f.get("refresh_token");
		boolean known = false;
		for (Object u : l(data.get("users"))) known |= m(m(u).get("alexa")) != null && s(m(m(u).get("alexa")).get("refresh_token")).equals(refresh);
		if (!known) return json(400, map("error", "invalid_grant"));
		String access = "Atza|stub-" + UUID.randomUUID();
		issuedAccess.put(access, refresh);
		// The token is reported as valid for 3600 seconds, but issuedAccess never drops it, so the
		// event endpoint keeps accepting it, whereas real Login with Amazon access tokens stop
		// working after that hour.
		return json(200, map("access_token", access, "token_type", "bearer", "expires_in", 3600, "refresh_token", refresh));
	}

	static R alexaEvent(HttpExchange ex, String body) {
		String t = bearer(ex);
		if (t == null || !issuedAccess.containsKey(t)) return json(401, map("type", "INVALID_ACCESS_TOKEN_EXCEPTION"));
		// Any well-formed JSON body sent with an issued token is stored and answered 202, because
		// the event content is not checked, unlike the Alexa event gateway, which refuses
		// malformed events.
		alexaEvents.add(Json.parse(body));
		return new R(202, null, new byte[0]);
	}

	static R push(HttpExchange ex, String path, String body) {
		Map<String, Object> c = m(data.get("push"));
		Matcher mt = Pattern.compile("/v1/projects/([^/]+)/messages:send").matcher(path);
		if (!mt.matches() || !mt.group(1).equals(s(c.get("project_id")))) return json(404, map("error", map("status", "NOT_FOUND")));
		if (!s(c.get("access_token")).equals(bearer(ex))) return json(401, map("error", map("status", "UNAUTHENTICATED")));
		Map<String, Object> msg = m(m(Json.parse(body)).get("message"));
		String token = s(msg.get("token"));
		boolean known = false;
		for (Object u : l(data.get("users"))) known |= l(m(u).get("firebaseTokens")).contains(token);
		if (!known) return json(404, map("error", map("status", "NOT_FOUND", "details", List.of(map("errorCode", "UNREGISTERED")))));
		pushes.add(msg);
		// The message name ends in the running count of stored pushes, where FCM returns an opaque
		// message ID.
		return json(200, map("name", "projects/" + mt.group(1) + "/messages/" + pushes.size()));
	}

	static R lock(String action, Map<String, String> f) {
		if (!s(m(data.get("ttlock")).get("client_id")).equals(f.get("clientId"))) return json(200, map("errcode", 10001, "errmsg", "invalid client"));
		if (f.get("date") == null || num(f.get("date")) <= 0) return json(200, map("errcode", -3, "errmsg", "Invalid Parameter"));
		for (Object e : l(data.get("projects"))) {
			Map<String, Object> p = project(m(e)), auth = m(p.get("wlock_auth"));
			if (auth == null || !s(auth.get("access_token")).equals(f.get("accessToken"))) continue;
			for (Object amb : l(p.get("ambientes")))
				for (Object carga : l(m(amb).get("seguranca") == null ? null : m(m(amb).get("seguranca")).get("cargas")))
					if (num(m(carga).get("tipo")) == 26 && String.valueOf(num(m(carga).get("lockId"))).equals(f.get("lockId"))) {
						// Only records the requested state and contacts no lock or gateway, unlike
						// the TTLock cloud, which sends the command to the device.
						lockState.put(f.get("lockId"), action.equals("lock") ? "locked" : "unlocked");
						lockCalls.add(map("action", action, "lockId", f.get("lockId")));
						return json(200, map("errcode", 0, "errmsg", "none"));
					}
			return json(200, map("errcode", -1003, "errmsg", "lock does not exist"));
		}
		return json(200, map("errcode", 10004, "errmsg", "invalid grant"));
	}

	static SSLContext tlsContext() throws Exception {
		Path ks = stateDir.resolve("cloud-stub.p12"), ts = stateDir.resolve("truststore.jks"), pem = stateDir.resolve("cloud-stub.pem");
		String kt = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
		if (!Files.exists(ks) || !Files.exists(ts)) {
			Files.deleteIfExists(ks);
			Files.deleteIfExists(ts);
			run(kt, "-genkeypair", "-alias", "cloud-stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=cloud-stub",
					"-ext", "SAN=dns:" + String.join(",dns:", new TreeSet<>(HTTPS_HOSTS)), "-keystore", ks.toString(), "-storetype", "PKCS12",
					"-storepass", "changeit", "-keypass", "changeit");
			run(kt, "-exportcert", "-rfc", "-alias", "cloud-stub", "-keystore", ks.toString(), "-storepass", "changeit", "-file", pem.toString());
			run(kt, "-importcert", "-noprompt", "-alias", "cloud-stub", "-file", pem.toString(), "-keystore", ts.toString(), "-storetype", "JKS",
					"-storepass", "changeit");
		}
		KeyStore k = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(ks)) { k.load(in, "changeit".toCharArray()); }
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(k, "changeit".toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		return ctx;
	}

	static void run(String... cmd) throws Exception {
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		if (p.waitFor() != 0) throw new IOException(String.join(" ", cmd) + ": " + out);
	}

	// CONNECT host:443 -> "200 Connection established", then bytes piped to the local HttpsServer
	static void tunnel(Socket c, int tlsPort) {
		try (c) {
			InputStream in = c.getInputStream();
			StringBuilder head = new StringBuilder();
			int b;
			while (!head.toString().endsWith("\r\n\r\n") && (b = in.read()) != -1) head.append((char) b);
			String[] first = head.toString().split("\r\n")[0].split(" ");
			String target = first.length > 1 ? first[1] : "";
			OutputStream out = c.getOutputStream();
			if (!first[0].equals("CONNECT") || !HTTPS_HOSTS.contains(target.replaceAll(":443$", ""))) {
				out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes());
				log("proxy " + String.join(" ", first) + " -> 403");
				return;
			}
			out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
			out.flush();
			log("proxy CONNECT " + target + " -> 200");
			try (Socket t = new Socket("127.0.0.1", tlsPort)) {
				Thread up = new Thread(() -> pipe(in, t));
				up.start();
				pipe(t.getInputStream(), c);
				up.join();
			}
		} catch (Exception e) {
			log("proxy error: " + e);
		}
	}

	static void pipe(InputStream in, Socket to) {
		try {
			in.transferTo(to.getOutputStream());
			to.shutdownOutput();
		} catch (IOException e) {
			// the other side closed
		}
	}

	// ---------- small JSON parser/writer (maps, lists, strings, Long/Double, booleans, null) ----------
	static final class Json {
		final String s;
		int i;

		Json(String s) { this.s = s; }

		static Object parse(String s) {
			Json j = new Json(s);
			Object v = j.val();
			j.ws();
			if (j.i != s.length()) throw new IllegalArgumentException("JSON: trailing text at " + j.i);
			return v;
		}

		void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

		char next() {
			ws();
			if (i >= s.length()) throw new IllegalArgumentException("JSON: unexpected end");
			return s.charAt(i++);
		}

		Object val() {
			char c = next();
			if (c == '{') {
				Map<String, Object> m = new LinkedHashMap<>();
				ws();
				if (i < s.length() && s.charAt(i) == '}') { i++; return m; }
				do {
					if (next() != '"') throw new IllegalArgumentException("JSON: key expected at " + i);
					String k = str();
					if (next() != ':') throw new IllegalArgumentException("JSON: ':' expected at " + i);
					m.put(k, val());
				} while ((c = next()) == ',');
				if (c != '}') throw new IllegalArgumentException("JSON: '}' expected at " + i);
				return m;
			}
			if (c == '[') {
				List<Object> l = new ArrayList<>();
				ws();
				if (i < s.length() && s.charAt(i) == ']') { i++; return l; }
				do l.add(val()); while ((c = next()) == ',');
				if (c != ']') throw new IllegalArgumentException("JSON: ']' expected at " + i);
				return l;
			}
			if (c == '"') return str();
			i--;
			for (String w : new String[] {"true", "false", "null"})
				if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : Boolean.valueOf(w); }
			int st = i;
			while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
			String t = s.substring(st, i);
			if (t.isEmpty()) throw new IllegalArgumentException("JSON: value expected at " + i);
			return t.matches("-?\\d{1,18}") ? (Object) Long.valueOf(t) : (Object) Double.valueOf(t);
		}

		String str() {
			StringBuilder b = new StringBuilder();
			char c;
			while ((c = s.charAt(i++)) != '"') {
				if (c != '\\') { b.append(c); continue; }
				c = s.charAt(i++);
				switch (c) {
					case 'n' -> b.append('\n');
					case 't' -> b.append('\t');
					case 'r' -> b.append('\r');
					case 'b' -> b.append('\b');
					case 'f' -> b.append('\f');
					case 'u' -> { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
					default -> b.append(c);
				}
			}
			return b.toString();
		}

		static String write(Object o) {
			StringBuilder b = new StringBuilder();
			write(o, b);
			return b.toString();
		}

		static void write(Object o, StringBuilder b) {
			if (o instanceof Map<?, ?> m) {
				b.append('{');
				String sep = "";
				for (Map.Entry<?, ?> e : m.entrySet()) {
					b.append(sep);
					write(String.valueOf(e.getKey()), b);
					b.append(':');
					write(e.getValue(), b);
					sep = ",";
				}
				b.append('}');
			} else if (o instanceof List<?> l) {
				b.append('[');
				for (int k = 0; k < l.size(); k++) {
					if (k > 0) b.append(',');
					write(l.get(k), b);
				}
				b.append(']');
			} else if (o instanceof String str) {
				b.append('"');
				for (char c : str.toCharArray()) {
					if (c == '"' || c == '\\') b.append('\\').append(c);
					else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
					else b.append(c);
				}
				b.append('"');
			} else b.append(o);
		}
	}
}
