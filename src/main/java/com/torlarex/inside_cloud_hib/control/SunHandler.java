package com.torlarex.inside_cloud_hib.control;

import com.torlarex.inside_cloud_hib.model.Constants;
import com.torlarex.inside_cloud_hib.model.WOWSun;

import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.shredzone.commons.suncalc.SunTimes;

/**
 * Calcula o nascer e o por do sol do dia, no fuso de Constants.DATE_INFO.
 */
public class SunHandler {

	public SunHandler() {
	}

	/**
	 * @param coords [0] latitude, [1] longitude
	 * @param date dia do calculo
	 * @return horarios formatados yyyy-MM-dd'T'HH:mm:ss.SSSZZ (ProjectManager.formatDateApp), ou
	 * null se a localizacao nao for valida ou nao houver nascer/por do sol
	 */
	public WOWSun computeSun(double[] coords, Date date) {
		try {
			double lat = coords[0];
			double lon = coords[1];
			if (Double.isNaN(lat) || Double.isNaN(lon) || (lat == 0 && lon == 0)) {
				return null;
			}

			String timezone = Constants.DATE_INFO.getTIMEZONE_ID();

			SunTimes times = SunTimes.compute()
					.timezone(timezone)
					.on(date)
					.midnight()
					.oneDay()
					.at(lat, lon)
					.execute();

			if (times.getRise() == null || times.getSet() == null) {
				return null;
			}

			DateTimeZone zone = DateTimeZone.forID(timezone);
			String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZZ";

			WOWSun sun = new WOWSun();
			sun.setSunrise(new DateTime(times.getRise().toInstant().toEpochMilli(), zone).toString(pattern));
			sun.setSunset(new DateTime(times.getSet().toInstant().toEpochMilli(), zone).toString(pattern));
			return sun;
		} catch (RuntimeException ex) {
			Logger.getLogger(SunHandler.class.getName()).log(Level.SEVERE, null, ex);
			return null;
		}
	}
}
