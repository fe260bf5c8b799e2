// Stand-in for the missing piece of the maker's framework.
package br.intelidata.commons.domain.pojo.enuns;

public enum StatusSincEvlarix {

	PENDENTE(1);

	private final Integer id;

	StatusSincEvlarix(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}
}
