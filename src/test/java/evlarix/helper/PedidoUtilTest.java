/*
 * Checks how PedidoUtil adds a per-type offset to an order number and takes it off again, and what
 * title it builds for an account with no order type.
 */
package evlarix.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.intelidata.commons.domain.pojo.enuns.TipoPedidoEvlarix;

import org.junit.jupiter.api.Test;

import evlarix.BancoTeste;
import evlarix.pojo.ContaCliente;

class PedidoUtilTest {

	@Test
	void numeroDoPedidoSomaOuSubtraiODeslocamentoDoTipo() {
		// The database is opened before any PedidoUtil call; the test inserts no rows of its own.
		BancoTeste.abrir("pedido");

		// From the asserts: BALCAO shifts by 90000, COMANDA by 10000, DELIVERY by 50000,
		// DRIVE_THRU by 130000, and MESA by nothing.
		assertEquals(7L, PedidoUtil.subtraiDeltaDoPedido(90007L, TipoPedidoEvlarix.BALCAO));
		assertEquals(7L, PedidoUtil.subtraiDeltaDoPedido(7L, TipoPedidoEvlarix.MESA));
		// The CONTA_DESTINO_DIVISAO number comes back unchanged even for DELIVERY, which otherwise
		// has an offset.
		assertEquals(ParametrosEvlarix.CONTA_DESTINO_DIVISAO, PedidoUtil.subtraiDeltaDoPedido(ParametrosEvlarix.CONTA_DESTINO_DIVISAO, TipoPedidoEvlarix.DELIVERY));
		assertEquals(10007L, PedidoUtil.somaDeltaNoPedido(7L, TipoPedidoEvlarix.COMANDA));
		assertEquals(130007L, PedidoUtil.somaDeltaNoPedido(7L, TipoPedidoEvlarix.DRIVE_THRU));
		assertEquals(50007L, PedidoUtil.somaDeltaNoPedido(7L, TipoPedidoEvlarix.DELIVERY));

		// conta sem tipo de pedido: o número fica como está
		ContaCliente semTipo = new ContaCliente();
		semTipo.setNumeroConta(7L);
		assertEquals("7", PedidoUtil.getTituloPedido(semTipo));
	}
}
