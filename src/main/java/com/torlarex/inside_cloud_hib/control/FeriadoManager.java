package com.torlarex.inside_cloud_hib.control;

import com.torlarex.inside_cloud_hib.entity.Feriado;
import com.torlarex.inside_cloud_hib.repository.FeriadoRepository;

import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.TreeSet;

import de.jollyday.Holiday;
import de.jollyday.HolidayCalendar;
import de.jollyday.HolidayManager;
import de.jollyday.ManagerParameters;

/**
 * Calcula os feriados nacionais do Brasil de um ano e os salva no banco local.
 */
public class FeriadoManager {

	private final FeriadoRepository feriadoRepository;

	public FeriadoManager(FeriadoRepository feriadoRepository) {
		this.feriadoRepository = feriadoRepository;
	}

	/**
	 * Substitui os feriados salvos do ano pelos calculados, em ordem de data.
	 */
	public void salvarFeriados(int ano) {
		HolidayManager manager = HolidayManager.getInstance(ManagerParameters.create(HolidayCalendar.BRAZIL));
		DateTimeFormatter formato = DateTimeFormatter.ofPattern("dd/MM/yyyy");
		Locale ptBR = new Locale("pt", "BR");
		feriadoRepository.deleteByAno(ano);
		for (Holiday holiday : new TreeSet<>(manager.getHolidays(ano))) {
			Feriado feriado = new Feriado();
			feriado.setAno(ano);
			feriado.setData(holiday.getDate().format(formato));
			feriado.setNome(holiday.getDescription(ptBR));
			feriadoRepository.save(feriado);
		}
	}
}
