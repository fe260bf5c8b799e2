// Stand-in for the missing piece of the maker's framework: a message for the user, with its title.
package br.intelidata.commons.core.execoes;

import java.io.IOException;

public class UnicoMensagemUsuarioException extends Exception {

	private final String titulo;

	public UnicoMensagemUsuarioException(String titulo, String mensagem) {
		super(mensagem);
		this.titulo = titulo;
	}

	public UnicoMensagemUsuarioException(String mensagem, IOException causa) {
		super(mensagem, causa);
		this.titulo = mensagem;
	}

	public String getTitulo() {
		return titulo;
	}
}
