package evlarix.microterminal;

/**
 * Esta classe faz a conexao com o microterminal Bematech, que utiliza o
 * mesmo protocolo do Wilbor e por isso estende MTWilbor.
 * 
 */
public class MTBematech extends MTWilbor
{

	public MTBematech(TerminalListener listener)
	{
		super(listener);
	}
}
