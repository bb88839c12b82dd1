/*
 * Collects keypad modules into a list when the thread is constructed, then loops, pausing five
 * seconds per pass and logging any interrupt before carrying on.
 */
package com.torlarex.inside_cloud_hib.control;

import com.torlarex.inside_cloud_hib.entity.Modulo;
import com.torlarex.inside_cloud_hib.model.CortinaDatastructure;
import com.torlarex.inside_cloud_hib.model.DimmerDatastructure;
import com.torlarex.inside_cloud_hib.model.OnoffDatastructure;
import com.torlarex.inside_cloud_hib.repository.CenaRepository;
import com.torlarex.inside_cloud_hib.repository.ComandoRepository;
import com.torlarex.inside_cloud_hib.repository.ModuloRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ThreadSendFeedbackKeypad extends Thread {

	private OnoffDatastructure onoffDatastructure;
	private DimmerDatastructure dimmerDatastructure;
	private CortinaDatastructure cortinaDatastructure;
	private CenaRepository cenaRepository;
	private ComandoRepository comandoRepository;
	private ModuloRepository moduloRepository;
	private ArrayList<Modulo> keypads;

	/**
	 * The repository is queried only here, so keypads added to the database after construction are
	 * not in the list.
	 */
	public ThreadSendFeedbackKeypad(CenaRepository cenaRepository, ComandoRepository comandoRepository, ModuloRepository moduloRepository) {
		this.onoffDatastructure = OnoffDatastructure.getInstance();
		this.dimmerDatastructure = DimmerDatastructure.getInstance();
		this.cortinaDatastructure = CortinaDatastructure.getInstance();
		this.cenaRepository = cenaRepository;
		this.comandoRepository = comandoRepository;
		this.moduloRepository = moduloRepository;
		this.keypads = new ArrayList<>();
		// adiciona os keypads Smart (tipo 30) em uma arraylist
		List<Modulo> keypadsSmart = moduloRepository.findAllByTipo(30);
		for (Modulo m : keypadsSmart) {
			this.keypads.add(m);
		}
		// adiciona os keypads DefyNet
		List<Modulo> defyNets = moduloRepository.findAllByTipo(28);
		for (Modulo m : defyNets) {
			this.keypads.add(m);
		}
	}

	@Override
	public void run() {
		while (true) {
			try {
				// An interrupt is only logged and the loop does not exit, so this thread keeps
				// running until the process ends.
				sleep(5000);
			} catch (InterruptedException ex) {
				Logger.getLogger(ThreadSendFeedbackKeypad.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
	}
}
