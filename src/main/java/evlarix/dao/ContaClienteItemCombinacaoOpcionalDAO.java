/*
 * Stores the optionals chosen for each item combination, filtered by combination and by a COM/SEM
 * flag. buscaPorCombinacao resolves each stored opcional id through IOpcionalRN and keeps only
 * those it finds. excluirPorCombinacao deletes all rows of a combination, and the table name comes
 * from the getTabela override.
 */
package evlarix.dao;

import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.domain.dao.AbstractDAO;
import br.intelidata.commons.domain.pojo.IOpcional;
import br.intelidata.commons.domain.pojo.enuns.EnumComSem;
import br.intelidata.commons.domain.regranegocio.IOpcionalRN;

import java.util.ArrayList;
import java.util.List;

import evlarix.pojo.ContaClienteItemCombinacaoOpcional;

import unnamed.Decodificador;

public class ContaClienteItemCombinacaoOpcionalDAO extends AbstractDAO<ContaClienteItemCombinacaoOpcional> {

	@Override
	public String getTabela() {
		return Decodificador.decodificar("");
	}

	public List<IOpcional> buscaPorCombinacao(Long idCombinacao, EnumComSem comSem) {
		List<IOpcional> opcionais = new ArrayList<IOpcional>();
		List<ContaClienteItemCombinacaoOpcional> lista =
				buscarLista(new Condicao[] { new Condicao(Decodificador.decodificar(""), Operador.IGUAL, idCombinacao),
						new Condicao(Decodificador.decodificar(""), Operador.IGUAL, comSem.getId().intValue()) });
		if (lista != null) {
			IOpcional opcional;
			for (ContaClienteItemCombinacaoOpcional c : lista) {
				opcional = IOpcionalRN.buscarPorId(c.getIdOpcional());
				// Ids that IOpcionalRN cannot resolve are dropped, so the result can be shorter
				// than the rows read and is never null.
				if (opcional != null) {
					opcionais.add(opcional);
				}
			}
		}
		return opcionais;
	}

	public void excluirPorCombinacao(Sessao sessao, Long idCombinacao) {
		excluir(sessao, new Condicao[] { new Condicao(Decodificador.decodificar(""), Operador.IGUAL, idCombinacao) });
	}

	public List<ContaClienteItemCombinacaoOpcional> buscarPorItem(Long idContaClienteItem) {
		return buscarLista(new Condicao[] { new Condicao(Decodificador.decodificar(""), Operador.IGUAL, idContaClienteItem) });
	}
}
