/*
 * Keeps the controller's local database in step with a project held by a remote API. It fetches
 * the project JSON, empties the local tables and rebuilds users, projects, modules, rooms, room
 * sensors, devices, scenes, schedules and sensor rules from that JSON. A single shared instance
 * holds one repository per entity, each injected through a setter before use. The download entry
 * points resolve a user token, fetch the project and pass it to saveProject, which wipes the
 * tables and hands the JSON to saveProjectDataLocalV2; that loader saves modules, then rooms with
 * their devices through saveCharge, then scenes, and only then schedules and rules, since each
 * later step looks up rows saved by an earlier one. Schedules and rules get today's sunrise and
 * sunset hours filled in and are published to in-memory stores, while the project file, Firebase
 * tokens and the rewriting of module input configs run on background threads.
 */
package com.torlarex.inside_cloud_hib.control;

import com.torlarex.inside_cloud_hib.entity.Agendamento;
import com.torlarex.inside_cloud_hib.entity.AgendamentoCena;
import com.torlarex.inside_cloud_hib.entity.AgendamentoCmds;
import com.torlarex.inside_cloud_hib.entity.AlexaToken;
import com.torlarex.inside_cloud_hib.entity.Ambiente;
import com.torlarex.inside_cloud_hib.entity.AudioStreamming;
import com.torlarex.inside_cloud_hib.entity.Cena;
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
import com.torlarex.inside_cloud_hib.entity.FirebaseToken;
import com.torlarex.inside_cloud_hib.entity.FuncaoTCP;
import com.torlarex.inside_cloud_hib.entity.HunterDouglas;
import com.torlarex.inside_cloud_hib.entity.Modulo;
import com.torlarex.inside_cloud_hib.entity.MotionBlinds;
import com.torlarex.inside_cloud_hib.entity.Onoff;
import com.torlarex.inside_cloud_hib.entity.PisoTermico;
import com.torlarex.inside_cloud_hib.entity.Projeto;
import com.torlarex.inside_cloud_hib.entity.Regra;
import com.torlarex.inside_cloud_hib.entity.RegraCenaMax;
import com.torlarex.inside_cloud_hib.entity.RegraCenaMin;
import com.torlarex.inside_cloud_hib.entity.SensorAlarme;
import com.torlarex.inside_cloud_hib.entity.SensorLux;
import com.torlarex.inside_cloud_hib.entity.SensorLuxRegra;
import com.torlarex.inside_cloud_hib.entity.SensorTempCard;
import com.torlarex.inside_cloud_hib.entity.SensorTempRegra;
import com.torlarex.inside_cloud_hib.entity.SensorTemperatura;
import com.torlarex.inside_cloud_hib.entity.SensorUmidade;
import com.torlarex.inside_cloud_hib.entity.SensorUmidadeCard;
import com.torlarex.inside_cloud_hib.entity.SensorUmidadeRegra;
import com.torlarex.inside_cloud_hib.entity.Sensores;
import com.torlarex.inside_cloud_hib.entity.UsuarioFinal;
import com.torlarex.inside_cloud_hib.entity.Wlock;
import com.torlarex.inside_cloud_hib.model.CategoryType;
import com.torlarex.inside_cloud_hib.model.ChargeType;
import com.torlarex.inside_cloud_hib.model.Constants;
import com.torlarex.inside_cloud_hib.model.DatastructureRegras;
import com.torlarex.inside_cloud_hib.model.DatastructureSchedules;
import com.torlarex.inside_cloud_hib.model.ModuleType;
import com.torlarex.inside_cloud_hib.model.SensoresConfig;
import com.torlarex.inside_cloud_hib.model.WOWSun;
import com.torlarex.inside_cloud_hib.repository.AgendamentoCenaRepository;
import com.torlarex.inside_cloud_hib.repository.AgendamentoCmdsRepository;
import com.torlarex.inside_cloud_hib.repository.AgendamentoRepository;
import com.torlarex.inside_cloud_hib.repository.AlexaTokenRepository;
import com.torlarex.inside_cloud_hib.repository.AmbienteRepository;
import com.torlarex.inside_cloud_hib.repository.AudioStreammingRepository;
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
import com.torlarex.inside_cloud_hib.repository.FirebaseTokenRepository;
import com.torlarex.inside_cloud_hib.repository.FuncaoTCPRepository;
import com.torlarex.inside_cloud_hib.repository.HunterDouglasRepository;
import com.torlarex.inside_cloud_hib.repository.ModuloRepository;
import com.torlarex.inside_cloud_hib.repository.MotionBlindsRepository;
import com.torlarex.inside_cloud_hib.repository.OnoffRepository;
import com.torlarex.inside_cloud_hib.repository.PisoTermicoRepository;
import com.torlarex.inside_cloud_hib.repository.ProjetoRepository;
import com.torlarex.inside_cloud_hib.repository.RegraCenaMaxRepository;
import com.torlarex.inside_cloud_hib.repository.RegraCenaMinRepository;
import com.torlarex.inside_cloud_hib.repository.RegraRepository;
import com.torlarex.inside_cloud_hib.repository.SensorAlarmeRepository;
import com.torlarex.inside_cloud_hib.repository.SensorLuxRegraRepository;
import com.torlarex.inside_cloud_hib.repository.SensorLuxRepository;
import com.torlarex.inside_cloud_hib.repository.SensorTempCardRepository;
import com.torlarex.inside_cloud_hib.repository.SensorTempRegraRepository;
import com.torlarex.inside_cloud_hib.repository.SensorTemperaturaRepository;
import com.torlarex.inside_cloud_hib.repository.SensorUmidadeCardRepository;
import com.torlarex.inside_cloud_hib.repository.SensorUmidadeRegraRepository;
import com.torlarex.inside_cloud_hib.repository.SensorUmidadeRepository;
import com.torlarex.inside_cloud_hib.repository.SensoresRepository;
import com.torlarex.inside_cloud_hib.repository.UsuarioFinalRepository;
import com.torlarex.inside_cloud_hib.repository.WlockRepository;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Used as a process-wide singleton. The public methods marked synchronized lock this one instance,
 * so a download, a schedule reload and a rule reload never interleave with each other. The threads
 * those methods start run outside that lock, though, and can still be writing the file, the
 * Firebase tokens or the module configs after the method has returned.
 */
public class ProjectManager {

    /**
     * Created lazily by getInstance and replaceable through setInstance; every caller that goes
     * through getInstance shares the same repositories.
     */
    private static ProjectManager instance;
    /**
     * The repositories are package-private and start out null. Each one is filled only by its
     * setter, and the wipe and load steps call them without checking for null, so one missing
     * injection fails the first operation that touches that repository.
     */
    ProjetoRepository projetoRepository;
    ModuloRepository moduloRepository;
    CenaRepository cenaRepository;
    ComandoRepository comandoRepository;
    AmbienteRepository ambienteRepository;
    OnoffRepository onoffRepository;
    DimmerRepository dimmerRepository;
    SensoresRepository sensoresRepository;
    CortinaRepository cortinaRepository;
    SensorTemperaturaRepository sensorTemperaturaRepository;
    SensorUmidadeRepository sensorUmidadeRepository;
    SensorLuxRepository sensorLuxRepository;
    AlexaTokenRepository alexaTokenRepository;
    AgendamentoRepository agendamentoRepository;
    AgendamentoCenaRepository agendamentoCenaRepository;
    AgendamentoCmdsRepository agendamentoCmdsRepository;
    FirebaseTokenRepository firebaseTokenRepository;
    RegraRepository regraRepository;
    RegraCenaMinRepository regraCenaMinRepository;
    RegraCenaMaxRepository regraCenaMaxRepository;
    SensorTempRegraRepository sensorTempRegraRepository;
    SensorUmidadeRegraRepository sensorUmidadeRegraRepository;
    SensorLuxRegraRepository sensorLuxRegraRepository;
    UsuarioFinalRepository usuarioFinalRepository;
    ControleWShadesV3Repository controleWShadesV3Repository;
    ControleRFXRepository controleRFXRepository;
    CodigoRFXRepository codigoRFXRepository;
    SensorTempCardRepository sensorTempCardRepository;
    SensorUmidadeCardRepository sensorUmidadeCardRepository;
    CodigoIRXRepository codigoIRXRepository;
    ControleIRXRepository controleIRXRepository;
    ControleIRV3Repository controleIRV3Repository;
    HunterDouglasRepository hunterDouglasRepository;
    MotionBlindsRepository motionBlindsRepository;
    CoolMasterRepository coolMasterRepository;
    PisoTermicoRepository pisoTermicoRepository;
    ControleTCPV3Repository controleTCPV3Repository;
    EquipamentoTCPRepository equipamentoTCPRepository;
    FuncaoTCPRepository funcaoTCPRepository;
    AudioStreammingRepository audioStreammingRepository;
    SensorAlarmeRepository sensorAlarmeRepository;
    WlockRepository wlockRepository;

    /**
     * Empty on purpose: every collaborator arrives through a setter, so a fresh instance can do
     * nothing useful until the setters have run.
     */
    private ProjectManager() {
    }

    /**
     * Synchronized on the class, so two threads making the first call at the same moment still end
     * up with one shared instance rather than two.
     */
    public static synchronized ProjectManager getInstance() {
        if (instance == null) {
            instance = new ProjectManager();
        }
        return instance;
    }

    /**
     * This setter and the ones below only store the reference they are given. Nothing checks for
     * null or for a second call, and a later call simply replaces the earlier repository for every
     * method that runs afterwards.
     */
    public void setSensorAlarmeRepository(SensorAlarmeRepository sensorAlarmeRepository) {
        this.sensorAlarmeRepository = sensorAlarmeRepository;
    }

    public void setAudioStreammingRepository(AudioStreammingRepository audioStreammingRepository) {
        this.audioStreammingRepository = audioStreammingRepository;
    }

    public void setEquipamentoTCPRepository(EquipamentoTCPRepository equipamentoTCPRepository) {
        this.equipamentoTCPRepository = equipamentoTCPRepository;
    }

    public void setFuncaoTCPRepository(FuncaoTCPRepository funcaoTCPRepository) {
        this.funcaoTCPRepository = funcaoTCPRepository;
    }

    public void setControleTCPV3Repository(ControleTCPV3Repository controleTCPV3Repository) {
        this.controleTCPV3Repository = controleTCPV3Repository;
    }

    public void setPisoTermicoRepository(PisoTermicoRepository pisoTermicoRepository) {
        this.pisoTermicoRepository = pisoTermicoRepository;
    }

    public void setCoolMasterRepository(CoolMasterRepository coolMasterRepository) {
        this.coolMasterRepository = coolMasterRepository;
    }

    public void setMotionBlindsRepository(MotionBlindsRepository motionBlindsRepository) {
        this.motionBlindsRepository = motionBlindsRepository;
    }

