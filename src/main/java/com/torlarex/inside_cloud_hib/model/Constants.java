package com.torlarex.inside_cloud_hib.model;

import com.torlarex.inside_cloud_hib.entity.HostInfo;
import com.torlarex.inside_cloud_hib.repository.HostInfoRepository;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Estado global do inside cloud, compartilhado entre as threads (HTTP, MQTT, UDP, agendadores):
 * cada holder usa metodos synchronized.
 */
public class Constants {

	/**
	 * Versao de firmware informada no get_info (a mesma de /config/get_inside_config).
	 */
	private static final String FIRMWARE_VERSION = "1.10";

	/**
	 * Pasta de trabalho do inside cloud, onde ficam os scripts da caixa.
	 */
	private static final String INSIDE_FOLDER = "/home/wow";

	/**
	 * Servidor de arquivos (o mesmo do wow.keystore em ConfigFileManager).
	 */
	private static final String FILE_SERVER_URL = "http://203.0.113.10/";

	public static final Info INFO = new Info();
	public static final NetworkInfo NETWORK_INFO = new NetworkInfo();
	public static final DateInfo DATE_INFO = new DateInfo();
	public static final LocationData LOCATION_DATA = new LocationData();
	public static final StringOperations STRING_OPERATIONS = new StringOperations();
	public static final DateOperations DATE_OPERATIONS = new DateOperations();
	public static final WOWCmdFormatter WOW_CMD_FORMATTER = new WOWCmdFormatter();
	public static final InsideFiles INSIDE_FILES = new InsideFiles();

	/**
	 * Dados do proprio inside, respondidos no get_info.
	 */
	public static class Info {

		private int idModulo = -1;
		private String tokenModulo = null;
		private int REG_STATUS = 0;
		private int STA_MODE = 0;
		private int blockPass = -1;

		/**
		 * Resposta ao CMDBEGINget_info=0&CMDEND no formato de um modulo: key=value&...
		 */
		public String getInfo() {
			return getInfoWithoutFreeMemory() + "&Free_Mem=" + getFreemRam();
		}

		public synchronized String getInfoWithoutFreeMemory() {
			StringBuilder str = new StringBuilder();
			str.append("Firmware_Version=").append(FIRMWARE_VERSION);
			str.append("&mac_addr=").append(NETWORK_INFO.getMEU_MAC());
			str.append("&Module_ID=").append(idModulo);
			str.append("&REG_STATUS=").append(REG_STATUS);
			str.append("&STA_MODE=").append(STA_MODE);
			str.append("&Block_Pass=").append(blockPass);
			str.append("&IP=").append(NETWORK_INFO.getMEU_IP());
			return str.toString();
		}

		/**
		 * Memoria livre em MB, pelo script free_memory.sh da pasta de trabalho. Retorna "0.0" em
		 * caso de erro.
		 */
		public String getFreemRam() {
			String free = "0.0";
			try {
				Process process = new ProcessBuilder()
						.command("./free_memory.sh")
						.start();

				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

				String line;
				String last = null;
				while ((line = bufferedReader.readLine()) != null) {
					if (!line.trim().isEmpty()) {
						last = line.trim();
					}
				}
				process.waitFor();

				if (last != null) {
					Double.parseDouble(last);
					free = last;
				}
			} catch (IOException ex) {
				Logger.getLogger(Constants.class.getName()).log(Level.SEVERE, null, ex);
			} catch (InterruptedException ex) {
				Logger.getLogger(Constants.class.getName()).log(Level.SEVERE, null, ex);
			} catch (NumberFormatException ex) {
				Logger.getLogger(Constants.class.getName()).log(Level.SEVERE, null, ex);
			}
			return free;
		}

		public synchronized int getIdModulo() {
			return idModulo;
		}

		public synchronized void setIdModulo(int idModulo) {
			this.idModulo = idModulo;
		}

		public synchronized String getTokenModulo() {
			return tokenModulo;
		}

		public synchronized void setTokenModulo(String tokenModulo) {
			this.tokenModulo = tokenModulo;
		}

		public synchronized void setREG_STATUS(int REG_STATUS) {
			this.REG_STATUS = REG_STATUS;
		}

		public synchronized void setSTA_MODE(int STA_MODE) {
			this.STA_MODE = STA_MODE;
		}

		public synchronized void setBlockPass(int blockPass) {
			this.blockPass = blockPass;
		}
	}

	/**
	 * IP e MAC do inside.
	 */
	public static class NetworkInfo {

		private String MEU_IP = null;
		private String MEU_MAC = null;

		public synchronized String getMEU_IP() {
			return MEU_IP;
		}

		public synchronized String getMEU_MAC() {
			return MEU_MAC;
		}

