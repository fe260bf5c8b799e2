// Stand-in for the missing piece of the maker's framework: the prices of the products.
package br.intelidata.commons.domain.regranegocio;

import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.domain.dao.AbstractDAO;
import br.intelidata.commons.domain.pojo.Produto;
import br.intelidata.commons.domain.pojo.ProdutoPreco;
import br.intelidata.commons.modulo.produto.regranegocio.ProdutoRN;

import java.time.LocalDateTime;
import java.util.Map;

/**
 * A price is the product's own (table produto) or, when a price table is given, the product's row
 * in that table (table produtopreco); each has its promotion price, 0 when there is none. The
 * promotion applies at any moment. Prices already found are kept in the cache given, by product.
 */
public class ProdutoCommonRN extends AbstractRegraNegocio<ProdutoPreco, AbstractDAO<ProdutoPreco>> {

	public ProdutoCommonRN() {
		super(new AbstractDAO<ProdutoPreco>() {
		});
	}

	public static ProdutoCommonRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(ProdutoCommonRN.class);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public ProdutoPreco getPreco(Sessao sessao, Long idProduto, Integer nivel, Map cache, Long idTabelaPreco) {
		Object preco = cache.get(idProduto);
		if (preco == null) {
			if (idTabelaPreco != null) {
				preco = getDao().buscarPor(new Condicao("idproduto", Operador.IGUAL, idProduto),
						new Condicao("idtabelapreco", Operador.IGUAL, idTabelaPreco));
			} else {
				Produto produto = ProdutoRN.getInstance().buscarPorId(idProduto);
				preco = produto == null ? null : new ProdutoPreco(idProduto, produto.getPreco(), produto.getPrecoPromocao());
			}
			if (preco != null) {
				cache.put(idProduto, preco);
			}
		}
		return (ProdutoPreco) preco;
	}

	@SuppressWarnings("rawtypes")
	public ProdutoPreco getPreco(Sessao sessao, Long idProduto, Integer nivel, Map cache, Long idTabelaPreco, Object embalagem,
			LocalDateTime dataHora) {
		return getPreco(sessao, idProduto, nivel, cache, idTabelaPreco);
	}
}
