// Stand-in for the missing piece of the maker's framework: the program's filial and user.
package br.intelidata.commons.core.sistema;

import br.intelidata.commons.domain.pojo.Filial;
import br.intelidata.commons.domain.pojo.Usuario;

public class Contexto {

	private static final Contexto INSTANCE = new Contexto();

	private Filial filial;
	private Usuario usuario;

	public static Contexto getInstance() {
		return INSTANCE;
	}

	public Filial getFilial() {
		return filial;
	}

	public void setFilial(Filial filial) {
		this.filial = filial;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public Sessao getSessao() {
		return new Sessao(filial, usuario);
	}
}
