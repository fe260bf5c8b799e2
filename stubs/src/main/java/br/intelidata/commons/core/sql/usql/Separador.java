
package br.intelidata.commons.core.sql.usql;

public enum Separador {

	ABRE_PARENTESIS("("), FECHA_PARENTESIS(")");

	final String sql;

	Separador(String sql) {
		this.sql = sql;
	}
}
