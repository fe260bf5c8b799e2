
package br.intelidata.commons.core.sql.usql;

public enum Funcao {

	SUM, MAX, COUNT
}
