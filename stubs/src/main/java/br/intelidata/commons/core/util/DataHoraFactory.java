// Stand-in for the missing piece of the maker's framework: the current date and time.
package br.intelidata.commons.core.util;

import java.time.LocalDate;
import java.time.LocalDateTime;

public class DataHoraFactory {

	public static LocalDate getData() {
		return LocalDate.now();
	}

	public static LocalDateTime getDataHora() {
		return LocalDateTime.now();
	}
}
