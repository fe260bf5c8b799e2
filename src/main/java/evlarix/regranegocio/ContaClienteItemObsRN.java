/*
 * Business rule for ContaClienteItemObs records, passing lookups and deletes to the DAO.
 * Observations can be fetched by item or by combination, and ContaClienteItemCombinacaoRN uses the
 * combination lookup to fill in each combination it reads.
 */
package evlarix.regranegocio;

import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

import java.util.List;

import evlarix.dao.ContaClienteItemObsDAO;
import evlarix.pojo.ContaClienteItemObs;

public class ContaClienteItemObsRN extends AbstractRegraNegocio<ContaClienteItemObs, ContaClienteItemObsDAO> {

	public ContaClienteItemObsRN() {
		super(new ContaClienteItemObsDAO());
	}

	public static ContaClienteItemObsRN getInstance(){
		return PoolRegraNegocio.getInstance().
			getRegraNegocio(ContaClienteItemObsRN.class);
	}

	/**
	 * Removes every observation tied to the item in a single DAO call under the given session.
	 */
	public void excluirPorItem(Sessao pSessao, Long pIdContaClienteItem){
		getDao().excluirPorItem(pSessao, pIdContaClienteItem);
	}

	public List<ContaClienteItemObs> buscarPorItem(Long pIdContaClienteItem){
		return getDao().buscarPorItem(pIdContaClienteItem);
	}

	public List<ContaClienteItemObs> buscarPorItemCombinacao(Long pIdContaClienteItemCombinacao){
		return getDao().buscarPorItemCombinacao(pIdContaClienteItemCombinacao);
	}
}
