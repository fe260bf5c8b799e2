
package br.intelidata.commons.core.sql.usql;

public class Ordem {

	private final String coluna;
	private final boolean decrescente;

	public Ordem(String coluna) {
		this(coluna, false);
	}

	public Ordem(String coluna, boolean decrescente) {
		this.coluna = coluna;
		this.decrescente = decrescente;
	}

	@Override
	public String toString() {
		return decrescente ? coluna + " DESC" : coluna;
	}
}
