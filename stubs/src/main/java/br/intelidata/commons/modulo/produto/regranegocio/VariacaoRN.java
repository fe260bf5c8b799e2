// Stand-in for the missing piece of the maker's framework: the products that have variations (table variacao).
package br.intelidata.commons.modulo.produto.regranegocio;

import br.intelidata.commons.core.sql.Sql;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

public class VariacaoRN {

	public static VariacaoRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(VariacaoRN.class);
	}

	public boolean isVariacao(Long idProduto) {
		return (Long) Sql.consultarValor("SELECT COUNT(*) FROM variacao WHERE idproduto = ?", idProduto) > 0;
	}
}
