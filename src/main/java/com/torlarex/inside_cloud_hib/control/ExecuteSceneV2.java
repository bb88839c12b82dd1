/*
 * Runs one scene of device commands on its own thread. It loads the scene by id from the local
 * database, sorts its commands, and sends each one after waiting that command's interval. It then
 * records whether the scene last ran ON or OFF. Most commands go over HTTP through WOWHttp to an
 * address built from the project's base IP and the command module's IP. WLOCK commands go through
 * WLockApiHandler to lock or unlock a lock id. For OFF and TOGGLE, getCmdOff and getCmdOn rebuild
 * a device-specific string from the record each command points to, and TOGGLE reads the stored log
 * to pick the opposite of the last run; a scene missing locally, or any exception escaping run,
 * hands execution to executeInCloud.
 */
package com.torlarex.inside_cloud_hib.control;

import com.torlarex.inside_cloud_hib.entity.AudioStreamming;
import com.torlarex.inside_cloud_hib.entity.Cena;
import com.torlarex.inside_cloud_hib.entity.CenaLog;
import com.torlarex.inside_cloud_hib.entity.CodigoIRX;
import com.torlarex.inside_cloud_hib.entity.CodigoRFX;
import com.torlarex.inside_cloud_hib.entity.Comando;
import com.torlarex.inside_cloud_hib.entity.ControleIRV3;
import com.torlarex.inside_cloud_hib.entity.ControleIRX;
import com.torlarex.inside_cloud_hib.entity.ControleRFX;
import com.torlarex.inside_cloud_hib.entity.ControleTCPV3;
import com.torlarex.inside_cloud_hib.entity.ControleWShadesV3;
import com.torlarex.inside_cloud_hib.entity.CoolMaster;
import com.torlarex.inside_cloud_hib.entity.CortinaContatoSeco;
import com.torlarex.inside_cloud_hib.entity.Dimmer;
import com.torlarex.inside_cloud_hib.entity.EquipamentoTCP;
import com.torlarex.inside_cloud_hib.entity.FuncaoTCP;
import com.torlarex.inside_cloud_hib.entity.HunterDouglas;
import com.torlarex.inside_cloud_hib.entity.MotionBlinds;
import com.torlarex.inside_cloud_hib.entity.Onoff;
import com.torlarex.inside_cloud_hib.entity.PisoTermico;
import com.torlarex.inside_cloud_hib.model.AudioStreamingScene;
import com.torlarex.inside_cloud_hib.model.CmdCenaType;
import com.torlarex.inside_cloud_hib.model.Constants;
import com.torlarex.inside_cloud_hib.model.MotionBlindsScene;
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
import com.torlarex.inside_cloud_hib.repository.MotionBlindsRepository;
import com.torlarex.inside_cloud_hib.repository.OnoffRepository;
import com.torlarex.inside_cloud_hib.repository.PisoTermicoRepository;
import com.torlarex.inside_cloud_hib.repository.WlockRepository;
import com.torlarex.inside_cloud_hib.ttlock.AuthResponse;
import com.torlarex.inside_cloud_hib.ttlock.WLockApiHandler;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

/**
 * Extends Thread, so a caller creates an instance and calls start() to run the scene in the
 * background. Calling run() directly would block the caller for the sum of all command intervals.
 * A Thread object can be started only once, so running the same scene again needs a new instance.
 * Every field is assigned in the constructor and only read afterwards.
 */
public class ExecuteSceneV2 extends Thread {

    //Attributes
    private int idCena;
    /**
     * Supplies the scene through findByIdCenaWow. A null result means the scene is not in the
     * local database, and execution goes to the cloud instead.
     */
    private CenaRepository cenaRepository;
    private ComandoRepository comandoRepository;
    /**
     * Holds one log row per scene id, found with findByIdCena. Run updates it after each ON or OFF
     * pass, and TOGGLE reads it to choose the next direction, so it is the state that carries over
     * from one execution to the next.
     */
    private CenaLogRepository cenaLogRepository;
    /**
     * Chosen by the caller. ON sends each command's stored Wi-Fi string, OFF sends a derived
     * opposite, and TOGGLE picks ON or OFF from the log. Any other value falls into run's default
     * branch, which sends nothing and writes no log.
     */
    private SceneExecutionType sceneExecutionType;
    private JSONObject fullProject;
    /**
     * The device repositories from here down are each queried by findByIdDatabaseWow with the
     * command's getIdCarga(). A null result makes getCmdOn or getCmdOff return null for that
     * command, so that command is skipped rather than failing the whole scene.
     */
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
    /**
     * Looked up by control type twice per TCP command. The first lookup, in getFuncaoTCPOn or
     * getFuncaoTCPOff, chooses the function. The second, in getCmdOn or getCmdOff, chooses the
     * wire format. Both lookups must find an entry for anything to be sent.
     */
    private EquipamentoTCPRepository equipamentoTCPRepository;
    private FuncaoTCPRepository funcaoTCPRepository;
    private AudioStreammingRepository audioStreammingRepository;
    private WlockRepository wlockRepository;
    
    

    /**
     * Only stores its arguments; no repository is queried until run, so the scene and its commands
     * are read when the thread executes, not when it is built. The name argument becomes the
     * thread name through super(name) and is what Thread.getName() reports.
     */
    public ExecuteSceneV2(int idCena, CenaRepository cenaRepository, ComandoRepository comandoRepository,
                          CenaLogRepository cenaLogRepository, SceneExecutionType sceneExecutionType,
                          OnoffRepository onoffRepository, DimmerRepository dimmerRepository,
                          CortinaRepository cortinaRepository, ControleWShadesV3Repository controleWShadesV3Repository,
                          ControleRFXRepository controleRFXRepository, CodigoRFXRepository codigoRFXRepository,
                          CodigoIRXRepository codigoIRXRepository, ControleIRXRepository controleIRXRepository,
                          ControleIRV3Repository controleIRV3Repository,
                          HunterDouglasRepository hunterDouglasRepository, MotionBlindsRepository motionBlindsRepository,
                          CoolMasterRepository coolMasterRepository, PisoTermicoRepository pisoTermicoRepository,
                          ControleTCPV3Repository controleTCPV3Repository, EquipamentoTCPRepository equipamentoTCPRepository,
                          FuncaoTCPRepository funcaoTCPRepository, AudioStreammingRepository audioStreammingRepository, WlockRepository wlockRepository, String name) {
       
        super(name);
        
        this.idCena = idCena;
        this.cenaRepository = cenaRepository;
        this.comandoRepository = comandoRepository;
        this.cenaLogRepository = cenaLogRepository;
        this.sceneExecutionType = sceneExecutionType;
        this.onoffRepository = onoffRepository;
        this.dimmerRepository = dimmerRepository;
        this.cortinaRepository = cortinaRepository;
        this.controleWShadesV3Repository = controleWShadesV3Repository;
        this.controleRFXRepository = controleRFXRepository;
        this.codigoRFXRepository = codigoRFXRepository;
        this.codigoIRXRepository = codigoIRXRepository;
        this.controleIRXRepository = controleIRXRepository;
        this.controleIRV3Repository = controleIRV3Repository;
        this.hunterDouglasRepository = hunterDouglasRepository;
        this.motionBlindsRepository = motionBlindsRepository;
        this.coolMasterRepository = coolMasterRepository;
        this.pisoTermicoRepository = pisoTermicoRepository;
        this.controleTCPV3Repository = controleTCPV3Repository;
        this.equipamentoTCPRepository = equipamentoTCPRepository;
        this.funcaoTCPRepository = funcaoTCPRepository;
        this.audioStreammingRepository = audioStreammingRepository;
        this.wlockRepository =wlockRepository;
                
        fullProject = null;
    }

