/*
 * Business rule for the optional links of a ContaClienteItemCombinacao, where each link carries a
 * COM or SEM flag. Queries and deletes go straight to the DAO. ContaClienteItemCombinacaoRN clears
 * a combination's links through excluirPorCombinacao and then inserts them again one at a time.
 */
package evlarix.regranegocio;

import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.domain.pojo.IOpcional;
import br.intelidata.commons.domain.pojo.enuns.EnumComSem;
import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

import java.util.List;

import evlarix.dao.ContaClienteItemCombinacaoOpcionalDAO;
import evlarix.pojo.ContaClienteItemCombinacaoOpcional;

public class ContaClienteItemCombinacaoOpcionalRN extends AbstractRegraNegocio<ContaClienteItemCombinacaoOpcional, ContaClienteItemCombinacaoOpcionalDAO> {

	public static ContaClienteItemCombinacaoOpcionalRN getInstance(){
		return PoolRegraNegocio.getInstance().getRegraNegocio(ContaClienteItemCombinacaoOpcionalRN.class);
	}

	public ContaClienteItemCombinacaoOpcionalRN(){
		super(new ContaClienteItemCombinacaoOpcionalDAO());
	}

	/**
	 * Returns one combination's optionals filtered by the COM or SEM flag, typed as IOpcional
	 * rather than as link rows; buscarPorItem instead takes an item id and no flag.
	 */
	public List<IOpcional> buscaPorCombinacao(Long pIdContaClienteItemCombinacao, EnumComSem pComSem){
		return getDao().buscaPorCombinacao(pIdContaClienteItemCombinacao, pComSem);
	}

	public List<ContaClienteItemCombinacaoOpcional> buscarPorItem(Long pIdContaClienteitem){
		return getDao().buscarPorItem(pIdContaClienteitem);
	}

	public void excluirPorCombinacao(Sessao pSessao, Long pIdContaClienteItemCombinacao){
		getDao().excluirPorCombinacao(pSessao, pIdContaClienteItemCombinacao);
	}
}
