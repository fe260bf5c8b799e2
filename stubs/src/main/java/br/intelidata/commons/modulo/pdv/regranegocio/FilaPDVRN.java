// Stand-in for the missing piece of the maker's framework: the queue of accounts for the point of sale.
package br.intelidata.commons.modulo.pdv.regranegocio;

import br.intelidata.commons.domain.dao.AbstractDAO;
import br.intelidata.commons.domain.pojo.FilaPDV;
import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

public class FilaPDVRN extends AbstractRegraNegocio<FilaPDV, AbstractDAO<FilaPDV>> {

	public FilaPDVRN() {
		super(new AbstractDAO<FilaPDV>() {
		});
	}

	public static FilaPDVRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(FilaPDVRN.class);
	}
}
