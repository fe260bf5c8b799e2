// Stand-in for the missing piece of the maker's framework: the client of the print spooler (another program) over TCP.
package br.intelidata.commons.modulo.spoolerimpressao.spooler;

import br.intelidata.commons.core.execoes.UnicoException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public class PrintClient {

	private final String host;
	private final int port;

	public PrintClient(String host, int port) {
		this.host = host;
		this.port = port;
	}

	/**
	 * One connection per request. Sent with DataOutputStream: int op, long codigoPontoImpressao, UTF
	 * description, int length of data, data. Returns the int the spooler answers.
	 */
	public int sendPrintRequest(PrintRequest requisicao) {
		try (Socket socket = new Socket(host, port)) {
			DataOutputStream saida = new DataOutputStream(socket.getOutputStream());
			saida.writeInt(requisicao.op);
			saida.writeLong(requisicao.codigoPontoImpressao);
			saida.writeUTF(requisicao.description);
			saida.writeInt(requisicao.data.length);
			saida.write(requisicao.data);
			saida.flush();
			return new DataInputStream(socket.getInputStream()).readInt();
		} catch (IOException e) {
			throw new UnicoException("Falha ao falar com o spooler em " + host + ":" + port, e);
		}
	}
}
