// Stand-in for the missing piece of the maker's framework: the scale models (one model with the stand-in's protocol).
package br.intelidata.commons.core.periferico.balanca;

import br.intelidata.commons.domain.pojo.enuns.EnumUtils;

public enum ModeloBalanca {

	PADRAO(1, "Padrão", MarcaBalanca.GENERICA);

	private final Integer id;
	private final String descricao;
	private final MarcaBalanca marca;

	ModeloBalanca(Integer id, String descricao, MarcaBalanca marca) {
		this.id = id;
		this.descricao = descricao;
		this.marca = marca;
	}

	public static ModeloBalanca getPorId(int id) {
		return EnumUtils.getPorId(ModeloBalanca.class, id);
	}

	public Integer getId() {
		return id;
	}

	public String getDescricao() {
		return descricao;
	}

	public MarcaBalanca getMarca() {
		return marca;
	}
}
