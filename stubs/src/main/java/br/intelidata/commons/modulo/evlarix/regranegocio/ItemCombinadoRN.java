// Stand-in for the missing piece of the maker's framework: the items that take part in combinations.
package br.intelidata.commons.modulo.evlarix.regranegocio;

import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.domain.dao.AbstractDAO;
import br.intelidata.commons.domain.pojo.ItemCombinado;
import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

import java.util.UUID;

public class ItemCombinadoRN extends AbstractRegraNegocio<ItemCombinado, AbstractDAO<ItemCombinado>> {

	public ItemCombinadoRN() {
		super(new AbstractDAO<ItemCombinado>() {
		});
	}

	public static ItemCombinadoRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(ItemCombinadoRN.class);
	}

	public void excluirCombinacoesDoItem(UUID hashItem, Sessao sessao) {
		getDao().excluir(sessao, new Condicao("hashitem", Operador.IGUAL, String.valueOf(hashItem)));
	}
}
