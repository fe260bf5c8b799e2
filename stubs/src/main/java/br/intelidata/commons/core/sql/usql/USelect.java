// Stand-in for the missing piece of the maker's framework: builds SQL text whose values go in as JDBC parameters.
package br.intelidata.commons.core.sql.usql;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A select on one table, with its columns, joined tables, conditions, grouping, order and page.
 * When parcial is set, CONTEM matches any part of the text instead of the whole pattern.
 */
public class USelect {

	private final String tabela;
	private final List<ColunaSQL> colunas = new ArrayList<>();
	private final List<Referencia> referencias = new ArrayList<>();
	private final List<Condicao> condicoes = new ArrayList<>();
	private final List<Agrupamento> agrupamentos = new ArrayList<>();
	private final List<Ordem> ordens = new ArrayList<>();
	private int limit = -1;
	private int offset = -1;
	private boolean parcial;

	public USelect(String tabela) {
		this.tabela = tabela;
	}

	public USelect(String tabela, Ordem ordem) {
		this(tabela);
		add(ordem);
	}

	public void add(ColunaSQL coluna) {
		colunas.add(coluna);
	}

	public void add(Referencia referencia) {
		referencias.add(referencia);
	}

	public void add(Condicao condicao) {
		condicoes.add(condicao);
	}

	public void add(Agrupamento agrupamento) {
		agrupamentos.add(agrupamento);
	}

	public void add(Ordem ordem) {
		ordens.add(ordem);
	}

	public void addAll(List<Condicao> lista) {
		condicoes.addAll(lista);
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setParcial(boolean parcial) {
		this.parcial = parcial;
	}

	/**
	 * The SQL text; the values of its conditions and page are added to parametros in order.
	 */
	public String getSql(List<Object> parametros) {
		StringBuilder sql = new StringBuilder("SELECT ");
		sql.append(colunas.isEmpty() ? "*" : colunas.stream().map(ColunaSQL::toString).collect(Collectors.joining(", ")));
		sql.append(" FROM ").append(tabela);
		for (Referencia r : referencias) {
			sql.append(" LEFT JOIN ").append(r.tabela).append(" ON ").append(r.tabela).append(".id = ").append(tabela).append('.').append(r.coluna);
		}
		sql.append(Condicao.where(condicoes, parametros, parcial));
		if (!agrupamentos.isEmpty()) {
			sql.append(" GROUP BY ").append(agrupamentos.stream().map(a -> a.coluna).collect(Collectors.joining(", ")));
		}
		if (!ordens.isEmpty()) {
			sql.append(" ORDER BY ").append(ordens.stream().map(Ordem::toString).collect(Collectors.joining(", ")));
		}
		if (limit >= 0) {
			sql.append(" LIMIT ?");
			parametros.add(limit);
		}
		if (offset >= 0) {
			sql.append(" OFFSET ?");
			parametros.add(offset);
		}
		return sql.toString();
	}
}
