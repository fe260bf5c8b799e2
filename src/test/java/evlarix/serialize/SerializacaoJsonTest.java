/*
 * Round-trips a Pedido through Jackson with this package's serializers and the matching
 * deserializers. Each test checks both the JSON written and the values read back. Dates go out as
 * numbers, tipoPedido as its constant name and the byte array as Base64 text. The second test
 * fixes what reading gives for names that match no constant.
 */
package evlarix.serialize;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.intelidata.commons.domain.pojo.enuns.SituacaoEvlarix;
import br.intelidata.commons.domain.pojo.enuns.StatusSincEvlarix;
import br.intelidata.commons.domain.pojo.enuns.TipoPedidoEvlarix;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;

import org.junit.jupiter.api.Test;

import evlarix.deserialize.ByteArrayDeserializer;
import evlarix.deserialize.LocalDateEvlarixDeserializer;
import evlarix.deserialize.LocalDateTimeEvlarixDeserializer;
import evlarix.deserialize.SituacaoEvlarixDeserializer;
import evlarix.deserialize.StatusContaClienteDeserializer;
import evlarix.deserialize.StatusSincEvlarixDeserializer;
import evlarix.deserialize.TipoContaClienteDeserializer;
import evlarix.deserialize.TipoPedidoEvlarixDeserializer;
import evlarix.pojo.StatusContaCliente;
import evlarix.pojo.TipoContaCliente;

class SerializacaoJsonTest {

	/**
	 * Static nested with public fields, so Jackson can create and fill it without getters, setters
	 * or an outer instance. Each field names its own serializer and deserializer pair.
	 */
	static class Pedido {
		@JsonSerialize(using = LocalDateEvlarixSerializer.class)
		@JsonDeserialize(using = LocalDateEvlarixDeserializer.class)
		public LocalDate data;
		@JsonSerialize(using = LocalDateTimeEvlarixSerializer.class)
		@JsonDeserialize(using = LocalDateTimeEvlarixDeserializer.class)
		public LocalDateTime hora;
		@JsonSerialize(using = TipoPedidoEvlarixSerializer.class)
		@JsonDeserialize(using = TipoPedidoEvlarixDeserializer.class)
		public TipoPedidoEvlarix tipoPedido;
		@JsonSerialize(using = SituacaoEvlarixSerializer.class)
		@JsonDeserialize(using = SituacaoEvlarixDeserializer.class)
		public SituacaoEvlarix situacao;
		@JsonSerialize(using = StatusSincEvlarixSerializer.class)
		@JsonDeserialize(using = StatusSincEvlarixDeserializer.class)
		public StatusSincEvlarix statusSinc;
		@JsonSerialize(using = TipoContaClienteSerializer.class)
		@JsonDeserialize(using = TipoContaClienteDeserializer.class)
		public TipoContaCliente tipo;
		@JsonSerialize(using = StatusContaClienteSerializer.class)
		@JsonDeserialize(using = StatusContaClienteDeserializer.class)
		public StatusContaCliente status;
		@JsonSerialize(using = ByteArraySerializer.class)
		@JsonDeserialize(using = ByteArrayDeserializer.class)
		public byte[] icone;
	}

	/**
	 * A default ObjectMapper, so every custom format comes from the field annotations alone.
	 */
	private final ObjectMapper mapper = new ObjectMapper();

	@Test
	void idaEVoltaPreservaDatasEnumsEBytes() throws Exception {
		Pedido pedido = new Pedido();
		pedido.data = LocalDate.of(2026, 12, 16);
		// 123_000_000 nanoseconds is exactly 123 ms, so the time survives being written as epoch
		// milliseconds. A sub-millisecond part would not fit in that number.
		pedido.hora = LocalDateTime.of(2026, 12, 16, 9, 30, 15, 123_000_000);
		pedido.tipoPedido = TipoPedidoEvlarix.DELIVERY;
		pedido.situacao = SituacaoEvlarix.EM_PREPARO;
		pedido.statusSinc = StatusSincEvlarix.PENDENTE;
		pedido.tipo = TipoContaCliente.ORDEM_SERVICO;
		pedido.status = StatusContaCliente.FATURADA;
		// 200 bytes encode to 268 Base64 characters, long enough for the text to wrap. The pattern
		// i * 7 passes 127, so negative byte values are covered too.
		pedido.icone = new byte[200];
		for (int i = 0; i < pedido.icone.length; i++) {
			pedido.icone[i] = (byte) (i * 7);
		}

		String json = mapper.writeValueAsString(pedido);
		JsonNode arvore = mapper.readTree(json);
		// hora is written as epoch milliseconds in the system default zone, so reading it back
		// relies on the same zone.
		assertEquals(pedido.hora.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), arvore.get("hora").asLong());
		assertTrue(arvore.get("data").isNumber());
		assertEquals("DELIVERY", arvore.get("tipoPedido").asText());
		assertTrue(arvore.get("icone").asText().contains("\n"), "Base64 em mais de uma linha");

		Pedido lido = mapper.readValue(json, Pedido.class);
		assertEquals(pedido.data, lido.data);
		assertEquals(pedido.hora, lido.hora);
		assertEquals(pedido.tipoPedido, lido.tipoPedido);
		assertEquals(pedido.situacao, lido.situacao);
		assertEquals(pedido.statusSinc, lido.statusSinc);
		assertEquals(pedido.tipo, lido.tipo);
		assertEquals(pedido.status, lido.status);
		assertArrayEquals(pedido.icone, lido.icone);
	}

	@Test
	void nomesDesconhecidosViramNuloESincronizacaoIgnoraCaixa() throws Exception {
		// The test expects these values to read as null instead of failing: tipoPedido in lower
		// case, an unknown situacao, an empty tipo and a status that matches no constant.
		// statusSinc in lower case still maps to PENDENTE.
		Pedido lido = mapper.readValue("{\"tipoPedido\":\"mesa\",\"situacao\":\"X\",\"tipo\":\"\","
				+ "\"status\":\"ABERTO\",\"statusSinc\":\"pendente\"}", Pedido.class);
		assertNull(lido.tipoPedido);
		assertNull(lido.situacao);
		assertNull(lido.tipo);
		assertNull(lido.status);
		assertEquals(StatusSincEvlarix.PENDENTE, lido.statusSinc);
		// Ignoring case does not turn an unknown sync status into a constant: it still reads as
		// null.
		assertNull(mapper.readValue("{\"statusSinc\":\"desconhecido\"}", Pedido.class).statusSinc);
	}
}
