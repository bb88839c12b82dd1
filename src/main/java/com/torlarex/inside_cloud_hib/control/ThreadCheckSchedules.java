/*
 * Every 45 s, starts ExecuteSchedule threads for the recurring schedules that
 * DatastructureSchedules matches to the current HH:mm and weekday, and for the one-time schedules
 * of today's date whose HoraFinal equals the current hour and minute. A schedule is started only
 * if no thread named "schedule_" plus its id is alive and it has not already been started in the
 * same minute, as tracked in startedIn. The loop ends when setIsRunning(false) is called or the
 * sleep is interrupted.
 */
package com.torlarex.inside_cloud_hib.control;

import com.torlarex.inside_cloud_hib.entity.Agendamento;
import com.torlarex.inside_cloud_hib.model.Constants;
import com.torlarex.inside_cloud_hib.model.DatastructureSchedules;
import com.torlarex.inside_cloud_hib.repository.AgendamentoCenaRepository;
import com.torlarex.inside_cloud_hib.repository.AgendamentoCmdsRepository;
import com.torlarex.inside_cloud_hib.repository.AgendamentoRepository;
import com.torlarex.inside_cloud_hib.repository.ComandoRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

public class ThreadCheckSchedules  extends Thread{
    private DatastructureSchedules ds;
    AgendamentoRepository agendamentoRepository;
    AgendamentoCenaRepository agendamentoCenaRepository;
    AgendamentoCmdsRepository agendamentoCmdsRepository;
    ComandoRepository comandoRepository;
    
    /**
     * Volatile so that a setIsRunning(false) call from another thread is seen by the loop.
     */
    private volatile boolean isRunning;
    // the minute ("dd/MM/yyyy HH:mm") in which each schedule (by id) was last started
    private final Map<Long, String> startedIn = new HashMap<>();
    
    public ThreadCheckSchedules(String name, 
            AgendamentoRepository agendamentoRepository,
            AgendamentoCenaRepository agendamentoCenaRepository,
            AgendamentoCmdsRepository agendamentoCmdsRepository,
            ComandoRepository comandoRepository){
        super(name);
        ds = DatastructureSchedules.getInstance();
        
        
        this.agendamentoRepository = agendamentoRepository;
        this.agendamentoCenaRepository = agendamentoCenaRepository;
        this.agendamentoCmdsRepository = agendamentoCmdsRepository;
        this.comandoRepository = comandoRepository;
        isRunning = true;
        
    }
    public boolean isRunning() {
        return isRunning;
    }

    public void setIsRunning(boolean isRunning) {
        this.isRunning = isRunning;
    }
    @Override
    public void run(){
        long startTime = 0, period = 0;
        while (isRunning) {
            
            startTime = System.currentTimeMillis();
            
            period = 45 * 1000;


            LocalDateTime now = LocalDateTime.now(DateTimeZone.forID(Constants.DATE_INFO.getTIMEZONE_ID()));
            int dayOfWeek = now.getDayOfWeek();//1 -segunda ... 7 -domingo
            // hourStr selects recurring schedules; minuteStr includes the date, so the same time
            // on the next day counts as a new minute in startedIn.
            String hourStr = now.toString("HH:mm");
            String minuteStr = now.toString("dd/MM/yyyy HH:mm");

            // With a 45 s period, the same minute can be seen twice, e.g. at 07:05:10 and
            // 07:05:55. A schedule already started in this minute is not started again.
            ArrayList<Agendamento> schedules = ds.getSchedulesByHour(hourStr, dayOfWeek);
            
            // Recurring schedules for this HH:mm and weekday, e.g. "07:05" on day 3.
            System.out.println("Executar " + schedules.size() + " agendamentos no horario " + hourStr);
            for (Agendamento ag : schedules) {
                
                // Schedule id 9 gives "schedule_9", the same name used for one-time schedules.
                String threadName = "schedule_" + ag.getId();
                // put runs only when no thread is alive, because && short-circuits, and it returns
                // the minute stored before. Example: id 9 started at 07:05:10 stores "…07:05"; at
                // 07:05:55 put returns "…07:05", so the schedule is skipped.
                if (threadIsExist(threadName) == -1 && !minuteStr.equals(startedIn.put(ag.getId(), minuteStr))) {
                    ExecuteSchedule exe = new ExecuteSchedule(new Agendamento(ag), 
                            threadName, 
                            agendamentoRepository,
                            agendamentoCenaRepository,
                            agendamentoCmdsRepository,
                            comandoRepository  );
                    exe.start();                    
                }
                 
            }
            
            // One-time schedules are fetched by date only; the time check happens in the loop
            // below.
            String dateStr = now.toString("dd/MM/yyyy");
            ArrayList<Agendamento> schedulesByOnce = ds.getSchedulesByOnce(dateStr);
            
            System.out.println("Executar " + schedulesByOnce.size() + " agendamentos na data " + dateStr);
            
            for (Agendamento ag : schedulesByOnce) {
                try{
                    // HoraFinal "07:05" matches at hour 7 minute 5. A value with no colon,
                    // non-numeric parts or null throws, and the catch below skips only that
                    // schedule.
                    if(!ag.getHoraFinal().isEmpty()){
                        String [] hourMinute = ag.getHoraFinal().split("\\:");
                        int hour = Integer.parseInt(hourMinute[0]);
                        int minute = Integer.parseInt(hourMinute[1]);

                        if (hour == now.getHourOfDay() && minute == now.getMinuteOfHour()) {                            
                            String threadName = "schedule_" + ag.getId();
                            // Shares startedIn with the recurring list, so an id found in both
                            // lists in the same minute starts only once.
                            if (threadIsExist(threadName) == -1 && !minuteStr.equals(startedIn.put(ag.getId(), minuteStr))) {
                                ExecuteSchedule exe = new ExecuteSchedule(new Agendamento(ag), 
                                        threadName, 
                                        agendamentoRepository,
                                        agendamentoCenaRepository,
                                        agendamentoCmdsRepository,
                                        comandoRepository  );
                                exe.start();                    
                            }                            
                        }                
                    }                
                }catch(RuntimeException ex){
                    Logger.getLogger(ThreadCheckSchedules.class.getName()).log(Level.SEVERE, null, ex);            
                }catch(Exception ex){
                    Logger.getLogger(ThreadCheckSchedules.class.getName()).log(Level.SEVERE, null, ex);  
                }
            }
            
            System.out.println("");
            
            // Keeps a steady 45 s cycle: a pass of 1500 ms leaves a 43500 ms sleep; a pass of 45 s
            // or more sleeps the full period.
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
     * subgroups, else -1, including when enumeration throws. The array is sized from the
     * activeCount estimate, and unused slots stay null and are skipped.
     */
    public int threadIsExist(String name){
        try{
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
}
