// Stand-in for the missing piece of the maker's framework: the production orders, kept by the module's DAO.
package br.intelidata.commons.modulo.evlarix.regranegocio;

import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

import evlarix.dao.OrdemProducaoEvlarixDAO;
import evlarix.pojo.OrdemProducaoEvlarix;

public class OrdemProducaoEvlarixRN extends AbstractRegraNegocio<OrdemProducaoEvlarix, OrdemProducaoEvlarixDAO> {

	public OrdemProducaoEvlarixRN() {
		super(new OrdemProducaoEvlarixDAO());
	}

	public static OrdemProducaoEvlarixRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(OrdemProducaoEvlarixRN.class);
	}
}
