// Stand-in for the missing PAF-ECF helpers: what the PAF-ECF profile allows.
package unipaf;

import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.modulo.cadastros.regranegocio.FilialRN;

public class PerfilPafEcf {

	/** Bar and kitchen tickets are printed unless the PAF-ECF rules apply to the filial. */
	public static boolean permiteImpressaoBarCozinha(Sessao sessao) {
		return !FilialRN.getInstance().aplicaRegrasDoPafEcf(sessao);
	}
}
