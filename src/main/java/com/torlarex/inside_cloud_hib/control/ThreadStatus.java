/*
 * Runs as a background thread that every 7 seconds assembles a JSON status report for this
 * instance and publishes it over MQTT. The report combines the first row of the host, project and
 * end-user repositories, a free-memory reading taken from a shell script, and an on/off state for
 * every other module, found by sending it an HTTP command. The MQTT client is fetched once in the
 * constructor. The topic is rebuilt on every cycle from the first integrator row and
 * idInsideCloud.
 */
package com.torlarex.inside_cloud_hib.control;

import com.torlarex.inside_cloud_hib.entity.HostInfo;
import com.torlarex.inside_cloud_hib.entity.Integrador;
import com.torlarex.inside_cloud_hib.entity.Modulo;
import com.torlarex.inside_cloud_hib.entity.Projeto;
import com.torlarex.inside_cloud_hib.entity.UsuarioFinal;
import com.torlarex.inside_cloud_hib.model.Constants;
import com.torlarex.inside_cloud_hib.repository.HostInfoRepository;
import com.torlarex.inside_cloud_hib.repository.InitialConfigRepository;
import com.torlarex.inside_cloud_hib.repository.IntegradorRepository;
import com.torlarex.inside_cloud_hib.repository.ModuloRepository;
import com.torlarex.inside_cloud_hib.repository.ProjetoRepository;
import com.torlarex.inside_cloud_hib.repository.UsuarioFinalRepository;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.joda.time.DateTimeZone;
import org.json.JSONArray;
import org.json.JSONObject;

public class ThreadStatus extends Thread {

    /**
     * Stays null if the connection manager threw in the constructor; nothing reassigns it, so run
     * then only sleeps on each cycle.
     */
    private MqttClient mqtt;
    private final HostInfoRepository hostInfoRepository;
    private final InitialConfigRepository initialConfigRepository;
    private final ProjetoRepository projetoRepository;
    private final UsuarioFinalRepository usuarioFinalRepository;
    private final IntegradorRepository integradorRepository;
    /**
     * Used as the last segment of the publish topic.
     */
    private final int idInsideCloud;
    private ModuloRepository moduloRepository;

    public ThreadStatus(HostInfoRepository hostInfoRepository, InitialConfigRepository initialConfigRepository, ProjetoRepository projetoRepository, UsuarioFinalRepository usuarioFinalRepository, IntegradorRepository integradorRepository, ModuloRepository moduloRepository, int idInsideCloud) {
        super("Thread Send Status");
        try {
            mqtt = WOWMqttConnectionManager.getInstance().getMqttConnection();
        } catch (MqttException ex) {
            Logger.getLogger(ThreadStatus.class.getName()).log(Level.SEVERE, null, ex);
        }
        this.hostInfoRepository = hostInfoRepository;
        this.initialConfigRepository = initialConfigRepository;
        this.projetoRepository = projetoRepository;
        this.integradorRepository = integradorRepository;
        this.usuarioFinalRepository = usuarioFinalRepository;
        this.moduloRepository = moduloRepository;
        this.idInsideCloud = idInsideCloud;
    }

