/*
 * Speaks the Gertec binary packet protocol for MicroTerminal. Each outgoing command is a 4-byte
 * header (code, zero, argument length low byte, then high byte) followed by the arguments, and a
 * pause follows each one. trataBuffer splits incoming data into packets, keeps an incomplete tail
 * in bufferAux and puts it in front of the next read; each complete packet is dispatched by its
 * first byte. inicializa prepares the scale serial commands before the base initialization, then
 * asks the terminal to identify itself.
 */
package evlarix.microterminal;

import br.intelidata.commons.core.util.Util;

import java.util.Arrays;

import unnamed.Decodificador;

/**
 * Microterminal Gertec. Herda a classe MicroTerminal.
 */
public class MTGertec extends MicroTerminal
{

	/**
	 * These are the codes sent to the terminal. trataComandoTerminal matches replies as the code
	 * plus one, except cGetCharTerm, bReadEditString and GetBinSerial, which it matches as they
	 * stand.
	 */
	private static final int vLive = 0x01;

	private static final int wGetIdentify = 0x03;

	private static final int cGetCharTerm = 0x1D;

	private static final int vCarRet = 0x23;

	private static final int vLineFeed = 0x25;

	private static final int vFormFeed = 0x27;

	private static final int bReadEditString = 0x2D;

	private static final int vSetEditString = 0x2F;

	private static final int vDispStr = 0x33;

	private static final int vSetEnableSerial = 0x39;

	private static final int GetBinSerial = 0x3D;

	private static final int SendBinSerial = 0x3F;

	// HEXA 0
	public static final String NULL = new String(new byte[]
	{ 0x00 });

	// HEXA 0 4 vezes (int, bool = 4 bytes, false = 0x00 0x00 0x00 0x00)
	public static final String FALSE = new String(new byte[]
	{ 0x00, 0x00, 0x00, 0x00 });

	// HEXA nada
	public static final String TRUE = new String(new byte[]
	{});

	private int modelo;

	/**
	 * Filled by inicializa: byte 0 holds the serial port, bytes 1 onward the scale request, and
	 * byte 257 the request's length.
	 */
	private byte[] SOLICITA_PESO = new byte[258];

	/**
	 * Holds the bytes of a packet that arrived incomplete until the next read completes it.
	 */
	private char[] bufferAux;

	/**
	 * Holds the serial port byte followed by TRUE, which adds nothing, or FALSE, which adds four
	 * zero bytes; these wrap the weight request.
	 */
	private String HABILITA_SERIAL;

	private String DESABILITA_SERIAL;

	public MTGertec(TerminalListener listener)
	{
		super(listener);
	}

	@Override
	protected void trataBuffer()
	{
		if (this.bufferAux != null)
		{
			this.getSocketTerminal().setBuffer(mesclarBuffers());
		}

		// The loop stops when a packet ends exactly at the buffer length, so an empty read
		// processes nothing.
		int ultimaPos = 0;

		// Enquanto a última posição não for o fim do buffer.
		for (int pos = 0; ultimaPos != this.getSocketTerminal().getLenBuffer();)
		{
			// Se começa com \0 encerra o tratamento.
			if (this.getSocketTerminal().getCharBuffer(pos) == 0)
			{
				return;
			}

			// The header is incomplete, so the rest is kept for the next read.
			if (pos + 4 > this.getSocketTerminal().getLenBuffer()) // Se o pacote for menor do que 4 itens
			{
				this.copiaParaBufferAux(pos);
				return;
			}

			// Os dois últimos bytes do cabeçalho indicam o tamanho, onde o primeiro byte é o menos significativo
			// e o segundo o mais. Calcula a partir dele um tamanho real.
			int tamanhoArgs = this.getTamanhoArgumento(this.getSocketTerminal().getCharBuffer(pos + 2), this.getSocketTerminal()
					.getCharBuffer(pos + 3));

			// Calcula a posicao do proximo marcador.
			int proxPos = pos + 4;
			if (tamanhoArgs > 0)
				proxPos += tamanhoArgs;

			// A packet whose length bytes are 0x05 and 0x01 carries 261 argument bytes and ends at
			// pos+265. If that passes the received data, the tail waits in bufferAux.
			if (proxPos > this.getSocketTerminal().getLenBuffer())
			{
				this.copiaParaBufferAux(pos);
				return;
			}

			// Extrai o protocolo do buffer.
			char[] comando = Arrays.copyOfRange(this.getSocketTerminal().getBuffer(), pos, proxPos);

			ultimaPos = pos = proxPos;

			this.trataComandoTerminal(comando);
		}
	}

