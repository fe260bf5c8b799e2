// Stand-in for the missing piece of the maker's framework.
package br.intelidata.commons.domain.pojo.enuns;

public enum EnumComSem {

	COM(1),
	SEM(2);

	private final Integer id;

	EnumComSem(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}
}
