/*
 * Keeps one shared list of Agendamento schedules and finds the ones due at a given time or on a
 * given day. getInstance lazily creates the single instance. addSchedule and addSchedules store
 * new objects built from their arguments, and getSchedules and setSchedules expose or replace the
 * live list. getSchedulesByHour handles repeating schedules by weekday flag and end time, while
 * getSchedulesByOnce handles one-time schedules by date, so the two queries never return the same
 * schedule. Both return new Agendamento objects and log parsing failures rather than throw them,
 * and every public method locks the instance.
 */
package com.torlarex.inside_cloud_hib.model;

import com.torlarex.inside_cloud_hib.entity.Agendamento;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DatastructureSchedules {

    //campos
    //singleton
    private static DatastructureSchedules instance = null;
    //lista de agendamentos
    private CopyOnWriteArrayList<Agendamento> schedules;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized DatastructureSchedules getInstance() {
        if (instance == null) {
            instance = new DatastructureSchedules();
        }
        return instance;
    }

    //construtor privado(singleton)
    private DatastructureSchedules() {
        // The list starts empty; nothing is present until callers add schedules or replace the
        // list.
        schedules = new CopyOnWriteArrayList<>();
    }

    //FUNCOES
    /**
     * @return the schedules
     */
    public synchronized CopyOnWriteArrayList<Agendamento> getSchedules() {
        // Returns the live list, so edits made through it show up in later queries.
        return schedules;
    }

    /**
     * @param schedules the schedules to set
     */
    public synchronized void setSchedules(CopyOnWriteArrayList<Agendamento> schedules) {
        // Replaces the list reference as given; after a null here, addSchedule throws, and both
        // queries log the failure and return empty lists.
        this.schedules = schedules;
    }

    /**
     * Adiciona schedule array
     *
     * @param ag agendamento
     */
    public synchronized void addSchedule(Agendamento ag) {
        // Stores a new Agendamento built from the argument, not the argument object itself.
        schedules.add(new Agendamento(ag));
    }

    /**
     * adiciona varios schedules
     *
     * @param list
     */
    public synchronized void addSchedules(List<Agendamento> list) {
        // Each addSchedule call re-enters this instance's monitor, which Java's reentrant locks
        // allow; a null list throws before anything is added.
        list.forEach((ag) -> {
            addSchedule(ag);
        });
    }

    /**
     * Retorna lista com schedules para determinada hora
     *
     * @param hourStr hora string com :
     * @param dayOfWeek dia da semana inteiro (1 = segunda ... 7 = domingo)
     * @return ArrayList de schedules
     */
    public synchronized ArrayList<Agendamento> getSchedulesByHour(String hourStr, int dayOfWeek) {
        // The given time is compared with each schedule's end time, horaFinal, and never with a
        // start time.
        ArrayList<Agendamento> res = new ArrayList<>();
        // A malformed horaFinal is logged and skips only its own schedule.
        try {
            // The query time is read as hour:minute, and any fields after the minute are ignored.
            // A missing colon or a non-numeric part lands in the outer catch, so the method
            // returns an empty list.
            String[] split = hourStr.split("\\:");
            int hour = Integer.parseInt(split[0]);
            int minute = Integer.parseInt(split[1]);
            //navegar
            for (Agendamento ag : schedules) {
                try {
                    //active
                    if (ag.getStatus() == 1) {
                        // One-time schedules are left to getSchedulesByOnce.
                        if (!ag.isUmaVez()) {
                            // dayOfWeek picks the flag to test, from 1 for isSegunda through 7 for
                            // isDomingo; any other value falls to default and matches nothing.
                            switch (dayOfWeek) {
                                case 1:
                                    if (ag.isSegunda()) {
                                        //verificar hora
                                        String[] splitHourFinal = ag.getHoraFinal().split("\\:");
                                        int hourFinal = Integer.parseInt(splitHourFinal[0]);
                                        int minuteFinal = Integer.parseInt(splitHourFinal[1]);
                                        //se igual
                                        if (hour == hourFinal && minute == minuteFinal) {
                                            res.add(new Agendamento(ag));
                                        }
                                    }
                                    break;
                                case 2:
                                    if (ag.isTerca()) {
                                        //verificar hora
                                        String[] splitHourFinal = ag.getHoraFinal().split("\\:");
                                        int hourFinal = Integer.parseInt(splitHourFinal[0]);
                                        int minuteFinal = Integer.parseInt(splitHourFinal[1]);
                                        //se igual
                                        if (hour == hourFinal && minute == minuteFinal) {
                                            res.add(new Agendamento(ag));
                                        }
                                    }
                                    break;
                                case 3:
                                    if (ag.isQuarta()) {
                                        //verificar hora
                                        String[] splitHourFinal = ag.getHoraFinal().split("\\:");
                                        int hourFinal = Integer.parseInt(splitHourFinal[0]);
                                        int minuteFinal = Integer.parseInt(splitHourFinal[1]);
                                        //se igual
                                        if (hour == hourFinal && minute == minuteFinal) {
                                            res.add(new Agendamento(ag));
                                        }
                                    }
                                    break;
                                case 4:
                                    if (ag.isQuinta()) {
                                        //verificar hora
                                        String[] splitHourFinal = ag.getHoraFinal().split("\\:");
                                        int hourFinal = Integer.parseInt(splitHourFinal[0]);
                                        int minuteFinal = Integer.parseInt(splitHourFinal[1]);
                                        //se igual
                                        if (hour == hourFinal && minute == minuteFinal) {
                                            res.add(new Agendamento(ag));
                                        }
                                    }
                                    break;
                                case 5:
                                    if (ag.isSexta()) {
                                        //verificar hora
                                        String[] splitHourFinal = ag.getHoraFinal().split("\\:");
                                        int hourFinal = Integer.parseInt(splitHourFinal[0]);
                                        int minuteFinal = Integer.parseInt(splitHourFinal[1]);
                                        //se igual
                                        if (hour == hourFinal && minute == minuteFinal) {
                                            res.add(new Agendamento(ag));
                                        }
                                    }
                                    break;
                                case 6:
                                    if (ag.isSabado()) {
                                        //verificar hora
                                        String[] splitHourFinal = ag.getHoraFinal().split("\\:");
                                        int hourFinal = Integer.parseInt(splitHourFinal[0]);
                                        int minuteFinal = Integer.parseInt(splitHourFinal[1]);
                                        //se igual
                                        if (hour == hourFinal && minute == minuteFinal) {
                                            res.add(new Agendamento(ag));
                                        }
                                    }
                                    break;
                                case 7:
                                    if (ag.isDomingo()) {
                                        //verificar hora
                                        String[] splitHourFinal = ag.getHoraFinal().split("\\:");
                                        int hourFinal = Integer.parseInt(splitHourFinal[0]);
                                        int minuteFinal = Integer.parseInt(splitHourFinal[1]);
                                        //se igual
                                        if (hour == hourFinal && minute == minuteFinal) {
                                            res.add(new Agendamento(ag));
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                } catch (RuntimeException ex) {
                    Logger.getLogger(DatastructureSchedules.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        } catch (RuntimeException ex) {
            Logger.getLogger(DatastructureSchedules.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(DatastructureSchedules.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Matches keep the list's order, which is the order in which schedules were added.
        return res;
    }

    /**
     * Retorna lista com schedules para determinada Data (unique)
     *
     * @param dataStr data dd/mm/yyyy
     * @return ArrayList de schedules
     */
    public synchronized ArrayList<Agendamento> getSchedulesByOnce(String dataStr) {
        // Scans only active one-time schedules. Day, month and year are compared as numbers, so a
        // day written 05 equals one written 5.
        ArrayList<Agendamento> res = new ArrayList<>();
        // A bad dataStr returns an empty result; an unparsable data skips only its own schedule.
        try {
            // Parts are taken as day, month and year by position, and any part after the year is
            // ignored. A two-part text such as 5/3 fails on the year index.
            String splitData[] = dataStr.split("\\/");
            int dia = Integer.parseInt(splitData[0]);
            int mes = Integer.parseInt(splitData[1]);
            int ano = Integer.parseInt(splitData[2]);

            //procurar
            for (Agendamento ag : schedules) {
                try {
                    //ativo
                    if (ag.getStatus() == 1) {
                        if (ag.isUmaVez()) {
                            // An empty data is reported and skipped. A null data throws and skips
                            // only this schedule.
                            if (!ag.getData().isEmpty()) {
                                // A stored date with fewer than three slash-separated parts, or
                                // with a non-numeric part, throws, and this schedule alone is
                                // logged and skipped.
                                String splitDataAgendamento[] = ag.getData().split("\\/");
                                int diaAgendamento = Integer.parseInt(splitDataAgendamento[0]);
                                int mesAgendamento = Integer.parseInt(splitDataAgendamento[1]);
                                int anoAgendamento = Integer.parseInt(splitDataAgendamento[2]);

                                // Year, month and day must all be equal; the nesting works as one
                                // combined test.
                                if (ano == anoAgendamento) {
                                    if (mes == mesAgendamento) {
                                        if (dia == diaAgendamento) {
                                            res.add(new Agendamento(ag));
                                        }
                                    }
                                }
                            } else {
                                // This report goes to standard output rather than to the logger
                                // used elsewhere, and it names the schedule through getNome.
                                System.out.println("Data do agendamento " + ag.getNome() + " mal formatada");
                            }
                        }
                    }
                } catch (RuntimeException ex) {
                    Logger.getLogger(DatastructureSchedules.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

        } catch (RuntimeException ex) {
            // Only a failure while parsing dataStr, or a null list, reaches here, and res is then
            // empty.
            Logger.getLogger(DatastructureSchedules.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(DatastructureSchedules.class.getName()).log(Level.SEVERE, null, ex);
        }
        return res;
    }

}
