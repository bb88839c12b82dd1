/*
 * Runs one stored scene on its own thread. When the area id is -1 it loads the scene, waits each
 * command's interval, and sends the command over HTTP to a module address built from the project's
 * prefix. It then saves a log entry holding the execution type. If no scene is found, the scene id
 * goes to the cloud execution call instead, and no log entry is written. Work begins only when
 * start() is called, and exceptions are logged rather than thrown.
 */
package com.torlarex.inside_cloud_hib.control;

import com.torlarex.inside_cloud_hib.entity.Cena;
import com.torlarex.inside_cloud_hib.entity.CenaLog;
import com.torlarex.inside_cloud_hib.entity.Comando;
import com.torlarex.inside_cloud_hib.model.SceneExecutionType;
import com.torlarex.inside_cloud_hib.repository.CenaLogRepository;
import com.torlarex.inside_cloud_hib.repository.CenaRepository;
import com.torlarex.inside_cloud_hib.repository.ComandoRepository;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

@Deprecated
public class ExecuteScene extends Thread {

    private int idCena;
    /**
     * Only the value -1 makes run() do anything; any other value lets the thread end without
     * loading or sending.
     */
    private int idAmb;
    CenaRepository cenaRepository;
    ComandoRepository comandoRepository;
    CenaLogRepository cenaLogRepository;
    /**
     * Its description is copied into the log entry saved after a local run.
     */
    private SceneExecutionType sceneExecutionType;

    public ExecuteScene(int idCena, int idAmb, String name, CenaRepository cenaRepository, ComandoRepository comandoRepository, CenaLogRepository cenaLogRepository, SceneExecutionType sceneExecutionType) {
        super(name);
        this.idCena = idCena;
        this.idAmb = idAmb;
        this.cenaRepository = cenaRepository;
        this.comandoRepository = comandoRepository;
        this.cenaLogRepository = cenaLogRepository;
        this.sceneExecutionType = sceneExecutionType;
    }

    @Override
    public void run() {
        // The outer catches keep exceptions from escaping the thread; they log them and end the
        // run.
        try {
            System.out.println("Executar cena com id " + this.idCena);

            long startTime = 0;
            long period = 0;
            if (this.idAmb == -1) {
                Cena cena = cenaRepository.findByIdCenaWow(idCena);
                if (cena != null) {
                    System.out.println("Executar cena " + cena.getNome());
                    // Commands are sent one after another in the order the scene's collection
                    // yields them, and each one waits before sending, so even the first is
                    // delayed.
                    for (Comando c : cena.getComandos()) {
                        startTime = System.currentTimeMillis();
                        period = c.getIntervalo();
                        // startTime is taken just before this line, so elapsed time is near zero
                        // and delay is about the interval: an interval of 500 gives a wait of
                        // roughly 500 ms, while an interval of 0 goes to the else branch, where
                        // sleep(0) returns at once.
                        long delay = period - (System.currentTimeMillis() - startTime);
                        System.out.println("delay: " + delay);
                        if (delay > 0) {
                            try {
                                // sleep is the static Thread.sleep, so it pauses whichever thread
                                // runs this method, which is the scene thread only when started
                                // through start().
                                sleep(delay);
                            } catch (InterruptedException ex) {
                                // An interrupt is only logged and the command is still sent, so
                                // interrupting does not stop the scene.
                                Logger.getLogger(ExecuteScene.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        } else {
                            try {
                                sleep(c.getIntervalo());
                            } catch (InterruptedException ex) {
                                Logger.getLogger(ExecuteScene.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                        // Joins the project prefix and the module number, for example prefix
                        // 192.168.0 and module 15 give 192.168.0.15.
                        String ipFinal = cena.getProjeto().getIpInicial() + "." + String.valueOf(c.getModulo().getIp());
                        System.out.println("ipFinal: " + ipFinal);
                        WOWHttp http = new WOWHttp();
                        try {
                            int responseCode = http.sendCmd(c.getWifiCmd(), ipFinal);
                            System.out.println("CMD: " + c.getWifiCmd() + " - CODE: " + responseCode);
                        } catch (IOException ex) {
                            // A failed send is logged and the loop goes on to the next command.
                            Logger.getLogger(ExecuteScene.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }

                    /* Fim da execução dos comando, hora de registrar */
                    CenaLog log = new CenaLog();
                    log.setIdCena(cena.getIdCenaWow());
                    log.setDate(new Timestamp((new Date()).getTime()));
                    log.setExecutionType(sceneExecutionType.getDescription());
                    // Saved once after the loop, even when some sends failed.
                    cenaLogRepository.save(log);
                } else {
                    System.out.println("Executar cena em nuvem");
                    WOWHttp http = new WOWHttp();
                    try {
                        // Used when the scene lookup returned null; a failure here is only logged.
                        http.executeCloudScene(idCena);
                    } catch (IOException ex) {
                        Logger.getLogger(ExecuteScene.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        } catch (RuntimeException ex) {
            Logger.getLogger(ExecuteScene.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(ExecuteScene.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private int getActualActivityScene(Cena cena) {
        return -1;
    }

}
