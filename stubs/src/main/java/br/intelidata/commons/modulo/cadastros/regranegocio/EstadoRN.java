// Stand-in for the missing piece of the maker's framework: the states.
package br.intelidata.commons.modulo.cadastros.regranegocio;

import br.intelidata.commons.domain.dao.AbstractDAO;
import br.intelidata.commons.domain.pojo.Estado;
import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

public class EstadoRN extends AbstractRegraNegocio<Estado, AbstractDAO<Estado>> {

	public EstadoRN() {
		super(new AbstractDAO<Estado>() {
		});
	}

	public static EstadoRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(EstadoRN.class);
	}
}
