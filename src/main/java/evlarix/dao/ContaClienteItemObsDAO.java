/*
 * Queries ContaClienteItemObs rows by account item or by item combination and deletes them by
 * item, each time through a single equality condition passed to AbstractDAO.
 */
package evlarix.dao;

import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.domain.dao.AbstractDAO;

import java.util.List;

import evlarix.pojo.ContaClienteItemObs;

import unnamed.Decodificador;

public class ContaClienteItemObsDAO extends AbstractDAO<ContaClienteItemObs> {

	public void excluirPorItem(Sessao sessao, Long idContaClienteItem) {
		excluir(sessao, new Condicao[] { new Condicao(Decodificador.decodificar(""), Operador.IGUAL, idContaClienteItem) });
	}

	public List<ContaClienteItemObs> buscarPorItem(Long idContaClienteItem) {
		// The list from buscarLista is returned as is, with no empty-list substitute for null.
		return buscarLista(new Condicao[] { new Condicao(Decodificador.decodificar(""), Operador.IGUAL, idContaClienteItem) });
	}

	public List<ContaClienteItemObs> buscarPorItemCombinacao(Long idContaClienteItemCombinacao) {
		return buscarLista(new Condicao[] { new Condicao(Decodificador.decodificar(""), Operador.IGUAL, idContaClienteItemCombinacao) });
	}
}
