// Stand-in for the missing piece of the maker's framework: the accounts still waiting to be processed (table pendenciaprocessamento).
package br.intelidata.commons.modulo.pdv.regranegocio;

import br.intelidata.commons.core.sql.Sql;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

import java.util.UUID;

public class PendenciaProcessamentoRN {

	public static PendenciaProcessamentoRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(PendenciaProcessamentoRN.class);
	}

	public boolean isContaClientePendenteDeProcessamento(UUID hashContaCliente) {
		return (Long) Sql.consultarValor("SELECT COUNT(*) FROM pendenciaprocessamento WHERE hashcontacliente = ?",
				String.valueOf(hashContaCliente)) > 0;
	}
}
