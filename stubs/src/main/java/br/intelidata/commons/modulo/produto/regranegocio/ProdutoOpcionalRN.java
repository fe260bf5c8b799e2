// Stand-in for the missing piece of the maker's framework: the optionals of each product.
package br.intelidata.commons.modulo.produto.regranegocio;

import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.domain.dao.AbstractDAO;
import br.intelidata.commons.domain.pojo.OpcionalEntry;
import br.intelidata.commons.domain.pojo.enuns.EnumComSem;
import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

import java.math.BigDecimal;

public class ProdutoOpcionalRN extends AbstractRegraNegocio<OpcionalEntry, AbstractDAO<OpcionalEntry>> {

	public ProdutoOpcionalRN() {
		super(new AbstractDAO<OpcionalEntry>() {
		});
	}

	public static ProdutoOpcionalRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(ProdutoOpcionalRN.class);
	}

	/** The extra price of the optional on the product; zero when the product has no such optional. */
	public BigDecimal getValorAdicional(Long idProduto, Long idOpcional, EnumComSem comSem) {
		OpcionalEntry opcional = getDao().buscarPor(new Condicao("idproduto", Operador.IGUAL, idProduto),
				new Condicao("idopcional", Operador.IGUAL, idOpcional), new Condicao("comsem", Operador.IGUAL, comSem.getId()));
		return opcional == null || opcional.getValorAdicional() == null ? BigDecimal.ZERO : opcional.getValorAdicional();
	}
}
