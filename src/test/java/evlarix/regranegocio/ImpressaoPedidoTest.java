/*
 * Inserts two products, a customer and an address into an in-memory database, then prints kitchen,
 * second-copy and delivery tickets through ImpressaoPedido. It checks titles, item lines, the
 * block of other types, totals and customer data. A second test passes a single cancelled item to
 * ImpressaoRelatoriosNfce.
 */
package evlarix.regranegocio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.intelidata.commons.core.sistema.Contexto;
import br.intelidata.commons.domain.pojo.enuns.TipoPedidoEvlarix;
import br.intelidata.commons.modulo.entidade.regranegocio.EntidadeRN;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import evlarix.BancoTeste;
import evlarix.pojo.ContaCliente;
import evlarix.pojo.ContaClienteItem;
import evlarix.regranegocio.ImpressaoPedido.ParametrosImpressaoPedido;

class ImpressaoPedidoTest {

	private static Long unidade;
	private static Long pizza;
	private static Long suco;
	private static Long cliente;

	@BeforeAll
	static void cadastros() {
		BancoTeste.abrir("pedido-ticket");
		// A unit with no decimals, so quantities print as whole numbers, such as the 1 in "1
		// Suco".
		unidade = BancoTeste.inserir("unidademedida", "codigo", "UN", "casasdecimais", 0);
		pizza = BancoTeste.inserir("produto", "codigo", "1", "nome", "Pizza", "idunidademedida", unidade);
		suco = BancoTeste.inserir("produto", "codigo", "2", "nome", "Suco", "idunidademedida", unidade);
		// The phone, person type and address row are the customer data that only the delivery
		// receipt must print.
		cliente = BancoTeste.inserir("entidade", "codigo", "C1", "nome", "Ana Souza", "telefone", "3333-4444", "tipopessoa", 1);
		BancoTeste.inserir("endereco", "identidade", cliente, "endereco", "Rua A", "numero", "10", "bairro", "Centro", "cep", "88000-000");
	}

	private static ContaClienteItem item(Long produto, String nome, String quantidade, String preco) {
		ContaClienteItem item = new ContaClienteItem();
		item.setIdProduto(produto);
		item.setNomeProduto(nome);
		item.setIdUnidadeMedida(unidade);
		item.setUnidadeMedida("UN");
		item.setQuantidade(new BigDecimal(quantidade));
		item.setPrecoUnitario(new BigDecimal(preco));
		// The scales add up in the product: 2 times 10.00 gives 20.00.
		item.setValorTotal(new BigDecimal(quantidade).multiply(new BigDecimal(preco)));
		return item;
	}

	private static ParametrosImpressaoPedido parametros(ContaCliente conta, List<ContaClienteItem> itens, Map<Long, List<ContaClienteItem>> porTipo,
			Long tipo) {
		ParametrosImpressaoPedido parametros = new ParametrosImpressaoPedido();
		parametros.conta = conta;
		parametros.itens = itens;
		parametros.dependenciasPorTipo = porTipo;
		parametros.codigoTipoParaImprimir = tipo;
		// 40 columns, so each separator and each value line asserted below is exactly 40
		// characters wide.
		parametros.colunas = 40;
		parametros.sessao = Contexto.getInstance().getSessao();
		return parametros;
	}

	/**
	 * Counts the lines that contain the text, not its occurrences.
	 */
	private static long contar(List<String> linhas, String texto) {
		return linhas.stream().filter(l -> l.contains(texto)).count();
	}

