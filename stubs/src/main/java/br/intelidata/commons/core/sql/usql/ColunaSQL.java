// Stand-in for the missing piece of the maker's framework: builds SQL text whose values go in as JDBC parameters.
package br.intelidata.commons.core.sql.usql;

/**
 * A column of a select (a grid's title, width and visibility are not kept).
 */
public class ColunaSQL {

	private final String expressao;

	public ColunaSQL(String coluna) {
		this.expressao = coluna;
	}

	public ColunaSQL(String tabela, String coluna) {
		this.expressao = tabela.isEmpty() ? coluna : tabela + "." + coluna;
	}

	public ColunaSQL(String tabela, String coluna, String[] caminho) {
		this(tabela, coluna);
	}

	public ColunaSQL(String coluna, String titulo, int largura, boolean visivel) {
		this(coluna);
	}

	public ColunaSQL(Funcao funcao, String coluna, String apelido) {
		this.expressao = funcao + "(" + coluna + ") AS " + apelido;
	}

	public ColunaSQL(Funcao funcao, String coluna, String apelido, Object[] parametros) {
		this(funcao, coluna, apelido);
	}

	@Override
	public String toString() {
		return expressao;
	}
}
