package evlarix.microterminal;

import br.intelidata.commons.core.execoes.UnicoException;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import unnamed.Decodificador;

/**
 * Esta classe fornece uma camada de conexão com socket. Através dela é possível
 * enviar e receber informações de dispositivos conectados através de TCP. O modelo de conexão
 * é muito semelhante ao uso de um socket simples. Para se conectar através desta classe deve-se
 * chamar <code>inicializa()</code> e em seguida utilizar os métodos <code>isPronto()</code>,
 * <code>le()</code> e <code>grava(byte[])</code>. Ao término das trocas de informação deve-se
 * chamar o método <code>close()</code> para finalizar a conexão.
 * O conteúdo recebido é armazenado em <code>buffer</code>.
 * 
 */
public class ConexaoTerminal
{
	private Socket socket;			// Soquete
	private String ip;				// IP em string
	private char[] buffer = new char[512];

	private int lenBuffer;

	private BufferedReader in;		// Input stream
	private DataOutputStream out;		// Output stream

	private boolean inicializada;

	public ConexaoTerminal(Socket soquete)
	{
		this.socket = soquete;
	}

	/**
	 * Inicializa a conexão com o socket.
	 */
	public void inicializa()
	{
		try
		{
			// Um char por byte recebido: os pacotes dos terminais são binários
			this.in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
			this.out = new DataOutputStream(socket.getOutputStream());
		}
		catch (IOException e)
		{
			throw new UnicoException(Decodificador.decodifica(""), e);
		}
		
		this.inicializada = true;
	}

	/**
	 * Retorna true se há informação para ser lida pelo socket.
	 * 
	 * @return boolean
	 */
	public boolean isPronto()
	{
		try
		{
			return in.ready();
		}
		catch (IOException e)
		{
			throw new UnicoException(Decodificador.decodifica(""), e);
		}
	}

	/**
	 * Lê a conexão com o socket para ser tratada posteriormente. Este método
	 * normalmente é chamado quando existe uma informação pronta para ser lida.
	 */
	public void le()
	{
		try
		{
			this.lenBuffer = in.read(buffer);
		}
		catch (IOException e)
		{
			throw new UnicoException(Decodificador.decodifica(""), e);
		}
	}

	/**
	 * Retorna em forma de caracteres o buffer recebido através do método le().
	 * 
	 * @see ConexaoTerminal#le()
	 * @return array de chars.
	 */
	public char[] getBuffer()
	{
		return buffer;
	}

	/**
	 * Retorna o buffer em formato String.
	 * 
	 * @return String
	 */
	public String getString()
	{
		return new String(buffer, 0, this.lenBuffer);
	}

	/**
	 * Altera o buffer;
	 * 
	 * @param novoBuffer
	 */
	public void setBuffer(char[] novoBuffer)
	{
		this.buffer = novoBuffer;
		this.lenBuffer = novoBuffer.length;
	}

	/**
	 * Grava uma informação no socket.
	 * 
	 * @param bytes
	 */
	public void grava(byte[] bytes)
	{
		try
		{
			out.write(bytes);
			out.flush();
		}
		catch (IOException e)
		{
			throw new UnicoException(Decodificador.decodifica(""), e);
		}
	}

	public int getLenBuffer()
	{
		return this.lenBuffer;
	}

	/**
	 * Retorna o char no buffer, passando o índice do caracter por parâmetro.
	 * 
	 * @param indice
	 * @return char
	 */
	public char getCharBuffer(int indice)
	{
		return this.buffer[indice];
	}

	/**
	 * Encerra a conexão com o socket.
	 */
	public void close()
	{
		try
		{
			if (this.in != null)
				this.in.close();
			if (this.out != null)
				this.out.close();
			if (this.socket == null)
				return;
			this.socket.close();
		}
		catch (IOException e)
		{
			throw new UnicoException(Decodificador.decodifica(""), e);
		}
	}

	/**
	 * Retorna o IP do dispositivo conectado.
	 * 
	 * @return String
	 */
	public String getIp()
	{
		if (this.ip == null)
			this.ip = socket.getInetAddress().getHostAddress();
		return ip;
	}

	/**
	 * Retorna a porta do soquete conectado.
	 * 
	 * @return int
	 */
	public int getPorta()
	{
		return this.socket.getPort();
	}

	public boolean isInicializada()
	{
		return this.inicializada;
	}

}