		/**
		 * Pega IP, MAC e broadcast da primeira interface ativa (nao loopback, nao virtual) com IPv4
		 * e salva no HostInfo. Nada muda se nenhuma interface for achada.
		 */
		public synchronized void getIpsPC(HostInfoRepository repo) throws SocketException {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!ni.isUp() || ni.isLoopback() || ni.isVirtual()) {
					continue;
				}
				byte[] mac = ni.getHardwareAddress();
				if (mac == null) {
					continue;
				}
				for (InterfaceAddress addr : ni.getInterfaceAddresses()) {
					if (addr.getAddress() instanceof Inet4Address) {
						StringBuilder macStr = new StringBuilder();
						for (int i = 0; i < mac.length; i++) {
							if (i > 0) {
								macStr.append(":");
							}
							macStr.append(String.format("%02x", mac[i]));
						}

						MEU_IP = addr.getAddress().getHostAddress();
						MEU_MAC = macStr.toString();
						String broadcast = addr.getBroadcast() != null ? addr.getBroadcast().getHostAddress() : null;

						List<HostInfo> hosts = repo.findAll();
						HostInfo host = hosts.isEmpty() ? new HostInfo() : hosts.get(0);
						host.setMeuIp(MEU_IP);
						host.setMeuMac(MEU_MAC);
						host.setBroadcastingIp(broadcast);
						repo.save(host);
						return;
					}
				}
			}
		}
	}

	/**
	 * Fuso horario do inside e datas formatadas nele.
	 */
	public static class DateInfo {

		private String TIMEZONE_ID = "America/Sao_Paulo";

		public synchronized String getTIMEZONE_ID() {
			return TIMEZONE_ID;
		}

		/**
		 * Ignora IDs vazios ou desconhecidos (ip-api.com manda "" quando falha).
		 */
		public synchronized void setTIMEZONE_ID(String TIMEZONE_ID) {
			if (TIMEZONE_ID != null && DateTimeZone.getAvailableIDs().contains(TIMEZONE_ID)) {
				this.TIMEZONE_ID = TIMEZONE_ID;
			}
		}

		/**
		 * Data atual em UTC, ex.: 2024-05-01T12:34:56.78Z
		 */
		public String getUtcDate() {
			return new DateTime(DateTimeZone.UTC).toString("yyyy-MM-dd'T'HH:mm:ss.SS'Z'");
		}

		/**
		 * Data atual no fuso do inside, dd/MM/yyyy HH:mm:ss
		 */
		public static String getAtualDate() {
			return new DateTime(DateTimeZone.forID(DATE_INFO.getTIMEZONE_ID())).toString("dd/MM/yyyy HH:mm:ss");
		}
	}

	public static class LocationData {

		private double latitude;
		private double longitude;

		public synchronized double getLatitude() {
			return latitude;
		}

		public synchronized void setLatitude(double latitude) {
			this.latitude = latitude;
		}

		public synchronized double getLongitude() {
			return longitude;
		}

		public synchronized void setLongitude(double longitude) {
			this.longitude = longitude;
		}
	}

	public static class StringOperations {

		/**
		 * Hex (minusculo) dos bytes UTF-8 do texto.
		 */
		public String hexEncode(String value) {
			StringBuilder str = new StringBuilder();
			for (byte b : value.getBytes(StandardCharsets.UTF_8)) {
				str.append(String.format("%02x", b));
			}
			return str.toString();
		}

		/**
		 * Ultimo octeto do IP: "192.168.0.15" da "15".
		 */
		public String getFinalIp(String ip) {
			String[] split = ip.split("\\.");
			return split[split.length - 1];
		}
	}

	public static class DateOperations {

		/**
		 * Hoje (no fuso timezoneId) na hora HH:mm; null se nao conseguir converter.
		 */
		public LocalDateTime convertHourStrToDateTime(String hourHHmm, String timezoneId) {
			try {
				LocalTime hour = DateTimeFormat.forPattern("HH:mm").parseLocalTime(hourHHmm);
				return LocalDate.now(DateTimeZone.forID(timezoneId)).toLocalDateTime(hour);
			} catch (RuntimeException ex) {
				Logger.getLogger(Constants.class.getName()).log(Level.SEVERE, null, ex);
				return null;
			}
		}
	}

	/**
	 * Monta os comandos CMDBEGIN...&CMDEND enviados aos modulos.
	 */
	public static class WOWCmdFormatter {

		public String formatIRCode(int tipo, int frequencia, int repeticao, int intervalo, String codigo, int canal) {
			return "CMDBEGINsend_ir=" + canal + ";" + tipo + ";" + frequencia + ";" + repeticao + ";" + intervalo + ";"
					+ codigo + "&CMDEND";
		}

		public String formatRFCode(String tipo, int repeticao, String preambulo, String codigo) {
			return "CMDBEGINsend_rf=" + tipo + ";" + repeticao + ";" + preambulo + ";" + codigo + "&CMDEND";
		}

		/**
		 * Ativa a cena do hub: geracao 1/2 pela api/scenes (GET), geracao 3 pela home/scenes (PUT).
		 */
		public String formatHunterDouglasCmd(String ipInicial, int ipHub, int geracao, String cenaHub) {
			String ip = ipInicial + "." + ipHub;
			if (geracao == 3) {
				return "CMDBEGINsend_http={" + ip + "/home/scenes/" + cenaHub + "/activate|PUT}&CMDEND";
			}
			return "CMDBEGINsend_http={" + ip + "/api/scenes?sceneId=" + cenaHub + "|GET}&CMDEND";
		}

		public String formatCoolMasterCmd(String ipInicial, String ip, int porta, String idCoolMaster, String funcao) {
			return CoolMasterScene.getCmdCoolMaster(ipInicial, Integer.parseInt(ip), porta, funcao, idCoolMaster);
		}
	}

	/**
	 * Scripts da caixa, baixados do servidor de arquivos quando faltam.
	 */
	public static class InsideFiles {

		public ArrayList<InsideFile> getInsideFiles() {
			String[] names = {"hb_start.sh", "hb_stop.sh", "hb_install.sh", "free_memory_send_status.sh", "free_memory.sh"};
			ArrayList<InsideFile> files = new ArrayList<>();
			for (String name : names) {
				InsideFile file = new InsideFile();
				file.setFileName(name);
				file.setTargetFolder(INSIDE_FOLDER);
				file.setFileUrlServer(FILE_SERVER_URL + name);
				files.add(file);
			}
			return files;
		}
	}
}
