/*
 * Every 45 s, takes the rules that DatastructureRegras reports for the current local time and
 * weekday and starts an ExecuteRule thread for each rule that has none running. Running rules are
 * found by thread name, "rule_" plus the rule id, so the thread name works as the only guard
 * against starting the same rule twice. The loop ends when setIsRunning(false) is called or the
 * sleep is interrupted.
 */
package com.torlarex.inside_cloud_hib.control;

import com.torlarex.inside_cloud_hib.entity.Regra;
import com.torlarex.inside_cloud_hib.model.Constants;
import com.torlarex.inside_cloud_hib.model.DatastructureRegras;
import com.torlarex.inside_cloud_hib.repository.ComandoRepository;
import com.torlarex.inside_cloud_hib.repository.RegraCenaMaxRepository;
import com.torlarex.inside_cloud_hib.repository.RegraCenaMinRepository;
import com.torlarex.inside_cloud_hib.repository.RegraRepository;
import com.torlarex.inside_cloud_hib.repository.SensorLuxRegraRepository;
import com.torlarex.inside_cloud_hib.repository.SensorTempRegraRepository;
import com.torlarex.inside_cloud_hib.repository.SensorUmidadeRegraRepository;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

public class ThreadCheckRegras extends Thread {
    RegraRepository regraRepository;
    RegraCenaMinRepository regraCenaMinRepository;
    RegraCenaMaxRepository regraCenaMaxRepository;
    SensorTempRegraRepository sensorTempRegraRepository;
    SensorUmidadeRegraRepository sensorUmidadeRegraRepository;
    SensorLuxRegraRepository sensorLuxRegraRepository;
    ComandoRepository comandoRepository;
    
    
    /**
     * Volatile so that a setIsRunning(false) call from another thread is seen by the loop.
     */
    private volatile boolean isRunning;    
    private DatastructureRegras dsRegras;
    
    public ThreadCheckRegras(RegraRepository regraRepository, 
                             RegraCenaMinRepository regraCenaMinRepository,
                             RegraCenaMaxRepository regraCenaMaxRepository,
                             SensorTempRegraRepository sensorTempRegraRepository,
                             SensorUmidadeRegraRepository sensorUmidadeRegraRepository,
                             SensorLuxRegraRepository sensorLuxRegraRepository,
                             String name,
                             ComandoRepository comandoRepository){
        super(name);
        this.regraRepository = regraRepository;
        this.regraCenaMinRepository = regraCenaMinRepository;
        this.regraCenaMaxRepository = regraCenaMaxRepository;
        this.sensorTempRegraRepository = sensorTempRegraRepository;
        this.sensorUmidadeRegraRepository = sensorUmidadeRegraRepository;
        this.sensorLuxRegraRepository = sensorLuxRegraRepository;
        this.comandoRepository = comandoRepository;
        
        isRunning = true;
        dsRegras = DatastructureRegras.getInstance();
        
    }
    @Override
    public void run(){
        long startTime = 0, period = 0;
        while (isRunning) {
            
            startTime = System.currentTimeMillis();
            
            period = 45 * 1000;


            // Local time in the timezone set in Constants.DATE_INFO, so rule matching follows that
            // zone and not the server's default.
            LocalDateTime now = LocalDateTime.now(DateTimeZone.forID(Constants.DATE_INFO.getTIMEZONE_ID()));
            int dayOfWeek = now.getDayOfWeek();//1 -segunda ... 7 -domingo

            ArrayList<Regra> regras = dsRegras.getRulesByDayOfWeek(now, dayOfWeek);
            

            for (Regra r : regras) {                
                // Rule id 15 gives "rule_15"; if such a thread is still alive, the rule is skipped
                // on this pass.
                String threadName = "rule_" + String.valueOf(r.getIdDatabaseWow());
                if (threadIsExist(threadName) == -1) {                    
                    // The thread gets a new Regra built from r and not the object held by the
                    // shared store.
                    ExecuteRule exe = new ExecuteRule(new Regra(r), 
                            regraRepository, 
                            regraCenaMinRepository,
                            regraCenaMaxRepository,
                            sensorTempRegraRepository,
                            sensorUmidadeRegraRepository,
                            sensorLuxRegraRepository,
                            threadName,
                            comandoRepository);
                    exe.start();                    
                }                
            }

            // Keeps a steady 45 s cycle: if the pass took 2000 ms, the delay is 43000 ms.
            long delay = period - (System.currentTimeMillis() - startTime);
            if(delay > 0){
                try {
                    sleep(delay);
                }catch (InterruptedException ex) {
                    Logger.getLogger(ThreadCheckSchedules.class.getName()).log(Level.SEVERE, null, ex);
                    isRunning = false;
                }
            }else{
                try {
                    sleep(45 * 1000);
                }catch (InterruptedException ex) {
                    Logger.getLogger(ThreadCheckSchedules.class.getName()).log(Level.SEVERE, null, ex);
                    isRunning = false;
                }
            }
        }
    }
    /**
     * Returns 1 if a live thread with this exact name is in the current thread's group or its
     * subgroups, else -1, including when enumeration throws. Threads started from run inherit this
     * thread's group, so ExecuteRule threads are found here.
     */
    public int threadIsExist(String name){
        try{
            // activeCount is an estimate; enumerate fills at most count entries and leaves the
            // rest of the array null, which the null checks below skip.
            int count = currentThread().activeCount();
            Thread[] tarray = new Thread[count];
            int qty = currentThread().enumerate(tarray);
            
            if (qty == 0) {
                return -1;
            } else {
                for (Thread t : tarray) {                   
                    if (t != null) {
                        if (t.getName() != null) {
                            if(t.getName().equals(name)){
                                return 1; 
                            }
                        }
                    }
                }
                
            }                
        }catch(RuntimeException ex){
            Logger.getGlobal().log(Level.SEVERE, null, ex);            
        }catch(Exception ex){
            Logger.getGlobal().log(Level.SEVERE, null, ex);  
        }
        return -1;
    }
    

    public boolean isRunning() {
        return isRunning;
    }

    public void setIsRunning(boolean isRunning) {
        this.isRunning = isRunning;
    }
}
