/*
 * Reads the ContaClienteKit rows of an account item; because it extends ItemConsumoDAO, kits built
 * through getObjeto also get their product and unit-of-measure details filled in.
 */
package evlarix.dao;

import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Operador;

import java.util.List;

import evlarix.pojo.ContaClienteKit;

import unnamed.Decodificador;

public class ContaClienteKitDAO extends ItemConsumoDAO<ContaClienteKit> {

	@Override
	public String getTabela() {
		return Decodificador.decodificar("");
	}

	public List<ContaClienteKit> buscarPorContaClienteItem(Long idContaClienteItem) {
		return buscarLista(new Condicao[] { new Condicao(Decodificador.decodificar(""), Operador.IGUAL, idContaClienteItem) });
	}
}
