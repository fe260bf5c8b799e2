/*
 * Inserts, reads and deletes through three business classes against one in-memory database opened
 * once: table status blocks, micro-terminal settings and delivery settlements. Every test shares
 * that database, so rows written by one stay visible to the others.
 */
package evlarix.regranegocio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.intelidata.commons.core.periferico.balanca.ModeloBalanca;
import br.intelidata.commons.core.sistema.Contexto;
import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.domain.pojo.enuns.EnumMesaStatus;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import evlarix.BancoTeste;
import evlarix.pojo.ConfiguracaoMicroTerminal;
import evlarix.pojo.Entrega;
import evlarix.pojo.MesaStatus;

class PersistenciaTest {

	/**
	 * The session from Contexto is fetched once, after the database is set up, and passed to every
	 * write.
	 */
	private static Sessao sessao;

	@BeforeAll
	static void banco() {
		BancoTeste.abrir("persistencia");
		sessao = Contexto.getInstance().getSessao();
	}

	/**
	 * A BLOQUEADA status for a table on a given branch; only these three fields are set.
	 */
	private static MesaStatus bloqueio(long mesa, long filial) {
		MesaStatus status = new MesaStatus();
		status.setNumeroMesa(mesa);
		status.setStatus(EnumMesaStatus.BLOQUEADA);
		status.setIdFilial(filial);
		return status;
	}

	@Test
	void semLicencaEnterpriseListaOsStatusDeTodasAsFiliais() throws Exception {
		MesaStatusRN rn = MesaStatusRN.getInstance();
		rn.incluir(bloqueio(7, 1), sessao);
		rn.incluir(bloqueio(9, 2), sessao);

		// Although branch 1 is requested, the list also holds the row for branch 2, which the test
		// name ties to running without an enterprise licence.
		List<MesaStatus> lista = rn.buscarLista(1L);

		assertEquals(2, lista.size());
		assertEquals(List.of(7L, 9L), lista.stream().map(MesaStatus::getNumeroMesa).sorted().toList());
		// Each row comes back with an id, so incluir gives one to every row it inserts.
		assertTrue(lista.stream().allMatch(s -> s.getStatus() == EnumMesaStatus.BLOQUEADA && s.getId() != null));
	}

	@Test
	void configuracoesDosTerminaisSaoGravadasEApagadas() {
		ConfiguracaoMicroTerminalRN rn = ConfiguracaoMicroTerminalRN.getInstance();
		ConfiguracaoMicroTerminal balanca = new ConfiguracaoMicroTerminal();
		balanca.setIp("10.0.0.21");
		// Only the first setting has a scale model and divisor, and only the second has a printing
		// point, so each optional field is written and read once.
		balanca.setModeloBalanca(ModeloBalanca.PADRAO);
		balanca.setDividirPor(1000);
		ConfiguracaoMicroTerminal semBalanca = new ConfiguracaoMicroTerminal();
		semBalanca.setIp("10.0.0.22");
		semBalanca.setCodigoPontoImpressao(3L);

		rn.gravarLista(sessao, List.of(balanca, semBalanca));
		List<ConfiguracaoMicroTerminal> gravadas = rn.getDao().buscarLista();
		assertEquals(2, gravadas.size());
		// balanca.getId() is read after gravarLista, so saving the list must set ids on the
		// objects passed in.
		ConfiguracaoMicroTerminal lida = rn.buscarPorId(balanca.getId());
		assertEquals(ModeloBalanca.PADRAO, lida.getModeloBalanca());
		assertEquals(1000, lida.getDividirPor());
		assertEquals(3L, rn.buscarPorId(semBalanca.getId()).getCodigoPontoImpressao());

		rn.excluirTodos();
		assertTrue(rn.getDao().buscarLista().isEmpty());
		// A null list is accepted and writes nothing.
		rn.gravarLista(sessao, null);
		assertTrue(rn.getDao().buscarLista().isEmpty());
	}

	@Test
	void acertoDeEntregaEGravadoLidoEExcluido() throws Exception {
		Entrega entrega = new Entrega();
		entrega.setData(LocalDate.of(2026, 12, 16));
		entrega.setIdEntregador(4L);
		entrega.setDinheiroRecebido(new BigDecimal("120.50"));
		// Two of the cash fields hold different amounts, 120.50 and 118.00, so a mix-up between
		// them would show.
		entrega.setDinheiroTotal(new BigDecimal("118.00"));
		entrega.setCartaoTotal(new BigDecimal("42.90"));
		EntregaRN rn = EntregaRN.getInstance();

		Long id = rn.incluir(entrega, sessao);
		Entrega lida = rn.buscarPorId(id);

		assertEquals(LocalDate.of(2026, 12, 16), lida.getData());
		assertEquals(4L, lida.getIdEntregador());
		// compareTo ignores scale, so the value passes whether it comes back as 120.50 or as
		// 120.5.
		assertEquals(0, new BigDecimal("120.50").compareTo(lida.getDinheiroRecebido()));
		assertEquals(0, new BigDecimal("42.90").compareTo(lida.getCartaoTotal()));
		// The cheque field was never set and must come back null rather than zero.
		assertNull(lida.getChequeRecebido());

		rn.excluir(lida, sessao);
		// After excluir, looking up the same id gives null rather than an exception.
		assertNull(rn.buscarPorId(id));
	}
}
