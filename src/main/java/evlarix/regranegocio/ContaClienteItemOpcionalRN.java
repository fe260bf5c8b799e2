/*
 * Business rule for optional links attached directly to an account item, each carrying a COM or
 * SEM flag, with lookups and deletes delegated to the DAO.
 */
package evlarix.regranegocio;

import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.domain.pojo.IOpcional;
import br.intelidata.commons.domain.pojo.enuns.EnumComSem;
import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

import java.util.List;

import evlarix.dao.ContaClienteItemOpcionalDAO;
import evlarix.pojo.ContaClienteItemOpcional;

public class ContaClienteItemOpcionalRN extends AbstractRegraNegocio<ContaClienteItemOpcional, ContaClienteItemOpcionalDAO> {


	public ContaClienteItemOpcionalRN() {
		super(new ContaClienteItemOpcionalDAO());
	}

	public static ContaClienteItemOpcionalRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(ContaClienteItemOpcionalRN.class);
	}

	/**
	 * Returns the item's optionals for one flag as IOpcional, whereas buscarPorItem takes no flag
	 * and returns the link rows themselves.
	 */
	public List<IOpcional> buscaPorItem(Long pIdContaClienteItem, EnumComSem pComSem){
		return getDao().buscaPorItem(pIdContaClienteItem, pComSem);
	}

	public List<ContaClienteItemOpcional> buscarPorItem(Long pIdContaClienteItem){
		return getDao().buscarPorItem(pIdContaClienteItem);
	}

	/**
	 * Removes the item's optional links in a single DAO call under the session.
	 */
	public void excluirPorItem(Sessao pSessao, Long pIdContaClienteItem){
		getDao().excluirPorItem(pSessao, pIdContaClienteItem);
	}
}
