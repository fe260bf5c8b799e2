// Stand-in for the missing piece of the maker's framework.
package br.intelidata.commons.domain.pojo.enuns;

public enum TipoKit {

	SEM_KIT(0);

	private final Integer id;

	TipoKit(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}
}
