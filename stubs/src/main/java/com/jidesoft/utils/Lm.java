// Stand-in for JIDE's commercial licence check: it accepts no key, so the licence check stays in force; it has nothing to unlock.
package com.jidesoft.utils;

public class Lm {

	public static void verifyLicense(String empresa, String projeto, String chave) {
		// nenhuma chave é aceita: nada é desbloqueado
	}
}