    //Override Methods
    @Override
    public void run() {

        // The whole execution sits in one try block. Any exception, from a repository call, a null
        // module, a failed integer parse or a lock call, ends local execution and triggers
        // executeInCloud. Commands already sent before the failure are not undone, and the cloud
        // request follows them.
        try {
            // Reset for every command, so these only carry values within one loop iteration.
            long startTime = 0;
            long period = 0;

            // Everything below works from this one entity: its project supplies the base IP and
            // the lock credentials, and its collection supplies the commands.
            Cena cena = cenaRepository.findByIdCenaWow(idCena);
            if (cena != null) {
                System.out.println("Executar cena " + cena.getNome());

                switch (sceneExecutionType) {
                    case ON:
                        // Copies the commands into a new list and sorts it by Comando's natural
                        // ordering, so the entity's own collection keeps its order and the
                        // commands run in compareTo order. Each command waits its own interval
                        // before it is sent, so the waits add up. For example, intervals of 0, 500
                        // and 1000 ms send the three commands about 0, 500 and 1500 ms after the
                        // loop starts.
                        ArrayList<Comando> comandosOn = new ArrayList<>(cena.getComandos());
                        Collections.sort(comandosOn);
                        for (Comando comando : comandosOn) {
                            startTime = System.currentTimeMillis();
                            period = comando.getIntervalo();
                            // startTime was read on the line above, so the elapsed term is at most
                            // a few milliseconds and delay is essentially the command's interval.
                            // An interval of 500 gives a delay of 500, or 499 if the clock ticks
                            // between the two reads. Elapsed time is measured from this
                            // iteration's start, not from the previous send.
                            long delay = period - (System.currentTimeMillis() - startTime);
                            System.out.println("delay: " + delay);

                            // A positive delay is slept as computed; otherwise the raw interval is
                            // slept, which for an interval of 0 is a zero-length sleep, so the
                            // command goes out at once. An interrupt is only logged: the loop
                            // continues and the command is still sent.
                            if (delay > 0) {
                                try {
                                    sleep(delay);
                                } catch (InterruptedException ex) {
                                    Logger.getLogger(ExecuteSceneV2.class.getName()).log(Level.SEVERE, null, ex);
                                }
                            } else {
                                try {
                                    sleep(comando.getIntervalo());
                                } catch (InterruptedException ex) {
                                    Logger.getLogger(ExecuteSceneV2.class.getName()).log(Level.SEVERE, null, ex);
                                }
                            }

                            // Commands typed WLOCK go to the lock API, and every other type is
                            // sent over HTTP to a module on the local network. The test uses
                            // equals on getCmdType(), so it is case-sensitive.
                            if (!comando.getCmdType().equals("WLOCK")) {
                                // The target joins the project's base IP and the module's IP with
                                // a dot; a base of A.B.C with module IP 25 gives A.B.C.25. This
                                // needs a non-null module: a null getModulo() throws here, and
                                // run's outer catch turns that into the cloud fallback.
                                String ipFinal = cena.getProjeto().getIpInicial() + "." + String.valueOf(comando.getModulo().getIp());
                                System.out.println("ipFinal: " + ipFinal);
                                
                                WOWHttp http = new WOWHttp();
                                
                                try {
                                    // In ON mode the stored getWifiCmd() string is sent unchanged,
                                    // while OFF and TOGGLE rebuild it through getCmdOff or
                                    // getCmdOn. The response code is printed but not checked, so a
                                    // non-success code neither stops the loop nor triggers the
                                    // cloud fallback. An IOException is logged, and the next
                                    // command proceeds.
                                    int responseCode = http.sendCmd(comando.getWifiCmd(), ipFinal);
                                    System.out.println("CMD: " + comando.getWifiCmd() + " - CODE: " + responseCode);
                                } catch (IOException ex) {
                                    Logger.getLogger(ExecuteSceneV2.class.getName()).log(Level.SEVERE, null, ex);
                                }
                            }else {

                                // For WLOCK commands getIdCarga() is the lock id, converted to a
                                // string for the lock API calls.
                                int locakId = comando.getIdCarga();
                                // The credentials come from the project record. The access token,
                                // user id, expiry and refresh token are passed as stored, with no
                                // refresh step here.
                                AuthResponse response = new AuthResponse(cena.getProjeto().getWlockAccessToken(), cena.getProjeto().getWlockUserId(),
                                        cena.getProjeto().getWlockExpiresIn(), cena.getProjeto().getWlockRefreshToken());
                                WLockApiHandler api = new WLockApiHandler();
                                // getWifiCmd() carries the lock action: open unlocks and close
                                // locks. Any other value matches no case, so nothing is sent for
                                // that command.
                                switch (comando.getWifiCmd()) {
                                    case "open":
                                        api.unlock(response, String.valueOf(locakId));
                                        break;
                                    case "close":
                                        api.lock(response, String.valueOf(locakId));
                                        break;
                                }

                            }
                        }

                        // After the loop, this scene's log row is updated or created to record ON,
                        // so the next TOGGLE picks OFF. An existing row keeps its stored date;
                        // only a newly created row gets the current timestamp. Setting idCena on a
                        // found row rewrites the same id it was found by.
                        CenaLog cenaLogOn = cenaLogRepository.findByIdCena(idCena);
                        if (cenaLogOn != null) {
                            cenaLogOn.setExecutionType(SceneExecutionType.ON.getDescription());
                            cenaLogOn.setIdCena(idCena);
                            cenaLogRepository.save(cenaLogOn);
                        } else {
                            CenaLog log = new CenaLog();
                            log.setDate(new Timestamp(new Date().getTime()));
                            log.setExecutionType(SceneExecutionType.ON.getDescription());
                            log.setIdCena(idCena);
                            cenaLogRepository.save(log);
                        }
                        break;
                    case OFF:
                        // Same ordering and timing as the ON branch. The string sent comes from
                        // getCmdOff, which derives an opposite action from the command's device
                        // record instead of reusing getWifiCmd().
                        ArrayList<Comando> comandosOff = new ArrayList<>(cena.getComandos());
                        Collections.sort(comandosOff);
                        for (Comando comando : comandosOff) {
                            startTime = System.currentTimeMillis();
                            period = comando.getIntervalo();
                            long delay = period - (System.currentTimeMillis() - startTime);

                            System.out.println("delay: " + delay);

                            if (delay > 0) {
                                try {
                                    sleep(delay);
                                } catch (InterruptedException ex) {
                                    Logger.getLogger(ExecuteSceneV2.class.getName()).log(Level.SEVERE, null, ex);
                                }
                            } else {
                                try {
                                    sleep(comando.getIntervalo());
                                } catch (InterruptedException ex) {
                                    Logger.getLogger(ExecuteSceneV2.class.getName()).log(Level.SEVERE, null, ex);
                                }
                            }

                            if (!comando.getCmdType().equals("WLOCK")) {
                                String ipFinal = cena.getProjeto().getIpInicial() + "." + String.valueOf(comando.getModulo().getIp());
                                System.out.println("ipFinal: " + ipFinal);

                                WOWHttp http = new WOWHttp();

                                // getCmdOff returns null when the device record is missing, when
                                // the command type has no case, or when no matching IR, RF or TCP
                                // code exists. Such a command is skipped after its wait, and the
                                // loop moves on without error.
                                String cmdOff = getCmdOff(comando, cena);
                                if (cmdOff != null) {
                                    try {
                                        int responseCode = http.sendCmd(cmdOff, ipFinal);
                                        System.out.println("CMD: " + cmdOff + " - CODE: " + responseCode);
                                    } catch (IOException ex) {
                                        Logger.getLogger(ExecuteSceneV2.class.getName()).log(Level.SEVERE, null, ex);
                                    }
                                }
                            }else {

                                // In OFF mode every WLOCK command locks, whatever its stored open
                                // or close action.
                                int locakId = comando.getIdCarga();
                                AuthResponse response = new AuthResponse(cena.getProjeto().getWlockAccessToken(), cena.getProjeto().getWlockUserId(),
                                        cena.getProjeto().getWlockExpiresIn(), cena.getProjeto().getWlockRefreshToken());
                                WLockApiHandler api = new WLockApiHandler();
                                api.lock(response, String.valueOf(locakId));
                            }
                        }

                        // Records OFF so that a later TOGGLE run chooses ON.
                        CenaLog cenaLogOff = cenaLogRepository.findByIdCena(idCena);
                        if (cenaLogOff != null) {
                            cenaLogOff.setExecutionType(SceneExecutionType.OFF.getDescription());
                            cenaLogOff.setIdCena(idCena);
                            cenaLogRepository.save(cenaLogOff);
                        } else {
                            CenaLog log = new CenaLog();
                            log.setDate(new Timestamp(new Date().getTime()));
                            log.setExecutionType(SceneExecutionType.OFF.getDescription());
                            log.setIdCena(idCena);
                            cenaLogRepository.save(log);
                        }
                        break;
                    case TOGGLE:
                        System.out.println("Executar cena toggle");

                        SceneExecutionType exe;
                        // The last recorded direction decides this run. A recorded ON becomes OFF,
                        // a recorded OFF becomes ON, and any other mapped value becomes ON. After
                        // an ON run, for example, the log holds ON's description, so the next
                        // toggle executes OFF.
                        CenaLog log = cenaLogRepository.findByIdCena(idCena);
                        if (log != null) {
                            System.out.println("Ultima execucao foi " + log.getExecutionType());
                            // The stored description is mapped back to the enum by
                            // getExecutionTypeByParam. That method's handling of unrecognised text
                            // decides which case of the switch below runs.
                            SceneExecutionType value = SceneExecutionType.getExecutionTypeByParam(log.getExecutionType());
                            switch (value) {
                                case ON:
                                    exe = SceneExecutionType.OFF;
                                    break;
                                case OFF:
                                    exe = SceneExecutionType.ON;
                                    break;
                                default:
                                    exe = SceneExecutionType.ON;
                                    break;
                            }
                        } else {
                            // With no log row the scene is treated as not yet run, and ON is
                            // executed.
                            System.out.println("nao achou log da cena, executar funcao on");
                            exe = SceneExecutionType.ON;
                        }

                        switch (exe) {
                            case ON:
                                // Unlike the plain ON case, toggle-on sends the command rebuilt by
                                // getCmdOn rather than the stored getWifiCmd(). For example, an
                                // ONOFF command whose function is stored as off is sent as on
                                // here.
                                ArrayList<Comando> comandosToggleOn = new ArrayList<>(cena.getComandos());
                                Collections.sort(comandosToggleOn);
                                for (Comando comando : comandosToggleOn) {
                                    startTime = System.currentTimeMillis();
                                    period = comando.getIntervalo();
                                    long delay = period - (System.currentTimeMillis() - startTime);
                                    System.out.println("delay: " + delay);

                                    if (delay > 0) {
                                        try {
                                            sleep(delay);
                                        } catch (InterruptedException ex) {
                                            Logger.getLogger(ExecuteSceneV2.class.getName()).log(Level.SEVERE, null, ex);
                                        }
                                    } else {
                                        try {
                                            sleep(comando.getIntervalo());
                                        } catch (InterruptedException ex) {
                                            Logger.getLogger(ExecuteSceneV2.class.getName()).log(Level.SEVERE, null, ex);
                                        }
                                    }

                                    if (!comando.getCmdType().equals("WLOCK")) {
                                        String ipFinal = cena.getProjeto().getIpInicial() + "." + String.valueOf(comando.getModulo().getIp());
                                        System.out.println("ipFinal: " + ipFinal);

                                        WOWHttp http = new WOWHttp();

                                        // cmdOn is null when the device or its code is not found,
                                        // and the command is then skipped.
                                        String cmdOn = getCmdOn(comando, cena);
                                        System.out.println("cmdOn: " + cmdOn);
                                        if (cmdOn != null) {
                                            try {
                                                int responseCode = http.sendCmd(cmdOn, ipFinal);
                                                System.out.println("CMD: " + cmdOn + " - CODE: " + responseCode);
                                            } catch (IOException ex) {
                                                Logger.getLogger(ExecuteSceneV2.class.getName()).log(Level.SEVERE, null, ex);
                                            }
                                        }
                                    } else {

                                        // Lock commands keep their stored open or close action in
                                        // toggle-on, as in the ON case.
                                        int locakId = comando.getIdCarga();
                                        AuthResponse response = new AuthResponse(cena.getProjeto().getWlockAccessToken(), cena.getProjeto().getWlockUserId(),
                                                cena.getProjeto().getWlockExpiresIn(), cena.getProjeto().getWlockRefreshToken());
                                        WLockApiHandler api = new WLockApiHandler();
                                        switch (comando.getWifiCmd()) {
                                            case "open":
                                                api.unlock(response, String.valueOf(locakId));
                                                break;
                                            case "close":
                                                api.lock(response, String.valueOf(locakId));
                                                break;
                                        }

                                    }
                                }

                                // Stored as ON so the following toggle goes OFF.
                                CenaLog cenaLogToggleOn = cenaLogRepository.findByIdCena(idCena);
                                if (cenaLogToggleOn != null) {
                                    cenaLogToggleOn.setExecutionType(SceneExecutionType.ON.getDescription());
                                    cenaLogToggleOn.setIdCena(idCena);
                                    cenaLogRepository.save(cenaLogToggleOn);
                                } else {
                                    CenaLog newLog = new CenaLog();
                                    newLog.setDate(new Timestamp(new Date().getTime()));
                                    newLog.setExecutionType(SceneExecutionType.ON.getDescription());
                                    newLog.setIdCena(idCena);
                                    cenaLogRepository.save(newLog);
                                }
                                break;
                            case OFF:
                                // Mirrors the OFF case: commands are rebuilt by getCmdOff, every
                                // lock is locked, and OFF is recorded at the end.
                                ArrayList<Comando> comandosToggleOff = new ArrayList<>(cena.getComandos());
                                Collections.sort(comandosToggleOff);
                                for (Comando comando : comandosToggleOff) {
                                    startTime = System.currentTimeMillis();
                                    period = comando.getIntervalo();
                                    long delay = period - (System.currentTimeMillis() - startTime);

                                    System.out.println("delay: " + delay);

                                    if (delay > 0) {
                                        try {
                                            sleep(delay);
                                        } catch (InterruptedException ex) {
                                            Logger.getLogger(ExecuteSceneV2.class.getName()).log(Level.SEVERE, null, ex);
                                        }
                                    } else {
                                        try {
                                            sleep(comando.getIntervalo());
                                        } catch (InterruptedException ex) {
                                            Logger.getLogger(ExecuteSceneV2.class.getName()).log(Level.SEVERE, null, ex);
                                        }
                                    }

                                    if (!comando.getCmdType().equals("WLOCK")) {
                                        String ipFinal = cena.getProjeto().getIpInicial() + "." + String.valueOf(comando.getModulo().getIp());
                                        System.out.println("ipFinal: " + ipFinal);

                                        WOWHttp http = new WOWHttp();

                                        String cmdOff = getCmdOff(comando, cena);
                                        if (cmdOff != null) {
                                            try {
                                                int responseCode = http.sendCmd(cmdOff, ipFinal);
                                                System.out.println("CMD: " + cmdOff + " - CODE: " + responseCode);
                                            } catch (IOException ex) {
                                                Logger.getLogger(ExecuteSceneV2.class.getName()).log(Level.SEVERE, null, ex);
                                            }
                                        }
                                    }else {

                                        int locakId = comando.getIdCarga();
                                        AuthResponse response = new AuthResponse(cena.getProjeto().getWlockAccessToken(), cena.getProjeto().getWlockUserId(),
                                                cena.getProjeto().getWlockExpiresIn(), cena.getProjeto().getWlockRefreshToken());
                                        WLockApiHandler api = new WLockApiHandler();
                                        api.lock(response, String.valueOf(locakId));
                                    }
                                }

                                CenaLog cenaLogToggleOff = cenaLogRepository.findByIdCena(idCena);
                                if (cenaLogToggleOff != null) {
                                    cenaLogToggleOff.setExecutionType(SceneExecutionType.OFF.getDescription());
                                    cenaLogToggleOff.setIdCena(idCena);
                                    cenaLogRepository.save(cenaLogToggleOff);
                                } else {
                                    CenaLog newLog = new CenaLog();
                                    newLog.setDate(new Timestamp(new Date().getTime()));
                                    newLog.setExecutionType(SceneExecutionType.OFF.getDescription());
                                    newLog.setIdCena(idCena);
                                    cenaLogRepository.save(newLog);
                                }
                                break;
                            default:
                                // Runs the same steps as the toggle-on branch and records ON.
                                ArrayList<Comando> comandosToggleDefault = new ArrayList<>(cena.getComandos());
                                Collections.sort(comandosToggleDefault);
                                for (Comando comando : comandosToggleDefault) {
                                    startTime = System.currentTimeMillis();
                                    period = comando.getIntervalo();
                                    long delay = period - (System.currentTimeMillis() - startTime);
                                    System.out.println("delay: " + delay);

                                    if (delay > 0) {
                                        try {
                                            sleep(delay);
                                        } catch (InterruptedException ex) {
                                            Logger.getLogger(ExecuteSceneV2.class.getName()).log(Level.SEVERE, null, ex);
                                        }
                                    } else {
                                        try {
                                            sleep(comando.getIntervalo());
                                        } catch (InterruptedException ex) {
                                            Logger.getLogger(ExecuteSceneV2.class.getName()).log(Level.SEVERE, null, ex);
                                        }
                                    }

                                    // Prints the stored command and reports a missing module. A
                                    // null module is only reported here; for a non-WLOCK command
                                    // the address line below still reads it, so the resulting
                                    // exception reaches run's catch and the scene goes to the
                                    // cloud.
                                    System.out.println("comando.getWifiCmd(): " + comando.getWifiCmd());
                                    if(comando.getModulo() == null){
                                        System.out.println("comando.getModulo() == null");
                                    }
                                    
                                    if (!comando.getCmdType().equals("WLOCK")) {

                                        String ipFinal = cena.getProjeto().getIpInicial() + "." + String.valueOf(comando.getModulo().getIp());
                                        System.out.println("ipFinal: " + ipFinal);

                                        WOWHttp http = new WOWHttp();

                                        String cmdOn = getCmdOn(comando, cena);
                                        if (cmdOn != null) {
                                            try {
                                                int responseCode = http.sendCmd(cmdOn, ipFinal);
                                                System.out.println("CMD: " + cmdOn + " - CODE: " + responseCode);
                                            } catch (IOException ex) {
                                                Logger.getLogger(ExecuteSceneV2.class.getName()).log(Level.SEVERE, null, ex);
                                            }
                                        }
                                    } else {

                                        int locakId = comando.getIdCarga();
                                        AuthResponse response = new AuthResponse(cena.getProjeto().getWlockAccessToken(), cena.getProjeto().getWlockUserId(),
                                                cena.getProjeto().getWlockExpiresIn(), cena.getProjeto().getWlockRefreshToken());
                                        WLockApiHandler api = new WLockApiHandler();
                                        switch (comando.getWifiCmd()) {
                                            case "open":
                                                api.unlock(response, String.valueOf(locakId));
                                                break;
                                            case "close":
                                                api.lock(response, String.valueOf(locakId));
                                                break;
                                        }
                                    }
                                }

                                CenaLog cenaLogToggleDefault = cenaLogRepository.findByIdCena(idCena);
                                if (cenaLogToggleDefault != null) {
                                    cenaLogToggleDefault.setExecutionType(SceneExecutionType.ON.getDescription());
                                    cenaLogToggleDefault.setIdCena(idCena);
                                    cenaLogRepository.save(cenaLogToggleDefault);
                                } else {
                                    CenaLog newLog = new CenaLog();
                                    newLog.setDate(new Timestamp(new Date().getTime()));
                                    newLog.setExecutionType(SceneExecutionType.ON.getDescription());
                                    newLog.setIdCena(idCena);
                                    cenaLogRepository.save(newLog);
                                }
                                break;
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // A scene missing from the local database is executed through the cloud instead.
                executeInCloud();
            }
        } catch (RuntimeException ex) {
            Logger.getLogger(ExecuteSceneV2.class.getName()).log(Level.SEVERE, null, ex);
            executeInCloud();
        } catch (Exception ex) {
            Logger.getLogger(ExecuteSceneV2.class.getName()).log(Level.SEVERE, null, ex);
            executeInCloud();
        }
    }

    /**
     * Delegates to WOWHttp.executeCloudScene with this instance's scene id. An IOException is only
     * logged, so a failed cloud request ends the thread with no retry. Because this runs inside
     * run's catch blocks, any other exception thrown here leaves run uncaught.
     */
    private void executeInCloud() {
        System.out.println("Executar cena em nuvem pois nao achou a cena no banco de dados local");

        WOWHttp http = new WOWHttp();
        try {
            http.executeCloudScene(idCena);
        } catch (IOException ex) {
            Logger.getLogger(ExecuteSceneV2.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Builds the Wi-Fi string that drives a command's device to its off, closed or paused state,
     * chosen by the command's CmdCenaType. It looks up the device by getIdCarga() in the matching
     * repository and formats its channel, address or code, either by concatenation or through
     * Constants.WOW_CMD_FORMATTER and the scene helpers. It returns null when the device is
     * missing, no code matches, or the type has no case, and callers treat null as nothing to
     * send. Failures in the TCP JSON step are caught locally; others, such as a failed integer
     * parse, propagate to run.
     */
    private String getCmdOff(Comando comando, Cena cena) {
        String cmd = null;
        String funcaoFind;

        CmdCenaType cmdType = CmdCenaType.getCmdCenaTypeByDescription(comando.getCmdType());
        switch (cmdType) {
            case ONOFF:
                String cmdFunction = comando.getCmdFunction();
                // An on function is turned into off; any other stored function, off included, is
                // kept. A load on channel 3 stored as on gives CMDBEGINset_load3=off&CMDEND.
                if (comando.getCmdFunction().equals("on")) {
                    cmdFunction = "off";
                }

                Onoff onoff = onoffRepository.findByIdDatabaseWow(comando.getIdCarga());

                if (onoff != null) {
                    cmd = "CMDBEGINset_load" + String.valueOf(onoff.getCanal()) + "=" + cmdFunction + "&CMDEND";
                }
                break;
            case DIMMER:
                Dimmer dimmer = dimmerRepository.findByIdDatabaseWow(comando.getIdCarga());

                if (dimmer != null) {
                    // Off sets the dimmer level to 0, the opposite of getCmdOn's 100; channel 2
                    // gives CMDBEGINset_dimmer2=0&CMDEND.
                    cmd = "CMDBEGINset_dimmer" + String.valueOf(dimmer.getCanal()) + "=0&CMDEND";
                }
                break;
            case CORTINA:
                CortinaContatoSeco cortina = cortinaRepository.findByIdDatabaseWow(comando.getIdCarga());

                if (cortina != null) {
                    // Off sends the curtain to position100, where getCmdOn sends position0;
                    // channel 1 gives CMDBEGINset_curtains1=position100&CMDEND.
                    cmd = "CMDBEGINset_curtains" + String.valueOf(cortina.getCanal()) + "=" + "position" + "100" +"&CMDEND";
                }
                break;
            case IR:
                ControleIRV3 controle = controleIRV3Repository.findByIdDatabaseWow(comando.getIdCarga());
                if (controle != null) {
                    String funcao_alexa = "";

                    // The control's tipo selects which stored IR code counts as off: tipo 1
                    // searches for TV_OFF_ALEXA, and tipo 2 for OFF_ALEXA. Any other tipo keeps
                    // the initial name set above.
                    if (controle.getControle().getTipo() == 1) {
                        funcao_alexa = "TV_OFF_ALEXA";
                    } else if (controle.getControle().getTipo() == 2) {
                        funcao_alexa = "OFF_ALEXA";
                    }

                    // getIrCode returns the first of the control's codes whose Alexa function name
                    // equals the chosen name, or null.
                    CodigoIRX code = getIrCode(controle.getControle(), funcao_alexa);

                    if (code != null) {
                        // Type, frequency, repetition, interval and code come from the matched IR
                        // code, while the output channel comes from the IRV3 record.
                        cmd = Constants.WOW_CMD_FORMATTER.formatIRCode(code.getTipo(), code.getFrequencia(),
                                code.getRepeticao(), code.getIntervalo(), code.getCodigo(), controle.getCanal());
                    }
                }
                break;
            case TCP:
                ControleTCPV3 controleTcp = controleTCPV3Repository.findByIdDatabaseWow(comando.getIdCarga());
                if (controleTcp != null) {

                    // getFuncaoTCPOff picks the equipment's off function from the zone named in
                    // the command. When nothing matches, funcao is null and nothing is sent.
                    FuncaoTCP funcao = getFuncaoTCPOff(controleTcp, comando);

                    if (funcao != null) {
                        try {
                            // getCmdFunction() must hold a JSON object. The chosen function's
                            // command is written into it under comando and read back with opt, so
                            // the value appended below is the function's own command string. A
                            // parse failure is caught at the end of this block and leaves cmd
                            // null.
                            JSONObject jsonCmd = new JSONObject(comando.getCmdFunction());
                            jsonCmd.put("comando", funcao.getComando());

                            // The equipment is fetched again by control type to choose the wire
                            // format. Control type 79 uses send_svg_cmd without braces, and all
                            // others use send_tcp_cmd wrapped in braces. For example, base A.B.C,
                            // device IP 40, port 23 and command PWON give
                            // CMDBEGINsend_tcp_cmd={A.B.C.40:23&PWON&}&CMDEND.
                            EquipamentoTCP equipamento = equipamentoTCPRepository.findByControlType(controleTcp.getControlType());
                            if (equipamento != null) {
                                StringBuilder str = new StringBuilder();

                                if (equipamento.getControlType() != 79) {
                                    str.append("CMDBEGINsend_tcp_cmd={");
                                    // The base IP here comes from the TCP control's own
                                    // environment and project, not from the scene's project used
                                    // by the other branches.
                                    str.append(controleTcp.getAmbiente().getProjeto().getIpInicial());
                                    str.append(".");
                                    str.append(controleTcp.getIp());
                                    str.append(":");
                                    str.append(controleTcp.getPorta());
                                    str.append("&");
                                    str.append(jsonCmd.opt("comando"));
                                    str.append("&}&CMDEND");
                                } else {
                                    str.append("CMDBEGINsend_svg_cmd=");
                                    str.append(controleTcp.getAmbiente().getProjeto().getIpInicial());
                                    str.append(".");
                                    str.append(controleTcp.getIp());
                                    str.append(":");
                                    str.append(controleTcp.getPorta());
                                    str.append("&");
                                    str.append(jsonCmd.opt("comando"));
                                    str.append("&CMDEND");
                                }

                                cmd = str.toString();
                            }
                        } catch (RuntimeException ex) {
                            Logger.getLogger(ExecuteSceneV2.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (Exception ex) {
                            Logger.getLogger(ExecuteSceneV2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                }
                break;
            case MASTER_ON:
                // The master commands are swapped: a MASTER_ON command is answered with
                // set_master_off, and a MASTER_OFF command with set_master_on.
                cmd = "CMDBEGINset_master_off=0&CMDEND";
                break;
            case MASTER_OFF:
                cmd = "CMDBEGINset_master_on=0&CMDEND";
                break;
            case PULSE:
                // Pulse commands have no derived form; the stored Wi-Fi string is sent the same
                // way in both directions.
                cmd = comando.getWifiCmd();
                break;
            case RF:
                ControleWShadesV3 controleShades = controleWShadesV3Repository.findByIdDatabaseWow(comando.getIdCarga());

                if (controleShades != null) {
                    //descobrir qual eh a funcao alexa
                    funcaoFind = "";

                    // alexaType 0 and 1 select which close-function name is searched among the
                    // control's RF codes. Any other value keeps the initial name.
                    if (controleShades.getControle().getAlexaType() == 0) { //Cortina
                        funcaoFind = "FECHAR_CORTINA_ALEXA";
                    } else if (controleShades.getControle().getAlexaType() == 1) { //Portao
                        funcaoFind = "FECHAR_PORTAO_ALEXA";
                    }

                    CodigoRFX code = getRFXCode(funcaoFind, controleShades.getControle());

                    if (code != null) {
                        // Type, repetition and preamble come from the RF control, and only the
                        // code value comes from the matched entry.
                        cmd = Constants.WOW_CMD_FORMATTER.formatRFCode(controleShades.getControle().getTipo(),
                                controleShades.getControle().getRepeticao(), controleShades.getControle().getPreambulo(),
                                code.getCodigo());
                    }
                }
                break;
            case HUNTER_DOUGLAS:
                HunterDouglas hunterDouglas = hunterDouglasRepository.findByIdDatabaseWow(comando.getIdCarga());
                if (hunterDouglas != null) {
                    // Uses the stored close scene. getIpHub() is a string that must parse as an
                    // integer; a NumberFormatException is not caught in this method, so it reaches
                    // run's handler and the scene falls back to the cloud.
                    String cenaFechar = hunterDouglas.getCenaFechar();
                    cmd = Constants.WOW_CMD_FORMATTER.formatHunterDouglasCmd(cena.getProjeto().getIpInicial(),
                            Integer.parseInt(hunterDouglas.getIpHub()), hunterDouglas.getGeracao(), cenaFechar);
                }
                break;
            case COOL_MASTER:
                CoolMaster cool = coolMasterRepository.findByIdDatabaseWow(comando.getIdCarga());
                if (cool != null) {
                    // Passes the project base IP, the unit's IP and port, its CoolMaster id and
                    // the literal off.
                    cmd = Constants.WOW_CMD_FORMATTER.formatCoolMasterCmd(cena.getProjeto().getIpInicial(), cool.getIp(),
                            cool.getPorta(), cool.getIdCoolMaster(), "off");
                }
                break;
            case AUDIO_STREAMMING:
                AudioStreamming stream = audioStreammingRepository.findByIdDatabaseWow(comando.getIdCarga());
                if (stream != null) {
                    // stream.getIp() must be numeric for the same reason as the hub IP. Off pauses the
                    // stream and getCmdOn sends play.
                    cmd = AudioStreamingScene.getCmdAudioStreamingSceneWifi(cena.getProjeto().getIpInicial(), Integer.parseInt(stream.getIp()),
                            stream.getPorta(), "pause", 0, stream.getModelo());
                }
                break;
                
            case MOTION_BLINDS:
                MotionBlinds motionBlinds = motionBlindsRepository.findByIdDatabaseWow(comando.getIdCarga());
                if (motionBlinds != null) {
                    // Sends close here and open in getCmdOn; the device's IP, access token, MAC
                    // and config type are passed through unchanged.
                    cmd = MotionBlindsScene.getCmdScene(cena.getProjeto().getIpInicial(), motionBlinds.getIp(), motionBlinds.getAccessToken(),
                            motionBlinds.getMac(), motionBlinds.getConfigType(), "close");
                }
                break;
            case PISO_TERMICO:
                PisoTermico pisoTermico = pisoTermicoRepository.findByIdDatabaseWow(comando.getIdCarga());
                if (pisoTermico != null) {
                    // The gateway address joins base IP, gateway IP and port, and the request sets
                    // power=0. For example, base A.B.C, gateway 50 and port 80 give
                    // CMDBEGINsend_http={A.B.C.50:80/acao?mac=...&power=0|GET}&CMDEND, with mac
                    // set to the thermostat's MAC.
                    String ip = cena.getProjeto().getIpInicial() + "." + pisoTermico.getIpGateway() + ":" + String.valueOf(pisoTermico.getPortaGateway());
                    cmd = "CMDBEGINsend_http={" + ip + "/acao?mac=" + pisoTermico.getMacTermostato() + "&power=0|GET}&CMDEND";
                }
                break;
        }

        // cmd is still null here for any type without a case above.
        return cmd;
    }

    /**
     * Counterpart of getCmdOff that builds the on, open or play command for the same device types.
     * It uses the same lookups, formats and null-return rule; only the action values differ. It is
     * used by the toggle branches, while the plain ON case sends the stored string. A type added
     * to only one of the two methods is sent in one direction only.
     */
    private String getCmdOn(Comando comando, Cena cena) {
        String cmd = null;
        String funcaoFind;

        CmdCenaType cmdType = CmdCenaType.getCmdCenaTypeByDescription(comando.getCmdType());
        switch (cmdType) {
            case ONOFF:
                String cmdFunction = comando.getCmdFunction();
                // An off function is turned into on; on and any other value pass through, so a
                // load on channel 3 stored as off gives CMDBEGINset_load3=on&CMDEND.
                if (comando.getCmdFunction().equals("off")) {
                    cmdFunction = "on";
                }

                Onoff onoff = onoffRepository.findByIdDatabaseWow(comando.getIdCarga());

                if (onoff != null) {
                    cmd = "CMDBEGINset_load" + String.valueOf(onoff.getCanal()) + "=" + cmdFunction + "&CMDEND";
                }
                break;
            case DIMMER:
                Dimmer dimmer = dimmerRepository.findByIdDatabaseWow(comando.getIdCarga());

                if (dimmer != null) {
                    // On drives the dimmer to level 100.
                    cmd = "CMDBEGINset_dimmer" + String.valueOf(dimmer.getCanal()) + "=100&CMDEND";
                }
                break;
            case CORTINA:
                CortinaContatoSeco cortina = cortinaRepository.findByIdDatabaseWow(comando.getIdCarga());

                if (cortina != null) {
                    // On sends position0, the reverse of the off path's position100.
                    cmd = "CMDBEGINset_curtains" + String.valueOf(cortina.getCanal()) + "=position0&CMDEND";
                }
                break;
            case IR:
                ControleIRV3 controle = controleIRV3Repository.findByIdDatabaseWow(comando.getIdCarga());
                if (controle != null) {
                    String funcao_alexa = "";

                    // tipo 1 searches for TV_ON_ALEXA and tipo 2 for ON_ALEXA, the counterparts of
                    // the off names in getCmdOff.
                    if (controle.getControle().getTipo() == 1) {
                        funcao_alexa = "TV_ON_ALEXA";
                    } else if (controle.getControle().getTipo() == 2) {
                        funcao_alexa = "ON_ALEXA";
                    }

                    // getIrCode is a plain lookup by name, so passing the ON names here returns
                    // the on codes.
                    CodigoIRX code = getIrCode(controle.getControle(), funcao_alexa);

                    if (code != null) {
                        cmd = Constants.WOW_CMD_FORMATTER.formatIRCode(code.getTipo(), code.getFrequencia(),
                                code.getRepeticao(), code.getIntervalo(), code.getCodigo(), controle.getCanal());
                    }
                }
                break;
            case TCP:
                ControleTCPV3 controleTcp = controleTCPV3Repository.findByIdDatabaseWow(comando.getIdCarga());
                if (controleTcp != null) {

                    // getFuncaoTCPOn applies the same zone rules to pick the on function; the
                    // command string is then built exactly as in getCmdOff.
                    FuncaoTCP funcao = getFuncaoTCPOn(controleTcp, comando);

                    if (funcao != null) {
                        try {
                            JSONObject jsonCmd = new JSONObject(comando.getCmdFunction());
                            jsonCmd.put("comando", funcao.getComando());

                            EquipamentoTCP equipamento = equipamentoTCPRepository.findByControlType(controleTcp.getControlType());
                            if (equipamento != null) {
                                StringBuilder str = new StringBuilder();

                                if (equipamento.getControlType() != 79) {
                                    str.append("CMDBEGINsend_tcp_cmd={");
                                    str.append(controleTcp.getAmbiente().getProjeto().getIpInicial());
                                    str.append(".");
                                    str.append(controleTcp.getIp());
                                    str.append(":");
                                    str.append(controleTcp.getPorta());
                                    str.append("&");
                                    str.append(jsonCmd.opt("comando"));
                                    str.append("&}&CMDEND");
                                } else {
                                    str.append("CMDBEGINsend_svg_cmd=");
                                    str.append(controleTcp.getAmbiente().getProjeto().getIpInicial());
                                    str.append(".");
                                    str.append(controleTcp.getIp());
                                    str.append(":");
                                    str.append(controleTcp.getPorta());
                                    str.append("&");
                                    str.append(jsonCmd.opt("comando"));
                                    str.append("&CMDEND");
                                }

                                cmd = str.toString();
                            }
                        } catch (RuntimeException ex) {
                            Logger.getLogger(ExecuteSceneV2.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (Exception ex) {
                            Logger.getLogger(ExecuteSceneV2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                }
                break;
            case MASTER_ON:
                // Master commands keep their own direction here: MASTER_ON sends set_master_on,
                // and MASTER_OFF sends set_master_off.
                cmd = "CMDBEGINset_master_on=0&CMDEND";
                break;
            case MASTER_OFF:
                cmd = "CMDBEGINset_master_off=0&CMDEND";
                break;
            case PULSE:
                cmd = comando.getWifiCmd();
                break;
            case RF:
                ControleWShadesV3 controleShades = controleWShadesV3Repository.findByIdDatabaseWow(comando.getIdCarga());

                if (controleShades != null) {
                    //descobrir qual eh a funcao alexa
                    funcaoFind = "";

                    // alexaType 0 and 1 select the open names, the counterparts of the close names
                    // used by getCmdOff.
                    if (controleShades.getControle().getAlexaType() == 0) { //Cortina
                        funcaoFind = "ABRIR_CORTINA_ALEXA";
                    } else if (controleShades.getControle().getAlexaType() == 1) { //Portao
                        funcaoFind = "ABRIR_PORTAO_ALEXA";
                    }

                    CodigoRFX code = getRFXCode(funcaoFind, controleShades.getControle());

                    if (code != null) {
                        cmd = Constants.WOW_CMD_FORMATTER.formatRFCode(controleShades.getControle().getTipo(),
                                controleShades.getControle().getRepeticao(), controleShades.getControle().getPreambulo(),
                                code.getCodigo());
                    }
                }
                break;
            case HUNTER_DOUGLAS:
                HunterDouglas hunterDouglas = hunterDouglasRepository.findByIdDatabaseWow(comando.getIdCarga());
                if (hunterDouglas != null) {
                    // Uses the stored open scene, with the same integer hub IP requirement as the
                    // off path.
                    String cenaAbrir = hunterDouglas.getCenaAbrir();
                    cmd = Constants.WOW_CMD_FORMATTER.formatHunterDouglasCmd(cena.getProjeto().getIpInicial(),
                            Integer.parseInt(hunterDouglas.getIpHub()), hunterDouglas.getGeracao(), cenaAbrir);
                }
                break;
            case COOL_MASTER:
                CoolMaster cool = coolMasterRepository.findByIdDatabaseWow(comando.getIdCarga());
                if (cool != null) {
                    // Same CoolMaster fields as the off path, with the literal on.
                    cmd = Constants.WOW_CMD_FORMATTER.formatCoolMasterCmd(cena.getProjeto().getIpInicial(), cool.getIp(),
                            cool.getPorta(), cool.getIdCoolMaster(), "on");
                }
                break;
            case AUDIO_STREAMMING:
                AudioStreamming stream = audioStreammingRepository.findByIdDatabaseWow(comando.getIdCarga());
                if (stream != null) {
                    cmd = AudioStreamingScene.getCmdAudioStreamingSceneWifi(cena.getProjeto().getIpInicial(), Integer.parseInt(stream.getIp()),
                            stream.getPorta(), "play", 0, stream.getModelo());
                }
                break;
                
            case MOTION_BLINDS:
                MotionBlinds motionBlinds = motionBlindsRepository.findByIdDatabaseWow(comando.getIdCarga());
                if (motionBlinds != null) {
                    cmd = MotionBlindsScene.getCmdScene(cena.getProjeto().getIpInicial(), motionBlinds.getIp(), motionBlinds.getAccessToken(),
                            motionBlinds.getMac(), motionBlinds.getConfigType(), "open");
                }
                break;
                
            case PISO_TERMICO:
                PisoTermico pisoTermico = pisoTermicoRepository.findByIdDatabaseWow(comando.getIdCarga());
                if (pisoTermico != null) {
                    // Same gateway address as the off path, with power=1.
                    String ip = cena.getProjeto().getIpInicial() + "." + pisoTermico.getIpGateway() + ":" + String.valueOf(pisoTermico.getPortaGateway());
                    cmd = "CMDBEGINsend_http={" + ip + "/acao?mac=" + pisoTermico.getMacTermostato() + "&power=1|GET}&CMDEND";
                }
                break;
        }

        return cmd;
    }

    /**
     * Scans the control's codes in order and returns the first whose Alexa function name equals
     * funcao_alexa exactly (case-sensitive). It returns null when none match or the collection is
     * empty. When two codes share a name, the one returned depends on the iteration order of
     * getCodigos().
     */
    private CodigoIRX getIrCode(ControleIRX controle, String funcao_alexa) {
        for (CodigoIRX c : controle.getCodigos()) {

            if (c.getFuncaoAlexa().equals(funcao_alexa)) {
                return c;
            }
        }

        return null;
    }

    /**
     * Chooses the on function for a TCP control by reading nome_funcao from the command's JSON,
     * lowercasing it, and testing for zone 1 to zone 6, in English or Portuguese, in that order;
     * the first match wins. Each control type maps the zone to a fixed command string, and
     * getTcpFunction looks that string up among the equipment's stored functions. Unknown
     * equipment, an unlisted control type or a JSON error all yield null, and exceptions are
     * logged rather than thrown.
     */
    private FuncaoTCP getFuncaoTCPOn(ControleTCPV3 controle, Comando comando) {
        FuncaoTCP funcao = null;

        try {
            EquipamentoTCP equipamento = equipamentoTCPRepository.findByControlType(controle.getControlType());

            if (equipamento != null) {
                switch (equipamento.getControlType()) {
                    case 1:
                        JSONObject cmdFuncionTipo1 = new JSONObject(comando.getCmdFunction());
                        // Lowercasing lets Zone 1 and ZONA 1 match alike. A missing nome_funcao
                        // matches no zone, so the final else applies.
                        String nomeFuncaoTipo1 = cmdFuncionTipo1.optString("nome_funcao").toLowerCase();

                        if (nomeFuncaoTipo1.contains("zone 1") || nomeFuncaoTipo1.contains("zona 1")) {
                            funcao = getTcpFunction("M1=0", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo1.contains("zone 2") || nomeFuncaoTipo1.contains("zona 2")) {
                            funcao = getTcpFunction("M2=0", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo1.contains("zone 3") || nomeFuncaoTipo1.contains("zona 3")) {
                            funcao = getTcpFunction("M3=0", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo1.contains("zone 4") || nomeFuncaoTipo1.contains("zona 4")) {
                            funcao = getTcpFunction("M4=0", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo1.contains("zone 5") || nomeFuncaoTipo1.contains("zona 5")) {
                            funcao = getTcpFunction("M5=0", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo1.contains("zone 6") || nomeFuncaoTipo1.contains("zona 6")) {
                            funcao = getTcpFunction("M6=0", equipamento.getFuncoes());
                        } else {
                            // Type 1 with no zone falls back to P1=0.
                            funcao = getTcpFunction("P1=0", equipamento.getFuncoes());
                        }
                        break;
                    case 31:
                        JSONObject cmdFuncionTipo31 = new JSONObject(comando.getCmdFunction());
                        String nomeFuncaoTipo31 = cmdFuncionTipo31.optString("nome_funcao").toLowerCase();

                        if (nomeFuncaoTipo31.contains("zone 1") || nomeFuncaoTipo31.contains("zona 1")) {
                            funcao = getTcpFunction("@MAIN:MUTE=Off", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo31.contains("zone 2") || nomeFuncaoTipo31.contains("zona 2")) {
                            funcao = getTcpFunction("@ZONE2:MUTE=Off", equipamento.getFuncoes());
                        } else {
                            // Type 31 recognises only two zones; any other name falls back to the
                            // system power-on command.
                            funcao = getTcpFunction("@SYS:PWR=On", equipamento.getFuncoes());
                        }
                        break;
                    case 8:
                        JSONObject cmdFuncionTipo8 = new JSONObject(comando.getCmdFunction());
                        String nomeFuncaoTipo8 = cmdFuncionTipo8.optString("nome_funcao").toLowerCase();

                        // Type 8 tests only the English zone 2; every other name, zona 2 included,
                        // gets the main power-on command.
                        if (nomeFuncaoTipo8.contains("zone 2")) {
                            funcao = getTcpFunction("Z2ON", equipamento.getFuncoes());
                        } else {
                            funcao = getTcpFunction("PWON", equipamento.getFuncoes());
                        }
                        break;
                    case 35:
                        JSONObject cmdFuncionTipo35 = new JSONObject(comando.getCmdFunction());
                        String nomeFuncaoTipo35 = cmdFuncionTipo35.optString("nome_funcao").toLowerCase();

                        // Type 35 has no fallback: without a zone match funcao stays null and nothing
                        // is sent.
                        if (nomeFuncaoTipo35.contains("zone 1") || nomeFuncaoTipo35.contains("zona 1")) {
                            funcao = getTcpFunction("<11PR01", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo35.contains("zone 2") || nomeFuncaoTipo35.contains("zona 2")) {
                            funcao = getTcpFunction("<12PR01", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo35.contains("zone 3") || nomeFuncaoTipo35.contains("zona 3")) {
                            funcao = getTcpFunction("<13PR01", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo35.contains("zone 4") || nomeFuncaoTipo35.contains("zona 4")) {
                            funcao = getTcpFunction("<14PR01", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo35.contains("zone 5") || nomeFuncaoTipo35.contains("zona 5")) {
                            funcao = getTcpFunction("<15PR01", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo35.contains("zone 6") || nomeFuncaoTipo35.contains("zona 6")) {
                            funcao = getTcpFunction("<16PR01", equipamento.getFuncoes());
                        }
                        break;
                    case 73:
                        JSONObject cmdFuncionTipo73 = new JSONObject(comando.getCmdFunction());
                        String nomeFuncaoTipo73 = cmdFuncionTipo73.optString("nome_funcao").toLowerCase();

                        // Like type 35, type 73 has no fallback: a name without zone 1 to 6 leaves
                        // funcao null.
                        if (nomeFuncaoTipo73.contains("zone 1") || nomeFuncaoTipo73.contains("zona 1")) {
                            funcao = getTcpFunction("[t001 MUTEOFF 1]", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo73.contains("zone 2") || nomeFuncaoTipo73.contains("zona 2")) {
                            funcao = getTcpFunction("[t001 MUTEOFF 2]", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo73.contains("zone 3") || nomeFuncaoTipo73.contains("zona 3")) {
                            funcao = getTcpFunction("[t001 MUTEOFF 3]", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo73.contains("zone 4") || nomeFuncaoTipo73.contains("zona 4")) {
                            funcao = getTcpFunction("[t001 MUTEOFF 4]", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo73.contains("zone 5") || nomeFuncaoTipo73.contains("zona 5")) {
                            funcao = getTcpFunction("[t001 MUTEOFF 5]", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo73.contains("zone 6") || nomeFuncaoTipo73.contains("zona 6")) {
                            funcao = getTcpFunction("[t001 MUTEOFF 6]", equipamento.getFuncoes());
                        }
                        break;
                    case 79:
                        JSONObject cmdFuncionTipo79 = new JSONObject(comando.getCmdFunction());
                        String nomeFuncaoTipo79 = cmdFuncionTipo79.optString("nome_funcao").toLowerCase();

                        if (nomeFuncaoTipo79.contains("zone 1") || nomeFuncaoTipo79.contains("zona 1")) {
                            funcao = getTcpFunction("Z1UNMUTE", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo79.contains("zone 2") || nomeFuncaoTipo79.contains("zona 2")) {
                            funcao = getTcpFunction("Z2UNMUTE", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo79.contains("zone 3") || nomeFuncaoTipo79.contains("zona 3")) {
                            funcao = getTcpFunction("Z3UNMUTE", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo79.contains("zone 4") || nomeFuncaoTipo79.contains("zona 4")) {
                            funcao = getTcpFunction("Z4UNMUTE", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo79.contains("zone 5") || nomeFuncaoTipo79.contains("zona 5")) {
                            funcao = getTcpFunction("Z5UNMUTE", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo79.contains("zone 6") || nomeFuncaoTipo79.contains("zona 6")) {
                            funcao = getTcpFunction("Z6UNMUTE", equipamento.getFuncoes());
                        } else {
                            // Type 79 falls back to PWRON. This is also the type that getCmdOn and
                            // getCmdOff format as send_svg_cmd.
                            funcao = getTcpFunction("PWRON", equipamento.getFuncoes());
                        }
                        break;
                }
            }
        }
        catch (RuntimeException ex) {
            Logger.getLogger(ExecuteSceneV2.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(ExecuteSceneV2.class.getName()).log(Level.SEVERE, null, ex);
        }

        return funcao;
    }

    /**
     * Mirror of getFuncaoTCPOn, with the same zone tests and fallbacks, each mapped to the
     * opposite command string. For example, type 1 zone 2 gives M2=1 where the on method gives
     * M2=0, and type 8 falls back to PWSTANDBY instead of PWON. Keeping both tables aligned keeps
     * toggle symmetric for TCP devices.
     */
    private FuncaoTCP getFuncaoTCPOff(ControleTCPV3 controle, Comando comando) {
        FuncaoTCP funcao = null;

        try {
            EquipamentoTCP equipamento = equipamentoTCPRepository.findByControlType(controle.getControlType());

            if (equipamento != null) {
                switch (equipamento.getControlType()) {
                    case 1:
                        JSONObject cmdFuncionTipo1 = new JSONObject(comando.getCmdFunction());
                        String nomeFuncaoTipo1 = cmdFuncionTipo1.optString("nome_funcao").toLowerCase();

                        if (nomeFuncaoTipo1.contains("zone 1") || nomeFuncaoTipo1.contains("zona 1")) {
                            funcao = getTcpFunction("M1=1", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo1.contains("zone 2") || nomeFuncaoTipo1.contains("zona 2")) {
                            funcao = getTcpFunction("M2=1", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo1.contains("zone 3") || nomeFuncaoTipo1.contains("zona 3")) {
                            funcao = getTcpFunction("M3=1", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo1.contains("zone 4") || nomeFuncaoTipo1.contains("zona 4")) {
                            funcao = getTcpFunction("M4=1", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo1.contains("zone 5") || nomeFuncaoTipo1.contains("zona 5")) {
                            funcao = getTcpFunction("M5=1", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo1.contains("zone 6") || nomeFuncaoTipo1.contains("zona 6")) {
                            funcao = getTcpFunction("M6=1", equipamento.getFuncoes());
                        } else {
                            // Type 1 with no zone falls back to P1=1.
                            funcao = getTcpFunction("P1=1", equipamento.getFuncoes());
                        }
                        break;
                    case 31:
                        JSONObject cmdFuncionTipo31 = new JSONObject(comando.getCmdFunction());
                        String nomeFuncaoTipo31 = cmdFuncionTipo31.optString("nome_funcao").toLowerCase();
                        if (nomeFuncaoTipo31.contains("zone 1") || nomeFuncaoTipo31.contains("zona 1")) {
                            funcao = getTcpFunction("@MAIN:MUTE=On", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo31.contains("zone 2") || nomeFuncaoTipo31.contains("zona 2")) {
                            funcao = getTcpFunction("@ZONE2:MUTE=On", equipamento.getFuncoes());
                        } else {
                            // Type 31 falls back to standby rather than a separate power-off
                            // string.
                            funcao = getTcpFunction("@SYS:PWR=Standby", equipamento.getFuncoes());
                        }
                        break;
                    case 8:
                        JSONObject cmdFuncionTipo8 = new JSONObject(comando.getCmdFunction());
                        String nomeFuncaoTipo8 = cmdFuncionTipo8.optString("nome_funcao").toLowerCase();

                        // As in the on method, only the English zone 2 is tested.
                        if (nomeFuncaoTipo8.contains("zone 2")) {
                            funcao = getTcpFunction("Z2OFF", equipamento.getFuncoes());
                        } else {
                            funcao = getTcpFunction("PWSTANDBY", equipamento.getFuncoes());
                        }
                        break;
                    case 35:
                        JSONObject cmdFuncionTipo35 = new JSONObject(comando.getCmdFunction());
                        String nomeFuncaoTipo35 = cmdFuncionTipo35.optString("nome_funcao").toLowerCase();

                        // Type 35 off strings end in 00, where the on strings end in 01. There is
                        // no fallback, so an unmatched name sends nothing.
                        if (nomeFuncaoTipo35.contains("zone 1") || nomeFuncaoTipo35.contains("zona 1")) {
                            funcao = getTcpFunction("<11PR00", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo35.contains("zone 2") || nomeFuncaoTipo35.contains("zona 2")) {
                            funcao = getTcpFunction("<12PR00", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo35.contains("zone 3") || nomeFuncaoTipo35.contains("zona 3")) {
                            funcao = getTcpFunction("<13PR00", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo35.contains("zone 4") || nomeFuncaoTipo35.contains("zona 4")) {
                            funcao = getTcpFunction("<14PR00", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo35.contains("zone 5") || nomeFuncaoTipo35.contains("zona 5")) {
                            funcao = getTcpFunction("<15PR00", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo35.contains("zone 6") || nomeFuncaoTipo35.contains("zona 6")) {
                            funcao = getTcpFunction("<16PR00", equipamento.getFuncoes());
                        }
                        break;
                    case 73:
                        JSONObject cmdFuncionTipo73 = new JSONObject(comando.getCmdFunction());
                        String nomeFuncaoTipo73 = cmdFuncionTipo73.optString("nome_funcao").toLowerCase();

                        // Type 73 swaps MUTEOFF for MUTEON per zone, with no fallback.
                        if (nomeFuncaoTipo73.contains("zone 1") || nomeFuncaoTipo73.contains("zona 1")) {
                            funcao = getTcpFunction("[t001 MUTEON 1]", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo73.contains("zone 2") || nomeFuncaoTipo73.contains("zona 2")) {
                            funcao = getTcpFunction("[t001 MUTEON 2]", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo73.contains("zone 3") || nomeFuncaoTipo73.contains("zona 3")) {
                            funcao = getTcpFunction("[t001 MUTEON 3]", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo73.contains("zone 4") || nomeFuncaoTipo73.contains("zona 4")) {
                            funcao = getTcpFunction("[t001 MUTEON 4]", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo73.contains("zone 5") || nomeFuncaoTipo73.contains("zona 5")) {
                            funcao = getTcpFunction("[t001 MUTEON 5]", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo73.contains("zone 6") || nomeFuncaoTipo73.contains("zona 6")) {
                            funcao = getTcpFunction("[t001 MUTEON 6]", equipamento.getFuncoes());
                        }
                        break;
                    case 79:
                        JSONObject cmdFuncionTipo79 = new JSONObject(comando.getCmdFunction());
                        String nomeFuncaoTipo79 = cmdFuncionTipo79.optString("nome_funcao").toLowerCase();

                        if (nomeFuncaoTipo79.contains("zone 1") || nomeFuncaoTipo79.contains("zona 1")) {
                            funcao = getTcpFunction("Z1MUTE", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo79.contains("zone 2") || nomeFuncaoTipo79.contains("zona 2")) {
                            funcao = getTcpFunction("Z2MUTE", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo79.contains("zone 3") || nomeFuncaoTipo79.contains("zona 3")) {
                            funcao = getTcpFunction("Z3MUTE", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo79.contains("zone 4") || nomeFuncaoTipo79.contains("zona 4")) {
                            funcao = getTcpFunction("Z4MUTE", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo79.contains("zone 5") || nomeFuncaoTipo79.contains("zona 5")) {
                            funcao = getTcpFunction("Z5MUTE", equipamento.getFuncoes());
                        } else if (nomeFuncaoTipo79.contains("zone 6") || nomeFuncaoTipo79.contains("zona 6")) {
                            funcao = getTcpFunction("Z6MUTE", equipamento.getFuncoes());
                        } else {
                            // Type 79 with no zone falls back to PWROFF.
                            funcao = getTcpFunction("PWROFF", equipamento.getFuncoes());
                        }
                        break;
                }
            }
        }
        catch (RuntimeException ex) {
            Logger.getLogger(ExecuteSceneV2.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(ExecuteSceneV2.class.getName()).log(Level.SEVERE, null, ex);
        }

        return funcao;
    }

    /**
     * Same first-match scan as getIrCode but over RF codes, returning null when nothing matches.
     * The argument order is the name first and the control second, the reverse of getIrCode.
     */
    private CodigoRFX getRFXCode(String funcaoFind, ControleRFX controle) {
        for (CodigoRFX c : controle.getCodigos()) {

            if (c.getFuncaoAlexa().equals(funcaoFind)) {
                return c;
            }
        }

        return null;
    }

    /**
     * Finds the equipment function whose stored command equals value exactly. The zone tables in
     * getFuncaoTCPOn and getFuncaoTCPOff produce a result only if the equipment holds a function
     * with that exact string, so stored commands must match those literals character for
     * character.
     */
    private FuncaoTCP getTcpFunction(String value, Set<FuncaoTCP> funcoes) {
        for (FuncaoTCP f : funcoes) {
            if (f.getComando().equals((value))) {
                return f;
            }
        }

        return null;
    }
}
