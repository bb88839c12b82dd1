/*
 * Parses text commands of the form "header=value", optionally wrapped in CMDBEGIN/CMDEND markers
 * and prefixed with "none=", and answers each with an HTTP response after starting the work it
 * names. One shared instance, obtained through getInstance, holds repositories that callers inject
 * through the setters before commands arrive. processCmd hands those repositories to scene
 * execution threads and uses others for registration and network mode. Scene runs, project
 * download, reboot and static IP setup run on new threads so the response is returned at once,
 * while the schedule download only sets flags in the shared MQTT data structure. Registration runs
 * on the calling thread.
 */
package com.torlarex.inside_cloud_hib.control;

import com.torlarex.inside_cloud_hib.entity.RegStatus;
import com.torlarex.inside_cloud_hib.entity.StaMode;
import com.torlarex.inside_cloud_hib.model.Constants;
import com.torlarex.inside_cloud_hib.model.DatastructureMqtt;
import com.torlarex.inside_cloud_hib.model.SceneExecutionType;
import com.torlarex.inside_cloud_hib.repository.AudioStreammingRepository;
import com.torlarex.inside_cloud_hib.repository.CenaLogRepository;
import com.torlarex.inside_cloud_hib.repository.CenaRepository;
import com.torlarex.inside_cloud_hib.repository.CodigoIRXRepository;
import com.torlarex.inside_cloud_hib.repository.CodigoRFXRepository;
import com.torlarex.inside_cloud_hib.repository.ComandoRepository;
import com.torlarex.inside_cloud_hib.repository.ControleIRV3Repository;
import com.torlarex.inside_cloud_hib.repository.ControleIRXRepository;
import com.torlarex.inside_cloud_hib.repository.ControleRFXRepository;
import com.torlarex.inside_cloud_hib.repository.ControleTCPV3Repository;
import com.torlarex.inside_cloud_hib.repository.ControleWShadesV3Repository;
import com.torlarex.inside_cloud_hib.repository.CoolMasterRepository;
import com.torlarex.inside_cloud_hib.repository.CortinaRepository;
import com.torlarex.inside_cloud_hib.repository.DimmerRepository;
import com.torlarex.inside_cloud_hib.repository.EquipamentoTCPRepository;
import com.torlarex.inside_cloud_hib.repository.FuncaoTCPRepository;
import com.torlarex.inside_cloud_hib.repository.HunterDouglasRepository;
import com.torlarex.inside_cloud_hib.repository.ModuloRepository;
import com.torlarex.inside_cloud_hib.repository.MotionBlindsRepository;
import com.torlarex.inside_cloud_hib.repository.OnoffRepository;
import com.torlarex.inside_cloud_hib.repository.PisoTermicoRepository;
import com.torlarex.inside_cloud_hib.repository.RegStatusRepository;
import com.torlarex.inside_cloud_hib.repository.StaModeRepository;
import com.torlarex.inside_cloud_hib.repository.WlockRepository;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * Lazily created singleton whose repository fields start null and stay null until the matching
 * setter is called, so a scene started before injection receives null repositories.
 */
public class WOWCmdController {

    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static WOWCmdController instance;

    CenaRepository cenaRepository;
    ComandoRepository comandoRepository;
    StaModeRepository staModeRepository;
    CenaLogRepository cenaLogRepository;
    RegStatusRepository regStatusRepository;
    private OnoffRepository onoffRepository;
    private DimmerRepository dimmerRepository;
    private CortinaRepository cortinaRepository;
    private ControleWShadesV3Repository controleWShadesV3Repository;
    private ControleRFXRepository controleRFXRepository;
    private CodigoRFXRepository codigoRFXRepository;
    private CodigoIRXRepository codigoIRXRepository;
    private ControleIRXRepository controleIRXRepository;
    private ControleIRV3Repository controleIRV3Repository;
    private HunterDouglasRepository hunterDouglasRepository;
    private MotionBlindsRepository motionBlindsRepository;
    private CoolMasterRepository coolMasterRepository;
    private PisoTermicoRepository pisoTermicoRepository;
    private ControleTCPV3Repository controleTCPV3Repository;
    private EquipamentoTCPRepository equipamentoTCPRepository;
    private FuncaoTCPRepository funcaoTCPRepository;
    private AudioStreammingRepository audioStreammingRepository;
    private WlockRepository wlockRepository;

