
package br.intelidata.commons.core.sql.usql;

public enum Operador {

	IGUAL(" = ?"),
	DIFERENTE(" <> ?"),
	CONTEM(" LIKE ?"),
	MENOR_QUE(" < ?"),
	MENOR_IGUAL_QUE(" <= ?"),
	MAIOR_IGUAL_QUE(" >= ?"),
	CONTIDO_EM(" IN "),
	IS_NULL(" IS NULL"),
	IS_NOT_NULL(" IS NOT NULL");

	final String sql;

	Operador(String sql) {
		this.sql = sql;
	}
}
