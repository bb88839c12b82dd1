/*
 * Once a year, Spring's scheduler calls getFeriados, which reads the current year in São Paulo
 * time and passes it to salvarFeriados on a new FeriadoManager built around the injected
 * repository.
 */
package com.torlarex.inside_cloud_hib;

import com.torlarex.inside_cloud_hib.control.FeriadoManager;
import com.torlarex.inside_cloud_hib.repository.FeriadoRepository;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class FeriadosSchedule {

    @Autowired
    FeriadoRepository feriadoRepository;

    /**
     * The cron fields are second, minute, hour, day, month and weekday, so the job fires at
     * 01:00:00 São Paulo time.
     */
    @Scheduled(cron = "0 0 1 1 1 *", zone = "America/Sao_Paulo") //Cron para ser executado todo dia 01 de janeiro
    public void getFeriados() {
        // The clock is read in the cron's zone, so the year always matches the São Paulo date on
        // which the job fired.
        LocalDateTime now = LocalDateTime.now(DateTimeZone.forID("America/Sao_Paulo"));
        // A fresh manager is built on each run; only the injected repository is shared between
        // runs.
        FeriadoManager feriadoManager = new FeriadoManager(feriadoRepository);
        feriadoManager.salvarFeriados(now.getYear());
    }
}
