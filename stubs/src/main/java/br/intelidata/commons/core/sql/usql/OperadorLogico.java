
package br.intelidata.commons.core.sql.usql;

public enum OperadorLogico {

	E(" AND "), OU(" OR ");

	final String sql;

	OperadorLogico(String sql) {
		this.sql = sql;
	}
}
