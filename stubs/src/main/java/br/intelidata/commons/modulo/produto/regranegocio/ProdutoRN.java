// Stand-in for the missing piece of the maker's framework: the products and their lookups.
package br.intelidata.commons.modulo.produto.regranegocio;

import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.core.sql.usql.Ordem;
import br.intelidata.commons.domain.dao.AbstractDAO;
import br.intelidata.commons.domain.pojo.Embalagem;
import br.intelidata.commons.domain.pojo.Produto;
import br.intelidata.commons.domain.pojo.ProdutoPreco;
import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;
import br.intelidata.commons.domain.regranegocio.ProdutoCommonRN;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProdutoRN extends AbstractRegraNegocio<Produto, AbstractDAO<Produto>> {

	public ProdutoRN() {
		super(new AbstractDAO<Produto>() {
		});
	}

	public static ProdutoRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(ProdutoRN.class);
	}

	public Produto buscarComCache(Map<Long, Produto> cache, Long id) {
		return cache.computeIfAbsent(id, this::buscarPorId);
	}

	public Produto buscarPorCodigo(String codigo) {
		return getDao().buscarPor(new Condicao("codigo", Operador.IGUAL, codigo));
	}

	/** The product whose own EAN is the code. */
	public Produto buscarPorEan(String ean) {
		return getDao().buscarPor(new Condicao("ean", Operador.IGUAL, ean));
	}

	public Produto buscarPorReferencia(String referencia) {
		return getDao().buscarPor(new Condicao("referencia", Operador.IGUAL, referencia));
	}

	/** The product of the package that has the barcode. */
	public Produto buscarPorCodigoBarrasEmbalagem(String codigoBarras) {
		Embalagem embalagem = EmbalagemRN.getInstance().buscarPorCodigoBarras(codigoBarras);
		return embalagem == null ? null : buscarPorId(embalagem.getIdProduto());
	}

	public List<Produto> buscarListaPorGrupoEvlarix(Long idGrupo) {
		return getDao().buscarLista(new Ordem("nome"), new Condicao("idgrupoevlarix", Operador.IGUAL, idGrupo));
	}

	/** The products marked as quick items of the order menu. */
	public List<Produto> buscarListaItemRapidoEvlarix() {
		return getDao().buscarLista(new Ordem("nome"), new Condicao("itemrapidoevlarix", Operador.IGUAL, true));
	}

	/** The product's own price. */
	public ProdutoPreco buscaProdutoPreco(Sessao sessao, Produto produto) {
		return ProdutoCommonRN.getInstance().getPreco(sessao, produto.getId(), 0, new HashMap<>(), null);
	}

	/** The price that is charged: the promotion's when there is one, in the price table when one is given. */
	public BigDecimal buscaPrecoProduto(Sessao sessao, Produto produto, Long idTabelaPreco) {
		ProdutoPreco preco = ProdutoCommonRN.getInstance().getPreco(sessao, produto.getId(), 0, new HashMap<>(), idTabelaPreco);
		if (preco == null) {
			return BigDecimal.ZERO;
		}
		return preco.getPrecoPromocao().signum() > 0 ? preco.getPrecoPromocao() : preco.getPreco();
	}
}
