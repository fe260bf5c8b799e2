/*
 * Terminal variant that reuses MTWilbor's behavior and byte sequences unchanged.
 */
package evlarix.microterminal;

public class MTWillTech extends MTWilbor {

	public MTWillTech(TerminalListener terminalListener) {
		super(terminalListener);
	}
	
}
