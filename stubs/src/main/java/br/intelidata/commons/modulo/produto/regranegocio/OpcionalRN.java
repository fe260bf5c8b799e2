// Stand-in for the missing piece of the maker's framework: the optionals of the old kind (table opcional).
package br.intelidata.commons.modulo.produto.regranegocio;

import br.intelidata.commons.core.sql.Sql;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

public class OpcionalRN {

	public static OpcionalRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(OpcionalRN.class);
	}

	/** Whether any optional of the old kind is registered. */
	public boolean existeOpcional() {
		return (Long) Sql.consultarValor("SELECT COUNT(*) FROM opcional") > 0;
	}
}
