// Stand-in for the missing piece of the maker's framework: the non-fiscal printer models (two generic ESC/POS widths).
package br.intelidata.commons.core.periferico.impressoraNaoFiscal;

public enum ModeloImpressoraNaoFiscal {

	GENERICA_80MM(1, "Genérica 80 mm", 64, 48, 24),
	GENERICA_58MM(2, "Genérica 58 mm", 42, 32, 16);

	private final Integer id;
	private final String descricao;
	final int colunasCondensado;
	final int colunasNormal;
	final int colunasExpandido;

	ModeloImpressoraNaoFiscal(Integer id, String descricao, int colunasCondensado, int colunasNormal, int colunasExpandido) {
		this.id = id;
		this.descricao = descricao;
		this.colunasCondensado = colunasCondensado;
		this.colunasNormal = colunasNormal;
		this.colunasExpandido = colunasExpandido;
	}

	public Integer getId() {
		return id;
	}

	public String getDescricao() {
		return descricao;
	}
}
