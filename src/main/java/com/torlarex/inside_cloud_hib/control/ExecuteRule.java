/*
 * Polls one sensor reading for a single rule on a background thread and runs a linked scene when
 * the reading reaches the rule's lower or upper limit. Each 30-second cycle of run works out the
 * sensor kind from the rule and loads the rule's sensor link through a repository. It then asks
 * the sensor's module over HTTP for a key=value reply and extracts the wanted value with getTemp,
 * getUmidade or getLux. The two latch fields let each limit fire once per crossing, and
 * executeCenaMin or executeCenaMax then loads the scene's commands and sends them to their modules
 * in list order. The loop stops when the sensor type or its temperature or humidity link is
 * missing, or when the local time in the configured zone passes the rule's final hour.
 */
package com.torlarex.inside_cloud_hib.control;

import com.torlarex.inside_cloud_hib.entity.Comando;
import com.torlarex.inside_cloud_hib.entity.Regra;
import com.torlarex.inside_cloud_hib.entity.RegraCenaMax;
import com.torlarex.inside_cloud_hib.entity.RegraCenaMin;
import com.torlarex.inside_cloud_hib.entity.SensorLuxRegra;
import com.torlarex.inside_cloud_hib.entity.SensorTempRegra;
import com.torlarex.inside_cloud_hib.entity.SensorUmidadeRegra;
import com.torlarex.inside_cloud_hib.model.ChargeType;
import com.torlarex.inside_cloud_hib.model.Constants;
import com.torlarex.inside_cloud_hib.repository.ComandoRepository;
import com.torlarex.inside_cloud_hib.repository.RegraCenaMaxRepository;
import com.torlarex.inside_cloud_hib.repository.RegraCenaMinRepository;
import com.torlarex.inside_cloud_hib.repository.RegraRepository;
import com.torlarex.inside_cloud_hib.repository.SensorLuxRegraRepository;
import com.torlarex.inside_cloud_hib.repository.SensorTempRegraRepository;
import com.torlarex.inside_cloud_hib.repository.SensorUmidadeRegraRepository;

import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

/**
 * Each instance serves exactly one rule and runs as its own thread; isRunning and both latches are
 * read and written only by the constructor and by code running inside run.
 */
public class ExecuteRule extends Thread {
    
    /**
     * Repositories handed in by the creator; this class only calls their findByRegra and
     * findByCena lookups and never writes through them.
     */
    RegraRepository regraRepository;
    RegraCenaMinRepository regraCenaMinRepository;
    RegraCenaMaxRepository regraCenaMaxRepository;
    SensorTempRegraRepository sensorTempRegraRepository;
    SensorUmidadeRegraRepository sensorUmidadeRegraRepository;
    SensorLuxRegraRepository sensorLuxRegraRepository;
    ComandoRepository comandoRepository;
    
    /**
     * Loop flag for run; once false, the loop still finishes the current cycle, including its
     * 30-second sleep, before the thread ends.
     */
    private boolean isRunning;
    
    private Regra regra;
    
    /**
     * Latch for the lower limit: set after the min scene runs and cleared only when a reading
     * rises strictly above the minimum, so a value that stays at or below the limit does not rerun
     * the scene every cycle.
     */
    private boolean jaExecutouCenaMin;
    /**
     * Latch for the upper limit, mirroring the lower one: cleared only when a reading drops
     * strictly below the maximum.
     */
    private boolean jaExecutouCenaMax;
    
    /**
     * Shared push sender from PushManager.getInstance, used once at rule start and once each time
     * a scene fires.
     */
    private PushManager push;
    
    /**
     * The name argument becomes the Thread name; both latches start false, so the very first
     * reading at or past a limit fires its scene.
     */
    public ExecuteRule(Regra regra, RegraRepository regraRepository, RegraCenaMinRepository regraCenaMinRepository, RegraCenaMaxRepository regraCenaMaxRepository, SensorTempRegraRepository sensorTempRegraRepository, SensorUmidadeRegraRepository sensorUmidadeRegraRepository, SensorLuxRegraRepository sensorLuxRegraRepository, String name, ComandoRepository comandoRepository) {
        super(name);
        this.regraRepository = regraRepository;
        this.regraCenaMinRepository = regraCenaMinRepository;
        this.regraCenaMaxRepository = regraCenaMaxRepository;
        this.sensorTempRegraRepository = sensorTempRegraRepository;
        this.sensorUmidadeRegraRepository = sensorUmidadeRegraRepository;
        this.sensorLuxRegraRepository = sensorLuxRegraRepository;
        this.comandoRepository = comandoRepository;
        isRunning = true;
        this.regra = regra;
        this.jaExecutouCenaMax = false;
        this.jaExecutouCenaMin = false;
        this.push = PushManager.getInstance();
    }
    
