// Stand-in for the missing piece of the maker's framework: the filial and the user that an operation runs for.
package br.intelidata.commons.core.sistema;

import br.intelidata.commons.domain.pojo.Filial;
import br.intelidata.commons.domain.pojo.Usuario;

public class Sessao {

	private final Filial filial;
	private final Usuario usuario;

	public Sessao(Filial filial, Usuario usuario) {
		this.filial = filial;
		this.usuario = usuario;
	}

	public Filial getFilial() {
		return filial;
	}

	public Long getIdFilial() {
		return filial == null ? null : filial.getId();
	}
}