	private void trataComandoTerminal(char[] comando)
	{
		switch (comando[0])
		{
			case vLive + 1:
			{
				this.mensagem(Decodificador.decodifica(""));
				break;
			}
			case wGetIdentify + 1:
			{
				// The model is read from byte 5 only when the reply is long enough; otherwise the
				// previous value stays.
				if (comando.length > 5)
					this.modelo = comando[5];
				this.executaProximaLeitura();
				this.mensagem(Decodificador.decodifica("") + this.modelo);
				break;
			}
			case cGetCharTerm:
			{
				this.mensagem(Decodificador.decodifica(""));
				break;
			}
			case vCarRet + 1:
			{
				this.mensagem(Decodificador.decodifica(""));
				break;
			}
			case vLineFeed + 1:
			{
				this.mensagem(Decodificador.decodifica(""));
				break;
			}
			case vFormFeed + 1: // Limpa tela
			{
				this.mensagem(Decodificador.decodifica(""));
				break;
			}
			case bReadEditString:
			{
				this.mensagem(Decodificador.decodifica(""));
				this.trataString(comando);
				break;
			}
			case vSetEditString + 1:
			{
				this.mensagem(Decodificador.decodifica(""));
				break;
			}
			case vDispStr + 1:
			{
				this.mensagem(Decodificador.decodifica(""));
				break;
			}
			case GetBinSerial:
			{
				this.log(Decodificador.decodifica(""));
				// The packet's last byte gives the payload length, and the payload starts at
				// offset 5, so a 12-byte packet ending in 4 yields bytes 5 to 8. Lengths that do
				// not fit are ignored.
				char tamanho = comando[comando.length - 1];
				if (comando.length >= 5 && tamanho <= comando.length - 5)
					this.setProtocoloBalanca(new String(comando, 5, tamanho));
				break;
			}
			case SendBinSerial + 1:
			{
				this.mensagem(Decodificador.decodifica(""));
				break;
			}
		}
	}

	private void trataString(char[] comando)
	{
		// A reply of 45 bytes or fewer, or one with a zero at offset 45, restarts the read.
		// Otherwise the text runs from offset 4 up to the first zero byte.
		boolean erro = comando.length <= 45 || comando[45] == '\0'; // Verifica erro de transmissão
		if (erro) // Houve erro de transmissao
		{
			this.reinicializaLeitura();
			return;
		}
		int i = 4;
		while (i < comando.length && comando[i] != 0)
			i++;
		String leitura = new String(comando, 4, i - 4);
		this.trataLeitura(leitura);
	}

	/**
	 * Este método configura o envio dos comandos de peso do produto através da balança serial
	 * e identifica o terminal.
	 */
	@Override
	protected void inicializa()
	{
		if (this.getBalanca() != null)
		{
			// The configured port counts from 1 and is sent counting from 0, so port 1 goes out as
			// 0.
			int portaSerialBalanca = this.getBalanca().getPortaSerial() - 1;

			byte[] bytesRequisicao = this.getBalanca().getBytesRequisicao();

			this.HABILITA_SERIAL = this.getArgumentoHabilitaSerial(portaSerialBalanca, TRUE);
			this.DESABILITA_SERIAL = this.getArgumentoHabilitaSerial(portaSerialBalanca, FALSE);

			this.SOLICITA_PESO[0] = (byte) portaSerialBalanca;
			for (int i = 1, j = 1; i <= bytesRequisicao.length; i++, j++)
			{ // Copia o comando de solicitação de peso para o vetor.
				this.SOLICITA_PESO[j] = bytesRequisicao[i - 1];
			}
			this.SOLICITA_PESO[257] = (byte) bytesRequisicao.length; // Coloca o tamanho
		}

		super.inicializa();

		// Identifica o Terminal
		this.identificaTerminal();
	}

