
package br.intelidata.commons.core.sql.usql;

public class Agrupamento {

	final String coluna;

	public Agrupamento(String coluna) {
		this.coluna = coluna;
	}
}
