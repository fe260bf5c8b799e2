package evlarix.microterminal;

/**
 * Recebe as mensagens, os erros e os registros de log dos microterminais.
 * O terminal é null quando o aviso vem do próprio servidor.
 */
public interface TerminalListener {

	void mensagem(MicroTerminal terminal, String mensagem);

	void erro(MicroTerminal terminal, Throwable erro);

	void log(MicroTerminal terminal, String mensagem);
}
