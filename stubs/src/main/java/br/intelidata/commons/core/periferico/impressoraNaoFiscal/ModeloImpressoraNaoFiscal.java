// Stand-in for the missing piece of the maker's framework: the non-fiscal printer models (two generic ESC/POS widths).
package br.intelidata.commons.core.periferico.impressoraNaoFiscal;

public enum ModeloImpressoraNaoFiscal {

	GENERICA_80MM(1, "Genérica 80 mm", 48, 64),
	GENERICA_58MM(2, "Genérica 58 mm", 32, 42);

	private final Integer id;
	private final String descricao;
	final int colunasNormal;
	final int colunasCondensado;

	ModeloImpressoraNaoFiscal(Integer id, String descricao, int colunasNormal, int colunasCondensado) {
		this.id = id;
		this.descricao = descricao;
		this.colunasNormal = colunasNormal;
		this.colunasCondensado = colunasCondensado;
	}

	public Integer getId() {
		return id;
	}

	public String getDescricao() {
		return descricao;
	}
}
