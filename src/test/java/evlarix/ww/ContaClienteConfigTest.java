/*
 * Checks that ContaClienteConfig, once initialised, gives flags and numbers drawn from the
 * numbered propriedade rows. The setup stores different rows for two filiais and puts the filial
 * from FilialRN.buscarFilial into the context, and the assertions expect the values of filial 01.
 */
package evlarix.ww;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.intelidata.commons.core.sistema.Contexto;
import br.intelidata.commons.modulo.cadastros.regranegocio.FilialRN;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import evlarix.BancoTeste;

class ContaClienteConfigTest {

	@BeforeAll
	static void filialComPropriedades() {
		BancoTeste.abrir("config");
		Long filial = BancoTeste.inserir("filial", "codigo", "01");
		Long outra = BancoTeste.inserir("filial", "codigo", "02");
		BancoTeste.inserir("propriedade", "idfilial", filial, "numero", 129, "valor", "true");
		BancoTeste.inserir("propriedade", "idfilial", filial, "numero", 119, "valor", "true");
		BancoTeste.inserir("propriedade", "idfilial", filial, "numero", 117, "valor", "-5");
		BancoTeste.inserir("propriedade", "idfilial", outra, "numero", 158, "valor", "true");
		BancoTeste.inserir("propriedade", "idfilial", outra, "numero", 115, "valor", "30");
		// The config is initialised in the test only after this, with the context filial in place.
		Contexto.getInstance().setFilial(FilialRN.getInstance().buscarFilial());
	}

	@AfterAll
	static void semFilial() {
		// Contexto is reached through a shared instance, so the filial is cleared for the test
		// classes that run after this one.
		Contexto.getInstance().setFilial(null);
	}

	@Test
	void controleDeContasLeAsPropriedadesDaFilial() {
		ContaClienteConfig config = ContaClienteConfig.getInstance();
		config.inicializar();

		assertTrue(config.isInicializado());
		assertTrue(config.isRestaurante());
		assertTrue(config.isControlaPorConta());
		assertTrue(config.isInformarGarcom());
		assertFalse(config.isInformarGarcomItem());
		assertFalse(config.isInformarCliente());
		assertEquals(1, config.getNumeroMesas());
		// -5 is stored only for filial 01, so this ties the result to that filial's rows and shows
		// that a negative value is kept as is.
		assertEquals(-5, config.getAlertaMesaSemConsumo());
	}
}
