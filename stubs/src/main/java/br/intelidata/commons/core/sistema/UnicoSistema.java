// Stand-in for the missing piece of the maker's framework: which edition of the program runs.
package br.intelidata.commons.core.sistema;

import java.util.Arrays;

public class UnicoSistema {

	private static boolean webOrYoda;

	/** The web and yoda editions are started with the argument web or yoda. */
	public static void determinaTipoSistema(String[] args) {
		webOrYoda = args != null && Arrays.stream(args).anyMatch(a -> a.equalsIgnoreCase("web") || a.equalsIgnoreCase("yoda"));
	}

	public static boolean isWebOrYoda() {
		return webOrYoda;
	}

	public static void setGnio(boolean valor) {
		// the gnio edition changes nothing that this module uses
	}

	public static void setPlus(boolean valor) {
		// the plus edition changes nothing that this module uses
	}
}
