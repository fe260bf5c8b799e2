package evlarix.microterminal;

import br.intelidata.commons.core.util.Util;

/**
 * Esta classe implementa o protocolo do terminal SMAK. O protocolo é
 * o VT100 básico.
 * 
 */
public class MTSmak extends ProtocoloVT100
{

	private static byte[] LIMPA_TELA = new byte[]
	{ 0x0C };
	private static byte[] BACK_SPACE = new byte[]
	{ 0x08 };
	private static byte[] CRLF = new byte[]
	{ 0x0A, 0x0D };

	public MTSmak(TerminalListener listener)
	{
		super(listener);
	}

	@Override
	protected byte[] getLimpaTela()
	{
		return LIMPA_TELA;
	}

	@Override
	protected byte[] getBackSpace()
	{
		return BACK_SPACE;
	}

	@Override
	protected byte[] getCrLf()
	{
		return CRLF;
	}

	@Override
	protected byte[] getSolicitaPeso()
	{
		return null;
	}

	/**
	 * Este método envia um comando (0x14) pelo socket e aguarda uma resposta
	 * por até 5 tentativas. Se alguma resposta for recebida, o dispositivo
	 * conectado não é tratado como serial.
	 * 
	 * @param conexao
	 *            The connection to test.
	 * @return true se nenhuma resposta for recebida, caso contrário retorna false.
	 */
	@Override
	public boolean isSocketSerial(ConexaoTerminal conexao)
	{
		if (conexao.isPronto())
		{
			// Descarta o que já estiver pendente para leitura.
			conexao.le();
		}
		// Envia o comando para identificar.
		final byte[] cmd =
		{ (byte) 0x14 };
		conexao.grava(cmd); // Pede para identificar.

		int tentativas = 5;
		int cont = 1;

		// Máximo de 5 tentativas.
		while (cont <= tentativas)
		{

			cont++;

			// Verifica se o socket está pronto.
			if (conexao.isPronto())
			{
				conexao.le();

				// Recebeu resposta.
				if (conexao.getLenBuffer() > 0)
				{
					return false;
				}
			}

			// Aguarda antes da próxima tentativa.
			Util.espera(100);
		}

		return true;
	}

}
