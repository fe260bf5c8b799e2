// Stand-in for the missing piece of the maker's framework: the scale brands (one generic brand).
package br.intelidata.commons.core.periferico.balanca;

public enum MarcaBalanca {

	GENERICA(1, "Genérica");

	private final Integer id;
	private final String descricao;

	MarcaBalanca(Integer id, String descricao) {
		this.id = id;
		this.descricao = descricao;
	}

	public Integer getId() {
		return id;
	}

	public String getDescricao() {
		return descricao;
	}
}
