/*
 * Carries out one schedule on its own thread, choosing by the schedule's command type between the
 * commands of its linked scene and its own ordered command list. In both branches each item waits
 * its interval and is then sent over HTTP to an address made from a project prefix and the module
 * number. After the switch, whatever the type, a push notification goes through the shared
 * PushManager instance if the schedule asks for one. Sleep and send failures are logged, and the
 * remaining items still run.
 */
package com.torlarex.inside_cloud_hib.control;

import com.torlarex.inside_cloud_hib.entity.Agendamento;
import com.torlarex.inside_cloud_hib.entity.AgendamentoCena;
import com.torlarex.inside_cloud_hib.entity.AgendamentoCmds;
import com.torlarex.inside_cloud_hib.entity.Cena;
import com.torlarex.inside_cloud_hib.entity.Comando;
import com.torlarex.inside_cloud_hib.repository.AgendamentoCenaRepository;
import com.torlarex.inside_cloud_hib.repository.AgendamentoCmdsRepository;
import com.torlarex.inside_cloud_hib.repository.AgendamentoRepository;
import com.torlarex.inside_cloud_hib.repository.ComandoRepository;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ExecuteSchedule extends Thread {

    /**
     * The schedule being run; run() reads its type, project, name and push flag.
     */
    private Agendamento agendamento;
    AgendamentoRepository agendamentoRepository;
    AgendamentoCenaRepository agendamentoCenaRepository;
    AgendamentoCmdsRepository agendamentoCmdsRepository;
    ComandoRepository comandoRepository;

    public ExecuteSchedule(Agendamento agendamento, String name, AgendamentoRepository agendamentoRepository,
            AgendamentoCenaRepository agendamentoCenaRepository,
            AgendamentoCmdsRepository agendamentoCmdsRepository,
            ComandoRepository comandoRepository) {
        super(name);
        this.agendamento = agendamento;
        this.agendamentoRepository = agendamentoRepository;
        this.agendamentoCenaRepository = agendamentoCenaRepository;
        this.agendamentoCmdsRepository = agendamentoCmdsRepository;
        this.comandoRepository = comandoRepository;
    }

    @Override
    public void run() {
        System.out.println("Executando agendamento " + this.agendamento.getNome());
        // Type 1 runs a linked scene and type 2 a command list stored for the schedule; any other
        // value sends nothing but still reaches the push step.
        switch (this.agendamento.getCmdType()) {
            case 1:
                /*Procurar cena*/
                AgendamentoCena agCena = agendamentoCenaRepository.findByAgendamento(agendamento);
                if (agCena != null) {
                    long startTime = 0;
                    long period = 0;
                    Cena cena = agCena.getCena();
                    System.out.println("Executar cena " + cena.getNome());
                    // The commands are copied into a new list so they can be sorted by Comando's
                    // natural ordering without reordering the scene's own collection.
                    ArrayList<Comando> comandos = new ArrayList<Comando>(cena.getComandos());
                    Collections.sort(comandos);
                    for (Comando c : comandos) {
                        startTime = System.currentTimeMillis();
                        period = c.getIntervalo();
                        // Elapsed time since startTime is near zero, so delay is about the
                        // interval, e.g. 1000 gives roughly 1000 ms; an interval of 0 lands in the
                        // else branch and sleep(0) returns at once.
                        long delay = period - (System.currentTimeMillis() - startTime);
                        if (delay > 0) {
                            try {
                                // ExecuteSchedule.this.sleep calls the static Thread.sleep, which
                                // pauses whichever thread runs this method, not necessarily this
                                // Thread object.
                                ExecuteSchedule.this.sleep(delay);
                            } catch (InterruptedException ex) {
                                // The interrupt is logged and the command still goes out.
                                Logger.getLogger(ExecuteSchedule.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        } else {
                            try {
                                ExecuteSchedule.this.sleep(c.getIntervalo());
                            } catch (InterruptedException ex) {
                                Logger.getLogger(ExecuteSchedule.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                        // In this branch the address prefix comes from the scene's project.
                        String ipFinal = cena.getProjeto().getIpInicial() + "." + String.valueOf(c.getModulo().getIp());
                        System.out.println("ipFinal: " + ipFinal);
                        WOWHttp http = new WOWHttp();
                        try {
                            int responseCode = http.sendCmd(c.getWifiCmd(), ipFinal);
                            System.out.println("CMD: " + c.getWifiCmd() + " - CODE: " + responseCode);
                        } catch (IOException ex) {
                            Logger.getLogger(ExecuteSchedule.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                } else {
                    // No scene link was found, so nothing is sent, but the push below may still go
                    // out.
                    System.out.println("Não achou a cena no fk do agendamento");
                    
                }
                break;
            case 2:
                // The list is walked in the order returned, so that order is the send order.
                List<AgendamentoCmds> agCmds = agendamentoCmdsRepository.findByAgendamentoOrderByOrdem(this.agendamento);
                // An empty list passes this check and simply sends nothing.
                if (agCmds != null) {
                    long startTime = 0;
                    long period = 0;
                    for (AgendamentoCmds cmd : agCmds) {
                        startTime = System.currentTimeMillis();
                        period = cmd.getIntervalo();
                        long delay = period - (System.currentTimeMillis() - startTime);
                        if (delay > 0) {
                            try {
                                ExecuteSchedule.this.sleep(delay);
                            } catch (InterruptedException ex) {
                                Logger.getLogger(ExecuteSchedule.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        } else {
                            try {
                                ExecuteSchedule.this.sleep(cmd.getIntervalo());
                            } catch (InterruptedException ex) {
                                Logger.getLogger(ExecuteSchedule.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                        // Unlike type 1, the prefix comes from the schedule's own project rather
                        // than from a scene.
                        String ipFinal = this.agendamento.getProjeto().getIpInicial() + "." + String.valueOf(cmd.getModulo().getIp());
                        System.out.println("ipFinal: " + ipFinal);
                        WOWHttp http = new WOWHttp();
                        try {
                            int responseCode = http.sendCmd(cmd.getCmd(), ipFinal);
                            System.out.println("CMD: " + cmd.getCmd() + " - CODE: " + responseCode);
                        } catch (IOException ex) {
                            Logger.getLogger(ExecuteSchedule.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                } else {
                    System.out.println("Não achou os comandos para o agendamento");
                }
                break;
            default:
                break;
        }

        // Reached after every branch, whether or not anything was found or sent, so a push can go
        // out for a schedule that sent no command.
        if (this.agendamento.isSendPush()) {
            PushManager push = PushManager.getInstance();
            push.sendPushToUserV3(this.agendamento);
        }
    }
}
