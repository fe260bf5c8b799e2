/*
 * Builds a small menu in an in-memory database and checks what GrupoProdutoMgr returns: group
 * codes, parent links, products per group, two virtual groups, an inherited combination limit and
 * visibility per order type. Both tests read the rows written once by cardapio.
 */
package evlarix.regranegocio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.intelidata.commons.domain.pojo.Produto;
import br.intelidata.commons.domain.pojo.enuns.TipoPedidoEvlarix;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import evlarix.BancoTeste;
import evlarix.regranegocio.GrupoProdutoMgr.GrupoProdutos;

class GrupoProdutoMgrTest {

	@BeforeAll
	static void cardapio() {
		BancoTeste.abrir("cardapio");
		// Bebidas is hidden from delivery and limits combinations to 2; Sucos, below it, sets
		// neither, and the later asserts rely on that.
		Long bebidas = BancoTeste.inserir("grupoprodutoevlarix", "codigo", "01", "nome", "Bebidas", "apareceemdelivery", false,
				"nummaxcombinacao", 2);
		// Linking to the parent through idgrupopai is what makes 0101 a child and the only
		// subgroup of 01.
		Long sucos = BancoTeste.inserir("grupoprodutoevlarix", "codigo", "0101", "nome", "Sucos", "idgrupopai", bebidas);
		BancoTeste.inserir("grupoprodutoevlarix", "codigo", "02", "nome", "Lanches");
		BancoTeste.inserir("produto", "codigo", "501", "nome", "Suco de uva", "idgrupoevlarix", sucos, "preco", new BigDecimal("7"));
		// Only this product is marked as a quick item, so it alone must appear in the quick-item
		// virtual group.
		BancoTeste.inserir("produto", "codigo", "502", "nome", "Suco de caju", "idgrupoevlarix", sucos, "itemrapidoevlarix", true);
	}

	@Test
	void arvoreDeGruposSubgruposEProdutosDoCardapio() {
		GrupoProdutoMgr mgr = GrupoProdutoMgr.get();

		Map<String, GrupoProdutos> grupos = mgr.grupos();
		// Sorting the keys makes the check independent of the map's order; the two virtual groups
		// sit beside the three real ones.
		assertEquals(List.of("01", "0101", "02", GrupoProdutoMgr.CODIGO_GRUPO_VIRTUAL_NENHUM, GrupoProdutoMgr.CODIGO_GRUPO_VIRTUAL_ITEM_RAPIDO),
				grupos.keySet().stream().sorted().toList());
		assertTrue(grupos.get("0101").isFilho());
		assertEquals(List.of("0101"), mgr.subgrupos("01").stream().map(g -> g.getGrupo().getCodigo()).toList());
		// An unknown code gives an empty list, not null.
		assertTrue(mgr.subgrupos("99").isEmpty());

		// Expected in name order, caju before uva, although uva was inserted first.
		assertEquals(List.of("Suco de caju", "Suco de uva"), mgr.produtos("0101").stream().map(Produto::getNome).toList());
		assertEquals(List.of("502"), mgr.produtos(GrupoProdutoMgr.CODIGO_GRUPO_VIRTUAL_ITEM_RAPIDO).stream().map(Produto::getCodigo).toList());
		// The NENHUM virtual group holds no products with this data.
		assertTrue(mgr.produtos(GrupoProdutoMgr.CODIGO_GRUPO_VIRTUAL_NENHUM).isEmpty());
		// sem limite no subgrupo, vale o do grupo pai
		assertEquals(2, mgr.getNumMaxCombinacao("501"));
	}

	@Test
	void grupoApareceSoNosTiposDePedidoMarcados() {
		GrupoProdutos bebidas = GrupoProdutoMgr.get().grupos().get("01");

		// Only apareceemdelivery was set false, so MESA and DRIVE_THRU still show the group.
		assertFalse(GrupoProdutoMgr.grupoApareceParaTipoDePedido(bebidas.getGrupo(), TipoPedidoEvlarix.DELIVERY));
		assertTrue(GrupoProdutoMgr.grupoApareceParaTipoDePedido(bebidas.getGrupo(), TipoPedidoEvlarix.MESA));
		assertTrue(GrupoProdutoMgr.grupoApareceParaTipoDePedido(bebidas.getGrupo(), TipoPedidoEvlarix.DRIVE_THRU));
	}
}
