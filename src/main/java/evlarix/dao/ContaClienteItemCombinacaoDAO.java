/*
 * Loads the combination entries of an account item and fills each with its COM and SEM optionals
 * and its product code and name; it can also spread a price over them by quantity.
 * buscaPorItemComValor runs buscaPorItem and then calcularValorDeCadaCombinado, whose pricing mode
 * comes from a branch property. totalQtdPorItem sums the same lookup, and excluirPorItem removes
 * each combination's optionals before deleting the combinations.
 */
package evlarix.dao;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.sistema.PropriedadeRN;
import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.domain.dao.AbstractDAO;
import br.intelidata.commons.domain.pojo.IOpcional;
import br.intelidata.commons.domain.pojo.Produto;
import br.intelidata.commons.domain.pojo.enuns.EnumComSem;
import br.intelidata.commons.modulo.produto.regranegocio.ProdutoRN;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import evlarix.pojo.ContaClienteItemCombinacao;
import evlarix.regranegocio.ContaClienteItemCombinacaoOpcionalRN;
import evlarix.regranegocio.ContaClienteItemRN;

import unnamed.Decodificador;

public class ContaClienteItemCombinacaoDAO extends AbstractDAO<ContaClienteItemCombinacao> {

	public List<ContaClienteItemCombinacao> buscaPorItemComValor(Long idContaClienteItem, Sessao sessao) throws UnicoMensagemUsuarioException {
		List<ContaClienteItemCombinacao> lista = buscaPorItem(idContaClienteItem);
		// An empty list skips pricing, which would otherwise throw because its quantity total
		// would be zero.
		if (lista.size() > 0) {
			calcularValorDeCadaCombinado(lista, sessao);
		}
		return lista;
	}

	public List<ContaClienteItemCombinacao> buscaPorItem(Long idContaClienteItem) {
		List<ContaClienteItemCombinacao> lista = buscarLista(new Condicao[] { new Condicao(Decodificador.decodificar(""), Operador.IGUAL, idContaClienteItem) });
		// A null result from buscarLista is replaced by an empty list, so callers never receive
		// null here.
		if (lista != null) {
			for (ContaClienteItemCombinacao c : lista) {
				// Each combination costs two optional lookups and one product lookup, so the
				// number of queries grows with the list size.
				List<IOpcional> opcionaisCom = ContaClienteItemCombinacaoOpcionalRN.getInstance().buscaPorCombinacao(c.getId(), EnumComSem.COM);
				List<IOpcional> opcionaisSem = ContaClienteItemCombinacaoOpcionalRN.getInstance().buscaPorCombinacao(c.getId(), EnumComSem.SEM);
				c.getOpcionais().put(EnumComSem.COM, opcionaisCom);
				c.getOpcionais().put(EnumComSem.SEM, opcionaisSem);
				Produto p = ProdutoRN.getInstance().buscarPorId(c.getIdProduto());
				c.setCodigoDoProduto(p.getCodigo());
				c.setNomeDoProduto(p.getNome());
			}
		} else {
			lista = new ArrayList<ContaClienteItemCombinacao>();
		}
		return lista;
	}

	/**
	 * Conforme a propriedade da filial, o total combinado é o maior preço unitário dentre os itens combinados,
	 * ou o preço unitário de cada produto.<br>
	 * Para cada item combinado é feita uma regra de 3, que dá o valor em relação à quantidade.<br>
	 * O cálculo:<br>
	 * total quantidade dos itens combinados --> total valor preço daqueles que estão sendo combinados<br>
	 * quantidade do item em questão --> valor do item em questão, que é o que está a ser calculado
	 */
	private void calcularValorDeCadaCombinado(List<ContaClienteItemCombinacao> lista, Sessao sessao) throws UnicoMensagemUsuarioException {
		int totalQtd = 0;
		for (ContaClienteItemCombinacao c : lista) {
			totalQtd += c.getQtd();
		}
		// A zero or negative total would leave each quantity share undefined, so it is reported to
		// the user instead.
		if (totalQtd <= 0) {
			throw new UnicoMensagemUsuarioException(Decodificador.decodificar(""), Decodificador.decodificar(""));
		}
		// Any property value other than 0 or 1 matches no case and leaves every valor unchanged.
		switch (PropriedadeRN.getInstance().getPropriedadeInt(sessao.getFilial(), 1000054)) {
		case 0: {
			BigDecimal total = BigDecimal.ZERO;
			// pegar o maior
			BigDecimal maior = BigDecimal.ZERO;
			// Null prices are skipped; if all of them are null the maximum stays zero and every
			// combination gets 0.00.
			for (ContaClienteItemCombinacao c : lista) {
				BigDecimal preco = ContaClienteItemRN.getInstance().getPrecoUnitarioDoProduto(c.getIdProduto(), null, sessao);
				if (preco == null) {
					continue;
				}
				maior = maior.max(preco);
			}
			total = maior;
			for (ContaClienteItemCombinacao c : lista) {
				// Example: quantities 1 and 3 with a highest price of 20.00 give shares 0.25 and
				// 0.75, so the valores are 5.00 and 15.00, summing to the single highest price.
				double perc = (double) c.getQtd() / (double) totalQtd;
				BigDecimal valor = total.multiply(new BigDecimal(perc));
				c.setValor(valor.setScale(2, BigDecimal.ROUND_HALF_EVEN));
			}
			break;
		}
		case 1: {
			for (ContaClienteItemCombinacao c : lista) {
				BigDecimal valorItem = ContaClienteItemRN.getInstance().getPrecoUnitarioDoProduto(c.getIdProduto(), null, sessao);
				if (valorItem == null) {
					continue;
				}
				// Here each entry uses its own product's price: quantity 1 of a total of 4 at
				// 12.00 gives 3.00, and a null price leaves that entry's valor unset.
				double perc = (double) c.getQtd() / (double) totalQtd;
				BigDecimal valor = valorItem.multiply(new BigDecimal(perc));
				c.setValor(valor.setScale(2, BigDecimal.ROUND_HALF_EVEN));
			}
		}
		}
	}

	public void excluirPorItem(Sessao sessao, Long idContaClienteItem) {
		List<ContaClienteItemCombinacao> lista = buscarLista(new Condicao[] { new Condicao(Decodificador.decodificar(""), Operador.IGUAL, idContaClienteItem) });
		if (lista != null) {
			for (ContaClienteItemCombinacao c : lista) {
				// Optionals go first because their ids come from this lookup, which would return
				// nothing once the combinations are deleted.
				ContaClienteItemCombinacaoOpcionalRN.getInstance().excluirPorCombinacao(sessao, c.getId());
			}
		}
		excluir(sessao, new Condicao[] { new Condicao(Decodificador.decodificar(""), Operador.IGUAL, idContaClienteItem) });
	}

	public int totalQtdPorItem(Long idContaClienteItem) {
		int total = 0;
		// This reuses buscaPorItem, so it also loads optionals and products; the empty-list
		// fallback makes the total 0 when nothing matches.
		List<ContaClienteItemCombinacao> lista = this.buscaPorItem(idContaClienteItem);
		for (ContaClienteItemCombinacao c : lista) {
			total += c.getQtd();
		}
		return total;
	}
}