    public void setHunterDouglasRepository(HunterDouglasRepository hunterDouglasRepository) {
        this.hunterDouglasRepository = hunterDouglasRepository;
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

    public void setSensorUmidadeCardRepository(SensorUmidadeCardRepository sensorUmidadeCardRepository) {
        this.sensorUmidadeCardRepository = sensorUmidadeCardRepository;
    }

    public void setSensorTempCardRepository(SensorTempCardRepository sensorTempCardRepository) {
        this.sensorTempCardRepository = sensorTempCardRepository;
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

    /**
     * Replaces the shared instance outright and skips the lazy creation in getInstance. Code that
     * already holds a reference to the previous instance keeps using that old object and its
     * repositories.
     */
    public static void setInstance(ProjectManager instance) {
        ProjectManager.instance = instance;
    }

    public void setUsuarioFinalRepository(UsuarioFinalRepository usuarioFinalRepository) {
        this.usuarioFinalRepository = usuarioFinalRepository;
    }

    public void setProjetoRepository(ProjetoRepository projetoRepository) {
        this.projetoRepository = projetoRepository;
    }

    public void setModuloRepository(ModuloRepository moduloRepository) {
        this.moduloRepository = moduloRepository;
    }

    public void setCenaRepository(CenaRepository cenaRepository) {
        this.cenaRepository = cenaRepository;
    }

    public void setComandoRepository(ComandoRepository comandoRepository) {
        this.comandoRepository = comandoRepository;
    }

    public void setAmbienteRepository(AmbienteRepository ambienteRepository) {
        this.ambienteRepository = ambienteRepository;
    }

    public void setOnoffRepository(OnoffRepository onoffRepository) {
        this.onoffRepository = onoffRepository;
    }

    public void setDimmerRepository(DimmerRepository dimmerRepository) {
        this.dimmerRepository = dimmerRepository;
    }

    public void setSensoresRepository(SensoresRepository sensoresRepository) {
        this.sensoresRepository = sensoresRepository;
    }

    public void setCortinaRepository(CortinaRepository cortinaRepository) {
        this.cortinaRepository = cortinaRepository;
    }

    public void setSensorTemperaturaRepository(SensorTemperaturaRepository sensorTemperaturaRepository) {
        this.sensorTemperaturaRepository = sensorTemperaturaRepository;
    }

    public void setSensorUmidadeRepository(SensorUmidadeRepository sensorUmidadeRepository) {
        this.sensorUmidadeRepository = sensorUmidadeRepository;
    }

    public void setSensorLuxRepository(SensorLuxRepository sensorLuxRepository) {
        this.sensorLuxRepository = sensorLuxRepository;
    }

    public void setAlexaTokenRepository(AlexaTokenRepository alexaTokenRepository) {
        this.alexaTokenRepository = alexaTokenRepository;
    }

    public void setAgendamentoRepository(AgendamentoRepository agendamentoRepository) {
        this.agendamentoRepository = agendamentoRepository;
    }

    public void setAgendamentoCenaRepository(AgendamentoCenaRepository agendamentoCenaRepository) {
        this.agendamentoCenaRepository = agendamentoCenaRepository;
    }

    public void setAgendamentoCmdsRepository(AgendamentoCmdsRepository agendamentoCmdsRepository) {
        this.agendamentoCmdsRepository = agendamentoCmdsRepository;
    }

    public void setFirebaseTokenRepository(FirebaseTokenRepository firebaseTokenRepository) {
        this.firebaseTokenRepository = firebaseTokenRepository;
    }

    public void setRegraRepository(RegraRepository regraRepository) {
        this.regraRepository = regraRepository;
    }

    public void setRegraCenaMinRepository(RegraCenaMinRepository regraCenaMinRepository) {
        this.regraCenaMinRepository = regraCenaMinRepository;
    }

    public void setRegraCenaMaxRepository(RegraCenaMaxRepository regraCenaMaxRepository) {
        this.regraCenaMaxRepository = regraCenaMaxRepository;
    }

    public void setSensorTempRegraRepository(SensorTempRegraRepository sensorTempRegraRepository) {
        this.sensorTempRegraRepository = sensorTempRegraRepository;
    }

    public void setSensorUmidadeRegraRepository(SensorUmidadeRegraRepository sensorUmidadeRegraRepository) {
        this.sensorUmidadeRegraRepository = sensorUmidadeRegraRepository;
    }

    public void setSensorLuxRegraRepository(SensorLuxRegraRepository sensorLuxRegraRepository) {
        this.sensorLuxRegraRepository = sensorLuxRegraRepository;
    }

    public void setWlockRepository(WlockRepository wlockRepository) {
        this.wlockRepository = wlockRepository;
    }

    /**
     * Downloads a project by its remote id. The user token is looked up first because getProject
     * needs it, together with this controller's own MAC. When no token is found only a message is
     * printed, and a null project body is ignored, so in both cases the local data from an earlier
     * download stays as it was.
     */
    public synchronized void downloadProjectById(final int idProjeto) {
        
        APISystem2Manager api = new APISystem2Manager();
        String tokenUser = api.getTokenUserByIdProject(idProjeto);
        
        if (tokenUser != null) {
            
            final JSONObject project = api.getProject(idProjeto, tokenUser, Constants.NETWORK_INFO.getMEU_MAC());

            if (project != null) {

                // Only reached with a non-null body; saveProject logs and swallows its own
                // failures, so this method returns normally even when the reload stopped part-way.
                saveProject(project);
            }
        } else {
            System.out.println("N\u00e3o achou o token do usuario pelo id do projeto " + idProjeto);
        }

    }

    /**
     * Resolves the project id from a MAC before downloading. Unlike checkProjectInside, no outcome
     * here removes local data: a null reply only prints a message, and an unknown project only
     * drops the request.
     */
    public synchronized void downloadProjectByMac(final String mac) {
        

            APISystem2Manager api = new APISystem2Manager();
            JSONObject jsonResult = api.getIdProjeto(mac);

            if (jsonResult != null) {

                // optInt yields 0 when the reply has no usable "id", so a reply such as {} or
                // {"id": 0} fails the positive test below and nothing is fetched or deleted.
                int idProject = jsonResult.optInt("id");

                if (idProject > 0) {
                    String tokenUser = api.getTokenUserByIdProject(idProject);
                    if (tokenUser != null) {
                        JSONObject project = api.getProject(idProject, tokenUser, Constants.NETWORK_INFO.getMEU_MAC());

                        if (project != null) {

                            saveProject(project);
                        }
                    } else {
                        System.out.println("N\u00e3o achou o token do usuario pelo id do projeto " + idProject);
                    }

                }

            } else {
                System.out.println("JSON do projeto retornado pela api \u00e9 null");
            }


    }

    /**
     * Follows the same lookup chain as downloadProjectByMac, but treats "no project for this MAC"
     * as a reason to clear the local copy. A null reply or an id of 0 or less wipes every table; a
     * missing user token or a null project body leaves local data untouched, so only the id lookup
     * decides whether anything is deleted.
     */
    public synchronized void checkProjectInside(final String mac) {
        

            APISystem2Manager api = new APISystem2Manager();

            JSONObject jsonResult = api.getIdProjeto(mac);

            if (jsonResult != null) {

                int idProject = jsonResult.optInt("id");

                if (idProject > 0) {
                    String tokenUser = api.getTokenUserByIdProject(idProject);

                    if (tokenUser != null) {

                        JSONObject project = api.getProject(idProject, tokenUser, Constants.NETWORK_INFO.getMEU_MAC());

                        if (project != null) {
                            // Prints the MAC before saving, so the log shows which lookup led to
                            // the reload even when saveProject later fails and only logs its
                            // exception.
                            System.out.println("fez o download do projeto pelo seu mac " + mac);
                            saveProject(project);
                        }

                    } else {
                        System.out.println("N\u00e3o achou o token do usuario pelo id do projeto " + idProject);
                    }

                } else {
                    // The argument only shows up in the log line; deleteProjectById empties every
                    // table whatever id it is given.
                    deleteProjectById(0);
                }

            } else {
                deleteProjectById(0);
            }


    }

    /**
     * Replaces the whole local database with the given project. The stored project is never
     * updated in place: every table is emptied and saveProjectDataLocalV2 rebuilds the rows, so
     * every local id is new after each call and anything holding old ids has to look rows up
     * again.
     */
    private void saveProject(final JSONObject project) {
        

            // Read from "id_projeto" and used only for the lookup and the log messages below;
            // saveProjectDataLocalV2 takes the id it stores from the "id" key.
            int idProjeto = project.optInt("id_projeto");

            try {

                //Recuperando o projeto do banco de dados
                Projeto projetoSavedInDatabase = projetoRepository.findByidDatabaseWow(idProjeto);

                // Both branches run the same wipe and reload, so whether the project was already
                // stored changes only the printed message, not what ends up in the tables.
                if (projetoSavedInDatabase == null) {
                    
                    System.out.println("N\u00e3o achou projeto com id "+idProjeto);
                    // Deletion runs from rows that point at others toward the rows they point at:
                    // devices and their controllers and codes first, rule-to-sensor links before
                    // the sensors, schedule links before schedules, rule-to-scene links before
                    // rules and scenes, then commands, rooms, modules, projects, and finally the
                    // users that projects reference. Moving a parent table earlier could hit rows
                    // that are still referenced by children not yet deleted.
                    sensorTempCardRepository.deleteAll();
                    sensorUmidadeCardRepository.deleteAll();
                    wlockRepository.deleteAll();
                    controleWShadesV3Repository.deleteAll();
                    controleRFXRepository.deleteAll();
                    codigoRFXRepository.deleteAll();
                    controleIRV3Repository.deleteAll();
                    controleIRXRepository.deleteAll();
                    codigoIRXRepository.deleteAll();
                    hunterDouglasRepository.deleteAll();
                    motionBlindsRepository.deleteAll();
                    coolMasterRepository.deleteAll();
                    pisoTermicoRepository.deleteAll();
                    controleTCPV3Repository.deleteAll();
                    audioStreammingRepository.deleteAll();
                    sensorAlarmeRepository.deleteAll();
                    onoffRepository.deleteAll();
                    dimmerRepository.deleteAll();
                    cortinaRepository.deleteAll();
                    sensorTempRegraRepository.deleteAll();
                    sensorUmidadeRegraRepository.deleteAll();
                    sensorLuxRegraRepository.deleteAll();
                    sensorLuxRepository.deleteAll();
                    sensorTemperaturaRepository.deleteAll();
                    sensorUmidadeRepository.deleteAll();
                    sensoresRepository.deleteAll();
                    agendamentoCenaRepository.deleteAll();
                    agendamentoCmdsRepository.deleteAll();
                    agendamentoRepository.deleteAll();
                    regraCenaMinRepository.deleteAll();
                    regraCenaMaxRepository.deleteAll();
                    regraRepository.deleteAll();
                    cenaRepository.deleteAll();
                    comandoRepository.deleteAll();
                    ambienteRepository.deleteAll();
                    moduloRepository.deleteAll();
                    projetoRepository.deleteAll();
                    usuarioFinalRepository.deleteAll();
                    alexaTokenRepository.deleteAll();
                    // The reload reads the same JSON object. Any exception it throws is caught
                    // below after the tables are already empty, so a failure part-way leaves only
                    // what was saved before that point.
                    saveProjectDataLocalV2(project);

                } else {
                    System.out.println("Dando update no projeto com id "+idProjeto);
                    //Dando update no projeto novo
                    //Deletando todos os registros anteriores
                    sensorTempCardRepository.deleteAll();
                    sensorUmidadeCardRepository.deleteAll();
                    wlockRepository.deleteAll();
                    controleWShadesV3Repository.deleteAll();
                    controleRFXRepository.deleteAll();
                    codigoRFXRepository.deleteAll();
                    controleIRV3Repository.deleteAll();
                    controleIRXRepository.deleteAll();
                    codigoIRXRepository.deleteAll();
                    hunterDouglasRepository.deleteAll();
                    motionBlindsRepository.deleteAll();
                    coolMasterRepository.deleteAll();
                    pisoTermicoRepository.deleteAll();
                    controleTCPV3Repository.deleteAll();
                    audioStreammingRepository.deleteAll();
                    sensorAlarmeRepository.deleteAll();
                    onoffRepository.deleteAll();
                    dimmerRepository.deleteAll();
                    cortinaRepository.deleteAll();
                    sensorTempRegraRepository.deleteAll();
                    sensorUmidadeRegraRepository.deleteAll();
                    sensorLuxRegraRepository.deleteAll();
                    sensorLuxRepository.deleteAll();
                    sensorTemperaturaRepository.deleteAll();
                    sensorUmidadeRepository.deleteAll();
                    sensoresRepository.deleteAll();
                    agendamentoCenaRepository.deleteAll();
                    agendamentoCmdsRepository.deleteAll();
                    agendamentoRepository.deleteAll();
                    regraCenaMinRepository.deleteAll();
                    regraCenaMaxRepository.deleteAll();
                    regraRepository.deleteAll();
                    cenaRepository.deleteAll();
                    comandoRepository.deleteAll();
                    ambienteRepository.deleteAll();
                    moduloRepository.deleteAll();
                    projetoRepository.deleteAll();
                    usuarioFinalRepository.deleteAll();
                    alexaTokenRepository.deleteAll();
                    saveProjectDataLocalV2(project);
                }

            } catch (RuntimeException ex) {
                // Both handlers log and swallow, so callers see a normal return even when the wipe
                // or the reload stopped early. The first catches runtime failures such as a null
                // payload field, and the second covers any checked exception.
                Logger.getLogger(ProjectManager.class.getName()).log(Level.SEVERE, null, ex);
            } catch (Exception ex) {
                Logger.getLogger(ProjectManager.class.getName()).log(Level.SEVERE, null, ex);
            }

        
    }

    /**
     * Builds the local copy from the newer camelCase payload. The order of steps matters: the user
     * is saved before the project that references it, modules before rooms because every device
     * and sensor lookup goes through findByIdModuloWow, and scenes before getAgendamentosProjeto
     * and getRegrasProjeto, which resolve scenes and sensors by their cloud ids. Elements that
     * fail a lookup are skipped silently rather than failing the whole load.
     */
    private void saveProjectDataLocalV2(final JSONObject project) {

        // Prints which project arrived; the payload itself carries tokens and is not printed.
        System.out.println("Projeto recebido: " + project.optInt("id") + " " + project.optString("nome"));
        // Started before anything else so the file records the payload as received; the actual
        // write happens on its own thread and may finish after this method has returned.
        saveProjectFileV2(project);

        int idProjeto = project.optInt("id");
        String ip_inicial = project.optString("ipInicial");
        String nome = project.optString("nome");

        // The payload is expected to carry a usuarioFinal object. Its token becomes the project's
        // tokenUsuario, which is the credential later sent for the Alexa, Firebase, schedule and
        // rule requests.
        JSONObject jsonUsrFinal = project.optJSONObject("usuarioFinal");

        UsuarioFinal usr = new UsuarioFinal();

        usr.setIdWow(jsonUsrFinal.optInt("id"));
        usr.setNome(jsonUsrFinal.optString("nome"));
        usr.setToken(jsonUsrFinal.optString("token"));

        // Saved first so the project built below can point at the persisted user row rather than
        // an unsaved object.
        UsuarioFinal usuarioFinalSaved = usuarioFinalRepository.save(usr);

        //salvando o projeto no banco de dados
        Projeto projeto = new Projeto();
        projeto.setUsuarioFinal(usuarioFinalSaved);
        projeto.setIdDatabaseWow(idProjeto);
        projeto.setIpInicial(ip_inicial);
        projeto.setNome(nome);
        // SSIDs are not read from this payload, so the field is set to an empty string instead of
        // being left unset.
        projeto.setSsids("");

        //Dados auth wlock
        JSONObject wlock_auth = project.optJSONObject("wlock_auth");

        // The lock credentials are optional; without a wlock_auth object the four lock fields of
        // the project are simply never set.
        if (wlock_auth != null) {
            String access_token = wlock_auth.optString("access_token");
            String refresh_token = wlock_auth.optString("refresh_token");
            int user_id = wlock_auth.optInt("user_id");
            int expires_in = wlock_auth.optInt("expires_in");

            projeto.setWlockAccessToken(access_token);
            projeto.setWlockExpiresIn(expires_in);
            projeto.setWlockRefreshToken(refresh_token);
            projeto.setWlockUserId(user_id);

        }

        // Both token fetches use the user token string. getAlexaToken finishes before the project
        // is saved, while getFirebaseTokens only starts a thread and returns at once.
        getAlexaToken(projeto.getUsuarioFinal().getToken());

        getFirebaseTokens(projeto.getUsuarioFinal().getToken());

        projeto.setTokenUsuario(projeto.getUsuarioFinal().getToken());

        System.out.println("Salvando o projeto no banco de dados local");

        // The saved project is what every module, room, scene, schedule and rule below is attached
        // to, so those rows reference the persisted project and not the unsaved one.
        Projeto projetoSaved = projetoRepository.save(projeto);

        JSONArray modulos = project.optJSONArray("modulos");

        // A payload without a "modulos" array saves no modules; every device and room sensor then
        // fails its module lookup and is skipped, while rooms and scenes are still stored.
        if (modulos != null) {
            //Salvando A LISTA DOS MODULOS CONTIDOS NESTE PROJETOS
            for (int i = 0; i < modulos.length(); i++) {
                JSONObject mod = modulos.optJSONObject(i);
                if (mod != null) {
                    String moduleName = mod.optString("nome");
                    
                    // A module name with no matching ModuleType skips that module entirely.
                    // Devices and room sensors that point at its cloud id are then dropped because
                    // findByIdModuloWow finds nothing, while scene commands that name it are still
                    // saved, only without a module.
                    ModuleType type = ModuleType.getModuleTypeByDescription(moduleName);
                    
                    if(type != null){
                        // The stored tipo is the id of the matched ModuleType, derived from the
                        // module's name, and not a number taken from the payload.
                        int tipo = ModuleType.getModuleTypeId(type);
                    String mqtt = mod.optString("mqttUrl");
                    int id_modulo = mod.optInt("id");
                    String nomeModulo = mod.optString("nome");
                    String mac = mod.optString("mac");
                    int ip_modulo = mod.optInt("ip");
                    String token = mod.optString("token");

                    Modulo modulo = new Modulo();
                    modulo.setProjeto(projetoSaved);
                    modulo.setIdModuloWow(id_modulo);
                    modulo.setIp(ip_modulo);
                    modulo.setMac(mac);
                    modulo.setMqttServer(mqtt);
                    modulo.setNome(nomeModulo);
                    modulo.setTipo(tipo);
                    modulo.setToken(token);

                    // The module address is the project prefix joined to the module number with a
                    // dot; for example prefix "P" and ip 25 give "P.25". configureScenesInModules
                    // builds its URLs from the same two parts.
                    String ipCmd = ip_inicial + "." + String.valueOf(ip_modulo);

                    //Verificando se o modulo esta online
                    WOWHttp http = new WOWHttp();

                    try {

                        // The probe is bounded by the 700 timeout argument so an unreachable
                        // module does not hold up the load; a reply with any status other than 200
                        // marks the module offline.
                        int responseCode = http.sendCmdWithTimeouts("CMDBEGINget_info=0&CMDEND", ipCmd, 700);

                        if (responseCode == 200) {
                            modulo.setOnline(true);
                        } else {
                            //Se o responseCode for != 200 
                            modulo.setOnline(false);
                        }

                    } catch (IOException ex) {
                        //O modulo e salvo mesmo sem resposta
                    }

                        // The module is saved whether or not the probe succeeded; when the probe
                        // throws an IOException, setOnline is never called for it.
                        Modulo moduloSaved = moduloRepository.save(modulo);
                        // Writes the local id back into the payload object. The project file was
                        // serialised before the save began, so it never holds "idDatabase".
                        mod.put("idDatabase", moduloSaved.getId());
                    }
                   
                }
            }

        }

        //Iniciando persistencia de ambientes
        JSONArray ambientes = project.optJSONArray("ambientes");

        // Rooms are saved one at a time, and each saved room is passed on to its sensors and
        // devices, so those rows reference the persisted room with its generated local id.
        if (ambientes != null) {
            for (int i = 0; i < ambientes.length(); i++) {

                JSONObject amb = ambientes.optJSONObject(i);

                if (amb != null) {
                    int id_ambiente = amb.optInt("id");
                    String nomeAmbiente = amb.optString("nome");
                    int ordem = amb.optInt("ordem");

                    Ambiente ambiente = new Ambiente();
                    ambiente.setIdDatabaseWow(id_ambiente);
                    ambiente.setNome(nomeAmbiente);
                    ambiente.setOrdem(ordem);
                    ambiente.setProjeto(projetoSaved);

                    //Persistindo o ambiente na base de dados
                    Ambiente ambienteSaved = ambienteRepository.save(ambiente);
                    //Persistindo o sensor de temperatura (se houver)
                    JSONObject sensorTemperatura = amb.optJSONObject("sensorTemperatura");

                    // A room sensor needs both a positive module id and a positive channel. optInt
                    // returns 0 for a missing key, so an absent idModulo or canal skips the
                    // sensor, and the module must already have been saved above.
                    if (sensorTemperatura != null) {
                        int idModulo = sensorTemperatura.optInt("idModulo");
                        int canal = sensorTemperatura.optInt("canal");
                        int idDatabase = sensorTemperatura.optInt("idDatabase");

                        //Tratando dados 
                        if (idModulo > 0 && canal > 0) {
                            Modulo moduloDatabase = moduloRepository.findByIdModuloWow(idModulo);

                            if (moduloDatabase != null) {
                                SensorTemperatura temp = new SensorTemperatura();

                                temp.setCanal(canal);
                                temp.setModulo(moduloDatabase);
                                temp.setAmbiente(ambienteSaved);
                                // This cloud id is the value getRegrasProjeto later passes to
                                // findByIdDatabaseWow to attach temperature rules, so it has to
                                // match the sensor id that the rule payload refers to.
                                temp.setIdDatabaseWow(idDatabase);

                                sensorTemperaturaRepository.save(temp);

                            }
                        }

                    }

                    //Persistindo o sensor de Umidade  (se houver)
                    JSONObject sensorUmidade = amb.optJSONObject("sensorUmidade");

                    // Same rule as the temperature sensor: a positive module id and channel and a
                    // module already saved; its cloud id is what humidity rules are matched
                    // against later.
                    if (sensorUmidade != null) {
                        int idModulo = sensorUmidade.optInt("idModulo");
                        int canal = sensorUmidade.optInt("canal");
                        int idDatabase = sensorUmidade.optInt("idDatabase");

                        //Tratando dados 
                        if (idModulo > 0 && canal > 0) {
                            Modulo moduloDatabase = moduloRepository.findByIdModuloWow(idModulo);

                            if (moduloDatabase != null) {
                                SensorUmidade umidade = new SensorUmidade();

                                umidade.setCanal(canal);
                                umidade.setModulo(moduloDatabase);
                                umidade.setAmbiente(ambienteSaved);
                                umidade.setIdDatabaseWow(idDatabase);

                                sensorUmidadeRepository.save(umidade);

                            }
                        }

                    }

                    //Persistindo o sensor de lux (se houver)
                    JSONObject sensorLux = amb.optJSONObject("sensorLux");

                    // Same checks again; the stored cloud id is what lux rules look the sensor up
                    // by later.
                    if (sensorLux != null) {
                        int idModulo = sensorLux.optInt("idModulo");
                        int canal = sensorLux.optInt("canal");
                        int idDatabase = sensorLux.optInt("idDatabase");

                        //Tratando dados 
                        if (idModulo > 0 && canal > 0) {
                            Modulo moduloDatabase = moduloRepository.findByIdModuloWow(idModulo);

                            if (moduloDatabase != null) {
                                SensorLux lux = new SensorLux();
                                lux.setCanal(canal);
                                lux.setModulo(moduloDatabase);
                                lux.setAmbiente(ambienteSaved);
                                lux.setIdDatabaseWow(idDatabase);

                                sensorLuxRepository.save(lux);

                            }
                        }

                    }

                    //Iniciando persistencia de categoria iluminacao
                    JSONObject iluminacao = amb.optJSONObject("iluminacao");

                    // Every category block follows one path: read "cargas", map each tipo to a
                    // ChargeType, skip types with no mapping, resolve the module by its cloud id,
                    // skip the charge if that module was not saved, then let saveCharge store it.
                    // The category comes from the block and not from the device type, so the same
                    // device type can land in different categories depending on which block lists
                    // it.
                    if (iluminacao != null) {

                        JSONArray cargas = iluminacao.optJSONArray("cargas");

                        for (int j = 0; j < cargas.length(); j++) {
                            JSONObject charge = cargas.optJSONObject(j);
                            int tipo = charge.optInt("tipo");

                            // getTypeById returns null for a tipo it does not know, and that
                            // charge is ignored without any message.
                            ChargeType type = ChargeType.getTypeById(tipo);
                            if (type != null) {
                                int idModulo = charge.optInt("idModulo");

                                Modulo moduloDatabase = moduloRepository.findByIdModuloWow(idModulo);

                                if (moduloDatabase != null) {
                                    saveCharge(type, charge, ambienteSaved, moduloDatabase, projetoSaved, CategoryType.CATEGORY_LIGHT);
                                }

                            }

                        }

                    }

                    //Iniciando persistencia de categoria Persiana
                    JSONObject persianas = amb.optJSONObject("persianas");

                    // Same path as lighting; the devices in this block are stored with
                    // CATEGORY_CURTAINS.
                    if (persianas != null) {

                        JSONArray cargas = persianas.optJSONArray("cargas");

                        for (int j = 0; j < cargas.length(); j++) {
                            JSONObject charge = cargas.optJSONObject(j);
                            int tipo = charge.optInt("tipo");

                            ChargeType type = ChargeType.getTypeById(tipo);
                            if (type != null) {
                                int idModulo = charge.optInt("idModulo");

                                Modulo moduloDatabase = moduloRepository.findByIdModuloWow(idModulo);

                                if (moduloDatabase != null) {
                                    saveCharge(type, charge, ambienteSaved, moduloDatabase, projetoSaved, CategoryType.CATEGORY_CURTAINS);
                                }

                            }

                        }

                    }

                    //Iniciando persistencia de categoria Climatizacao
                    JSONObject climatizacao = amb.optJSONObject("climatizacao");

                    // Same path as lighting; the devices in this block are stored with
                    // CATEGORY_CLIMATE.
                    if (climatizacao != null) {

                        JSONArray cargas = climatizacao.optJSONArray("cargas");

                        for (int j = 0; j < cargas.length(); j++) {
                            JSONObject charge = cargas.optJSONObject(j);
                            int tipo = charge.optInt("tipo");

                            ChargeType type = ChargeType.getTypeById(tipo);
                            if (type != null) {
                                int idModulo = charge.optInt("idModulo");

                                Modulo moduloDatabase = moduloRepository.findByIdModuloWow(idModulo);

                                if (moduloDatabase != null) {
                                    saveCharge(type, charge, ambienteSaved, moduloDatabase, projetoSaved, CategoryType.CATEGORY_CLIMATE);
                                }

                            }

                        }

                    }

                    //Iniciando persistencia de categoria Multimidia
                    JSONObject multimidia = amb.optJSONObject("multimidia");

                    // Same path as lighting; the devices in this block are stored with
                    // CATEGORY_MULTIMIDIA.
                    if (multimidia != null) {

                        JSONArray cargas = multimidia.optJSONArray("cargas");

                        for (int j = 0; j < cargas.length(); j++) {
                            JSONObject charge = cargas.optJSONObject(j);
                            int tipo = charge.optInt("tipo");

                            ChargeType type = ChargeType.getTypeById(tipo);
                            if (type != null) {
                                int idModulo = charge.optInt("idModulo");

                                Modulo moduloDatabase = moduloRepository.findByIdModuloWow(idModulo);

                                if (moduloDatabase != null) {
                                    saveCharge(type, charge, ambienteSaved, moduloDatabase, projetoSaved, CategoryType.CATEGORY_MULTIMIDIA);
                                }

                            }

                        }

                    }

                    //Iniciando persistencia de categoria Utilitarios
                    JSONObject utilitarios = amb.optJSONObject("utilitarios");

                    // Same path as lighting; the devices in this block are stored with
                    // CATEGORY_UTILITIES.
                    if (utilitarios != null) {

                        JSONArray cargas = utilitarios.optJSONArray("cargas");

                        for (int j = 0; j < cargas.length(); j++) {
                            JSONObject charge = cargas.optJSONObject(j);
                            int tipo = charge.optInt("tipo");

                            ChargeType type = ChargeType.getTypeById(tipo);
                            if (type != null) {
                                int idModulo = charge.optInt("idModulo");

                                Modulo moduloDatabase = moduloRepository.findByIdModuloWow(idModulo);

                                if (moduloDatabase != null) {
                                    saveCharge(type, charge, ambienteSaved, moduloDatabase, projetoSaved, CategoryType.CATEGORY_UTILITIES);
                                }

                            }

                        }

                    }

                    //Iniciando persistencia de categoria Seguranca
                    JSONObject seguranca = amb.optJSONObject("seguranca");

                    // Locks are the only devices stored without a module. They skip the module
                    // lookup and reach saveCharge with a null module, so a lock is saved even when
                    // no module exists, while every other security device still needs its module.
                    if (seguranca != null) {

                        JSONArray cargas = seguranca.optJSONArray("cargas");

                        for (int j = 0; j < cargas.length(); j++) {
                            JSONObject charge = cargas.optJSONObject(j);
                            int tipo = charge.optInt("tipo");

                            ChargeType type = ChargeType.getTypeById(tipo);
                            if (type != null) {
                                if (!type.equals(ChargeType.CHARGE_WLOCK)) {
                                    int idModulo = charge.optInt("idModulo");

                                    Modulo moduloDatabase = moduloRepository.findByIdModuloWow(idModulo);

                                    if (moduloDatabase != null) {
                                        saveCharge(type, charge, ambienteSaved, moduloDatabase, projetoSaved, CategoryType.CATEGORY_SECURITY);
                                    }
                                } else {
                                    saveCharge(type, charge, ambienteSaved, null, projetoSaved, CategoryType.CATEGORY_SECURITY);
                                }

                            }

                        }

                    }

                }

            }
        }

        // Scenes are built in memory first. Their commands are saved one by one and added to the
        // scene's list, and the scene itself is saved last, so it is persisted with every command
        // already attached.
        JSONArray cenas = project.optJSONArray("cenas");

        if (cenas != null) {
            for (int i = 0; i < cenas.length(); i++) {
                JSONObject jsonCena = cenas.optJSONObject(i);
                int idCena = jsonCena.optInt("id");
                String nomeCena = jsonCena.optString("nome");
                int ordemCena = jsonCena.optInt("ordem");
                String fraseAlexa = jsonCena.optString("fraseAlexa");

                Cena cena = new Cena();
                cena.setIdCenaWow(idCena);
                cena.setNome(nomeCena);
                cena.setOrdem(ordemCena);
                cena.setProjeto(projetoSaved);
                cena.setFraseAlexa(fraseAlexa);

                JSONArray comandos = jsonCena.optJSONArray("comandos");

                if (comandos != null) {
                    for (int c = 0; c < comandos.length(); c++) {
                        JSONObject jsonCmd = comandos.optJSONObject(c);

                        String wifiCmd = jsonCmd.optString("wifiCmd");
                        String cloudCmd = jsonCmd.optString("cloudCmd");
                        String cmdType = jsonCmd.optString("cmdType");
                        int intervalo = jsonCmd.optInt("intervalo");
                        int ordem = jsonCmd.optInt("ordem");
                        String cmdFunction = jsonCmd.optString("cmdFunction");
                        int idModulo = jsonCmd.optInt("idModulo");

                        JSONObject carga = jsonCmd.optJSONObject("carga");

                        // A command without a carga object is dropped. cmdType comes from
                        // optString, which returns "" rather than null when the key is missing, so
                        // the equals test never receives null.
                        if (carga != null) {
                            if (!cmdType.equals("WLOCK")) {
                                int idCarga = carga.optInt("id");
                                int tipoCarga = carga.optInt("tipo");

                                Comando cmd = new Comando();
                                cmd.setCloudCmd(cloudCmd);
                                cmd.setCmdFunction(cmdFunction);
                                cmd.setCmdType(cmdType);
                                cmd.setIdCarga(idCarga);
                                cmd.setIntervalo(intervalo);
                                // The module is optional on a scene command: an idModulo of 0, or
                                // a module that was not saved locally, leaves it unset and the
                                // command is still saved.
                                if (idModulo > 0) {
                                    Modulo moduloCmd = moduloRepository.findByIdModuloWow(idModulo);
                                    if (moduloCmd != null) {
                                        cmd.setModulo(moduloCmd);
                                    }
                                }
                                cmd.setOrdem(ordem);
                                cmd.setTipoCarga(tipoCarga);
                                cmd.setWifiCmd(wifiCmd);

                                // The command is saved before it goes into the scene's list so the
                                // scene references a persisted row when it is saved below.
                                Comando cmdSave = comandoRepository.save(cmd);

                                cena.getComandos().add(cmdSave);

                            } else {
                                //Dealing with wlock command
                                int lockId = carga.optInt("lockId");

                                // A lock command takes the lock's lockId as its idCarga and the
                                // CHARGE_WLOCK description as its load type, instead of the
                                // carga's id and tipo, and it never gets a module.
                                Comando cmd = new Comando();
                                cmd.setCloudCmd(cloudCmd);
                                cmd.setCmdFunction(cmdFunction);
                                cmd.setCmdType(cmdType);
                                cmd.setIdCarga(lockId);
                                cmd.setIntervalo(intervalo);
                                cmd.setOrdem(ordem);
                                cmd.setTipoCarga(ChargeType.CHARGE_WLOCK.getDescription());
                                cmd.setWifiCmd(wifiCmd);

                                Comando cmdSave = comandoRepository.save(cmd);

                                cena.getComandos().add(cmdSave);

                            }

                        }

                    }
                }

                // Saved once per scene, after all its commands. The cloud id stored on the scene
                // is what schedules, rules and the module rewiring use to find it later through
                // findByIdCenaWow.
                cenaRepository.save(cena);

            }
        }
        
        // Schedules and rules are loaded only at this point because both resolve the scenes saved
        // above; configureScenesInModules comes last, runs on its own thread and reads the modules
        // from the repository.
        getAgendamentosProjeto(projetoSaved);
        getRegrasProjeto(projetoSaved);
        configureScenesInModules(ip_inicial);
    }

    /**
     * Turns one device JSON into its entity and saves it, choosing the entity by the device type.
     * The room, module and category come from the caller and are set as given; the module can be
     * null for locks. Each case reads only its own keys with optX getters, so missing keys become
     * 0, empty strings or null objects rather than errors, and types without a case fall to
     * default and store nothing.
     */
    private void saveCharge(ChargeType type, JSONObject charge, Ambiente ambienteSaved, Modulo moduloDatabase, Projeto projetoSaved, CategoryType cat) {

        switch (type) {

            case CHARGE_ONOFF:

                // tempoPulso becomes the device's pulse time; optInt gives 0 when the key is
                // missing.
                int tempoPulso = charge.optInt("tempoPulso");
                int ordemCharge = charge.optInt("ordem");
                String nomeCharge = charge.optString("nome");
                int idDatabaseCharge = charge.optInt("id");
                int canal = charge.optInt("canal");

                Onoff onoff = new Onoff();
                onoff.setAmbiente(ambienteSaved);
                onoff.setCanal(canal);
                onoff.setCategoria(cat);
                onoff.setIdDatabaseWow(idDatabaseCharge);
                onoff.setModulo(moduloDatabase);
                onoff.setNome(nomeCharge);
                onoff.setOrdem(ordemCharge);
                onoff.setPulseTime(tempoPulso);

                onoffRepository.save(onoff);

                break;
            // A dimmer stores only its channel, name and order; the payload's id becomes its cloud
            // id.
            case CHARGE_DIMMER_AC:
                int id_dimmer_ac = charge.optInt("id");
                int canalDimmer = charge.optInt("canal");
                String nomeDimmer = charge.optString("nome");
                int ordemDimmer = charge.optInt("ordem");

                Dimmer dimmer = new Dimmer();
                dimmer.setAmbiente(ambienteSaved);
                dimmer.setCanal(canalDimmer);
                dimmer.setCategoria(cat);
                dimmer.setIdDatabaseWow(id_dimmer_ac);
                dimmer.setModulo(moduloDatabase);
                dimmer.setNome(nomeDimmer);
                dimmer.setOrdem(ordemDimmer);

                dimmerRepository.save(dimmer);

                break;

            

        // A sensor is stored only when its config maps to a known SensoresConfig; an unknown
        // config id drops it without a message.
        case CHARGE_SENSORES:

        int id_sensor = charge.optInt("id");
        int canalSensor = charge.optInt("canal");
        int config = charge.optInt("config");
        String nomeSensor = charge.optString("nome");
        int ordemSensor = charge.optInt("ordem");

        SensoresConfig configuracao = SensoresConfig.getConfigById(config);

        if (configuracao != null) {
            Sensores sensor = new Sensores();
            sensor.setAmbiente(ambienteSaved);
            sensor.setCanal(canalSensor);
            sensor.setCategoria(cat);
            sensor.setConfiguracao(configuracao);
            sensor.setIdDatabaseWow(id_sensor);
            sensor.setModulo(moduloDatabase);
            sensor.setNome(nomeSensor);
            sensor.setOrdem(ordemSensor);

            sensoresRepository.save(sensor);
        }

        break;

        // Stored as three levels: each code row, then the RF remote that holds those codes, then
        // the shades device that points at the remote. Each level is saved before the parent that
        // references it. Without a "controle" object nothing is saved at all, not even the shades
        // device built above.
        case CHARGE_RFX:

        String nomeControleShades = charge.optString("nome");
        int ordemControleShades = charge.optInt("ordem");
        int idControleWshades = charge.optInt("id");

        ControleWShadesV3 controleShades = new ControleWShadesV3();
        controleShades.setAmbiente(ambienteSaved);
        controleShades.setCategoria(cat);
        controleShades.setIdDatabaseWow(idControleWshades);
        controleShades.setModulo(moduloDatabase);
        controleShades.setNome(nomeControleShades);
        controleShades.setOrdem(ordemControleShades);

        JSONObject controle = charge.optJSONObject("controle");

        if (controle != null) {
            String tipoControle = controle.optString("tipo");
            int repeticao = controle.optInt("repeticao");
            String preambulo = controle.optString("preambulo");
            String nomeControle = controle.optString("nome");
            int idDatabaseWow = controle.optInt("id");
            int alexaType = controle.optInt("alexaType");

            JSONArray codigos = controle.optJSONArray("codigos");

            ControleRFX cont = new ControleRFX();
            cont.setAlexaType(alexaType);
            cont.setIdDatabaseWow(idDatabaseWow);
            cont.setNome(nomeControle);
            cont.setPreambulo(preambulo);
            cont.setRepeticao(repeticao);
            cont.setTipo(tipoControle);

            // A remote without a "codigos" array is still saved, just with no codes added to its
            // list.
            if (codigos != null) {
                for (int c = 0; c < codigos.length(); c++) {
                    JSONObject code = codigos.optJSONObject(c);

                    String codigo = code.optString("codigo");
                    String funcaoAlexa = code.optString("funcaoAlexa");
                    int idCodigoRf = code.optInt("id");
                    String nomeFuncao = code.optString("nomeFuncao");

                    CodigoRFX codigoRfx = new CodigoRFX();
                    codigoRfx.setCodigo(codigo);
                    codigoRfx.setFuncaoAlexa(funcaoAlexa);
                    codigoRfx.setIdDatabaseWow(idCodigoRf);
                    codigoRfx.setNomeFuncao(nomeFuncao);

                    // Each code is saved before it is added to the remote, so the remote's list
                    // holds persisted rows when the remote itself is saved.
                    CodigoRFX codigoSave = codigoRFXRepository.save(codigoRfx);

                    cont.getCodigos().add(codigoSave);

                }

            }
            ControleRFX controleRFXSave = controleRFXRepository.save(cont);

            controleShades.setControle(controleRFXSave);

            controleWShadesV3Repository.save(controleShades);

        }

        break;

        // A temperature card keeps its own channel, name and order; unlike the room temperature
        // sensor it is a device with a category.
        case CHARGE_TEMP_CARD:

        int idSensor = charge.optInt("id");
        int canalTempCard = charge.optInt("canal");
        String nomeTempCard = charge.optString("nome");
        int ordemTempCard = charge.optInt("ordem");

        SensorTempCard sensor = new SensorTempCard();
        sensor.setAmbiente(ambienteSaved);
        sensor.setCanal(canalTempCard);
        sensor.setCategoria(cat);
        sensor.setIdDatabaseWow(idSensor);
        sensor.setModulo(moduloDatabase);
        sensor.setNome(nomeTempCard);
        sensor.setOrdem(ordemTempCard);

        sensorTempCardRepository.save(sensor);

        break;

        // A humidity card is stored the same way as the temperature card, in its own repository.
        case CHARGE_UM_CARD:

        int idUmidadeCard = charge.optInt("id");
        int canalUmidadeCard = charge.optInt("canal");
        String nomeUmidadeCard = charge.optString("nome");
        int ordemUmidadeCard = charge.optInt("ordem");

        SensorUmidadeCard sensorUmidadeCard = new SensorUmidadeCard();
        sensorUmidadeCard.setAmbiente(ambienteSaved);
        sensorUmidadeCard.setCanal(canalUmidadeCard);
        sensorUmidadeCard.setCategoria(cat);
        sensorUmidadeCard.setIdDatabaseWow(idUmidadeCard);
        sensorUmidadeCard.setModulo(moduloDatabase);
        sensorUmidadeCard.setNome(nomeUmidadeCard);
        sensorUmidadeCard.setOrdem(ordemUmidadeCard);

        sensorUmidadeCardRepository.save(sensorUmidadeCard);

        break;

        // Same three-level layout as the RF case: IR codes, then the IR remote, then the
        // ControleIRV3 device, which is saved only when "controle" is present. Unlike the RF
        // shades device, this one keeps its own channel.
        case CHARGE_IRX:

        String nomeControleIr = charge.optString("nome");
        int ordemControleIr = charge.optInt("ordem");
        int idControleIR = charge.optInt("id");
        int canalControleIr = charge.optInt("canal");

        ControleIRV3 controleIrV3 = new ControleIRV3();
        controleIrV3.setAmbiente(ambienteSaved);
        controleIrV3.setCategoria(cat);
        controleIrV3.setIdDatabaseWow(idControleIR);
        controleIrV3.setModulo(moduloDatabase);
        controleIrV3.setNome(nomeControleIr);
        controleIrV3.setOrdem(ordemControleIr);
        controleIrV3.setCanal(canalControleIr);

        JSONObject controleIrx = charge.optJSONObject("controle");

        if (controleIrx != null) {
            int tipo = controleIrx.optInt("tipo");
            String nomeControle = controleIrx.optString("nome");
            int idDatabaseWow = controleIrx.optInt("id");
            String modelo = controleIrx.optString("modelo");

            ControleIRX cont = new ControleIRX();
            cont.setIdDatabaseWow(idDatabaseWow);
            cont.setModelo(modelo);
            cont.setNome(nomeControle);
            cont.setTipo(tipo);

            JSONArray codigos = controleIrx.optJSONArray("codigos");

            if (codigos != null) {
                for (int c = 0; c < codigos.length(); c++) {
                    JSONObject code = codigos.optJSONObject(c);

                    // Each IR code carries its own type, repetition count, interval and frequency;
                    // missing numeric fields become 0.
                    int codeType = code.optInt("tipo");
                    String codigo = code.optString("codigo");
                    int repeticao = code.optInt("repeticao");
                    int intervalo = code.optInt("intervalo");
                    int frequencia = code.optInt("frequencia");
                    String funcaoAlexa = code.optString("funcaoAlexa");
                    int idDbWow = code.optInt("id");
                    String nomeFuncao = code.optString("nomeFuncao");

                    CodigoIRX codigoIrx = new CodigoIRX();
                    codigoIrx.setCodigo(codigo);
                    codigoIrx.setFrequencia(frequencia);
                    codigoIrx.setFuncaoAlexa(funcaoAlexa);
                    codigoIrx.setIdDatabaseWow(idDbWow);
                    codigoIrx.setIntervalo(intervalo);
                    codigoIrx.setNomeFuncao(nomeFuncao);
                    codigoIrx.setRepeticao(repeticao);
                    codigoIrx.setTipo(codeType);

                    CodigoIRX codigoIrxSave = codigoIRXRepository.save(codigoIrx);

                    cont.getCodigos().add(codigoIrxSave);

                }

            }

            ControleIRX controleIrxSave = controleIRXRepository.save(cont);

            controleIrV3.setControle(controleIrxSave);

            controleIRV3Repository.save(controleIrV3);

        }
        break;

        // A dry-contact curtain stores its channel and pulse time as plain numbers from the
        // payload.
        case CHARGE_CURTAINS:

        int id_cortina = charge.optInt("id");
        int canalCortina = charge.optInt("canal");
        String nomeCortina = charge.optString("nome");
        int ordemCortina = charge.optInt("ordem");
        int tempoPulsoCortina = charge.optInt("tempoPulso");

        CortinaContatoSeco cortina = new CortinaContatoSeco();
        cortina.setTempoPulso(tempoPulsoCortina);
        cortina.setAmbiente(ambienteSaved);
        cortina.setCanal(canalCortina);
        cortina.setCategoria(cat);
        cortina.setIdDatabaseWow(id_cortina);
        cortina.setModulo(moduloDatabase);
        cortina.setNome(nomeCortina);
        cortina.setOrdem(ordemCortina);

        cortinaRepository.save(cortina);

        break;

        // Stores the hub address and the three scene strings for open, stop and close exactly as
        // given; geracao is kept as a number and nothing here checks it.
        case CHARGE_HUB:

        String nomeHub = charge.optString("nome");
        int ordemHub = charge.optInt("ordem");
        int idHub = charge.optInt("id");
        String ipHub = charge.optString("ipHub");
        String cenaAbrir = charge.optString("cenaAbrir");
        String cenaParar = charge.optString("cenaParar");
        String cenaFechar = charge.optString("cenaFechar");
        int geracao = charge.optInt("geracao");

        HunterDouglas hunter = new HunterDouglas();
        hunter.setAmbiente(ambienteSaved);
        hunter.setCategoria(cat);
        hunter.setCenaAbrir(cenaAbrir);
        hunter.setCenaFechar(cenaFechar);
        hunter.setCenaParar(cenaParar);
        hunter.setGeracao(geracao);
        hunter.setIdDatabaseWow(idHub);
        hunter.setIpHub(ipHub);
        hunter.setModulo(moduloDatabase);
        hunter.setNome(nomeHub);
        hunter.setOrdem(ordemHub);

        hunterDouglasRepository.save(hunter);

        break;

        // Saved only when a "config" object is present; the device ip is read as an int, while the
        // MAC, access token and config name come from the config object.
        case CHARGE_MOTION_BLINDS:
        String nomeMotion = charge.optString("nome");
        int ordemMotion
        = charge.optInt("ordem");
        int ip  = charge.optInt("ip");
        int idMotion = charge.optInt("id");

        JSONObject configMotion = charge.optJSONObject("config");

        if (configMotion != null) {
            String configName = configMotion.optString("configName");
            int idConfig = configMotion.optInt("id");
            String accessToken = configMotion.optString("accessToken");
            String configType = configMotion.optString("configType");
            String mac = configMotion.optString("mac");

            MotionBlinds motionBlinds = new MotionBlinds();
            motionBlinds.setAccessToken(accessToken);
            motionBlinds.setAmbiente(ambienteSaved);
            motionBlinds.setCategoria(cat);
            motionBlinds.setConfigName(configName);
            motionBlinds.setConfigType(configType);
            motionBlinds.setIdConfig(idConfig);
            motionBlinds.setIdDatabaseWow(idMotion);
            motionBlinds.setIp(ip);
            motionBlinds.setMac(mac);
            motionBlinds.setModulo(moduloDatabase);
            motionBlinds.setNome(nomeMotion);
            motionBlinds.setOrdem(ordemMotion);

            motionBlindsRepository.save(motionBlinds);

        }

        break;

        // Here ip is read as a string, while the port is an int; idCoolMaster is a string key that
        // is kept apart from the numeric cloud id.
        case CHARGE_COOL_MASTER:
        String nomeCoolMaster = charge.optString("nome");
        int ordemCoolMaster = charge.optInt("ordem");
        String ipCoolMaster = charge.optString("ip");
        String idCoolMaster = charge.optString("idCoolMaster");
        int idCoolMasterDatabaseWow = charge.optInt("id");
        int porta = charge.optInt("porta");

        CoolMaster cool = new CoolMaster();
        cool.setAmbiente(ambienteSaved);
        cool.setCategoria(cat);
        cool.setIdCoolMaster(idCoolMaster);
        cool.setIdDatabaseWow(idCoolMasterDatabaseWow);
        cool.setModulo(moduloDatabase);
        cool.setNome(nomeCoolMaster);
        cool.setOrdem(ordemCoolMaster);
        cool.setPorta(porta);
        cool.setIp(ipCoolMaster);

        coolMasterRepository.save(cool);

        break;

        // Stores the thermostat MAC and the gateway address and port; no channel is read for this
        // type.
        case CHARGE_PISO_TERMICO:
        String nomePiso = charge.optString("nome");
        int ordemPiso = charge.optInt("ordem");
        String macTermostato = charge.optString("macTermostato");
        String ipGateway = charge.optString("ipGateway");
        int portaGateway = charge.optInt("portaGateway");
        int idPiso = charge.optInt("id");

        PisoTermico pisoTermico = new PisoTermico();
        pisoTermico.setAmbiente(ambienteSaved);
        pisoTermico.setCategoria(cat);
        pisoTermico.setIdDatabaseWow(idPiso);
        pisoTermico.setIpGateway(ipGateway);
        pisoTermico.setMacTermostato(macTermostato);
        pisoTermico.setModulo(moduloDatabase);
        pisoTermico.setNome(nomePiso);
        pisoTermico.setOrdem(ordemPiso);
        pisoTermico.setPortaGateway(portaGateway);

        pisoTermicoRepository.save(pisoTermico);

        break;

        // The controller row is always saved. The shared equipment for its controlType is created
        // only when none exists yet, with its functions saved one by one before the equipment. So
        // when several controllers share a controlType, the first one's "funcoes" define the
        // equipment and later lists are ignored; none of the wipe lists in this class include the
        // equipment or function repositories, so an equipment row from an earlier download is
        // reused as found.
        case CHARGE_TCP:
        String nomeTcp = charge.optString("nome");
        int ordemTcp = charge.optInt("ordem");
        int controlType = charge.optInt("controlType");
        String ipTcp = charge.optString("ip");
        int idTcp = charge.optInt("id");
        int portaTcp = charge.optInt("porta");

        ControleTCPV3 cont = new ControleTCPV3();
        cont.setAmbiente(ambienteSaved);
        cont.setCategoria(cat);
        cont.setControlType(controlType);
        cont.setIdDatabaseWow(idTcp);
        cont.setIp(ipTcp);
        cont.setModulo(moduloDatabase);
        cont.setNome(nomeTcp);
        cont.setOrdem(ordemTcp);
        cont.setPorta(portaTcp);

        controleTCPV3Repository.save(cont);
        //Salva o equipamento apenas se ainda nao existir para este controlType
        EquipamentoTCP equipTcp = equipamentoTCPRepository.findByControlType(controlType);

        if (equipTcp == null) {

            EquipamentoTCP equipamento = new EquipamentoTCP();
            equipamento.setControlType(controlType);

            JSONArray funcoes = charge.optJSONArray("funcoes");

            if (funcoes != null) {
                for (int c = 0; c < funcoes.length(); c++) {
                    JSONObject jsonFuncao = funcoes.optJSONObject(c);
                    String comando = jsonFuncao.optString("comando");
                    String nomeFuncao = jsonFuncao.optString("nomeFuncao");

                    FuncaoTCP funcao = new FuncaoTCP();
                    funcao.setComando(comando);
                    funcao.setNomeFuncao(nomeFuncao);

                    FuncaoTCP functionSave = funcaoTCPRepository.save(funcao);

                    equipamento.getFuncoes().add(functionSave);

                }
            }

            equipamentoTCPRepository.save(equipamento);

        }

        break;

        // An audio streaming device stores its address, port and model as given.
        case CHARGE_AUDIO_STREAMING:
        String nomeStreaming
        = charge.optString("nome");
        int ordemStreaming = charge.optInt("ordem");
        String ipStreaming = charge.optString("ip");
        int idSt = charge.optInt("id");
        String modelo = charge.optString("modelo");
        int portaStreaming = charge.optInt("porta");

        AudioStreamming stream = new AudioStreamming();
        stream.setAmbiente(ambienteSaved);
        stream.setCategoria(cat);
        stream.setIdDatabaseWow(idSt);
        stream.setIp(ipStreaming);
        stream.setModelo(modelo);
        stream.setModulo(moduloDatabase);
        stream.setNome(nomeStreaming);
        stream.setOrdem(ordemStreaming);
        stream.setPorta(portaStreaming);

        audioStreammingRepository.save(stream);

        break;

        // An alarm sensor stores only its channel, name and order besides the room, module and
        // category.
        case CHARGE_ALARM:
        String nomeAlarme = charge.optString("nome");
        int ordemAlarme = charge.optInt("ordem");
        int canalAlarme = charge.optInt("canal");
        int idAlarme = charge.optInt("id");

        SensorAlarme alarme = new SensorAlarme();
        alarme.setAmbiente(ambienteSaved);
        alarme.setCanal(canalAlarme);
        alarme.setCategoria(cat);
        alarme.setIdDatabaseWow(idAlarme);
        alarme.setModulo(moduloDatabase);
        alarme.setNome(nomeAlarme);
        alarme.setOrdem(ordemAlarme);

        sensorAlarmeRepository.save(alarme);

        break;

        // Never sets a module, which matches the null the caller passes for locks. lockId and
        // dateInit are read as long values, and idwlock rather than id becomes the cloud id.
        case CHARGE_WLOCK:
        System.out.println("Salvando wlock...");

        String lockAlias = charge.optString("lockAlias");
        int groupId = charge.optInt("groupId");
        long dateInit = charge.optLong("dateInit");
        String lockMac = charge.optString("lockMac");
        long lockId = charge.optLong("lockId");
        String groupName = charge.optString("groupName");
        String lockData = charge.optString("lockData");
        int idwlock = charge.optInt("idwlock");
        String lockName = charge.optString("lockName");

        Wlock lock = new Wlock();
        lock.setAmbiente(ambienteSaved);
        lock.setCategoria(cat);
        lock.setDateInit(dateInit);
        lock.setGroupId(groupId);
        lock.setGroupName(groupName);
        lock.setIdDatabaseWow(idwlock);
        lock.setLockAlias(lockAlias);
        lock.setLockData(lockData);
        lock.setLockId(lockId);
        lock.setLockMac(lockMac);
        lock.setLockName(lockName);

        wlockRepository.save(lock);

        break;

        default:
        break;

    }
}

    /**
     * Builds the local copy from the older snake_case payload, with keys such as id_projeto,
     * ip_inicial, token_usuario and nested modulo objects. Compared with saveProjectDataLocalV2,
     * it takes the module tipo straight from the payload, stores the SSID list as JSON text, reads
     * only the lighting, utilities and curtains blocks with a narrower set of device types, and
     * saves no user and no scenes. The order is otherwise the same: modules, rooms and devices,
     * then schedules, rules and the module rewiring.
     */
    private void saveProjectDataLocal(JSONObject project) {

        // saveProjectFile serialises the JSON inside its own thread, so the idDatabase values this
        // method adds to modules may or may not appear in the file, depending on when that thread
        // runs.
        saveProjectFile(project);

        int idProjeto = project.optInt("id_projeto");
        JSONArray ssids = project.optJSONArray("ssids");
        String ip_inicial = project.optString("ip_inicial");
        String nome = project.optString("nome");
        String token_usuario = project.optString("token_usuario");

        // Both token fetches run before the project row exists; they only need the user token
        // string.
        getAlexaToken(token_usuario);
        getFirebaseTokens(token_usuario);

        Projeto projeto = new Projeto();
        projeto.setIdDatabaseWow(idProjeto);
        projeto.setIpInicial(ip_inicial);
        projeto.setNome(nome);
        // ssids stays unset when the payload has no array; otherwise the whole array is stored as
        // its JSON text.
        if (ssids != null) {
            projeto.setSsids(ssids.toString());
        }
        projeto.setTokenUsuario(token_usuario);

        System.out.println("Salvando o projeto no banco de dados local");

        Projeto projetoSaved = projetoRepository.save(projeto);

        JSONArray modulos = project.optJSONArray("modulos");

        if (modulos != null) {
            //Salvando A LISTA DOS MODULOS CONTIDOS NESTE PROJETOS
            for (int i = 0; i < modulos.length(); i++) {
                JSONObject mod = modulos.optJSONObject(i);
                if (mod != null) {
                    // The module type is taken straight from the payload here, with no name
                    // lookup, so modules are never skipped for an unknown type.
                    int tipo = mod.optInt("tipo");
                    String mqtt = mod.optString("mqtt");
                    int id_modulo = mod.optInt("id_modulo");
                    String nomeModulo = mod.optString("nome");
                    String mac = mod.optString("mac");
                    int ip_modulo = mod.optInt("ip_modulo");
                    String token = mod.optString("token");

                    Modulo modulo = new Modulo();
                    modulo.setProjeto(projetoSaved);
                    modulo.setIdModuloWow(id_modulo);
                    modulo.setIp(ip_modulo);
                    modulo.setMac(mac);
                    modulo.setMqttServer(mqtt);
                    modulo.setNome(nomeModulo);
                    modulo.setTipo(tipo);
                    modulo.setToken(token);

                    String ipCmd = ip_inicial + "." + String.valueOf(ip_modulo);

                    //Verificando se o modulo esta online
                    WOWHttp http = new WOWHttp();

                    try {

                        int responseCode = http.sendCmdWithTimeouts("CMDBEGINget_info=0&CMDEND", ipCmd, 700);

                        if (responseCode == 200) {
                            modulo.setOnline(true);
                        } else {
                            //Se o responseCode for != 200 
                            modulo.setOnline(false);
                        }

                    } catch (IOException ex) {
                        // Unlike the V2 loader, a failed probe is logged; the module is still
                        // saved below without setOnline being called.
                        Logger.getLogger(ProjectManager.class.getName()).log(Level.SEVERE, null, ex);
                    }

                    Modulo moduloSaved = moduloRepository.save(modulo);
                    // Records the local id on the payload module; getIdDbModulo reads this key to
                    // map a cloud module id to its local row.
                    mod.put("idDatabase", moduloSaved.getId());
                }

            }

        }

        //Iniciando persistencia de ambientes
        JSONArray ambientes = project.optJSONArray("ambientes");

        if (ambientes != null) {
            for (int i = 0; i < ambientes.length(); i++) {

                JSONObject amb = ambientes.optJSONObject(i);

                if (amb != null) {
                    int id_ambiente = amb.optInt("id_ambiente");
                    String nomeAmbiente = amb.optString("nome");
                    int ordem = amb.optInt("ordem");

                    Ambiente ambiente = new Ambiente();
                    ambiente.setIdDatabaseWow(id_ambiente);
                    ambiente.setNome(nomeAmbiente);
                    ambiente.setOrdem(ordem);
                    ambiente.setProjeto(projetoSaved);

                    //Persistindo o ambiente na base de dados
                    Ambiente ambienteSaved = ambienteRepository.save(ambiente);
                    //Persistindo o sensor de temperatura (se houver)
                    JSONObject sensor_temperatura = amb.optJSONObject("sensor_temperatura");

                    // Older payloads nest the module as an object, and only its id_modulo is used
                    // for the lookup; no positive check is made on the channel or the module id
                    // before saving.
                    if (sensor_temperatura != null) {
                        int canal = sensor_temperatura.optInt("canal");
                        JSONObject modulo = sensor_temperatura.optJSONObject("modulo");

                        if (modulo != null) {
                            int id_modulo = modulo.optInt("id_modulo");

                            //Tratando dados 
                            Modulo moduloDatabase = moduloRepository.findByIdModuloWow(id_modulo);

                            if (moduloDatabase != null) {
                                SensorTemperatura temp = new SensorTemperatura();

                                temp.setCanal(canal);
                                temp.setModulo(moduloDatabase);
                                temp.setAmbiente(ambienteSaved);
                                temp.setIdDatabaseWow(sensor_temperatura.optInt("idDatabase"));

                                sensorTemperaturaRepository.save(temp);

                            }
                        }

                    }

                    //Persistindo o sensor de Umidade  (se houver)
                    JSONObject sensor_umidade = amb.optJSONObject("sensor_umidade");

                    if (sensor_umidade != null) {
                        int canal = sensor_umidade.optInt("canal");
                        JSONObject modulo = sensor_umidade.optJSONObject("modulo");

                        if (modulo != null) {
                            int id_modulo = modulo.optInt("id_modulo");

                            //Tratando dados 
                            Modulo moduloDatabase = moduloRepository.findByIdModuloWow(id_modulo);

                            if (moduloDatabase != null) {
                                SensorUmidade umidade = new SensorUmidade();

                                umidade.setCanal(canal);
                                umidade.setModulo(moduloDatabase);
                                umidade.setAmbiente(ambienteSaved);
                                umidade.setIdDatabaseWow(sensor_umidade.optInt("idDatabase"));

                                sensorUmidadeRepository.save(umidade);

                            }
                        }

                    }

                    //Persistindo o sensor de lux (se houver)
                    JSONObject sensor_luz = amb.optJSONObject("sensor_luz");

                    if (sensor_luz != null) {
                        int canal = sensor_luz.optInt("canal");
                        JSONObject modulo = sensor_luz.optJSONObject("modulo");

                        if (modulo != null) {
                            int id_modulo = modulo.optInt("id_modulo");

                            //Tratando dados 
                            Modulo moduloDatabase = moduloRepository.findByIdModuloWow(id_modulo);

                            if (moduloDatabase != null) {
                                SensorLux lux = new SensorLux();

                                lux.setCanal(canal);
                                lux.setModulo(moduloDatabase);
                                lux.setAmbiente(ambienteSaved);
                                lux.setIdDatabaseWow(sensor_luz.optInt("idDatabase"));

                                sensorLuxRepository.save(lux);

                            }
                        }

                    }

                    //Iniciando persistencia de categoria de iluminacao
                    JSONObject categoria_iluminacao = amb.optJSONObject("categoria_iluminacao");

                    // Only CHARGE_ONOFF, CHARGE_DIMMER_AC and CHARGE_SENSORES are stored from this
                    // block, and every other type falls to default. Device ids come from
                    // type-specific keys such as id_onoff, id_dimmer_ac and id_sensor instead of a
                    // shared id key.
                    if (categoria_iluminacao != null) {

                        JSONArray circuitos = categoria_iluminacao.optJSONArray("circuitos");

                        if (circuitos != null) {

                            for (int j = 0; j < circuitos.length(); j++) {
                                JSONObject charge = circuitos.optJSONObject(j);

                                if (charge != null) {
                                    int tipo = charge.optInt("tipo");
                                    int ordemCharge = charge.optInt("ordem");
                                    String nameCharge = charge.optString("nome");

                                    JSONObject modulo = charge.optJSONObject("modulo");

                                    int id_modulo = modulo.optInt("id_modulo");
                                    Modulo moduloDatabase = moduloRepository.findByIdModuloWow(id_modulo);

                                    // The module must exist locally before the type is even looked
                                    // at; a charge whose module was not saved is skipped whatever
                                    // its type.
                                    if (moduloDatabase != null) {

                                        ChargeType type = ChargeType.getTypeById(tipo);

                                        if (type != null) {

                                            switch (type) {

                                                case CHARGE_ONOFF:

                                                    int id_onoff = charge.optInt("id_onoff");
                                                    int canal = charge.optInt("canal");
                                                    // Pulse time comes from tempo_pulso in this format,
                                                    // not from tempoPulso.
                                                    int tempo_pulso = charge.optInt("tempo_pulso");

                                                    Onoff onoff = new Onoff();
                                                    onoff.setAmbiente(ambienteSaved);
                                                    onoff.setCanal(canal);
                                                    onoff.setCategoria(CategoryType.CATEGORY_LIGHT);
                                                    onoff.setIdDatabaseWow(id_onoff);
                                                    onoff.setModulo(moduloDatabase);
                                                    onoff.setNome(nameCharge);
                                                    onoff.setOrdem(ordemCharge);
                                                    onoff.setPulseTime(tempo_pulso);

                                                    onoffRepository.save(onoff);

                                                    break;

                                                case CHARGE_DIMMER_AC:

                                                    int id_dimmer_ac = charge.optInt("id_dimmer_ac");
                                                    int canalDimmer = charge.optInt("canal");

                                                    Dimmer dimmer = new Dimmer();
                                                    dimmer.setAmbiente(ambienteSaved);
                                                    dimmer.setCanal(canalDimmer);
                                                    dimmer.setCategoria(CategoryType.CATEGORY_LIGHT);
                                                    dimmer.setIdDatabaseWow(id_dimmer_ac);
                                                    dimmer.setModulo(moduloDatabase);
                                                    dimmer.setNome(nameCharge);
                                                    dimmer.setOrdem(ordemCharge);

                                                    dimmerRepository.save(dimmer);

                                                    break;

                                                

                                                case CHARGE_SENSORES:

                                                    int id_sensor = charge.optInt("id_sensor");
                                                    int canalSensor = charge.optInt("canal");
                                                    int config = charge.optInt("configuracao");

                                                    // As in saveCharge, a config id that does not map to
                                                    // a SensoresConfig drops the sensor without any
                                                    // message.
                                                    SensoresConfig configuracao = SensoresConfig.getConfigById(config);

                                                    if (configuracao != null) {
                                                        Sensores sensor = new Sensores();
                                                        sensor.setAmbiente(ambienteSaved);
                                                        sensor.setCanal(canalSensor);
                                                        sensor.setCategoria(CategoryType.CATEGORY_LIGHT);
                                                        sensor.setConfiguracao(configuracao);
                                                        sensor.setIdDatabaseWow(id_sensor);
                                                        sensor.setModulo(moduloDatabase);
                                                        sensor.setNome(nameCharge);
                                                        sensor.setOrdem(ordemCharge);

                                                        sensoresRepository.save(sensor);
                                                    }

                                                    break;

                                                

                                                default:
                                                    break;
                                            }

                                        }
                                    }

                                }

                            }

                        }

                    }

                    //Iniciando Persistencia de Categoria de Utilitarios
                    JSONObject categoria_utilitarios = amb.optJSONObject("categoria_utilitarios");

                    // Same handling as the lighting block, with the same three device types, but
                    // every device here is stored with CATEGORY_UTILITIES.
                    if (categoria_utilitarios != null) {

                        JSONArray circuitos = categoria_utilitarios.optJSONArray("circuitos");

                        if (circuitos != null) {

                            for (int j = 0; j < circuitos.length(); j++) {
                                JSONObject charge = circuitos.optJSONObject(j);

                                if (charge != null) {
                                    int tipo = charge.optInt("tipo");
                                    int ordemCharge = charge.optInt("ordem");
                                    String nameCharge = charge.optString("nome");

                                    JSONObject modulo = charge.optJSONObject("modulo");

                                    int id_modulo = modulo.optInt("id_modulo");
                                    Modulo moduloDatabase = moduloRepository.findByIdModuloWow(id_modulo);

                                    if (moduloDatabase != null) {

                                        ChargeType type = ChargeType.getTypeById(tipo);

                                        if (type != null) {

                                            switch (type) {

                                                case CHARGE_ONOFF:

                                                    int id_onoff = charge.optInt("id_onoff");
                                                    int canal = charge.optInt("canal");
                                                    int tempo_pulso = charge.optInt("tempo_pulso");

                                                    Onoff onoff = new Onoff();
                                                    onoff.setAmbiente(ambienteSaved);
                                                    onoff.setCanal(canal);
                                                    onoff.setCategoria(CategoryType.CATEGORY_UTILITIES);
                                                    onoff.setIdDatabaseWow(id_onoff);
                                                    onoff.setModulo(moduloDatabase);
                                                    onoff.setNome(nameCharge);
                                                    onoff.setOrdem(ordemCharge);
                                                    onoff.setPulseTime(tempo_pulso);

                                                    onoffRepository.save(onoff);

                                                    break;

                                                case CHARGE_DIMMER_AC:

                                                    int id_dimmer_ac = charge.optInt("id_dimmer_ac");
                                                    int canalDimmer = charge.optInt("canal");

                                                    Dimmer dimmer = new Dimmer();
                                                    dimmer.setAmbiente(ambienteSaved);
                                                    dimmer.setCanal(canalDimmer);
                                                    dimmer.setCategoria(CategoryType.CATEGORY_UTILITIES);
                                                    dimmer.setIdDatabaseWow(id_dimmer_ac);
                                                    dimmer.setModulo(moduloDatabase);
                                                    dimmer.setNome(nameCharge);
                                                    dimmer.setOrdem(ordemCharge);

                                                    dimmerRepository.save(dimmer);

                                                    break;

                                                

                                                case CHARGE_SENSORES:

                                                    int id_sensor = charge.optInt("id_sensor");
                                                    int canalSensor = charge.optInt("canal");
                                                    int config = charge.optInt("configuracao");

                                                    SensoresConfig configuracao = SensoresConfig.getConfigById(config);

                                                    if (configuracao != null) {
                                                        Sensores sensor = new Sensores();
                                                        sensor.setAmbiente(ambienteSaved);
                                                        sensor.setCanal(canalSensor);
                                                        sensor.setCategoria(CategoryType.CATEGORY_UTILITIES);
                                                        sensor.setConfiguracao(configuracao);
                                                        sensor.setIdDatabaseWow(id_sensor);
                                                        sensor.setModulo(moduloDatabase);
                                                        sensor.setNome(nameCharge);
                                                        sensor.setOrdem(ordemCharge);

                                                        sensoresRepository.save(sensor);
                                                    }

                                                    break;

                                                

                                                default:
                                                    break;
                                            }

                                        }
                                    }

                                }

                            }

                        }

                    }

                    //Iniciando persistencia de Categoria de cortinas
                    JSONObject categoria_cortinas = amb.optJSONObject("categoria_cortinas");

                    // Only curtains whose tipo_cortina is 0 are stored, as dry-contact curtains;
                    // no pulse time is read in this format.
                    if (categoria_cortinas != null) {

                        JSONArray circuitos = categoria_cortinas.optJSONArray("circuitos");

                        if (circuitos != null) {

                            for (int j = 0; j < circuitos.length(); j++) {
                                JSONObject charge = circuitos.optJSONObject(j);

                                if (charge != null) {
                                    int tipo = charge.optInt("tipo");
                                    int ordemCharge = charge.optInt("ordem");
                                    String nameCharge = charge.optString("nome");

                                    JSONObject modulo = charge.optJSONObject("modulo");

                                    int id_modulo = modulo.optInt("id_modulo");
                                    Modulo moduloDatabase = moduloRepository.findByIdModuloWow(id_modulo);

                                    if (moduloDatabase != null) {

                                        ChargeType type = ChargeType.getTypeById(tipo);

                                        if (type != null) {

                                            switch (type) {

                                                case CHARGE_CURTAINS:
                                                    int tipo_cortina = charge.optInt("tipo_cortina");

                                                    if (tipo_cortina == 0) {

                                                        int id_cortina = charge.optInt("id_cortina");
                                                        int canal = charge.optInt("canal");

                                                        CortinaContatoSeco cortina = new CortinaContatoSeco();
                                                        cortina.setAmbiente(ambienteSaved);
                                                        cortina.setCanal(canal);
                                                        cortina.setCategoria(CategoryType.CATEGORY_CURTAINS);
                                                        cortina.setIdDatabaseWow(id_cortina);
                                                        cortina.setModulo(moduloDatabase);
                                                        cortina.setNome(nameCharge);
                                                        cortina.setOrdem(ordemCharge);

                                                        cortinaRepository.save(cortina);

                                                    }

                                                    break;

                                                default:
                                                    break;
                                            }

                                        }
                                    }

                                }

                            }

                        }

                    }

                }
            }
        }

        // Same closing order as the V2 loader: schedules and rules read rows saved above, and the
        // module rewiring runs last on its own thread.
        getAgendamentosProjeto(projetoSaved);
        getRegrasProjeto(projetoSaved);
        configureScenesInModules(ip_inicial);

    }

    /**
     * Finds the local id recorded for a cloud module id in an old-format module array. It scans
     * the whole array and keeps the last match, so with duplicate id_modulo entries the later one
     * wins. A null array or no match returns -1, and a match without idDatabase gives 0 from
     * optInt. Example: [{id_modulo:5, idDatabase:12}] returns 12 when asked for 5 and -1 when
     * asked for 6.
     */
    private int getIdDbModulo(int idModuloCmd, JSONArray modulos) {
        int id = -1;

        if (modulos == null) {
            return id;
        }

        for (int i = 0; i < modulos.length(); i++) {
            JSONObject mod = modulos.optJSONObject(i);

            if (mod != null) {
                int idModulo = mod.optInt("id_modulo");
                if (idModulo == idModuloCmd) {
                    id = mod.optInt("idDatabase");
                }
            }
        }

        return id;
    }

    /**
     * Fetches the Alexa credentials tied to the user token and upserts them: an existing row with
     * the same wowToken is overwritten field by field, otherwise a new row is created. A null
     * reply leaves stored data untouched, and any exception is logged and swallowed so the project
     * load continues. In the download path the token table has just been emptied, so the insert
     * branch is the one taken.
     */
    private void getAlexaToken(final String token) {
        try {
            APISystem2Manager api = new APISystem2Manager();
            JSONObject alexaToken = api.getAlexaToken(token);
            if (alexaToken != null) {
                AlexaToken alexaTokenDatabase = alexaTokenRepository.findByWowToken(token);

                if (alexaTokenDatabase == null) {
                    AlexaToken alexaTokenNew = new AlexaToken();
                    alexaTokenNew.setAccessToken(alexaToken.optString("access_token"));
                    alexaTokenNew.setRefreshToken(alexaToken.optString("refresh_token"));
                    alexaTokenNew.setTokenType(alexaToken.optString("token_type"));
                    alexaTokenNew.setExpireIn(alexaToken.optInt("expire_in"));
                    alexaTokenNew.setLastDate(alexaToken.optString("last_date"));
                    alexaTokenNew.setWowToken(token);

                    alexaTokenRepository.save(alexaTokenNew);

                } else {
                    //Atualiza os dados
                    alexaTokenDatabase.setAccessToken(alexaToken.optString("access_token"));
                    alexaTokenDatabase.setRefreshToken(alexaToken.optString("refresh_token"));
                    alexaTokenDatabase.setTokenType(alexaToken.optString("token_type"));
                    alexaTokenDatabase.setExpireIn(alexaToken.optInt("expire_in"));
                    alexaTokenDatabase.setLastDate(alexaToken.optString("last_date"));
                    alexaTokenDatabase.setWowToken(token);

                    alexaTokenRepository.save(alexaTokenDatabase);

                }

            }
        } catch (RuntimeException ex) {
            Logger.getLogger(ProjectManager.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(ProjectManager.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Replaces every local schedule with the project's schedules from the API, fills in today's
     * sunrise and sunset hours and publishes the result to DatastructureSchedules. The three
     * schedule tables are cleared, link tables first, before the request is made, so a null reply
     * leaves no schedules at all and the store is then set to an empty list.
     */
    public synchronized void getAgendamentosProjeto(final Projeto projetoSaved) {

        System.out.println("Baixando os agendamentos do projeto " + projetoSaved.getNome());

        // Links to commands and scenes are deleted before the schedules they point at.
        agendamentoCmdsRepository.deleteAll();
        agendamentoCenaRepository.deleteAll();
        agendamentoRepository.deleteAll();

        int idProjeto = projetoSaved.getIdDatabaseWow();

        APISystem2Manager api = new APISystem2Manager();
        // The request uses the project's cloud id and the user token saved on the project row.
        JSONArray ags = api.getSchedulesByProject(idProjeto, projetoSaved.getTokenUsuario());

        if (ags != null) {
            for (int i = 0; i < ags.length(); i++) {
                JSONObject ag = ags.optJSONObject(i);

                if (ag != null) {
                    int idagendamento_v3 = ag.optInt("idagendamento_v3");
                    String agendamento_v3_nome = ag.optString("agendamento_v3_nome");
                    boolean agendamento_v3_domingo = ag.optBoolean("agendamento_v3_domingo");
                    boolean agendamento_v3_segunda = ag.optBoolean("agendamento_v3_segunda");
                    boolean agendamento_v3_terca = ag.optBoolean("agendamento_v3_terca");
                    boolean agendamento_v3_quarta = ag.optBoolean("agendamento_v3_quarta");
                    boolean agendamento_v3_quinta = ag.optBoolean("agendamento_v3_quinta");
                    boolean agendamento_v3_sexta = ag.optBoolean("agendamento_v3_sexta");
                    boolean agendamento_v3_sabado = ag.optBoolean("agendamento_v3_sabado");
                    boolean agendamento_v3_uma_vez = ag.optBoolean("agendamento_v3_uma_vez");// 0 ou 1, 0 = repetitivo, 1 = Uma vez
                    int agendamento_v3_delay_minutes = ag.optInt("agendamento_v3_delay_minutes");
                    String agendamento_v3_hour = ag.optString("agendamento_v3_hour");
                    int agendamento_v3_qty_execute_cmds = ag.optInt("agendamento_v3_qty_execute_cmds");
                    int agendamento_v3_hour_config = ag.optInt("agendamento_v3_hour_config");//MANUAL = 1, NASCER_SOL = 2, POR_SOL = 3
                    String agendamento_v3_hour_final = ag.optString("agendamento_v3_hour_final");//Horario de execucao para o (nascer, e pôr do sol) 
                    String agendamento_v3_timezone_id = ag.optString("agendamento_v3_timezone_id");
                    boolean agendamento_v3_send_push = ag.optBoolean("agendamento_v3_send_push");
                    String agendamento_v3_data = ag.optString("agendamento_v3_data");
                    int agendamento_v3_status = ag.optInt("agendamento_v3_status");

                    int agendamento_v3_cmd_type = ag.optInt("agendamento_v3_cmd_type");//CENA = 1, COMANDO = 2
                    // Only the command types 1 and 2 are handled; any other value skips the
                    // schedule without saving it.
                    switch (agendamento_v3_cmd_type) {
                        case 1:

                            int agendamento_v3_cena_fk_cena_v3 = ag.optInt("agendamento_v3_cena_fk_cena_v3");

                            // A scene schedule is kept only when its scene was saved locally,
                            // which is why the loaders store scenes before calling this method.
                            Cena cena = cenaRepository.findByIdCenaWow(agendamento_v3_cena_fk_cena_v3);

                            if (cena != null) {
                                Agendamento agendamento = new Agendamento();
                                agendamento.setCmdType(agendamento_v3_cmd_type);
                                agendamento.setData(agendamento_v3_data);
                                agendamento.setDelayMinutes(agendamento_v3_delay_minutes);
                                agendamento.setDomingo(agendamento_v3_domingo);
                                agendamento.setHora(agendamento_v3_hour);
                                agendamento.setHoraFinal(agendamento_v3_hour_final);
                                agendamento.setHourConfig(agendamento_v3_hour_config);
                                agendamento.setIdDatabaseWow(idagendamento_v3);
                                agendamento.setNome(agendamento_v3_nome);
                                agendamento.setProjeto(projetoSaved);
                                agendamento.setQtyExecuteCmds(agendamento_v3_qty_execute_cmds);
                                agendamento.setQuarta(agendamento_v3_quarta);
                                agendamento.setQuinta(agendamento_v3_quinta);
                                agendamento.setSabado(agendamento_v3_sabado);
                                agendamento.setSegunda(agendamento_v3_segunda);
                                agendamento.setSendPush(agendamento_v3_send_push);
                                agendamento.setSexta(agendamento_v3_sexta);
                                agendamento.setStatus(agendamento_v3_status);
                                agendamento.setTerca(agendamento_v3_terca);
                                agendamento.setTimezoneId(agendamento_v3_timezone_id);
                                agendamento.setUmaVez(agendamento_v3_uma_vez);

                            // The schedule is saved first so the AgendamentoCena link can
                            // reference the persisted row.
                            Agendamento agSaved = agendamentoRepository.save(agendamento);
                            AgendamentoCena agCena = new AgendamentoCena();
                            agCena.setAgendamento(agSaved);
                            agCena.setCena(cena);

                            agendamentoCenaRepository.save(agCena);
                            }
                            break;
                        case 2:

                            // A command schedule is saved even when it has no commands. Each
                            // command is kept only when its module exists locally and stores its
                            // text, interval and order.
                            JSONArray comandos = ag.optJSONArray("comandos");

                            Agendamento agendamento = new Agendamento();
                            agendamento.setCmdType(agendamento_v3_cmd_type);
                            agendamento.setData(agendamento_v3_data);
                            agendamento.setDelayMinutes(agendamento_v3_delay_minutes);
                            agendamento.setDomingo(agendamento_v3_domingo);
                            agendamento.setHora(agendamento_v3_hour);
                            agendamento.setHoraFinal(agendamento_v3_hour_final);
                            agendamento.setHourConfig(agendamento_v3_hour_config);
                            agendamento.setIdDatabaseWow(idagendamento_v3);
                            agendamento.setNome(agendamento_v3_nome);
                            agendamento.setProjeto(projetoSaved);
                            agendamento.setQtyExecuteCmds(agendamento_v3_qty_execute_cmds);
                            agendamento.setQuarta(agendamento_v3_quarta);
                            agendamento.setQuinta(agendamento_v3_quinta);
                            agendamento.setSabado(agendamento_v3_sabado);
                            agendamento.setSegunda(agendamento_v3_segunda);
                            agendamento.setSendPush(agendamento_v3_send_push);
                            agendamento.setSexta(agendamento_v3_sexta);
                            agendamento.setStatus(agendamento_v3_status);
                            agendamento.setTerca(agendamento_v3_terca);
                            agendamento.setTimezoneId(agendamento_v3_timezone_id);
                            agendamento.setUmaVez(agendamento_v3_uma_vez);

                            Agendamento agSaved = agendamentoRepository.save(agendamento);

                            if (comandos != null) {
                                for (int j = 0; j < comandos.length(); j++) {
                                    JSONObject comando = comandos.optJSONObject(j);

                                    if (comando != null) {

                                        int intervalo = comando.optInt("intervalo");
                                        int ordem = comando.optInt("ordem");
                                        int id_modulo = comando.optInt("id_modulo");
                                        Modulo modulo = moduloRepository.findByIdModuloWow(id_modulo);
                                        if (modulo != null) {
                                            String cmd = comando.optString("cmd");
                                        int ip_modulo = comando.optInt("ip_modulo");

                                            AgendamentoCmds agCmd = new AgendamentoCmds();
                                            agCmd.setAgendamento(agSaved);
                                            agCmd.setCmd(cmd);
                                            agCmd.setIntervalo(intervalo);
                                            agCmd.setModulo(modulo);
                                            agCmd.setOrdem(ordem);

                                        agendamentoCmdsRepository.save(agCmd);

                                        }

                                    }

                                }
                            }

                            break;

                        default:
                            break;
                    }

                }

            }

        }

        // The rows are read back from the repository after the saves. hourConfig 2 and 3 get
        // horaFinal recomputed for today at the configured location, while every other value keeps
        // the hour that came in the payload.
        DatastructureSchedules ds = DatastructureSchedules.getInstance();

        List<Agendamento> schedules = agendamentoRepository.findAll();

        for (Agendamento ag : schedules) {

            switch (ag.getHourConfig()) {
                case 2:
                    //Nascer do sol
                    //Atualizar horário

                    SunHandler sunriseHandler = new SunHandler();

                    double[] sunriseCoords = new double[2];
                    sunriseCoords[0] = Constants.LOCATION_DATA.getLatitude();
                    sunriseCoords[1] = Constants.LOCATION_DATA.getLongitude();

                    WOWSun sunriseTimes = sunriseHandler.computeSun(sunriseCoords, new Date());

                    // If SunHandler returns null, the schedule keeps the hour it was loaded with.
                    if (sunriseTimes != null) {
                        // formatDateApp keeps only HH:mm of the sunrise timestamp, which is then
                        // parsed back into a LocalDateTime so the delay can be added.
                        String hourSunrise = formatDateApp(sunriseTimes.getSunrise(), Constants.DATE_INFO.getTIMEZONE_ID());

                       LocalDateTime hourFinalWithDelay = Constants.DATE_OPERATIONS.convertHourStrToDateTime(hourSunrise, Constants.DATE_INFO.getTIMEZONE_ID());

                        if (hourFinalWithDelay != null) {
                            // Worked case: a sunrise of 06:10 with a delay of 20 gives 06:30, and
                            // a negative delay moves the hour earlier. Since only HH:mm is kept, a
                            // result that crosses midnight, such as 23:50 plus 20, comes out as
                            // 00:10.
                            hourFinalWithDelay = hourFinalWithDelay.plusMinutes(ag.getDelayMinutes());
                            
                            String hourSunriseFinal = hourFinalWithDelay.toString("HH:mm");
                            
                            ag.setHoraFinal(hourSunriseFinal);
                            
                        } else {
                            // When the conversion fails, the plain sunrise hour is used and the
                            // delay is not applied.
                            ag.setHoraFinal(hourSunrise);
                        }
                        
                    }

                    break;

                case 3:
                    //Por do sol
                    SunHandler sunsetHandler = new SunHandler();

                    double[] sunsetCoords = new double[2];
                    sunsetCoords[0] = Constants.LOCATION_DATA.getLatitude();
                    sunsetCoords[1] = Constants.LOCATION_DATA.getLongitude();

                    WOWSun sunsetTimes = sunsetHandler.computeSun(sunsetCoords, new Date());

                    if (sunsetTimes != null) {
                        String hourSunset = formatDateApp(sunsetTimes.getSunset(), Constants.DATE_INFO.getTIMEZONE_ID());

                        LocalDateTime hourFinalWithDelay = Constants.DATE_OPERATIONS.convertHourStrToDateTime(hourSunset, Constants.DATE_INFO.getTIMEZONE_ID());

                        if (hourFinalWithDelay != null) {
                            // Same arithmetic as for sunrise; a sunset of 18:40 with a delay of 15
                            // gives 18:55.
                            hourFinalWithDelay = hourFinalWithDelay.plusMinutes(ag.getDelayMinutes());

                            String hourSunsetFinal = hourFinalWithDelay.toString("HH:mm");

                            ag.setHoraFinal(hourSunsetFinal);

                        } else {
                            ag.setHoraFinal(hourSunset);
                        }

                    }

                    break;

                default:
                    break;
            }

        }

        // The list is a CopyOnWriteArrayList so threads reading the published schedules can
        // iterate it while it is being replaced. Each element is a new Agendamento built from the
        // repository row, and no save follows the hour updates above, so the recomputed hours
        // travel only through this list.
        CopyOnWriteArrayList<Agendamento> list = new CopyOnWriteArrayList<>();

        for (Agendamento ag : schedules) {
            list.add(new Agendamento(ag));
        }

        ds.setSchedules(list);

    }

    /**
     * Cuts a sun timestamp down to HH:mm. Everything from the first dot on is dropped, the T
     * separator becomes a space, and what remains must match yyyy-MM-dd HH:mm:ss. A value shaped
     * like yyyy-MM-ddT06:12:45.000 yields "06:12", while a value without seconds or in another
     * layout makes the Joda parse throw IllegalArgumentException.
     */
    private String formatDateApp(final String sunValue, final String timezone) {
        String[] parts = sunValue.split("\\.");

        String dateTime = parts[0].replaceAll("T", " ");
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime ret = LocalDateTime.parse(dateTime, formatter);

        return ret.toString("HH:mm");
    }

    /**
     * Replaces the stored Firebase tokens on a background thread, so the caller does not wait for
     * the request. The table is cleared only after a non-null reply, so the old tokens survive a
     * failed request. Empty token strings are skipped, and a token listed twice is stored twice.
     * Neither saveProject nor deleteProjectById touches this table.
     */
    private void getFirebaseTokens(final String token_usuario) {

        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {

                APISystem2Manager api = new APISystem2Manager();
                JSONArray tokens = api.getFirebaseTokensByUser(token_usuario);

                if (tokens != null) {

                    firebaseTokenRepository.deleteAll();

                    for (int i = 0; i < tokens.length(); i++) {
                        JSONObject tk = tokens.optJSONObject(i);

                        if (tk != null) {
                            String token = tk.optString("token");

                            if (!token.isEmpty()) {
                                FirebaseToken ft = new FirebaseToken();
                                ft.setToken(token);
                                firebaseTokenRepository.save(ft);
                            }
                        }
                    }

                }

            }
        });

        t.start();

    }

    /**
     * Loads the project's sensor rules from the API, links each rule to its min and max scenes and
     * to one room sensor, then fills in sunrise and sunset start and end hours and publishes the
     * result to DatastructureRegras. It does not clear the rule tables itself: in the download
     * path saveProject has already emptied them, and a direct call adds rows next to the existing
     * ones. When the API returns null nothing is saved and the in-memory rules stay as they were.
     */
    public synchronized void getRegrasProjeto(final Projeto projetoSaved) {
        System.out.println("Baixando regras de sensores do projeto " + projetoSaved.getNome());

        int idProjeto = projetoSaved.getIdDatabaseWow();

        APISystem2Manager api = new APISystem2Manager();
        JSONArray rules = api.getRulesByProject(idProjeto, projetoSaved.getTokenUsuario());

        if (rules != null) {

            for (int i = 0; i < rules.length(); i++) {

                JSONObject json = rules.optJSONObject(i);

                if (json != null) {
                    Regra regra = new Regra();
                    regra.setProjeto(projetoSaved);
                    regra.setQuinta(json.optBoolean("regra_v3_quinta"));
                    regra.setHourConfigEnd(json.optInt("regra_v3_hour_config_end"));
                    regra.setNome(json.optString("regra_v3_nome"));
                    regra.setSexta(json.optBoolean("regra_v3_sexta"));
                    regra.setHourConfigInit(json.optInt("regra_v3_hour_config_init"));
                    regra.setStatus(json.optInt("regra_v3_status"));
                    regra.setTerca(json.optBoolean("regra_v3_terca"));
                    regra.setHoraFinal(json.optString("regra_v3_hora_final"));
                    regra.setQuarta(json.optBoolean("regra_v3_quarta"));
                    regra.setSabado(json.optBoolean("regra_v3_sabado"));
                    regra.setDomingo(json.optBoolean("regra_v3_domingo"));
                    regra.setTimezone(json.optString("regra_v3_timezone_id"));
                    regra.setSegunda(json.optBoolean("regra_v3_segunda"));
                    regra.setIdDatabaseWow(json.optInt("idregra_v3"));
                    regra.setHoraInicial(json.optString("regra_v3_hora_inicial"));
                    // sendPush is always true for a loaded rule; no payload field is read for it.
                    regra.setSendPush(true);
                    regra.setSensorType(json.optInt("regra_v3_sensor_type"));

                    // The rule is saved first so the scene and sensor links below can reference
                    // the persisted row.
                    Regra regraSaved = regraRepository.save(regra);

                    // Each side is optional: a link is saved only when a scene with that cloud id
                    // was loaded, and optInt gives 0 when the key is missing.
                    int fkCenaMin = json.optInt("cena_min");
                    int fkCenaMax = json.optInt("cena_max");

                    Cena cenaMin = cenaRepository.findByIdCenaWow(fkCenaMin);

                    if (cenaMin != null) {
                        RegraCenaMin regraCenaMin = new RegraCenaMin();
                        regraCenaMin.setCena(cenaMin);
                        regraCenaMin.setRegra(regraSaved);
                        regraCenaMinRepository.save(regraCenaMin);
                    }

                    Cena cenaMax = cenaRepository.findByIdCenaWow(fkCenaMax);
                    if (cenaMax != null) {
                        RegraCenaMax regraCenaMax = new RegraCenaMax();
                        regraCenaMax.setCena(cenaMax);
                        regraCenaMax.setRegra(regraSaved);
                        regraCenaMaxRepository.save(regraCenaMax);

                    }

                    // The rule's sensor type picks which nested object is read and which sensor
                    // repository is searched. The sensor is found by the cloud id stored when
                    // rooms were loaded, and a missing nested object or sensor leaves the rule
                    // with no sensor link. optDouble returns NaN for a missing min or max value.
                    ChargeType sensorType = ChargeType.getTypeById(regra.getSensorType());

                    if (sensorType != null) {
                        switch (sensorType) {
                            case CHARGE_SENSOR_TEMP_AMB:
                                JSONObject sensorTemp = json.optJSONObject("sensor_temp");
                                if (sensorTemp != null) {
                                    int fkSensor = sensorTemp.optInt("regra_v3_sensor_temp_amb_fk_sensor");
                                    double tempMin = sensorTemp.optDouble("regra_v3_sensor_temp_amb_temp_min");
                                    double tempMax = sensorTemp.optDouble("regra_v3_sensor_temp_amb_temp_max");

                                    SensorTemperatura sensor = sensorTemperaturaRepository.findByIdDatabaseWow(fkSensor);

                                    if (sensor != null) {
                                        SensorTempRegra sensorRegra = new SensorTempRegra();
                                        sensorRegra.setRegra(regraSaved);
                                        sensorRegra.setSensor(sensor);
                                        sensorRegra.setMinValue(tempMin);
                                        sensorRegra.setMaxValue(tempMax);

                                        sensorTempRegraRepository.save(sensorRegra);

                                    }
                                }

                                break;
                            case CHARGE_SENSOR_UM_AMB:
                                JSONObject sensor_um = json.optJSONObject("sensor_um");
                                if (sensor_um != null) {
                                    int fkSensor = sensor_um.optInt("regra_v3_sensor_um_amb_fk_sensor");
                                    double umMin = sensor_um.optDouble("regra_v3_sensor_um_amb_um_min");
                                    double umMax = sensor_um.optDouble("regra_v3_sensor_um_amb_um_max");

                                    SensorUmidade sensor = sensorUmidadeRepository.findByIdDatabaseWow(fkSensor);

                                    if (sensor != null) {
                                        SensorUmidadeRegra sensorRegra = new SensorUmidadeRegra();
                                        sensorRegra.setRegra(regraSaved);
                                        sensorRegra.setSensor(sensor);
                                        sensorRegra.setMinValue(umMin);
                                        sensorRegra.setMaxValue(umMax);

                                        sensorUmidadeRegraRepository.save(sensorRegra);

                                    }
                                }
                                break;
                            case CHARGE_LUX_AMB:
                                JSONObject sensor_lux = json.optJSONObject("sensor_lux");
                                if (sensor_lux != null) {
                                    int fkSensor = sensor_lux.optInt("regra_v3_sensor_lux_amb_fk_sensor");
                                    double luxMin = sensor_lux.optDouble("regra_v3_sensor_lux_amb_lux_min");
                                    double luxMax = sensor_lux.optDouble("regra_v3_sensor_lux_amb_lux_max");

                                    SensorLux sensor = sensorLuxRepository.findByIdDatabaseWow(fkSensor);

                                    if (sensor != null) {
                                        SensorLuxRegra sensorRegra = new SensorLuxRegra();
                                        sensorRegra.setRegra(regraSaved);
                                        sensorRegra.setSensor(sensor);
                                        sensorRegra.setMinValue(luxMin);
                                        sensorRegra.setMaxValue(luxMax);

                                        sensorLuxRegraRepository.save(sensorRegra);

                                    }
                                }
                                break;

                            default:
                                break;
                        }
                    }

                }

            }

            // Only runs when the API replied. The published list is rebuilt from every rule row in
            // the repository, including rows this call did not add.
            DatastructureRegras dsRegras = DatastructureRegras.getInstance();
            List<Regra> regras = regraRepository.findAll();

            CopyOnWriteArrayList<Regra> list = new CopyOnWriteArrayList<>();

            for (Regra r : regras) {

                // The start and end hours use the same codes as schedules, 2 for sunrise and 3 for
                // sunset, but set horaInicial and horaFinal separately and add no delay;
                // plusMinutes(0) leaves the computed time unchanged. For example, a rule starting
                // at sunset and ending at sunrise gets both hours from today's values.
                switch (r.getHourConfigInit()) {
                    case 2:
                        //Nascer do sol
                    //Atualizar horário

                        SunHandler sunriseHandler = new SunHandler();

                        double[] sunriseCoords = new double[2];
                        sunriseCoords[0] = Constants.LOCATION_DATA.getLatitude();
                        sunriseCoords[1] = Constants.LOCATION_DATA.getLongitude();

                        WOWSun sunriseTimes = sunriseHandler.computeSun(sunriseCoords, new Date());

                        // If SunHandler returns null, the start hour stays as loaded from the
                        // payload.
                        if (sunriseTimes != null) {
                            String hourSunrise = formatDateApp(sunriseTimes.getSunrise(), Constants.DATE_INFO.getTIMEZONE_ID());

                            LocalDateTime hourFinalWithDelay = Constants.DATE_OPERATIONS.convertHourStrToDateTime(hourSunrise, Constants.DATE_INFO.getTIMEZONE_ID());

                            if (hourFinalWithDelay != null) {
                            hourFinalWithDelay = hourFinalWithDelay.plusMinutes(0);

                                String hourSunriseFinal = hourFinalWithDelay.toString("HH:mm");

                                r.setHoraInicial(hourSunriseFinal);

                            } else {
                                r.setHoraInicial(hourSunrise);
                            }

                        }

                        break;
                    case 3:
                        //Por do sol
                        SunHandler sunsetHandler = new SunHandler();

                        double[] sunsetCoords = new double[2];
                        sunsetCoords[0] = Constants.LOCATION_DATA.getLatitude();
                        sunsetCoords[1] = Constants.LOCATION_DATA.getLongitude();

                        WOWSun sunsetTimes = sunsetHandler.computeSun(sunsetCoords, new Date());

                        if (sunsetTimes != null) {
                            String hourSunset = formatDateApp(sunsetTimes.getSunset(), Constants.DATE_INFO.getTIMEZONE_ID());

                            LocalDateTime hourFinalWithDelay = Constants.DATE_OPERATIONS.convertHourStrToDateTime(hourSunset, Constants.DATE_INFO.getTIMEZONE_ID());

                            if (hourFinalWithDelay != null) {
                            hourFinalWithDelay = hourFinalWithDelay.plusMinutes(0);

                                String hourSunsetFinal = hourFinalWithDelay.toString("HH:mm");

                                r.setHoraInicial(hourSunsetFinal);

                            } else {
                                r.setHoraInicial(hourSunset);
                            }

                        }

                        break;

                    default:
                        break;
                }

                // The end hour is handled the same way on its own, so a rule can combine a manual
                // start with a sun-based end.
                switch (r.getHourConfigEnd()) {
                    case 2:
                        //Nascer do sol
                        SunHandler sunriseHandler = new SunHandler();

                        double[] sunriseCoords = new double[2];
                        sunriseCoords[0] = Constants.LOCATION_DATA.getLatitude();
                        sunriseCoords[1] = Constants.LOCATION_DATA.getLongitude();

                        WOWSun sunriseTimes = sunriseHandler.computeSun(sunriseCoords, new Date());

                        if (sunriseTimes != null) {
                            String hourSunrise = formatDateApp(sunriseTimes.getSunrise(), Constants.DATE_INFO.getTIMEZONE_ID());

                            LocalDateTime hourFinalWithDelay = Constants.DATE_OPERATIONS.convertHourStrToDateTime(hourSunrise, Constants.DATE_INFO.getTIMEZONE_ID());

                            if (hourFinalWithDelay != null) {
                            hourFinalWithDelay = hourFinalWithDelay.plusMinutes(0);

                                String hourSunriseFinal = hourFinalWithDelay.toString("HH:mm");

                                r.setHoraFinal(hourSunriseFinal);

                            } else {
                                r.setHoraFinal(hourSunrise);
                            }

                        }

                        break;
                    case 3:
                        //Por do sol
                        SunHandler sunsetHandler = new SunHandler();

                        double[] sunsetCoords = new double[2];
                        sunsetCoords[0] = Constants.LOCATION_DATA.getLatitude();
                        sunsetCoords[1] = Constants.LOCATION_DATA.getLongitude();

                        WOWSun sunsetTimes = sunsetHandler.computeSun(sunsetCoords, new Date());

                        if (sunsetTimes != null) {
                            String hourSunset = formatDateApp(sunsetTimes.getSunset(), Constants.DATE_INFO.getTIMEZONE_ID());

                            LocalDateTime hourFinalWithDelay = Constants.DATE_OPERATIONS.convertHourStrToDateTime(hourSunset, Constants.DATE_INFO.getTIMEZONE_ID());

                            if (hourFinalWithDelay != null) {
                            hourFinalWithDelay = hourFinalWithDelay.plusMinutes(0);

                                String hourSunsetFinal = hourFinalWithDelay.toString("HH:mm");

                                r.setHoraFinal(hourSunsetFinal);

                            } else {
                                r.setHoraFinal(hourSunset);
                            }

                        }

                        break;

                    default:
                        break;
                }

                // Each rule is printed after its hours are set, and a new Regra built from it goes
                // into the published list; the hour changes are not saved back to the repository.
                System.out.println(r.toString());
                list.add(new Regra(r));
            }

            dsRegras.setRegras(list);

        }

    }

    /**
     * Empties every table the loaders fill, in the same dependent-first order as saveProject; the
     * id is only printed. Firebase tokens and the TCP equipment and function tables are left as
     * they are, and the in-memory schedule and rule lists are not touched. The method is not
     * synchronized, so it can run while a download holds the lock.
     */
    public void deleteProjectById(final int idProjeto) {
        System.out.println("Deletando projeto com id " + idProjeto);

        sensorTempCardRepository.deleteAll();
        sensorUmidadeCardRepository.deleteAll();
        wlockRepository.deleteAll();
        controleWShadesV3Repository.deleteAll();
        controleRFXRepository.deleteAll();
        codigoRFXRepository.deleteAll();
        controleIRV3Repository.deleteAll();
        controleIRXRepository.deleteAll();
        codigoIRXRepository.deleteAll();
        hunterDouglasRepository.deleteAll();
        motionBlindsRepository.deleteAll();
        coolMasterRepository.deleteAll();
        pisoTermicoRepository.deleteAll();
        controleTCPV3Repository.deleteAll();
        audioStreammingRepository.deleteAll();
        sensorAlarmeRepository.deleteAll();
        onoffRepository.deleteAll();
        dimmerRepository.deleteAll();
        cortinaRepository.deleteAll();
        sensorTempRegraRepository.deleteAll();
        sensorUmidadeRegraRepository.deleteAll();
        sensorLuxRegraRepository.deleteAll();
        sensorLuxRepository.deleteAll();
        sensorTemperaturaRepository.deleteAll();
        sensorUmidadeRepository.deleteAll();
        sensoresRepository.deleteAll();
        agendamentoCenaRepository.deleteAll();
        agendamentoCmdsRepository.deleteAll();
        agendamentoRepository.deleteAll();
        regraCenaMinRepository.deleteAll();
        regraCenaMaxRepository.deleteAll();
        regraRepository.deleteAll();
        cenaRepository.deleteAll();
        comandoRepository.deleteAll();
        ambienteRepository.deleteAll();
        moduloRepository.deleteAll();
        projetoRepository.deleteAll();
        usuarioFinalRepository.deleteAll();
        alexaTokenRepository.deleteAll();

    }

    /**
     * Writes the project JSON, indented four spaces, to the fixed project file on a new thread.
     * The options create the file when needed and truncate it, so a shorter project leaves no old
     * tail. The text is produced inside the thread, so it reflects the object as it is when the
     * thread runs, and write failures are only logged.
     */
    private void saveProjectFile(final JSONObject project) {
        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {

                File projectFile;
                try {
                    projectFile = new File("/home/wow/project.json");

                    Path pathProject
                            = Paths.get(projectFile.getAbsolutePath());

                    OpenOption[] myOptions = {StandardOpenOption.WRITE, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING};

                    // getBytes uses the platform default charset, the same one getFullProject
                    // relies on when it turns the bytes back into a string.
                    final Path write = Files.write(pathProject, project.toString(4).getBytes(), myOptions);

                    System.out.println(write.getFileName());
                    System.out.println("Salvou arquivo json do projeto");
                } catch (IOException ex) {
                    Logger.getLogger(ProjectManager.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        });

        t.start();

    }

    /**
     * Same write as saveProjectFile, with the same options and path, except for when the text is
     * produced.
     */
    private void saveProjectFileV2(final JSONObject project) {
        // Serialised on the calling thread before the thread starts, which fixes the file content
        // at this point regardless of what the caller changes afterwards.
        final String text = project.toString(4);
        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {

                File projectFile;
                try {
                    projectFile = new File("/home/wow/project.json");

                    Path pathProject
                            = Paths.get(projectFile.getAbsolutePath());

                    OpenOption[] myOptions = {StandardOpenOption.WRITE, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING};

                    final Path write = Files.write(pathProject, text.getBytes(), myOptions);

                    System.out.println(write.getFileName());
                    System.out.println("Salvou arquivo json do projeto");
                } catch (IOException ex) {
                    Logger.getLogger(ProjectManager.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        });

        t.start();

    }

    /**
     * Reads back the file written by saveProjectFile or saveProjectFileV2 and parses it whole. A
     * missing file throws IOException to the caller, and content that is not a JSON object makes
     * the JSONObject constructor throw. Because the writes run on background threads, a read right
     * after a download can still return the previous project.
     */
    public JSONObject getFullProject() throws IOException {

        File projectFile;
        projectFile = new File("/home/wow/project.json");

        Path path
                = Paths.get(projectFile.getAbsolutePath());
        byte[] bytes = Files.readAllBytes(path);
        String str = new String(bytes);

        return new JSONObject(str);
    }

    private void configureScenesInModules(final String ipProjeto) {

        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {

                List<Modulo> modulos = moduloRepository.findAll();

                for (Modulo m : modulos) {
                    String ipFinal = "http://" + ipProjeto + "." + String.valueOf(m.getIp()) + ":3000";
                    System.out.println("ipFinal: " + ipFinal);
                    String cmd = "CMDBEGINget_input_config=0&CMDEND";
                    WOWHttp http = new WOWHttp();

                    try {

                        // A null reply skips the module. An IOException from this first request
                        // reaches the outer handler and the loop moves on to the next module.
                        String getInputConfig = http.executeHttp(ipFinal, cmd);

                        if (getInputConfig != null) {

                            try {
                                // Each non-empty line is sorted into one of three layouts: a colon
                                // with no bracket (the IDF 2 branch), a colon with a bracket (IDF
                                // 4), or neither (IDF 1, which needs exactly four space-separated
                                // fields).
                                String[] lines = getInputConfig.split("\n");

                                String[] fields;
                                String header = "";
                                String cmdTecla = "";

                                for (String s : lines) {

                                    if (!s.isEmpty()) {

                                        if (s.contains(":") && !s.contains("[")) {//IDF 2

                                            //Entao é do tipo IDF2
                                            fields = s.split("\\:");
                                            // The text before the first colon is the header and
                                            // the text after it the command. With a line such as
                                            // "K 3 PRESS:set_scene=12&0&", the header is "K 3
                                            // PRESS" and the command is "set_scene=12&0&".
                                            header = fields[0];
                                            cmdTecla = fields[1];

                                            if (cmdTecla.contains("set_scene=")) {

                                                String[] sceneParts = cmdTecla.split("=");
                                                String sceneIdOld = sceneParts[1];

                                                // Only bindings containing "&0&" are rewritten, and
                                                // the number before the first & is the scene id.
                                                // With "12&0&" the id is 12, and a command is sent
                                                // only when findByIdCenaWow(12) finds a scene.
                                                if (sceneIdOld.contains("&0&")) {

                                                    //Tem cena local
                                                    int idCena = Integer.parseInt(sceneIdOld.split("&")[0]);
                                                    //Procurar cena em nuvem
                                                    Cena cena = cenaRepository.findByIdCenaWow(idCena);
                                                    if (cena != null) {
                                                        //Se entrou aqui é porque a cena está vinculada a cena em nuvem
                                                        //Substituir no modulo a cena em nuvem ao inves da cena local

                                                        String[] headerParts = header.split(" ");
                                                        String numTecla = headerParts[1];
                                                        //Temos que enviar o evento em minusculo
                                                        String event = headerParts[2].toLowerCase();
                                                        //Envia o comando ao modulo
                                                        String finalIpInside = Constants.STRING_OPERATIONS.getFinalIp(Constants.NETWORK_INFO.getMEU_IP());
                                                        // Continuing the example, the header "K 3 PRESS"
                                                        // gives button 3 and event "press", so the command
                                                        // becomes
                                                        // CMDBEGINset_input3_press={set_load=12;on,<final
                                                        // IP>&}&CMDEND. The reply to this request is not
                                                        // checked.
                                                        String newCmd = "CMDBEGINset_input" + numTecla + "_" + event + "={set_load=" + String.valueOf(idCena) + ";on," + finalIpInside + "&}&CMDEND";
                                                        http.executeHttp(ipFinal, newCmd);
                                                    }

                                                }

                                            }

                                        } else if (s.contains(":") && s.contains("[")) {//IDF 4

                                            // Runs only when set_scene= appears on the line.
                                            // Double spaces are replaced in a single pass and the
                                            // line is trimmed; fields 1 to 3 then form the header
                                            // and field 4 the command, so the button number is
                                            // field 2 and the event is field 3. Because the
                                            // replacement works pairwise in one pass, four spaces
                                            // in a row become two.
                                            if (s.contains("set_scene=")) {
                                                System.out.println("IDF 4");
                                                s = s.replace("  ", " ").trim();
                                                System.out.println(s);
                                                System.out.println("");

                                                fields = s.split(" ");
                                                header = fields[1] + " " + fields[2] + " " + fields[3];
                                                cmdTecla = fields[4];

                                                if (cmdTecla.contains("set_scene=")) {

                                                    String[] sceneParts = cmdTecla.split("=");
                                                    String sceneIdOld = sceneParts[1];

                                                    if (sceneIdOld.contains("&0&")) {

                                                        //Tem cena local
                                                        int idCena = Integer.parseInt(sceneIdOld.split("&")[0]);
                                                        //Procurar cena em nuvem
                                                        Cena cena = cenaRepository.findByIdCenaWow(idCena);
                                                        if (cena != null) {
                                                            //Se entrou aqui é porque a cena está vinculada a cena em nuvem
                                                            //Substituir no modulo a cena em nuvem ao inves da cena local

                                                            String[] headerParts = header.split(" ");
                                                            String numTecla = headerParts[1];
                                                            //Temos que enviar o evento em minusculo
                                                            String event = headerParts[2].toLowerCase();
                                                            //Envia o comando ao modulo
                                                            String finalIpInside = Constants.STRING_OPERATIONS.getFinalIp(Constants.NETWORK_INFO.getMEU_IP());
                                                            String newCmd = "CMDBEGINset_input" + numTecla + "_" + event + "={set_load=" + String.valueOf(idCena) + ";on," + finalIpInside + "&}&CMDEND";
                                                            http.executeHttp(ipFinal, newCmd);
                                                        }

                                                    }

                                                }
                                            }

                                        } else {//IDF 1

                                            // Only lines with exactly four space-separated fields
                                            // are considered. Fields 0 to 2 form the header and
                                            // field 3 the command, so the button number is field 1
                                            // and the event is field 2.
                                            fields = s.split(" ");

                                            if (fields.length == 4) {

                                                header = fields[0] + " " + fields[1] + " " + fields[2];
                                                cmdTecla = fields[3];

                                                if (cmdTecla.contains("set_scene=")) {

                                                    String[] sceneParts = cmdTecla.split("=");
                                                    String sceneIdOld = sceneParts[1];

                                                    if (sceneIdOld.contains("&0&")) {

                                                        //Tem cena local
                                                        int idCena = Integer.parseInt(sceneIdOld.split("&")[0]);
                                                        //Procurar cena em nuvem
                                                        Cena cena = cenaRepository.findByIdCenaWow(idCena);
                                                        if (cena != null) {
                                                            //Se entrou aqui é porque a cena está vinculada a cena em nuvem
                                                            //Substituir no modulo a cena em nuvem ao inves da cena local

                                                            String[] headerParts = header.split(" ");
                                                            String numTecla = headerParts[1];
                                                            //Temos que enviar o evento em minusculo
                                                            String event = headerParts[2].toLowerCase();
                                                            //Envia o comando ao modulo
                                                            String finalIpInside = Constants.STRING_OPERATIONS.getFinalIp(Constants.NETWORK_INFO.getMEU_IP());
                                                            String newCmd = "CMDBEGINset_input" + numTecla + "_" + event + "={set_load=" + String.valueOf(idCena) + ";on," + finalIpInside + "&}&CMDEND";
                                                            http.executeHttp(ipFinal, newCmd);
                                                        }

                                                    }

                                                }

                                            }

                                        }

                                    }

                                }
                            } catch (RuntimeException ex) {
                                // A parse or index failure on any line ends the scan of this
                                // module's remaining lines, but the outer loop still moves on to
                                // the next module. IOExceptions from the rewrite requests land in
                                // the second handler.
                                Logger.getLogger(ProjectManager.class.getName()).log(Level.SEVERE, null, ex);
                            } catch (Exception ex) {
                                Logger.getLogger(ProjectManager.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                    } catch (IOException ex) {
                        Logger.getLogger(ProjectManager.class.getName()).log(Level.SEVERE, null, ex);
                    }

                }

                // Printed once every module has been visited, whatever happened for each one.
                System.out.println("Terminou de reconfigurar as teclas com cena em nuvem dos modulos");

            }
        });

        t.start();
    }

}
