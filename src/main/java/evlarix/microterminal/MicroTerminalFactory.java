/*
 * Maps a MarcaTerminal to a new terminal built with the given listener. A null or unmatched marca
 * fails every comparison and yields null rather than an exception.
 */
package evlarix.microterminal;

public class MicroTerminalFactory {

	public static MicroTerminal get(MarcaTerminal marca, TerminalListener terminalListener) {
		MicroTerminal mt = null;
		if (marca == MarcaTerminal.GERTEC) {
			mt = new MTGertec(terminalListener);
		} else if (marca == MarcaTerminal.WILBOR) {
			mt = new MTWilbor(terminalListener);
		} else if (marca == MarcaTerminal.WILLTECH) {
			mt = new MTWillTech(terminalListener);
		} else if (marca == MarcaTerminal.BEMATECH) {
			mt = new MTBematech(terminalListener);
		} else if (marca == MarcaTerminal.SMAK) {
			mt = new MTSmak(terminalListener);
		}
		
		return mt;
	}
	
}
