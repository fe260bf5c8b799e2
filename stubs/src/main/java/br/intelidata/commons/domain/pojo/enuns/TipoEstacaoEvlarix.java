// Stand-in for the missing piece of the maker's framework.
package br.intelidata.commons.domain.pojo.enuns;

public enum TipoEstacaoEvlarix {

	MICRO_TERMINAL(1);

	private final Integer id;

	TipoEstacaoEvlarix(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}
}
