/*
 * Exercises the micro-terminal classes over a real loopback socket pair: one test socket plays the
 * terminal, and ConexaoTerminal wraps the accepted server side. Each test gets a fresh pair from
 * conecta and has it closed in desconecta. Messages and errors from a terminal reach one list
 * through the listener, and the tests compare that list.
 */
package evlarix.microterminal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MicroTerminalTest {

	/**
	 * Copy-on-write because in the Smak test the responder thread may add to the list while the
	 * test thread reads it.
	 */
	private final List<String> mensagens = new CopyOnWriteArrayList<>();
	private final TerminalListener ouvinte = new TerminalListener() {
		@Override
		public void mensagem(MicroTerminal terminal, String mensagem) {
			mensagens.add(mensagem);
		}

		@Override
		public void erro(MicroTerminal terminal, Throwable erro) {
			mensagens.add("erro: " + erro);
		}

		@Override
		public void log(MicroTerminal terminal, String mensagem) {
		}
	};

	private ServerSocket servidor;
	private Socket terminal;
	private ConexaoTerminal conexao;

	@BeforeEach
	void conecta() throws Exception {
		// Port 0 lets the system choose a free port, so no fixed port is needed.
		servidor = new ServerSocket(0);
		terminal = new Socket("localhost", servidor.getLocalPort());
		// The client connect above completes through the listen backlog, so accept returns at once
		// rather than blocking.
		conexao = new ConexaoTerminal(servidor.accept());
		conexao.inicializa();
	}

	@AfterEach
	void desconecta() throws Exception {
		conexao.close();
		terminal.close();
		servidor.close();
	}

	@Test
	void fabricaEscolheAClasseDaMarca() {
		assertSame(MTGertec.class, MicroTerminalFactory.get(MarcaTerminal.GERTEC, ouvinte).getClass());
		assertSame(MTWilbor.class, MicroTerminalFactory.get(MarcaTerminal.WILBOR, ouvinte).getClass());
		assertSame(MTWillTech.class, MicroTerminalFactory.get(MarcaTerminal.WILLTECH, ouvinte).getClass());
		assertSame(MTBematech.class, MicroTerminalFactory.get(MarcaTerminal.BEMATECH, ouvinte).getClass());
		assertSame(MTSmak.class, MicroTerminalFactory.get(MarcaTerminal.SMAK, ouvinte).getClass());
		// A null brand gives null rather than an exception.
		assertNull(MicroTerminalFactory.get(null, ouvinte));
	}

	@Test
	void pacoteGertecPartidoEmDuasLeiturasEJuntado() throws Exception {
		MTGertec gertec = new MTGertec(ouvinte);
		gertec.setSocketTerminal(conexao);
		OutputStream saida = terminal.getOutputStream();

		// resposta de identificação (0x04) com 2 bytes de argumento: o segundo é o modelo
		saida.write(new byte[] { 0x04, 0x00, 0x02 });
		saida.flush();
		conexao.le();
		gertec.trataBuffer();
		// After only 3 bytes the packet is incomplete, so nothing is reported yet, and the bytes
		// must be kept for the next read.
		assertTrue(mensagens.isEmpty());

		saida.write(new byte[] { 0x00, 0x00, 0x07 });
		saida.flush();
		conexao.le();
		gertec.trataBuffer();
		// The next 3 bytes complete the packet, and the listener receives the model byte as the
		// decimal text 7.
		assertEquals(List.of("7"), mensagens);

		// um byte acima de 0x7f chega como o mesmo valor
		saida.write(new byte[] { 0x04, 0x00, 0x02, 0x00, 0x00, (byte) 0x85 });
		saida.flush();
		conexao.le();
		gertec.trataBuffer();
		// A whole packet arriving in one read is handled in one call, and 0x85 is taken as
		// unsigned: 133, not the -123 that a signed Java byte holds.
		assertEquals(List.of("7", "133"), mensagens);
	}

	@Test
	void smakQueRespondeAIdentificacaoEOTerminalEASilenciosaEASerial() throws Exception {
		MTSmak smak = new MTSmak(ouvinte);
		// Plays a terminal that answers the 0x14 probe with S. It runs only once, so only the
		// first isSocketSerial call gets a reply.
		Thread responde = new Thread(() -> {
			try {
				InputStream entrada = terminal.getInputStream();
				if (entrada.read() == 0x14) {
					terminal.getOutputStream().write('S');
				}
			} catch (Exception e) {
				mensagens.add("erro: " + e);
			}
		});
		responde.start();
		// A reply to the probe means the connection is not serial.
		assertFalse(smak.isSocketSerial(conexao));
		responde.join();

		// Nothing answers this second probe, and isSocketSerial reports serial.
		assertTrue(smak.isSocketSerial(conexao));
		// The second probe still wrote 0x14, which has gone unread until now.
		assertEquals(0x14, terminal.getInputStream().read());
		assertTrue(mensagens.isEmpty());
	}
}
