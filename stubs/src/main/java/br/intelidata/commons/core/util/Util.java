// Stand-in for the missing piece of the maker's framework: the helpers that the module calls.
package br.intelidata.commons.core.util;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;

public class Util {

	public static long localDate2Millis(LocalDate data) {
		return data.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	public static long localDateTime2Millis(LocalDateTime dataHora) {
		return dataHora.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}
}
