
package br.intelidata.commons.core.sql.usql;

/**
 * A table that the select joins: its id equals the base table's column id&lt;table&gt;, or the column
 * that is named.
 */
public class Referencia {

	final String tabela;
	final String coluna;

	public Referencia(String tabela) {
		this(tabela, "id" + tabela);
	}

	public Referencia(String tabela, String coluna) {
		this.tabela = tabela;
		this.coluna = coluna;
	}

	public Referencia(String tabela, String coluna, String[] colunasTabela) {
		this(tabela, coluna);
	}
}
