// Stand-in for the missing piece of the maker's framework.
package br.intelidata.commons.domain.pojo.enuns;

public enum EnumMesaStatus {

	BLOQUEADA(1);

	private final Integer id;

	EnumMesaStatus(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}
}