    @Override
    public void run() {
        // The loop has no exit condition, and an interrupt during the sleep is logged and the loop
        // continues.
        while (true) {
            if (mqtt != null) {
                String topic = null;
                // Only the first integrator is used; with fkIntegrador 5 and idInsideCloud 12 the
                // topic is "ic_status/5/12". With no integrator the topic stays null and the
                // report is built but not published.
                List<Integrador> integradorList = integradorRepository.findAll();
                if (!integradorList.isEmpty()) {
                    Integrador integrador = integradorList.get(0);
                    topic = "ic_status/" + String.valueOf(integrador.getFkIntegrador()) + "/" + String.valueOf(idInsideCloud);
                }
                JSONObject json = new JSONObject();
                List<HostInfo> hostInfoList = hostInfoRepository.findAll();
                // With no host row the ip, mac and broadcastingIp keys are left out of the report
                // entirely rather than sent empty.
                if (!hostInfoList.isEmpty()) {
                    HostInfo hostInfo = hostInfoList.get(0);
                    json.put("ip", hostInfo.getMeuIp());
                    json.put("mac", hostInfo.getMeuMac());
                    json.put("broadcastingIp", hostInfo.getBroadcastingIp());
                }
                json.put("timezoneId", Constants.DATE_INFO.getTIMEZONE_ID());

                List<Projeto> projetos = projetoRepository.findAll();
                if (!projetos.isEmpty()) {
                    Projeto projeto = projetos.get(0);
                    json.put("projeto", projeto.getNome());
                }

                List<UsuarioFinal> users = usuarioFinalRepository.findAll();
                if (!users.isEmpty()) {
                    UsuarioFinal usuario = users.get(0);
                    json.put("usuario", usuario.getNome());
                }
                // Starts a script process and waits for it on every cycle, so the report's timing
                // depends on how long the script runs.
                json.put("freeMemory", getFreemRam());
                json.put("status", "on");
                json.put("token", Constants.INFO.getTokenModulo());

                // The local time is taken in the configured zone and then converted back with the
                // same zone, so sendIn is an epoch-millisecond timestamp of the current moment.
                org.joda.time.LocalDateTime now = org.joda.time.LocalDateTime.now(DateTimeZone.forID(Constants.DATE_INFO.getTIMEZONE_ID()));

                JSONObject payload = new JSONObject();
                payload.put("sendIn", now.toDateTime(DateTimeZone.forID(Constants.DATE_INFO.getTIMEZONE_ID())).getMillis());
                payload.put("getInfo", Constants.INFO.getInfoWithoutFreeMemory());
                json.put("payload", payload);

                List<Modulo> modulos = moduloRepository.findAll();
                JSONArray modules = new JSONArray();
                // The module this instance runs as, matched by Constants.INFO.getIdModulo(), is
                // skipped, so the array lists only the other modules.
                for (Modulo m : modulos) {
                    int id = m.getIdModuloWow();
                    if (Constants.INFO.getIdModulo() != id) {
                        JSONObject mod = new JSONObject();
                        mod.put("nome", m.getNome());
                        mod.put("ip", m.getIp());
                        mod.put("mac", m.getMac());

                        // The probe result is also stored on the Modulo object. Each probe runs in
                        // turn with a timeout argument of 300, so unreachable modules lengthen the
                        // cycle.
                        m.setOnline(getOnline(m));

                        String status;
                        if (m.isOnline()) {
                            status = "on";
                        } else {
                            status = "off";
                        }
                        mod.put("status", status);
                        modules.put(mod);
                    }
                }
                json.put("modulos", modules);

                if (topic != null) {
                    try {
                        // Publishes with QoS 0 and without the retained flag, so a subscriber that
                        // connects later sees only the next report.
                        mqtt.publish(topic, json.toString().getBytes(), 0, false);
                    } catch (MqttException ex) {
                        Logger.getLogger(ThreadStatus.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } else {
                    System.out.println("Não foi possivel montar o topico para publicar o status do inside cloud");
                }

            }
            try {
                sleep(7000);
            } catch (InterruptedException ex) {
                Logger.getLogger(ThreadStatus.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Runs a script from the process working directory and waits for it to exit. It then returns
     * the last output line, trimmed. The exit code is only printed. It returns "0.0" if the script
     * prints nothing or if starting, reading or waiting fails.
     */
    public static String getFreemRam() {
        try {
            String free = "0.0";
            Process process = new ProcessBuilder()
                    .command("./free_memory_send_status.sh")
                    .start();

            int ret = process.waitFor();
            System.out.println("ret: " + ret);

            BufferedReader bufferedReader
                    = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                System.out.println("free ram: " + line);
                free = line.trim();
            }
            return free;
        } catch (IOException ex) {
            Logger.getLogger(Constants.class.getName()).log(Level.SEVERE, null, ex);
            return "0.0";
        } catch (InterruptedException ex) {
            Logger.getLogger(Constants.class.getName()).log(Level.SEVERE, null, ex);
            return "0.0";
        }
    }

    private boolean getOnline(Modulo modulo) {
        String ipCmd = modulo.getProjeto().getIpInicial() + "." + String.valueOf(modulo.getIp());
        WOWHttp http = new WOWHttp();
        try {
            int responseCode = http.sendCmdWithTimeouts("CMDBEGINget_info=0&CMDEND", ipCmd, 300);
            // Only an HTTP 200 counts as online; any other code, and any IOException such as a
            // timeout or refused connection, gives offline.
            return responseCode == 200;
        } catch (IOException ex) {
            return false;
        }
    }

}
