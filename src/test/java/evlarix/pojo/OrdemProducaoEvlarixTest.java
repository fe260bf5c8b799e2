/*
 * Checks that an order's elapsed time runs from the start of its current situation, that
 * OrdemProducaoRP copies the situation, type, hash and number, and that a null situation is read
 * back as PEDIDO_EFETUADO.
 */
package evlarix.pojo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.intelidata.commons.core.util.DataHoraFactory;
import br.intelidata.commons.domain.pojo.enuns.SituacaoEvlarix;
import br.intelidata.commons.domain.pojo.enuns.TipoPedidoEvlarix;

import java.time.Duration;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import evlarix.unimobile.pojo.OrdemProducaoRP;

class OrdemProducaoEvlarixTest {

	@Test
	void tempoContaDesdeOInicioDaSituacaoAtualEVaiParaAVisaoMobile() {
		OrdemProducaoEvlarix op = new OrdemProducaoEvlarix();
		op.setSituacao(SituacaoEvlarix.EM_PREPARO);
		op.setHoraPedidoEfetuado(DataHoraFactory.getDataHora().minusMinutes(40));
		// Placed 40 minutes ago and in preparation for 25: in EM_PREPARO the time must be counted
		// from the second.
		op.setHoraEmPreparo(DataHoraFactory.getDataHora().minusMinutes(25));
		op.setTipoDoPedido(TipoPedidoEvlarix.DELIVERY);
		op.setNumeroDoPedido(50012L);
		op.setHash(UUID.randomUUID());

		Duration tempo = op.getTotalTime();
		// The range of 25 to under 26 minutes allows for the clock moving between setup and the
		// call, and a failure shows the duration as text.
		assertTrue(tempo.compareTo(Duration.ofMinutes(25)) >= 0 && tempo.compareTo(Duration.ofMinutes(26)) < 0, tempo.toString());

		OrdemProducaoRP mobile = new OrdemProducaoRP(op, 2);
		assertEquals(SituacaoEvlarix.EM_PREPARO, mobile.getSituacao());
		assertEquals(TipoPedidoEvlarix.DELIVERY, mobile.getTipoDoPedido());
		assertEquals(op.getHash(), mobile.getHash());
		assertEquals(50012L, mobile.getNumeroDoPedido());

		// With the situation cleared, timing runs from the order time, so it is at least 40
		// minutes.
		op.setSituacao(null);
		assertEquals(SituacaoEvlarix.PEDIDO_EFETUADO, op.getSituacao());
		assertTrue(op.getTotalTime().compareTo(Duration.ofMinutes(40)) >= 0);
	}
}
