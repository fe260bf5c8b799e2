/*
 * Reads scale labels through LeitorEtiquetaBalanca against two weighable products sold by the
 * kilogram, one priced at 20.00 and one at zero. It checks that quantity and value labels both
 * yield the product and its weight, and which codes give null.
 */
package evlarix.helper.balanca;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import br.intelidata.commons.core.sistema.Contexto;

import java.math.BigDecimal;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import evlarix.BancoTeste;

class LeitorEtiquetaBalancaTest {

	@BeforeAll
	static void produtoPesavel() {
		BancoTeste.abrir("etiqueta");
		Long quilo = BancoTeste.inserir("unidademedida", "codigo", "KG", "casasdecimais", 3);
		BancoTeste.inserir("produto", "codigo", "123", "nome", "Queijo", "idunidademedida", quilo, "preco", new BigDecimal("20.00"),
				"pesavel", true);
		BancoTeste.inserir("produto", "codigo", "124", "nome", "Sem preço", "idunidademedida", quilo, "preco", BigDecimal.ZERO,
				"pesavel", true);
	}

	/**
	 * Layout shared by every case: the digit 2, a 5-digit product code with leading zeros dropped,
	 * a 6-digit quantity or value, then the check digit.
	 */
	private static EtiquetaBalanca ler(int tipo, String codigo) {
		EtiquetaBalancaParams params = new EtiquetaBalancaParams();
		params.tipo = tipo;
		params.digitoIdentificacao = "2";
		params.tamanhoCodigo = 5;
		params.descondideraZerosEsquerda = true;
		params.tamanhoValor = 6;
		return new LeitorEtiquetaBalanca(params).lerEtiqueta(Contexto.getInstance().getSessao(), codigo);
	}

	@Test
	void etiquetaTrazAQuantidadeOuOValor() {
		// Split as 2 | 00123 | 001500 | 8: code 00123 becomes 123, and 001500 read with 3 decimals
		// gives 1.500.
		EtiquetaBalanca quantidade = ler(0, "2001230015008");
		assertEquals("123", quantidade.produto.getCodigo());
		assertEquals(new BigDecimal("1.500"), quantidade.quantidade);

		// R$ 30,00 a R$ 20,00 o quilo
		EtiquetaBalanca valor = ler(1, "2001230030001");
		// Split as 2 | 00123 | 003000 | 1: the value 30.00 divided by the price of 20.00 gives the
		// same 1.500.
		assertEquals("123", valor.produto.getCodigo());
		assertEquals(new BigDecimal("1.500"), valor.quantidade);
	}

	@Test
	void codigoQueNaoEEtiquetaNaoELido() {
		// Null in turn for a code not starting with 2, for the right label with its last digit
		// changed from 8 to 9, and for a negative type, which turns reading off.
		assertNull(ler(0, "7891000315507"));
		assertNull(ler(0, "2001230015009"));
		assertNull(ler(-1, "2001230015008"));
		// etiqueta de valor de um produto sem preço
		assertNull(ler(1, "2001240030008"));
	}
}
