/*
 * Persists the optionals of an account item, marked COM or SEM. buscaPorItem filters by item and
 * flag, then turns each row into an IOpcional through IOpcionalRN and skips ids it cannot resolve.
 * buscarPorItem returns the raw rows with no flag filter, and excluirPorItem deletes by item
 * alone.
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

import evlarix.pojo.ContaClienteItemOpcional;

import unnamed.Decodificador;

public class ContaClienteItemOpcionalDAO extends AbstractDAO<ContaClienteItemOpcional> {

	public List<IOpcional> buscaPorItem(Long idContaClienteItem, EnumComSem comSem) {
		List<IOpcional> opcionais = new ArrayList<IOpcional>();
		List<ContaClienteItemOpcional> lista =
				buscarLista(new Condicao[] { new Condicao(Decodificador.decodificar(""), Operador.IGUAL, idContaClienteItem),
						new Condicao(Decodificador.decodificar(""), Operador.IGUAL, comSem.getId().intValue()) });
		if (lista != null) {
			IOpcional opcional;
			for (ContaClienteItemOpcional c : lista) {
				opcional = IOpcionalRN.buscarPorId(c.getIdOpcional());
				// Unresolved ids are left out, so the list can be shorter than the rows read, and
				// it is empty rather than null when nothing matches.
				if (opcional != null) {
					opcionais.add(opcional);
				}
			}
		}
		return opcionais;
	}

	public void excluirPorItem(Sessao sessao, Long idContaClienteItem) {
		excluir(sessao, new Condicao[] { new Condicao(Decodificador.decodificar(""), Operador.IGUAL, idContaClienteItem) });
	}

	public List<ContaClienteItemOpcional> buscarPorItem(Long idContaClienteItem) {
		return buscarLista(new Condicao[] { new Condicao(Decodificador.decodificar(""), Operador.IGUAL, idContaClienteItem) });
	}
}
