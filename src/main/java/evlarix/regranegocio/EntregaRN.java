/*
 * Business rule for Entrega records that adds nothing to what it inherits; it wires a new
 * EntregaDAO and fetches its instance from PoolRegraNegocio.
 */
package evlarix.regranegocio;

import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

import evlarix.dao.EntregaDAO;
import evlarix.pojo.Entrega;

public class EntregaRN extends AbstractRegraNegocio<Entrega, EntregaDAO>{

	public EntregaRN(){
		super(new EntregaDAO());
	}
	
	public static EntregaRN getInstance(){
		return PoolRegraNegocio.getInstance().getRegraNegocio(EntregaRN.class);
	}
}
