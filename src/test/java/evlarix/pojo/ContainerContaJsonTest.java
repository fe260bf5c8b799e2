/*
 * Round-trips a ContainerConta through Jackson. It holds one account, one item and one product
 * with an icon. The test checks that dates, enums, decimals and the byte array come back equal.
 */
package evlarix.pojo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import br.intelidata.commons.domain.pojo.enuns.SituacaoEvlarix;
import br.intelidata.commons.domain.pojo.enuns.StatusSincEvlarix;
import br.intelidata.commons.domain.pojo.enuns.TipoPedidoEvlarix;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import evlarix.unimobile.pojo.ProdutoRP;

class ContainerContaJsonTest {

	@Test
	void contaItensEIconeSobrevivemAIdaEVoltaEmJson() throws Exception {
		ContaCliente conta = new ContaCliente();
		conta.setId(4L);
		conta.setNumeroConta(12L);
		// The time has seconds in it, so they must survive the round trip as well.
		conta.setData(LocalDate.of(2026, 12, 16));
		conta.setHoraAbertura(LocalDateTime.of(2026, 12, 16, 20, 15, 30));
		conta.setTipoPedido(TipoPedidoEvlarix.COMANDA);
		conta.setSituacao(SituacaoEvlarix.PRONTO);
		// Both enums get their second constant, ids 2, so a fallback to the first constant would
		// fail the asserts.
		conta.setTipo(TipoContaCliente.ORDEM_SERVICO);
		conta.setStatus(StatusContaCliente.CONFERENCIA_EMITIDA);
		conta.setStatusSinc(StatusSincEvlarix.PENDENTE);
		ContaClienteItem item = new ContaClienteItem();
		item.setId(9L);
		item.setIdProduto(3L);
		item.setQuantidade(new BigDecimal("2.5"));
		item.setValorTotal(new BigDecimal("25.00"));
		ProdutoRP produto = new ProdutoRP();
		produto.setCodigo("3");
		// 300 bytes with only the last one nonzero, so a truncated or dropped array would not
		// compare equal; Jackson writes byte arrays as base64 text.
		produto.setIcone(new byte[300]);
		produto.getIcone()[299] = 42;
		ContainerConta container = new ContainerConta();
		// JSON object keys are always strings, so get(4L) below finds the account only if reading
		// back restores Long keys.
		container.setContasAbertas(Map.of(4L, conta));
		container.setItensPorConta(Map.of(4L, List.of(item)));
		container.setProdutos(Set.of(produto));

		// the pojos also write values they compute (totalComDesconto), which are not read back
		ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		ContainerConta lido = mapper.readValue(mapper.writeValueAsString(container), ContainerConta.class);

		ContaCliente contaLida = lido.getContasAbertas().get(4L);
		assertEquals(12L, contaLida.getNumeroConta());
		assertEquals(conta.getData(), contaLida.getData());
		assertEquals(conta.getHoraAbertura(), contaLida.getHoraAbertura());
		assertEquals(TipoPedidoEvlarix.COMANDA, contaLida.getTipoPedido());
		assertEquals(SituacaoEvlarix.PRONTO, contaLida.getSituacao());
		assertEquals(TipoContaCliente.ORDEM_SERVICO, contaLida.getTipo());
		assertEquals(StatusContaCliente.CONFERENCIA_EMITIDA, contaLida.getStatus());
		assertEquals(StatusSincEvlarix.PENDENTE, contaLida.getStatusSinc());
		// Only the first element is checked, through the iterator; the container held exactly one
		// item.
		ContaClienteItem itemLido = lido.getItensPorConta().get(4L).iterator().next();
		assertEquals(3L, itemLido.getIdProduto());
		// BigDecimal equals also compares scale, so 2.5 must come back as 2.5 and 25.00 as 25.00;
		// 2.50 would fail.
		assertEquals(new BigDecimal("2.5"), itemLido.getQuantidade());
		assertEquals(new BigDecimal("25.00"), itemLido.getValorTotal());
		// Compared byte by byte; the product set had one element, so next() returns it.
		assertArrayEquals(produto.getIcone(), lido.getProdutos().iterator().next().getIcone());
	}
}
