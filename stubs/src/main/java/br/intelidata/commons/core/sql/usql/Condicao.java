// Stand-in for the missing piece of the maker's framework: builds SQL text whose values go in as JDBC parameters.
package br.intelidata.commons.core.sql.usql;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One piece of a WHERE clause: a comparison, a logical operator or a parenthesis. Two comparisons
 * in a row are joined with AND.
 */
public class Condicao {

	private String coluna;
	private Operador operador;
	private Object valor;
	private OperadorLogico operadorLogico;
	private Separador separador;

	public Condicao(OperadorLogico operadorLogico) {
		this.operadorLogico = operadorLogico;
	}

	public Condicao(Separador separador) {
		this.separador = separador;
	}

	public Condicao(String coluna, Operador operador) {
		this(coluna, operador, null);
	}

	public Condicao(String coluna, Operador operador, Object valor) {
		this.coluna = coluna;
		this.operador = operador;
		this.valor = valor;
	}

	/**
	 * The WHERE clause of the conditions (empty when there are none); their values are added to
	 * parametros in order.
	 */
	public static String where(List<Condicao> condicoes, List<Object> parametros, boolean parcial) {
		StringBuilder sql = new StringBuilder();
		boolean aposTermo = false;
		for (Condicao c : condicoes) {
			if (c.operadorLogico != null) {
				sql.append(c.operadorLogico.sql);
				aposTermo = false;
				continue;
			}
			if (c.separador == Separador.FECHA_PARENTESIS) {
				sql.append(c.separador.sql);
				aposTermo = true;
				continue;
			}
			if (aposTermo) {
				sql.append(OperadorLogico.E.sql);
			}
			if (c.separador != null) {
				sql.append(c.separador.sql);
				aposTermo = false;
				continue;
			}
			sql.append(c.coluna).append(c.operador.sql);
			aposTermo = true;
			if (c.operador == Operador.CONTIDO_EM) {
				List<Object> valores = Arrays.asList((Object[]) c.valor);
				sql.append('(').append(String.join(", ", Collections.nCopies(valores.size(), "?"))).append(')');
				parametros.addAll(valores);
			} else if (c.operador == Operador.CONTEM && parcial) {
				parametros.add("%" + c.valor + "%");
			} else if (c.operador != Operador.IS_NULL && c.operador != Operador.IS_NOT_NULL) {
				parametros.add(c.valor);
			}
		}
		return sql.length() == 0 ? "" : " WHERE " + sql;
	}
}
