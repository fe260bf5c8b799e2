// Stand-in for the missing piece of the maker's framework: the production orders' table.
package br.intelidata.commons.domain.dao;

import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.sql.Sql;
import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.core.sql.usql.USelect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import evlarix.pojo.OrdemProducaoEvlarix;

public class OrdemProducaoEvlarixCommonDAO extends AbstractDAO<OrdemProducaoEvlarix> {

	public OrdemProducaoEvlarix buscarPorId(Long id) {
		return buscarPor(new Condicao("id", Operador.IGUAL, id));
	}

	public void excluirLista(Sessao sessao, Condicao condicao) {
		excluir(sessao, condicao);
	}

	/** Each row of the select as a map from its column labels, in lower case, to its values. */
	public List<Map<String, Object>> transformarSqlParaListaMap(USelect select) {
		List<Map<String, Object>> linhas = new ArrayList<>();
		Sql sql = new Sql(select);
		sql.executaQuery();
		try {
			while (sql.next()) {
				Map<String, Object> linha = new HashMap<>();
				for (String coluna : sql.getColunas()) {
					linha.put(coluna, sql.getObject(coluna, Object.class));
				}
				linhas.add(linha);
			}
		} finally {
			sql.close();
		}
		return linhas;
	}
}
