// Stand-in for the missing piece of the maker's framework: the desktop grid of a business rule's rows; this module only creates it.
package br.intelidata.commons.core;

import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.sql.usql.ColunaSQL;
import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;

import java.util.List;

public class GridControler {

	public GridControler(Sessao sessao, AbstractRegraNegocio<?, ?> regraNegocio, List<ColunaSQL> colunas) {
		// the grid's window is not part of this module
	}
}
