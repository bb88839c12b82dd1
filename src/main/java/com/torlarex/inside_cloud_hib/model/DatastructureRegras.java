/*
 * Keeps one shared, process-wide list of Regra rules and answers which of them are active at a
 * given instant. getInstance lazily creates the single instance. addRegra and addRegras store new
 * objects built from their arguments, while getRegras and setRegras expose or replace the live
 * list itself. getRulesByDayOfWeek turns each active rule's start and end texts into times on the
 * queried day and corrects windows that cross midnight. It then returns new objects for the rules
 * whose weekday flag and window contain that instant. Every public method locks the instance, so
 * queries and additions never interleave.
 */
package com.torlarex.inside_cloud_hib.model;

import com.torlarex.inside_cloud_hib.entity.Regra;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DatastructureRegras {

    //singleton
    private static DatastructureRegras instance = null;
    //lista de regras
    private CopyOnWriteArrayList<Regra> regras;

    /**
     * The method lock makes the null check and the creation one step, so concurrent first callers
     * all receive the same instance.
     */
    public static synchronized DatastructureRegras getInstance() {
        if (instance == null) {
            instance = new DatastructureRegras();

        }
        return instance;
    }

    //construtor privado(singleton)
    private DatastructureRegras() {
        regras = new CopyOnWriteArrayList<>();
    }

    /**
     * Returns the live list, not a snapshot, so changes made through it are seen by every later
     * query.
     */
    public synchronized CopyOnWriteArrayList<Regra> getRegras() {
        return regras;
    }

    public synchronized void setRegras(CopyOnWriteArrayList<Regra> regras) {
        this.regras = regras;
    }

    //adiciona regra
    public synchronized void addRegra(Regra regra) {
        // Stores a new Regra built from the argument rather than the argument object itself.
        regras.add(new Regra(regra));
    }

    //adiciona regras
    public synchronized void addRegras(List<Regra> regras) {
        // The parameter shadows the field, so this loop walks the argument list; each addRegra
        // call re-enters the same monitor, which Java's reentrant locks allow.
        regras.forEach((regra) -> {
            addRegra(regra);
        });
    }

    //retorna as regras para data e hora (dia da semana: 1 = segunda ... 7 = domingo)
    public synchronized ArrayList<Regra> getRulesByDayOfWeek(LocalDateTime now, int dayOfWeek) {
        // Rules whose status is not 1 are skipped before any parsing, and each match is added as a
        // new Regra built from the stored one.
        ArrayList<Regra> list = new ArrayList<>();
        regras.forEach((r) -> {
            if (r.getStatus() == 1) {
                String hourInicialStr = r.getHoraInicial();
                String hourFinalStr = r.getHoraFinal();
                try {
                    // Times are read as hour:minute, and anything after the minute, such as
                    // seconds, is ignored. A text without a colon, a non-numeric part or a null
                    // value throws here, and the catch below logs it and skips only this rule.
                    String[] splitHourInicial = hourInicialStr.split("\\:");
                    int hourInicial = Integer.parseInt(splitHourInicial[0]);
                    int minuteInicial = Integer.parseInt(splitHourInicial[1]);
                    String[] splitHourFinal = hourFinalStr.split("\\:");
                    int hourFinal = Integer.parseInt(splitHourFinal[0]);
                    int minuteFinal = Integer.parseInt(splitHourFinal[1]);
                    // Both ends are anchored to now's date. A window past midnight, such as 22:00
                    // to 02:00, starts the day before (now before its end) or ends the day after.
                    LocalDateTime hourInitialRule = convertDateStrToDateTime(hourInicial, minuteInicial, now);
                    LocalDateTime hourFinalRule = convertDateStrToDateTime(hourFinal, minuteFinal, now);
                    // Trace for 22:00 to 02:00: at 23:30, now is not before 02:00 today, so the
                    // end moves to 02:00 tomorrow. At 01:00, the start moves to 22:00 yesterday.
                    // Equal start and end give a zero-length window that never matches.
                    if (hourFinalRule.isBefore(hourInitialRule)) {
                        if (now.isBefore(hourFinalRule)) {
                            hourInitialRule = hourInitialRule.minusDays(1);
                        } else {
                            hourFinalRule = hourFinalRule.plusDays(1);
                        }
                    }
                    // These setters act on the stored rule, not a copy, so each query leaves its
                    // computed window on the shared list entries.
                    r.setHourFinal(hourFinalRule);
                    r.setHourInicial(hourInitialRule);
                    switch (dayOfWeek) {
                        case 1:
                            // Both bounds are exclusive, so a window from 08:00 to 18:00 does not
                            // match at exactly 08:00:00. The flag tested belongs to dayOfWeek,
                            // even when the window began the day before.
                            if (r.isSegunda() && now.isAfter(hourInitialRule) && now.isBefore(hourFinalRule)) {
                                list.add(new Regra(r));
                            }
                            break;
                        case 2:
                            if (r.isTerca() && now.isAfter(hourInitialRule) && now.isBefore(hourFinalRule)) {

                                list.add(new Regra(r));
                            }
                            break;
                        case 3:
                            if (r.isQuarta() && now.isAfter(hourInitialRule) && now.isBefore(hourFinalRule)) {
                                list.add(new Regra(r));
                            }
                            break;
                        case 4:
                            if (r.isQuinta() && now.isAfter(hourInitialRule) && now.isBefore(hourFinalRule)) {
                                list.add(new Regra(r));
                            }
                            break;
                        case 5:
                            if (r.isSexta() && now.isAfter(hourInitialRule) && now.isBefore(hourFinalRule)) {
                                list.add(new Regra(r));
                            }
                            break;
                        case 6:
                            if (r.isSabado() && now.isAfter(hourInitialRule) && now.isBefore(hourFinalRule)) {
                                list.add(new Regra(r));
                            }
                            break;
                        case 7:
                            if (r.isDomingo() && now.isAfter(hourInitialRule) && now.isBefore(hourFinalRule)) {
                                list.add(new Regra(r));
                            }
                            break;
                        default:
                            break;
                    }
                } catch (RuntimeException ex) {
                    Logger.getLogger(DatastructureRegras.class.getName()).log(Level.SEVERE, null, ex);
                } catch (Exception ex) {
                    Logger.getLogger(DatastructureRegras.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
        return list;
    }
    /**
     * Prints now's day, month and year and the rule's hour and minute without zero padding, then
     * parses that text with the pattern below. For example, hour 7 and minute 5 give the time part
     * 7:5:0. An out-of-range hour or minute makes parse throw, which the caller logs.
     */
    private LocalDateTime convertDateStrToDateTime(int ruleHour, int ruleMinute, LocalDateTime now) {
        int year = now.getYear();
        int month = now.getMonthOfYear();
        int day = now.getDayOfMonth();
        DateTimeFormatter formatter = DateTimeFormat.forPattern("dd-MM-yyyy HH:mm:ss");
        StringBuilder str = new StringBuilder();
        str.append(String.valueOf(day));
        str.append("-");
        str.append(String.valueOf(month));
        str.append("-");
        str.append(String.valueOf(year));
        str.append(" ");
        str.append(ruleHour);
        str.append(":");
        str.append(ruleMinute);
        str.append(":");
        str.append("0");
        String newDateTime = str.toString();
        return LocalDateTime.parse(newDateTime, formatter);
    }
}
