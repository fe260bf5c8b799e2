/*
 * Checks how ImpressaoNaoFiscal.separarItensPorTipo groups bill items by print type. A product's
 * own type wins over its group's, and a product with neither goes under 0. Fully printed items are
 * dropped unless the delivery receipt flag is set.
 */
package evlarix.ww;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import evlarix.BancoTeste;
import evlarix.pojo.ContaClienteItem;

class ImpressaoNaoFiscalTest {

	private static Long pizza;
	private static Long suco;
	private static Long agua;
	private static Long brinde;

	@BeforeAll
	static void produtosComTipoDeImpressao() {
		BancoTeste.abrir("separacao");
		// Group 01 carries print type 2. Group 02 has none, so its products get a type only from
		// their own row.
		Long bebidas = BancoTeste.inserir("grupoprodutoevlarix", "codigo", "01", "codigotipoimpressao", 2L);
		Long outros = BancoTeste.inserir("grupoprodutoevlarix", "codigo", "02");
		pizza = BancoTeste.inserir("produto", "codigo", "1", "codigotipoimpressao", 1L, "idgrupoevlarix", bebidas);
		suco = BancoTeste.inserir("produto", "codigo", "2", "idgrupoevlarix", bebidas);
		agua = BancoTeste.inserir("produto", "codigo", "3", "idgrupoevlarix", outros);
		brinde = BancoTeste.inserir("produto", "codigo", "4", "codigotipoimpressao", 1L);
	}

	/**
	 * The item carries only the product key and the ordered and printed quantities.
	 */
	private static ContaClienteItem item(Long produto, String quantidade, String impressa) {
		ContaClienteItem item = new ContaClienteItem();
		item.setIdProduto(produto);
		item.setQuantidade(new BigDecimal(quantidade));
		item.setQuantidadeImpressa(new BigDecimal(impressa));
		return item;
	}

	/**
	 * Turns each group into its product keys in input order, so whole maps can be compared with
	 * Map.of.
	 */
	private static Map<Long, List<Long>> produtosPorTipo(List<ContaClienteItem> itens, boolean comprovanteDelivery) {
		return ImpressaoNaoFiscal.separarItensPorTipo(itens, comprovanteDelivery).entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey,
				e -> e.getValue().stream().map(ContaClienteItem::getIdProduto).toList()));
	}

	@Test
	void itensVaoParaOTipoDoProdutoOuDoGrupoESoOQueFaltaImprimir() {
		List<ContaClienteItem> itens = List.of(item(pizza, "2", "0"), item(suco, "1", "0"), item(agua, "3", "1"), item(brinde, "1", "1"),
				item(999L, "1", "0"));

		// pizza has type 1 but sits in a type-2 group, and goes under 1. agua still has 2 of 3
		// unprinted and goes under 0. brinde is fully printed and product 999 has no row, so
		// neither appears.
		assertEquals(Map.of(1L, List.of(pizza), 2L, List.of(suco), 0L, List.of(agua)), produtosPorTipo(itens, false));
		// With the delivery receipt flag, the fully printed brinde is kept too, after pizza as in
		// the input.
		assertEquals(Map.of(1L, List.of(pizza, brinde), 2L, List.of(suco), 0L, List.of(agua)), produtosPorTipo(itens, true));
	}
}