    @Override
    public void run() {
        System.out.println("Hora de executar a regra "+regra.getNome());
        // The start notification is sent once, before the first poll, not on every cycle.
        push.sendPushStartRule(regra);
        while(isRunning) {
            
            // The sensor kind is resolved on every cycle from the rule's stored type id; a null
            // result ends the loop after this cycle's end-hour check and sleep.
            ChargeType chargeType = ChargeType.getTypeById(regra.getSensorType());
            if(chargeType != null) {
                switch(chargeType) {
                    case CHARGE_SENSOR_TEMP_AMB:
                        SensorTempRegra sensorTemp = sensorTempRegraRepository.findByRegra(regra);
                        if(sensorTemp != null) {
                            // The temperature branch sends this fixed command and reads the key T
                            // followed by the sensor's channel number from the reply.
                            String cmd = "CMDBEGINget_temperature=0&CMDEND";
                            // The module address joins the project's address prefix and the
                            // module's ip number with a dot; for example, prefix 192.168.0 and
                            // module ip 15 give 192.168.0.15.
                            String ipFinal = regra.getProjeto().getIpInicial()+"."+String.valueOf(sensorTemp.getSensor().getModulo().getIp());
                            WOWHttp http = new WOWHttp();
                            try {
                                String getTemperature = http.sendCmdGetResponse(cmd, ipFinal);
                                // A null reply skips evaluation for this cycle and leaves both
                                // latches as they were.
                                if(getTemperature != null) {
                                    System.out.println("Temp: "+getTemperature);
                                    double temp = getTemp(sensorTemp.getSensor().getCanal(), getTemperature);
                                    // -999 is the value getTemp returns when the channel key was
                                    // absent or could not be parsed; such a cycle changes neither
                                    // latch.
                                    if(temp != -999) {
                                        System.out.println("temp: "+temp);
                                        // With a minimum of 18, readings 17, 16, 19, 17 fire the
                                        // min scene at the first 17, skip 16 because the latch is
                                        // set, rearm at 19 and fire again at the last 17. The push
                                        // goes out before the scene runs, with 1 marking the min
                                        // side.
                                        if(temp <= sensorTemp.getMinValue() && !jaExecutouCenaMin) {
                                            push.sendExeSceneRuleTemp(regra, temp, sensorTemp, 1);
                                            executeCenaMin();
                                            jaExecutouCenaMin = true;
                                        } else {
                                            if(temp > sensorTemp.getMinValue()) {
                                                jaExecutouCenaMin = false;
                                            }
                                        }
                                        // The max side mirrors the min side, with 2 in the push;
                                        // both checks run every cycle, so a reading that meets
                                        // both limits runs the min scene first and then the max
                                        // scene.
                                        if(temp >= sensorTemp.getMaxValue() && !jaExecutouCenaMax) {
                                            push.sendExeSceneRuleTemp(regra, temp, sensorTemp, 2);
                                            executeCenaMax();
                                            jaExecutouCenaMax = true;
                                        } else {
                                            if(temp < sensorTemp.getMaxValue()) {
                                                jaExecutouCenaMax = false;
                                            }
                                        }
                                    }
                                }
                            } catch (IOException ex) {
                                // A network failure is only logged; the loop continues with the
                                // end-hour check and the next cycle.
                                Logger.getLogger(ExecuteRule.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        } else {
                            System.out.println("Não foi possivel pegar o sensor de temperatura da regra "+regra.getNome()+" no banco de dados local");
                            // Without the rule's temperature link there is nothing to compare, so
                            // the loop is told to stop.
                            isRunning = false;
                        }
                        break;
                    case CHARGE_SENSOR_UM_AMB:
                        SensorUmidadeRegra sensorUmidade = sensorUmidadeRegraRepository.findByRegra(regra);
                        if(sensorUmidade != null) {
                            // The humidity branch sends the same command as the temperature branch
                            // and takes the key U followed by the channel number from the reply
                            // via getUmidade.
                            String cmd = "CMDBEGINget_temperature=0&CMDEND";
                            String ipFinal = regra.getProjeto().getIpInicial()+"."+String.valueOf(sensorUmidade.getSensor().getModulo().getIp());
                            WOWHttp http = new WOWHttp();
                            try {
                                String getTemperature = http.sendCmdGetResponse(cmd, ipFinal);
                                if(getTemperature != null) {
                                    System.out.println("Umidade: "+getTemperature);
                                    double umidade = getUmidade(sensorUmidade.getSensor().getCanal(), getTemperature);
                                    if(umidade != -999) {
                                        System.out.println("umidade: "+umidade);
                                        if(umidade <= sensorUmidade.getMinValue() && !jaExecutouCenaMin) {
                                            push.sendExeSceneRuleUmidade(regra, umidade, sensorUmidade, 1);
                                            executeCenaMin();
                                            jaExecutouCenaMin = true;
                                        } else {
                                            if(umidade > sensorUmidade.getMinValue()) {
                                                jaExecutouCenaMin = false;
                                            }
                                        }
                                        if(umidade >= sensorUmidade.getMaxValue() && !jaExecutouCenaMax) {
                                            push.sendExeSceneRuleUmidade(regra, umidade, sensorUmidade, 2);
                                            executeCenaMax();
                                            jaExecutouCenaMax = true;
                                        } else {
                                            if(umidade < sensorUmidade.getMaxValue()) {
                                                jaExecutouCenaMax = false;
                                            }
                                        }
                                    }
                                }
                            } catch (IOException ex) {
                                Logger.getLogger(ExecuteRule.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        } else {
                            System.out.println("Não foi possivel pegar o sensor de umidade da regra "+regra.getNome()+" no banco de dados local");
                            // A missing humidity link stops the loop, as in the temperature case.
                            isRunning = false;
                        }
                        break;
                    case CHARGE_LUX_AMB:
                        SensorLuxRegra sensorLux = sensorLuxRegraRepository.findByRegra(regra);
                        if(sensorLux != null) {
                            // Light uses a different status command, and getLux reads the Lux key
                            // without regard to the sensor channel.
                            String cmd = "CMDBEGINget_mod_status=0&CMDEND";
                            String ipFinal = regra.getProjeto().getIpInicial()+"."+String.valueOf(sensorLux.getSensor().getModulo().getIp());
                            WOWHttp http = new WOWHttp();
                            try {
                                String getModStatus = http.sendCmdGetResponse(cmd, ipFinal);
                                if(getModStatus != null) {
                                    System.out.println("Lux: "+getModStatus);
                                    double lux = getLux(getModStatus);
                                    if(lux != -999) {
                                        System.out.println("lux: "+lux);
                                        if(lux <= sensorLux.getMinValue() && !jaExecutouCenaMin) {
                                            push.sendExeSceneRuleLux(regra, lux, sensorLux, 1);
                                            executeCenaMin();
                                            jaExecutouCenaMin = true;
                                        } else {
                                            if(lux > sensorLux.getMinValue()) {
                                                jaExecutouCenaMin = false;
                                            }
                                        }
                                        if(lux >= sensorLux.getMaxValue() && !jaExecutouCenaMax) {
                                            push.sendExeSceneRuleLux(regra, lux, sensorLux, 2);
                                            executeCenaMax();
                                            jaExecutouCenaMax = true;
                                        } else {
                                            if(lux < sensorLux.getMaxValue()) {
                                                jaExecutouCenaMax = false;
                                            }
                                        }
                                    }
                                }
                            } catch (IOException ex) {
                                Logger.getLogger(ExecuteRule.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                        break;
                    // A sensor kind that has no branch here does nothing in this cycle but keeps
                    // the loop running.
                    default:
                        break;
                }
            } else {
                System.out.println("Impossivel definir o tipo de sensor da regra "+regra.getNome());
                isRunning = false;
            }

            // The current time is taken in the zone named by the shared constants and compared as
            // a local date-time with the rule's final hour. The check comes after the sensor step,
            // so at least one poll happens even if the thread starts after the end.
            LocalDateTime now = LocalDateTime.now(DateTimeZone.forID(Constants.DATE_INFO.getTIMEZONE_ID()));
            if(now.isAfter(regra.getHourFinal())) {
                isRunning = false;
                System.out.println("Finalizando execução da regra "+regra.getNome());
            }
            
            try {
                // Scenes run on this same thread, so a cycle lasts 30 seconds plus the time spent
                // on scene commands. The sleep also happens after the stop decision, so the thread
                // exits about 30 seconds later.
                sleep(30000);
            } catch (InterruptedException ex) {
                // An interrupt is logged and does not stop the loop; only isRunning ends it.
                Logger.getGlobal().log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Splits the reply on & into key=value pairs and keeps the value whose key is T followed by
     * canal. For example, "T1=23.5&T2=24.1" with canal 2 yields 24.1. A canal outside 1 to 10
     * matches nothing and yields -999, and if a key appears twice, the later value wins.
     */
    private double getTemp(int canal, String temperature) {
        double temp = -999;
        try {
            String[] split, keyValue;
            // split takes a regular expression, hence the escaped separators here and in the pair
            // split below.
            split = temperature.split("\\&");
            String key;
            String value;
            for(String s : split) {
                // A pair with nothing after '=' produces a one-element array, so keyValue[1]
                // throws. That exception, like a NumberFormatException from parsing, ends the
                // scan, and the method returns whatever value was already found, or -999.
                keyValue = s.split("\\=");
                key = keyValue[0];
                value = keyValue[1];

                switch(canal) {
                    case 1:
                        if(key.equals("T1")) {
                            temp = Double.parseDouble(value);
                        }
                        break;
                    case 2:
                        if(key.equals("T2")) {
                            temp = Double.parseDouble(value);
                        }
                        break;
                    case 3:
                        if(key.equals("T3")) {
                            temp = Double.parseDouble(value);
                        }
                        break;
                    case 4:
                        if(key.equals("T4")) {
                            temp = Double.parseDouble(value);
                        }
                        break;
                    case 5:
                        if(key.equals("T5")) {
                            temp = Double.parseDouble(value);
                        }
                        break;
                    case 6:
                        if(key.equals("T6")) {
                            temp = Double.parseDouble(value);
                        }
                        break;
                    case 7:
                        if(key.equals("T7")) {
                            temp = Double.parseDouble(value);
                        }
                        break;
                    case 8:
                        if(key.equals("T8")) {
                            temp = Double.parseDouble(value);
                        }
                        break;
                    case 9:
                        if(key.equals("T9")) {
                            temp = Double.parseDouble(value);
                        }
                        break;
                    case 10:
                        if(key.equals("T10")) {
                            temp = Double.parseDouble(value);
                        }
                        break;
                }
            }
        } catch(RuntimeException ex) {
            Logger.getGlobal().log(Level.SEVERE, null, ex);
        } catch(Exception ex) {
            Logger.getGlobal().log(Level.SEVERE, null, ex);
        }

        return temp;
    }

    /**
     * Looks up the scene linked to the rule as its min scene, loads that scene's commands and
     * sends each to its module in list order. The calling thread blocks for roughly the sum of all
     * command intervals.
     */
    private void executeCenaMin() {
        System.out.println("Executando cena min para regra "+regra.getNome());
        RegraCenaMin cena = regraCenaMinRepository.findByRegra(regra);
        if(cena!=null) {
            long startTime = 0;
            long period = 0;
            List<Comando> cmds = comandoRepository.findByCena(cena.getCena());
            System.out.println("Baixou os comandos das cenas");
            for(Comando comando : cmds) {
                // startTime is read just before delay is computed, so the elapsed part is close to
                // zero and delay is about the command's interval in milliseconds. With intervals
                // 500 and 1000, the first command goes out after about 0.5 s and the second about
                // 1.5 s after the scene starts.
                startTime = System.currentTimeMillis();
                period = comando.getIntervalo();
                long delay = period - (System.currentTimeMillis() - startTime);
                System.out.println("delay: "+delay);
                if(delay > 0) {
                    try {
                        sleep(delay);
                    } catch (InterruptedException ex) {
                        Logger.getLogger(ExecuteScene.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } else {
                    // When the computed delay is not positive, the raw interval is passed to sleep
                    // instead.
                    try {
                        sleep(comando.getIntervalo());
                    } catch (InterruptedException ex) {
                        Logger.getLogger(ExecuteScene.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                // The address prefix comes from the scene's own project, not the rule's, joined
                // with the target module's ip number.
                String ipFinal = cena.getCena().getProjeto().getIpInicial()+"."+String.valueOf(comando.getModulo().getIp());
                System.out.println("ipFinal: "+ipFinal);
                WOWHttp http = new WOWHttp();
                try {
                    // sendCmd returns the HTTP response code, which is only printed; an
                    // IOException for one command is logged, and the remaining commands are still
                    // sent.
                    int responseCode = http.sendCmd(comando.getWifiCmd(), ipFinal);
                    System.out.println("CMD: "+comando.getWifiCmd()+" - CODE: "+responseCode);
                } catch (IOException ex) {
                    Logger.getLogger(ExecuteScene.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        } else {
            // With no min scene linked to the rule nothing is sent, and the caller still sets its
            // latch.
            System.out.println("Não foi possivel obter a cena minina da regra "+regra.getNome());
        }
    }

    /**
     * Same flow as executeCenaMin, but it uses the scene linked to the rule as its max scene.
     */
    private void executeCenaMax() {
        System.out.println("Executando cena max para regra "+regra.getNome());
        RegraCenaMax cena = regraCenaMaxRepository.findByRegra(regra);
        if(cena!=null) {
            long startTime = 0;
            long period = 0;
            List<Comando> cmds = comandoRepository.findByCena(cena.getCena());
            System.out.println("Baixou os comandos das cenas");
            for(Comando comando : cmds) {
                startTime = System.currentTimeMillis();
                period = comando.getIntervalo();
                long delay = period - (System.currentTimeMillis() - startTime);
                System.out.println("delay: "+delay);
                if(delay > 0) {
                    try {
                        sleep(delay);
                    } catch (InterruptedException ex) {
                        Logger.getLogger(ExecuteScene.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } else {
                    try {
                        sleep(comando.getIntervalo());
                    } catch (InterruptedException ex) {
                        Logger.getLogger(ExecuteScene.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                String ipFinal = cena.getCena().getProjeto().getIpInicial()+"."+String.valueOf(comando.getModulo().getIp());
                System.out.println("ipFinal: "+ipFinal);
                WOWHttp http = new WOWHttp();
                try {
                    int responseCode = http.sendCmd(comando.getWifiCmd(), ipFinal);
                    System.out.println("CMD: "+comando.getWifiCmd()+" - CODE: "+responseCode);
                } catch (IOException ex) {
                    Logger.getLogger(ExecuteScene.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        } else {
            // With no max scene linked, nothing is sent; run sets jaExecutouCenaMax anyway.
            System.out.println("Não foi possivel obter a cena minina da regra "+regra.getNome());
        }
    }

    /**
     * Uses the same parsing as getTemp but matches keys U1 to U10. For example, "T1=23.5&U1=61"
     * with canal 1 yields 61, and any other channel or a missing key yields -999.
     */
    private double getUmidade(int canal, String temperature) {
        double umidade = -999;
        try {
            String[] split, keyValue;
            split = temperature.split("\\&");
            String key;
            String value;
            for(String s : split) {
                keyValue = s.split("\\=");
                key = keyValue[0];
                value = keyValue[1];

                switch(canal) {
                    case 1:
                        if(key.equals("U1")) {
                            umidade = Double.parseDouble(value);
                        }
                        break;
                    case 2:
                        if(key.equals("U2")) {
                            umidade = Double.parseDouble(value);
                        }
                        break;
                    case 3:
                        if(key.equals("U3")) {
                            umidade = Double.parseDouble(value);
                        }
                        break;
                    case 4:
                        if(key.equals("U4")) {
                            umidade = Double.parseDouble(value);
                        }
                        break;
                    case 5:
                        if(key.equals("U5")) {
                            umidade = Double.parseDouble(value);
                        }
                        break;
                    case 6:
                        if(key.equals("U6")) {
                            umidade = Double.parseDouble(value);
                        }
                        break;
                    case 7:
                        if(key.equals("U7")) {
                            umidade = Double.parseDouble(value);
                        }
                        break;
                    case 8:
                        if(key.equals("U8")) {
                            umidade = Double.parseDouble(value);
                        }
                        break;
                    case 9:
                        if(key.equals("U9")) {
                            umidade = Double.parseDouble(value);
                        }
                        break;
                    case 10:
                        if(key.equals("U10")) {
                            umidade = Double.parseDouble(value);
                        }
                        break;
                }
            }
        } catch(RuntimeException ex) {
            Logger.getGlobal().log(Level.SEVERE, null, ex);
        } catch(Exception ex) {
            Logger.getGlobal().log(Level.SEVERE, null, ex);
        }

        return umidade;
    }

    /**
     * Scans the key=value pairs of the module status reply for the key Lux and returns its value;
     * for example, "Lux=320&R1=0" yields 320. If the key is absent, or a pair fails before it is
     * reached, the result is -999.
     */
    private double getLux(String modStatus) {
        double lux = -999;
        try {
            String[] split, keyValue;
            split = modStatus.split("\\&");
            String key;
            String value;
            for(String s : split) {
                keyValue = s.split("\\=");
                key = keyValue[0];
                value = keyValue[1];

                // The key match is exact and case sensitive, so a key such as "lux" would not be
                // recognised.
                if(key.equals("Lux")) {
                    lux = Double.parseDouble(value);
                }
            }
        } catch(RuntimeException ex) {
            Logger.getGlobal().log(Level.SEVERE, null, ex);
        } catch(Exception ex) {
            Logger.getGlobal().log(Level.SEVERE, null, ex);
        }

        return lux;
    }

}
