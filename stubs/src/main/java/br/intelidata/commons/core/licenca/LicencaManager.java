// Stand-in for the missing licence server: it always refuses, so no licence is loaded and no edition is unlocked.
package br.intelidata.commons.core.licenca;

public class LicencaManager {

	private static final LicencaManager INSTANCE = new LicencaManager();

	public static LicencaManager getInstance() {
		return INSTANCE;
	}

	public void carregarLicencas() {
		// the licence server refuses every request: there is nothing to load
	}

	public boolean isEnterprise() {
		return false;
	}
}