    ModuloRepository moduloRepository;

    // DataStructure MQTT
    private DatastructureMqtt dsMqtt = DatastructureMqtt.getInstance();

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private WOWCmdController() {
    }

    /**
     * Synchronized on the class, so two threads calling at the same moment cannot both see null
     * and build two instances.
     */
    public static synchronized WOWCmdController getInstance() {
        if (instance == null) {
            instance = new WOWCmdController();
        }
        return instance;
    }

    /**
     * Synchronized on the instance, so commands are parsed one at a time, but the threads it
     * starts keep running after it returns. Example: "CMDBEGINset_load=&3;wow&CMDEND" loses its
     * markers, splits into header "set_load" and value "&3;wow&", then becomes "3;wow": scene id
     * 3, execution parameter "wow".
     */
    public synchronized ResponseEntity<String> processCmd(String data) {

        //wow app
        if (data.contains("none=")) {
            // Removes every occurrence of "none=", not only a leading one.
            data = data.replace("none=", "");
            // Keeps only the text before the first newline, so any following lines are dropped.
            if (data.contains("\n")) {
                try {
                    // If data consists only of newlines, split returns an empty array and split[0]
                    // throws; the catch logs it and data keeps its newline.
                    String[] split = data.split("\n");
                    data = split[0];
                } catch (RuntimeException ex) {
                    Logger.getLogger(WOWCmdController.class.getName()).log(Level.SEVERE, null, ex);
                } catch (Exception ex) {
                    Logger.getLogger(WOWCmdController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

        // Markers are removed wherever they appear, and a command without them passes through
        // unchanged.
        String cmd = data.replace("CMDBEGIN", "").replace("CMDEND", "");
        // With no '=' both parts come back empty, so header "" falls to the default branch and
        // gets 404.
        String[] split = splitCmdWOW(cmd);
        String header = split[0];
        String value = split[1];
        //print
        System.out.println("header: " + header);
        System.out.println("value: " + value);
        ExecuteSceneV2 exe;
        SceneExecutionType type;
        switch (header) {
            //----------CENÁRIOS----------
            case "set_scene":
                // Acknowledged with 200 and no action. set_ssid1, set_id and backup below behave
                // the same way.
                return ResponseEntity.ok().body("200 OK");
            case "set_load":
                // Every '&' is removed, so "&3;wow&" becomes "3;wow".
                String sceneParams = value.replace("&", "");
                try {
                    // A value without ';' makes splitValue[1] throw, and a non-numeric id makes
                    // parseInt throw; both are caught below and answered with 500.
                    String[] splitValue = sceneParams.split(";");
                    int idCena = Integer.parseInt(splitValue[0]);
                    String executionType = splitValue[1];
                    type = SceneExecutionType.getExecutionTypeByParam(executionType);
                    // A NONE result is answered with 500 before any thread is created.
                    if (type.equals(SceneExecutionType.NONE)) {
                        System.out.println("Não foi possível obter o tipo de execucao da cena");
                        return ResponseEntity.internalServerError().build();
                    }
                    // Passes in the injected repositories as they are now, and names the thread
                    // after the scene, for example "Thread exe cena3".
                    exe = new ExecuteSceneV2(idCena, cenaRepository, comandoRepository, cenaLogRepository, type, onoffRepository, dimmerRepository, cortinaRepository, controleWShadesV3Repository, controleRFXRepository, codigoRFXRepository, codigoIRXRepository, controleIRXRepository, controleIRV3Repository, hunterDouglasRepository, motionBlindsRepository, coolMasterRepository, pisoTermicoRepository, controleTCPV3Repository, equipamentoTCPRepository, funcaoTCPRepository, audioStreammingRepository, wlockRepository, "Thread exe cena" + String.valueOf(idCena));
                    // start returns immediately, so the 200 means the run was started, not that it
                    // finished.
                    exe.start();
                    return ResponseEntity.ok().body("200 OK");
                } catch (RuntimeException ex) {
                    Logger.getLogger(WOWCmdController.class.getName()).log(Level.SEVERE, null, ex);
                } catch (Exception ex) {
                    Logger.getLogger(WOWCmdController.class.getName()).log(Level.SEVERE, null, ex);
                }
                // Reached only after an exception was caught in the block above.
                return ResponseEntity.internalServerError().build();

            case "get_info":
                // Returns whatever text Constants.INFO reports at this moment.
                return ResponseEntity.ok().body(Constants.INFO.getInfo());

            //----------STA (SSID e PASSWORD)----------
            case "set_ssid1":
                return ResponseEntity.ok().body("200 OK");

            //----------Change ID----------
            case "set_id":
                return ResponseEntity.ok().body("200 OK");

            //----------Registro----------
            case "reg_on_system2":
                // register runs on this thread, including its network call with 20-second connect
                // and read timeouts. It catches its own exceptions, so this branch answers 200
                // whether or not registration succeeded.
                register(value);
                return ResponseEntity.ok().body("200 OK");

            //----------DownloadProject----------
            case "download_project":
                // "&12&" becomes 12. A non-numeric value throws NumberFormatException, which is
                // not caught here and propagates out of processCmd.
                int idProjeto = Integer.parseInt(value.replace("&", ""));
                startDownloadProject(idProjeto);
                return ResponseEntity.ok().body("200 OK");

            //----------DownloadSchedules----------
            case "download_schedules":
                // Only sets flags; no download happens before the 200 is returned.
                startDownloadSchedules();
                return ResponseEntity.ok().body("200 OK");

            //----------Backup----------
            case "backup":
                return ResponseEntity.ok().body("200 OK");

            //----------Reboot----------.
            case "mod_reboot":
                // reboot returns before the system goes down, which lets this 200 be sent.
                reboot();
                return ResponseEntity.ok().body("200 OK");

            default:
                // Any header not listed, including the empty header produced when '=' is missing,
                // gets 404.
                System.out.println("Não foi possivel identificar o comando");
                return ResponseEntity.status(HttpStatus.NOT_FOUND).build();
        }
    }

    //****** STATIC IP **********
    private void setStaticIP(String header, String value) {
        // All of the work runs on a new thread. The first '&'-separated field of value is the last
        // octet of the new address. With own address a.b.c.d and value "120&", ipFinal is
        // a.b.c.120, the gateway is a.b.c.1 and the mask is 255.255.255.0.
        Thread t;
        t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String[] split = value.split("\\&");
                    // A non-numeric field throws NumberFormatException, caught below. The number
                    // is not range-checked before it is placed into the address.
                    int ip = Integer.parseInt(split[0]);
                    System.out.println("IP dest: " + ip);
                    String meuIP = Constants.NETWORK_INFO.getMEU_IP();
                    String[] meuIPParts = meuIP.split("\\.");
                    String ipFinal = meuIPParts[0] + "." + meuIPParts[1] + "." + meuIPParts[2] + "." + String.valueOf(ip);
                    System.out.println("Fixar IP: " + ipFinal);
                    String gateway = meuIPParts[0] + "." + meuIPParts[1] + "." + meuIPParts[2] + ".1";
                    // Null when connmanctl lists no ethernet service; then nothing is configured,
                    // no mode is stored and there is no reboot.
                    String ethService = getEthServices();

                    if (ethService != null) {
                        System.out.println("Service: " + ethService);
                        // connmanctl switches that service to manual IPv4 with the computed
                        // address, mask and gateway.
                        String cmd = "sudo connmanctl config " + ethService + " --ipv4 manual " + ipFinal + " 255.255.255.0 " + gateway + " nameservers 8.8.8.8";
                        Runtime runtime = Runtime.getRuntime();
                        Process process = runtime.exec(cmd);
                        // Standard output is read to the end before standard error, and each line
                        // is printed.
                        try ( BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));) {
                            StringBuilder str = new StringBuilder();
                            String res;
                            while ((res = reader.readLine()) != null) {
                                System.out.println(res);
                            }
                        }
                        try ( BufferedReader errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));) {
                            errorReader.lines().forEach(System.out::println);
                        }
                        // Keeps a single StaMode row: it creates one when the table is empty and
                        // otherwise updates the first row, storing mode 1 in either case.
                        List<StaMode> modes = staModeRepository.findAll();
                        if (modes.isEmpty()) {
                            StaMode mode = new StaMode();
                            mode.setMode(1);
                            staModeRepository.save(mode);
                        } else {
                            StaMode mode = modes.get(0);
                            mode.setMode(1);
                            staModeRepository.save(mode);
                        }
                        // Reboots only after the configuration command ran and the mode was saved.
                        reboot();
                    }
                } catch (RuntimeException ex) {
                    Logger.getLogger(WOWCmdController.class.getName()).log(Level.SEVERE, null, ex);
                } catch (Exception ex) {
                    Logger.getLogger(WOWCmdController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
        t.start();
    }

    public void setDhcpIP() {
        Thread t;
        t = new Thread(new Runnable() {
            @Override
            public void run() {
                String ethService = getEthServices();
            }
        });
        t.start();
    }

    /**
     * Runs "sudo reboot now" on a new thread so the caller returns at once. The process output is
     * not read, and a failure to start the command is only logged.
     */
    public void reboot() {
        Thread t;
        t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String rebootCmd = "sudo reboot now";
                    Runtime.getRuntime().exec(rebootCmd);
                } catch (IOException ex) {
                    Logger.getLogger(WOWCmdController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
        t.start();
    }

    // returns the first connman service name containing "ethernet", or null
    private String getEthServices() {
        Runtime runtime = Runtime.getRuntime();
        String cmd = "sudo connmanctl services";
        try {
            Process process = runtime.exec(cmd);
            try ( BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                StringBuilder str = new StringBuilder();
                String res;
                while ((res = reader.readLine()) != null) {
                    // Output lines are joined with spaces and then split on single spaces, so each
                    // token without whitespace is tested. Empty tokens from repeated spaces never
                    // contain "ethernet" and are skipped.
                    str.append(res).append(" ");
                }
                String[] splitLine = str.toString().split(" ");
                for (String ethService : splitLine) {
                    if (ethService.contains("ethernet")) {
                        // Returning here skips the error-stream read below.
                        return ethService;
                    }
                }
            }
            // Standard error is printed only when no token matched.
            try ( BufferedReader errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()))) {
                errorReader.lines().forEach(System.out::println);
            }
        } catch (IOException ex) {
            Logger.getLogger(WOWCmdController.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Splits at the first '=' only, so later '=' characters stay in the value. "set_scene=&3;wow&"
     * gives {"set_scene", "&3;wow&"}, "a=b=c" gives {"a", "b=c"}, and input without '=' gives {"",
     * ""}, losing the header too.
     */
    private String[] splitCmdWOW(String cmd) {
        //set_scene=&3;wow&     
        String[] split = {"", ""};
        int index = getFirstIndex('=', cmd);
        if (index != -1) {
            String header = cmd.substring(0, index);
            String value = cmd.substring(index + 1, cmd.length());
            split[0] = header;
            split[1] = value;
        }
        return split;
    }

    /**
     * Linear scan that returns the index of the first match, or -1 when there is none; the same
     * result as String.indexOf(char).
     */
    private int getFirstIndex(char charToFind, String cmd) {
        int ind = -1;
        char[] chars = cmd.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if (c == charToFind) {
                ind = i;
                return ind;
            }
        }
        return ind;
    }

    /**
     * The setters inject repositories into the shared instance. Each one must be called before any
     * command that depends on that repository, because the fields start out null.
     */
    public void setOnoffRepository(OnoffRepository onoffRepository) {
        this.onoffRepository = onoffRepository;
    }

    public void setDimmerRepository(DimmerRepository dimmerRepository) {
        this.dimmerRepository = dimmerRepository;
    }

    public void setCortinaRepository(CortinaRepository cortinaRepository) {
        this.cortinaRepository = cortinaRepository;
    }

    public void setControleWShadesV3Repository(ControleWShadesV3Repository controleWShadesV3Repository) {
        this.controleWShadesV3Repository = controleWShadesV3Repository;
    }

    public void setControleRFXRepository(ControleRFXRepository controleRFXRepository) {
        this.controleRFXRepository = controleRFXRepository;
    }

    public void setCodigoRFXRepository(CodigoRFXRepository codigoRFXRepository) {
        this.codigoRFXRepository = codigoRFXRepository;
    }

    public void setCodigoIRXRepository(CodigoIRXRepository codigoIRXRepository) {
        this.codigoIRXRepository = codigoIRXRepository;
    }

    public void setControleIRXRepository(ControleIRXRepository controleIRXRepository) {
        this.controleIRXRepository = controleIRXRepository;
    }

    public void setControleIRV3Repository(ControleIRV3Repository controleIRV3Repository) {
        this.controleIRV3Repository = controleIRV3Repository;
    }

    public void setHunterDouglasRepository(HunterDouglasRepository hunterDouglasRepository) {
        this.hunterDouglasRepository = hunterDouglasRepository;
    }

    public void setMotionBlindsRepository(MotionBlindsRepository motionBlindsRepository) {
        this.motionBlindsRepository = motionBlindsRepository;
    }

    public void setCoolMasterRepository(CoolMasterRepository coolMasterRepository) {
        this.coolMasterRepository = coolMasterRepository;
    }

    public void setPisoTermicoRepository(PisoTermicoRepository pisoTermicoRepository) {
        this.pisoTermicoRepository = pisoTermicoRepository;
    }

    public void setControleTCPV3Repository(ControleTCPV3Repository controleTCPV3Repository) {
        this.controleTCPV3Repository = controleTCPV3Repository;
    }

    public void setEquipamentoTCPRepository(EquipamentoTCPRepository equipamentoTCPRepository) {
        this.equipamentoTCPRepository = equipamentoTCPRepository;
    }

    public void setFuncaoTCPRepository(FuncaoTCPRepository funcaoTCPRepository) {
        this.funcaoTCPRepository = funcaoTCPRepository;
    }

    public void setAudioStreammingRepository(AudioStreammingRepository audioStreammingRepository) {
        this.audioStreammingRepository = audioStreammingRepository;
    }

    public void setCenaRepository(CenaRepository cenaRepository) {
        this.cenaRepository = cenaRepository;
    }

    public void setComandoRepository(ComandoRepository comandoRepository) {
        this.comandoRepository = comandoRepository;
    }

    public void setStaModeRepository(StaModeRepository staModeRepository) {
        this.staModeRepository = staModeRepository;
    }

    public void setRegStatusRepository(RegStatusRepository regStatusRepository) {
        this.regStatusRepository = regStatusRepository;
    }

    public void setModuloRepository(ModuloRepository moduloRepository) {
        this.moduloRepository = moduloRepository;
    }

    public void setCenaLogRepository(CenaLogRepository cenaLogRepository) {
        this.cenaLogRepository = cenaLogRepository;
    }

    public void setWlockRepository(WlockRepository wlockRepository) {
        this.wlockRepository = wlockRepository;
    }

    // -----------Registro ----------------------------- 
    private void register(String value) {

        // Posts a JSON body with acao, token, MAC and name to the registry. On HTTP 200 it reads
        // the reply's token and id, replaces the stored status, updates Constants.INFO and
        // reboots. Any other response code leaves all state unchanged.
        try {

            // Removes every "@&" sequence, so "abc@&" becomes "abc".
            value = value.replace("@&", "");
            System.out.println("Token do integrador recebido para registro");

            String urlStr = "http://registry.example:8000/api/firmware"; //Registro
            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestMethod("POST");
            conn.setUseCaches(true); // use cache
            conn.setConnectTimeout(20 * 1000); // 20 seconds
            conn.setReadTimeout(20 * 1000); // 20 seconds
            conn.setDoOutput(true); // so that we can write data
            // create the JSON object
            JSONObject json = new JSONObject();
            json.put("acao", "newRegister");
            json.put("token", value);
            json.put("mac", Constants.NETWORK_INFO.getMEU_MAC());
            json.put("name", "Inside_Cloud");

            // Opening the output stream connects, and the body is written before getResponseCode
            // sends the request and waits for the reply.
            OutputStream out = conn.getOutputStream();
            out.write(json.toString().getBytes());
            out.flush();
            int responseCode = conn.getResponseCode();
            System.out.println("responseCode: " + responseCode);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream in = conn.getInputStream();
                BufferedReader rd = new BufferedReader(new InputStreamReader(in, Charset.forName("UTF-8")));
                String jsonText = readAll(rd);
                JSONObject jsonResult = new JSONObject(jsonText);
                // optString returns "" for a missing key. A missing or non-numeric id makes
                // parseInt throw, which the RuntimeException catch handles: nothing is saved and
                // there is no reboot.
                String token = jsonResult.optString("token");
                int idModulo = Integer.parseInt(jsonResult.optString("id"));

                // Everything is deleted first, so RegStatus holds only this one registration row.
                regStatusRepository.deleteAll();
                RegStatus status = new RegStatus();
                status.setIdModulo(idModulo);
                status.setStatus(1);
                status.setTokenModulo(token);

                regStatusRepository.save(status);

                 // The in-memory copy is updated as well, so code reading Constants.INFO sees the
                 // new registration before the reboot.
                 Constants.INFO.setREG_STATUS(1);
                 Constants.INFO.setIdModulo(idModulo);
                 Constants.INFO.setTokenModulo(token);

                 // The reboot runs on its own thread, so the close and disconnect below still
                 // execute.
                 reboot();
            }
             // Reached for every response code that did not throw.
             out.flush();
             out.close();
             conn.disconnect();
        } catch (MalformedURLException ex) {
            Logger.getLogger(WOWCmdController.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(WOWCmdController.class.getName()).log(Level.SEVERE, null, ex);
        } catch (RuntimeException ex) {
            Logger.getLogger(WOWCmdController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Reads one character at a time until read returns -1 and returns all of the text. The reader
     * is left open.
     */
    public String readAll(Reader rd) throws IOException {
        StringBuilder sb = new StringBuilder();
        int cp;
        while ((cp = rd.read()) != -1) {
            sb.append((char) cp);
        }
        return sb.toString();
    }

    // *************** Download project *****************
    private void startDownloadProject(int idProjeto) {
        // Runs the ProjectManager download on a new thread so that processCmd can answer at once.
        // idProjeto is captured by the Runnable.
        Thread t;
        t = new Thread(new Runnable() {
            @Override
            public void run() {
                ProjectManager proj = ProjectManager.getInstance();
                proj.downloadProjectById(idProjeto);
            }
        });
        t.start();
    }

    // *************** Download schedules *****************
    private void startDownloadSchedules() {
        // Only sets two flags on the shared DatastructureMqtt instance; nothing in this class
        // starts a download.
        dsMqtt.setIsNewMessage(true);
        dsMqtt.setIsDownloadSchedules(true);
    }

    // *************** Backup **************************
    private void startBackup() {
        Thread t;
        t = new Thread(new Runnable() {
            @Override
            public void run() {
                System.out.println("Backup ainda falta implementar");
            }
        });
        t.start();
    }
}
