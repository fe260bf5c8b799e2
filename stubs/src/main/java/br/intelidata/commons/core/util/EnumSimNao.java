// Stand-in for the missing piece of the maker's framework.
package br.intelidata.commons.core.util;

public enum EnumSimNao {

	NAO(0);

	private final Integer id;

	EnumSimNao(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}
}