	@Test
	void ticketDaCozinhaSegundaViaEComprovanteDeDelivery() {
		ContaCliente mesa = new ContaCliente();
		mesa.setNumeroConta(12L);
		mesa.setTipoPedido(TipoPedidoEvlarix.MESA);
		List<ContaClienteItem> pizzas = List.of(item(pizza, "Pizza", "2", "10.00"), item(pizza, "Pizza", "1", "10.00"));
		List<ContaClienteItem> sucos = List.of(item(suco, "Suco", "1", "5.00"));

		// cozinha: cada item num bloco próprio, lembrando o suco que sai no bar
		ParametrosImpressaoPedido cozinha = parametros(mesa, pizzas, Map.of(1L, pizzas, 2L, sucos), 1L);
		// One block per pizza, each with its own header, so the title and the item name both
		// appear twice.
		cozinha.isImprimirItensSeparadamente = true;
		List<String> ticket = new ImpressaoPedido().imprimir(cozinha);
		assertEquals(2, contar(ticket, "Mesa12"));
		assertEquals(2, contar(ticket, "Pizza"));
		// The juice belongs to type 2, not the printed type 1, so it is listed under the
		// other-types block with its quantity in #,##0.###; the whole line equals "1 Suco".
		assertTrue(ticket.contains("1 Suco"));
		// Totals are left out because neither isImprimirTotais nor isComprovanteDelivery is set.
		assertEquals(0, contar(ticket, "Total"));
		assertEquals(0, contar(ticket, "2a VIA"));

		// segunda via: todos os itens sob o tipo 0, com os totais
		List<ContaClienteItem> todos = List.of(pizzas.get(0), pizzas.get(1), sucos.get(0));
		// With a single type, which is also the one printed, there is no other-types block; hence
		// the assertFalse below.
		ParametrosImpressaoPedido segundaVia = parametros(mesa, todos, Map.of(0L, todos), 0L);
		segundaVia.isSegundaViaPedido = true;
		segundaVia.isImprimirTotais = true;
		ticket = new ImpressaoPedido().imprimir(segundaVia);
		// Index 1 because the header writes the separator first and 2a VIA straight after it.
		assertEquals("2a VIA", ticket.get(1));
		assertEquals(1, contar(ticket, "Mesa12"));
		// 2 × 10.00 + 1 × 10.00 + 1 × 5.00 = 35.00, with no discount or service fee. Total takes 5
		// columns, and the value is right-aligned in the remaining 35, so 30 spaces come before
		// the 5 characters of 35,00.
		assertEquals("Total" + " ".repeat(30) + "35,00", ticket.get(ticket.size() - 1));
		assertFalse(ticket.contains("1 Suco"));

		// comprovante de delivery: dados do cliente, taxa de entrega e total, sem acentos no ECF
		ContaCliente delivery = new ContaCliente();
		// Number 50003 carries the delivery offset of 50000, so the title below shows Delivery3.
		delivery.setNumeroConta(50003L);
		delivery.setTipoPedido(TipoPedidoEvlarix.DELIVERY);
		delivery.setValorEntrega(new BigDecimal("4.00"));
		ParametrosImpressaoPedido comprovante = parametros(delivery, sucos, Map.of(0L, sucos), 0L);
		// The customer is read back from the database, so the address row inserted in cadastros
		// comes with it.
		comprovante.cliente = EntidadeRN.getInstance().buscarPorId(cliente);
		comprovante.isComprovanteDelivery = true;
		comprovante.isImpressaoECF = true;
		ticket = new ImpressaoPedido().imprimir(comprovante);
		assertTrue(ticket.contains("Delivery3"));
		// The address and number are joined with no space, as in Rua A10; Fisica must match
		// without accents, since isImpressaoECF strips them from every line.
		assertTrue(ticket.containsAll(List.of("Ana Souza", "88000-000", "Rua A10", "Centro", "3333-4444", "Fisica")));
		// Entrega takes 7 columns, and the 4 characters of 4,00 are right-aligned in 33, giving 29
		// spaces.
		assertTrue(ticket.contains("Entrega" + " ".repeat(29) + "4,00"));
		// 5.00 for the juice plus 4.00 for delivery gives 9,00; the total is printed even without
		// isImprimirTotais, because the delivery receipt flag forces it.
		assertEquals("Total" + " ".repeat(31) + "9,00", ticket.get(ticket.size() - 1));

		ParametrosImpressaoPedido semComprovante = parametros(delivery, sucos, Collections.emptyMap(), 0L);
		semComprovante.cliente = comprovante.cliente;
		// Same customer but not a receipt: the header gets a null customer, so no name is printed.
		assertEquals(0, contar(new ImpressaoPedido().imprimir(semComprovante), "Ana Souza"));
	}

	@Test
	void conferenciaSemItensTemSoOCabecalho() throws Exception {
		// Only a cancelled item is passed in, and the report must come out with exactly 3 lines,
		// which the test name calls the header.
		ContaClienteItem cancelado = item(pizza, "Pizza", "1", "10.00");
		cancelado.setCancelado(true);
		List<String> relatorio = new ArrayList<>();
		// Three column widths are passed; the asserts use only the line count.
		new ImpressaoRelatoriosNfce(new Integer[] { 56, 40, 20 }).addItensRelatorioGerencial(Contexto.getInstance().getSessao(),
				relatorio, List.of(cancelado));
		assertEquals(3, relatorio.size());
	}
}
