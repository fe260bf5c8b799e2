// Stand-in for the missing piece of the maker's framework: the components of the products sold as kits.
package br.intelidata.commons.modulo.produto.regranegocio;

import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.domain.dao.AbstractDAO;
import br.intelidata.commons.domain.pojo.Kit;
import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

import java.util.List;

/**
 * buscarListaPorIdProdutoKit ignores sessao and filters only on idprodutokit equal to the given
 * id.
 */
public class KitRN extends AbstractRegraNegocio<Kit, AbstractDAO<Kit>> {

	public KitRN() {
		super(new AbstractDAO<Kit>() {
		});
	}

	public static KitRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(KitRN.class);
	}

	public List<Kit> buscarListaPorIdProdutoKit(Sessao sessao, Long idProdutoKit) {
		return getDao().buscarLista(new Condicao("idprodutokit", Operador.IGUAL, idProdutoKit));
	}
}
