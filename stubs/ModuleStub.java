// Stands in for the house's modules at 10.77.0.x (namespace "lan"): HTTP :3000 taking CMDBEGIN...CMDEND bodies, and UDP 3200 answering
// a get_info broadcast to the sender's port 3202. Usage: java ModuleStub.java <ip>=<mac> [<ip>=<mac> ...] [T=23.5] [U=55] [Lux=300]
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class ModuleStub {
	// the key bound to a local scene (set_scene=<id>&0&) whose id is a cloud scene of stubs/project.json, so the inside rewrites it
	static final String SCENE_KEY = "set_scene=102&0&";
	static String temp = "23.5", umid = "55", lux = "300";

	static class Mod {
		final String ip, mac;
		final Map<String, String> inputs = new LinkedHashMap<>(), state = new TreeMap<>();
		DatagramSocket udp;

		Mod(String ip, String mac) {
			this.ip = ip;
			this.mac = mac.toLowerCase();
			inputs.put("1 PRESS", SCENE_KEY);
			inputs.put("2 PRESS", "set_load1=toggle");
		}

		String octet() { return ip.substring(ip.lastIndexOf('.') + 1); }

		synchronized String info() { return "Firmware_Version=2.10&mac_addr=" + mac + "&Module_ID=" + octet() + "&IP=" + ip + "&REG_STATUS=1"; }

		synchronized String answer(String header, String value) {
			switch (header) {
				case "get_info": return info();
				case "get_temperature": return "T1=" + temp + "&U1=" + umid;
				case "get_mod_status": {
					StringBuilder b = new StringBuilder("Module_ID=" + octet() + "&Lux=" + lux);
					state.forEach((k, v) -> b.append('&').append(k).append('=').append(v));
					return b.toString();
				}
				case "get_input_config": {
					StringBuilder b = new StringBuilder();
					inputs.forEach((k, v) -> b.append("IN ").append(k).append(':').append(v).append('\n'));
					return b.toString();
				}
			}
			if (header.matches("set_input\\d+_[a-z]+")) {
				String[] p = header.substring(9).split("_");
				inputs.put(p[0] + " " + p[1].toUpperCase(), value.replaceAll("^\\{|\\}$", ""));
			} else if (header.matches("set_load\\d+")) {
				String k = "Load" + header.substring(8);
				state.put(k, value.equals("toggle") ? ("1".equals(state.get(k)) ? "0" : "1") : value.equals("on") ? "1" : "0");
			} else if (header.matches("set_dimmer\\d+") && !value.isEmpty()) {
				state.put("Dimmer" + header.substring(10), value);
			} else if (header.matches("set_curtains\\d+") && !value.isEmpty()) {
				state.put("Curtain" + header.substring(12), value.replace("position", ""));
			}
			return "OK";
		}
	}

	static synchronized void log(String s) {
		System.out.println(s);
		System.out.flush();
	}

	public static void main(String[] args) throws Exception {
		List<Mod> mods = new ArrayList<>();
		for (String a : args) {
			String[] kv = a.split("=", 2);
			switch (kv[0]) {
				case "T" -> temp = kv[1];
				case "U" -> umid = kv[1];
				case "Lux" -> lux = kv[1];
				default -> mods.add(new Mod(kv[0], kv[1]));
			}
		}
		for (Mod m : mods) {
			HttpServer h = HttpServer.create(new InetSocketAddress(m.ip, 3000), 50);
			h.createContext("/", ex -> {
				String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				log(m.ip + " " + body);
				String b = body.trim(), ans;
				int status = 200;
				if (b.startsWith("CMDBEGIN") && b.endsWith("CMDEND")) {
					String cmd = b.substring(8, b.length() - 6);
					int eq = cmd.indexOf('=');
					String value = eq < 0 ? "" : cmd.substring(eq + 1);
					ans = m.answer(eq < 0 ? cmd : cmd.substring(0, eq), value.endsWith("&") ? value.substring(0, value.length() - 1) : value);
				} else {
					status = 400;
					ans = "ERROR";
				}
				byte[] out = ans.getBytes(StandardCharsets.UTF_8);
				ex.getResponseHeaders().set("Content-Type", "text/plain");
				ex.sendResponseHeaders(status, out.length);
				try (OutputStream o = ex.getResponseBody()) { o.write(out); }
			});
			h.start();
			m.udp = new DatagramSocket(new InetSocketAddress(m.ip, 0));
		}
		DatagramSocket udp = new DatagramSocket(null);
		udp.setReuseAddress(true);
		udp.bind(new InetSocketAddress(3200));
		log("modules up: " + mods.stream().map(m -> m.ip + "=" + m.mac).toList() + " T=" + temp + " U=" + umid + " Lux=" + lux);
		byte[] buf = new byte[2048];
		while (true) {
			DatagramPacket p = new DatagramPacket(buf, buf.length);
			udp.receive(p);
			String msg = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8).trim();
			log("udp " + p.getAddress().getHostAddress() + " " + msg);
			if (msg.contains("get_info"))
				for (Mod m : mods) {
					Thread.sleep(1000); // a module answers a broadcast after a short wait
					byte[] out = m.info().getBytes(StandardCharsets.UTF_8);
					m.udp.send(new DatagramPacket(out, out.length, p.getAddress(), 3202));
				}
		}
	}
}
