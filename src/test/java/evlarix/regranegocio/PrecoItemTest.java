/*
 * Checks how a bill item takes its price from a product row. One pizza product is inserted once,
 * with a price of 10.00 and a promotional price of 8.00, and each test builds fresh items for it
 * through item. The tests cover the price and promotion discount copied onto the item, the
 * per-customer discounts of ContaClienteItemRN, and that a cloned item gets its own lists of
 * optionals.
 */
package evlarix.regranegocio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.intelidata.commons.core.sistema.Contexto;
import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.domain.pojo.Produto;
import br.intelidata.commons.domain.pojo.enuns.EnumComSem;
import br.intelidata.commons.modulo.produto.regranegocio.ProdutoRN;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import evlarix.BancoTeste;
import evlarix.pojo.ContaClienteItem;

class PrecoItemTest {

	/**
	 * Read from the context once, right after the test database is opened, and shared by every
	 * item the tests build.
	 */
	private static Sessao sessao;
	private static Long idPizza;

	@BeforeAll
	static void produtos() {
		BancoTeste.abrir("preco");
		sessao = Contexto.getInstance().getSessao();
		idPizza = BancoTeste.inserir("produto", "codigo", "10", "nome", "Pizza média", "nomeecf", "Pizza média ECF",
				"preco", new BigDecimal("10.00"), "precopromocao", new BigDecimal("8.00"));
	}

	/**
	 * Reloads the product by its key and sets it on a new item with the given quantity. It then
	 * stores the gross value from ContaClienteItemRN as the item total, so the tests can read it
	 * through getValorTotal.
	 */
	private static ContaClienteItem item(BigDecimal quantidade) throws Exception {
		Produto pizza = ProdutoRN.getInstance().buscarPorId(idPizza);
		ContaClienteItem item = new ContaClienteItem();
		item.setProduto(sessao, pizza, quantidade, null);
		item.setValorTotal(ContaClienteItemRN.getInstance().getValorBrutoItem(sessao, item));
		return item;
	}

	@Test
	void itemLevaOPrecoDoProdutoEAPromocaoComoDesconto() throws Exception {
		ContaClienteItem item = item(new BigDecimal("3"));

		assertEquals("10", item.getCodigoProduto());
		// The expected name is the nomeecf column without its accent.
		assertEquals("Pizza media ECF", item.getNomeProduto());
		assertEquals(0, new BigDecimal("10.00").compareTo(item.getPrecoUnitario()));
		// The unit discount is the gap between price and promotional price: 10.00 - 8.00 = 2.00.
		// compareTo ignores scale.
		assertEquals(0, new BigDecimal("2.00").compareTo(item.getDescontoUnitario()));
		assertEquals(0, new BigDecimal("10.00").compareTo(ContaClienteItemRN.getInstance().getPrecoUnitarioItem(sessao, item)));
		// assertEquals uses BigDecimal.equals, so the total must be exactly 30.00, 3 x 10.00 with
		// scale 2.
		assertEquals(new BigDecimal("30.00"), item.getValorTotal());
	}

	@Test
	void descontoDoClienteEmPercentualOuValorEDescartadoSeNaoForMenorQueOPreco() throws Exception {
		// Three customers each get one discount row for the pizza: 10 percent, 1.50 per unit, and
		// 10.00 per unit, which equals the price.
		Long porPercentual = BancoTeste.inserir("entidade", "codigo", "C1", "nome", "Ana");
		BancoTeste.inserir("entidadedesconto", "identidade", porPercentual, "idproduto", idPizza, "percentualdesconto", new BigDecimal("10"));
		Long porValor = BancoTeste.inserir("entidade", "codigo", "C2", "nome", "Bruno");
		BancoTeste.inserir("entidadedesconto", "identidade", porValor, "idproduto", idPizza, "valordesconto", new BigDecimal("1.50"));
		Long valorAlto = BancoTeste.inserir("entidade", "codigo", "C3", "nome", "Carla");
		BancoTeste.inserir("entidadedesconto", "identidade", valorAlto, "idproduto", idPizza, "valordesconto", new BigDecimal("10.00"));
		ContaClienteItemRN rn = ContaClienteItemRN.getInstance();

		ContaClienteItem percentual = item(new BigDecimal("3"));
		rn.aplicarDescontoPorCliente(percentual, porPercentual);
		// 10 percent of 3 x 10.00 gives 3.00, and applying a customer discount marks the item's
		// discount as manual.
		assertEquals(new BigDecimal("3.00"), percentual.getDescontoPromocao());
		assertTrue(percentual.isDescontoManual());

		ContaClienteItem valor = item(new BigDecimal("3"));
		rn.aplicarDescontoPorCliente(valor, porValor);
		// 1.50 per unit over 3 units gives 4.50.
		assertEquals(0, new BigDecimal("4.50").compareTo(valor.getDescontoPromocao()));

		ContaClienteItem semDesconto = item(new BigDecimal("3"));
		rn.aplicarDescontoPorCliente(semDesconto, valorAlto);
		// A 10.00 discount on a 10.00 price is not below the price, so it is dropped: the item is
		// not marked manual and its discount stays zero.
		assertFalse(semDesconto.isDescontoManual());
		assertEquals(0, BigDecimal.ZERO.compareTo(semDesconto.getDescontoPromocao()));
	}

	@Test
	void itemClonadoTemOsSeusOpcionais() throws Exception {
		Produto pizza = ProdutoRN.getInstance().buscarPorId(idPizza);
		ContaClienteItem original = item(BigDecimal.ONE);
		original.addOpcional(EnumComSem.COM, pizza);

		ContaClienteItem copia = (ContaClienteItem) original.clonar();
		// Clearing the copy's list must leave the original's intact, so clonar has to give the
		// copy its own list of optionals.
		copia.getOpcionais(EnumComSem.COM).clear();

		assertEquals(List.of(pizza), original.getOpcionais(EnumComSem.COM));
	}
}
