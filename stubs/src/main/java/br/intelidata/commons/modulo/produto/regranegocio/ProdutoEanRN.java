// Stand-in for the missing piece of the maker's framework: the extra EAN codes of the products.
package br.intelidata.commons.modulo.produto.regranegocio;

import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.domain.dao.AbstractDAO;
import br.intelidata.commons.domain.pojo.ProdutoEan;
import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

/**
 * Finds one entry whose ean column equals the given code, through an anonymous AbstractDAO.
 */
public class ProdutoEanRN extends AbstractRegraNegocio<ProdutoEan, AbstractDAO<ProdutoEan>> {

	public ProdutoEanRN() {
		super(new AbstractDAO<ProdutoEan>() {
		});
	}

	public static ProdutoEanRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(ProdutoEanRN.class);
	}

	public ProdutoEan buscarPorEan(String ean) {
		return getDao().buscarPor(new Condicao("ean", Operador.IGUAL, ean));
	}
}