	private String getArgumentoHabilitaSerial(int portaSerial, String complemento)
	{
		StringBuilder arg = new StringBuilder();
		arg.append(new String(new byte[]
		{ (byte) portaSerial }));
		arg.append(complemento);
		return arg.toString();
	}

	private void identificaTerminal()
	{
		this.enviaComando(wGetIdentify, "");
	}

	@Override
	protected void alive()
	{
		this.enviaComando(vLive, "");
	}

	@Override
	protected void limpaTela()
	{
		this.enviaComando(vFormFeed, "");
	}

	@Override
	protected void escreve(String txt)
	{
		StringBuilder sb = new StringBuilder(txt);
		// Pads short text with zero bytes up to 20 characters; longer text is sent as is.
		while (sb.length() < 20)
		{
			sb.append(NULL);
		}
		this.enviaComando(vDispStr, sb.toString());
	}

	@Override
	protected void leProduto()
	{
		this.log(Decodificador.decodifica(""));
		this.escreveAberturaContaOuRegistroConsumo();
		this.le(Decodificador.decodifica(""));
	}

	@Override
	protected void le(String leiaMsg, boolean keyBoard)
	{
		this.escreve(leiaMsg);
		StringBuilder sb = new StringBuilder();
		// The arguments are 41 zero bytes, then nothing for TRUE, then either nothing or four zero
		// bytes depending on keyBoard.
		while (sb.length() < 41)
		{
			sb.append(NULL);
		}
		sb.append(TRUE);
		sb.append(keyBoard ? TRUE : FALSE);
		this.enviaComando(vSetEditString, sb.toString());
	}

	@Override
	protected void crlf()
	{
		this.carRet();
		this.lineFeed();
	}

	private void lineFeed()
	{
		this.enviaComando(vLineFeed, "");
	}

	private void carRet()
	{
		this.enviaComando(vCarRet, "");
	}

	private void enviaComando(int comando, String args)
	{
		this.enviaComando(comando, args.getBytes());
	}

	private void enviaComando(int comando, byte[] args)
	{
		// The length is split low byte first, so the 258-byte SOLICITA_PESO gives 2 and then 1.
		int tamanho = 4 + args.length; // O tamanho do pacote
		byte[] pacote = new byte[tamanho];

		pacote[0] = (byte) comando;
		pacote[1] = 0;
		pacote[2] = (byte) (args.length % 256);
		pacote[3] = (byte) (args.length / 256);

		for (int i = 0, j = 4; i < args.length; i++, j++)
		{
			pacote[j] = (byte) (args[i]);
		}

		this.getSocketTerminal().grava(pacote);

		// Each command waits after it is written, so crlf, which sends two commands, waits twice.
		Util.espera(150);
	}

	private char[] mesclarBuffers()
	{
		// The leftover bytes go first so that a split packet is rejoined in order. bufferAux is
		// cleared once used.
		char[] mesclado = new char[this.bufferAux.length + this.getSocketTerminal().getLenBuffer()];
		System.arraycopy(this.bufferAux, 0, mesclado, 0, this.bufferAux.length);
		System.arraycopy(this.getSocketTerminal().getBuffer(), 0, mesclado, this.bufferAux.length, this.getSocketTerminal()
				.getLenBuffer());

		this.bufferAux = null;
		return mesclado;
	}

	private int getTamanhoArgumento(int byte0, int byte1)
	{
		return byte1 * 256 + byte0;
	}

	private void copiaParaBufferAux(int pos)
	{
		this.bufferAux = Arrays.copyOfRange(this.getSocketTerminal().getBuffer(), pos, this.getSocketTerminal().getLenBuffer());
	}

	@Override
	protected void solicitaPeso()
	{
		// Enables the scale serial port, sends the request and disables the port again, in that
		// order. It relies on fields that inicializa fills only when a scale is configured.
		this.enviaComando(vSetEnableSerial, HABILITA_SERIAL);
		this.enviaComando(SendBinSerial, SOLICITA_PESO);
		this.enviaComando(vSetEnableSerial, DESABILITA_SERIAL);
	}

}
