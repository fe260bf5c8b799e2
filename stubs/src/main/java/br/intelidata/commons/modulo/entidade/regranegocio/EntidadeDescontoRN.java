// Stand-in for the missing piece of the maker's framework: the clients' discounts on products.
package br.intelidata.commons.modulo.entidade.regranegocio;

import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.domain.dao.AbstractDAO;
import br.intelidata.commons.domain.pojo.EntidadeDesconto;
import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

public class EntidadeDescontoRN extends AbstractRegraNegocio<EntidadeDesconto, AbstractDAO<EntidadeDesconto>> {

	public EntidadeDescontoRN() {
		super(new AbstractDAO<EntidadeDesconto>() {
		});
	}

	public static EntidadeDescontoRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(EntidadeDescontoRN.class);
	}

	public EntidadeDesconto buscaDescontoProduto(Long idEntidade, Long idProduto) {
		return getDao().buscarPor(new Condicao("identidade", Operador.IGUAL, idEntidade), new Condicao("idproduto", Operador.IGUAL, idProduto));
	}
}
