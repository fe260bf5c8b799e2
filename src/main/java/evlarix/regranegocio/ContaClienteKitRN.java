/*
 * Business rule for the ContaClienteKit rows that make up a kit within an account item, built on
 * ItemConsumoRN. Saving a kit replaces its rows. The existing rows are loaded and removed one at a
 * time through excluir. Each new row is then tied to the item id and passed to incluir, where
 * validarObjeto checks the required ids.
 */
package evlarix.regranegocio;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.util.Util;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

import java.util.List;

import evlarix.dao.ContaClienteKitDAO;
import evlarix.pojo.ContaClienteItem;
import evlarix.pojo.ContaClienteKit;

import unnamed.iIIiiiiiiIIiiI;

public class ContaClienteKitRN extends ItemConsumoRN<ContaClienteKit, ContaClienteKitDAO> {

	public ContaClienteKitRN() {
		super(new ContaClienteKitDAO());
	}

	/**
	 * Grava a lista de itens que compoem o kit
	 */
	public void insereByContaClienteItem(Sessao pSessao, ContaClienteItem pContaClienteItem) throws UnicoMensagemUsuarioException{
		// excluindo os itens kit
		this.excluirItensKit(pSessao, pContaClienteItem.getId());
		// gravando os novos itens kit
		for(ContaClienteKit temp : pContaClienteItem.getItens()){
			// Setting the item id here is what lets validarObjeto accept the row; if the item id
			// is null or 0, every incluir throws on the first check.
			temp.setIdContaItem(pContaClienteItem.getId());
			this.incluir(temp, pSessao);
		}
	}

	@Override
	public void validarObjeto(int pOperacao, ContaClienteKit pObjeto, Sessao pSessao)
		throws UnicoMensagemUsuarioException {

		// Only operation codes 0 and 5 are checked. They require non-null, non-zero ids for the
		// account item, the product and the unit, in that order, and the first missing id raises
		// the exception.
		if(pOperacao == 0 || pOperacao == 5){

			if(Util.longNullOuZero(pObjeto.getIdContaItem()))
				throw new UnicoMensagemUsuarioException(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));

			if(Util.longNullOuZero(pObjeto.getIdProduto()))
				throw new UnicoMensagemUsuarioException(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));

			if(Util.longNullOuZero(pObjeto.getIdUnidadeMedida()))
				throw new UnicoMensagemUsuarioException(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));

		}
	}

	/**
	 * Exclui todos os registros em conta cliente kit de um determinado item em conta
	 */
	private void excluirItensKit(Sessao pSessao, Long pIdContaItem) throws UnicoMensagemUsuarioException{
		for(ContaClienteKit temp : buscaItensKit(pIdContaItem)){
			this.excluir(temp, pSessao);
		}
	}

	/**
	 * Retorna a lista de itens que compoem o kit
	 */
	public List<ContaClienteKit> buscaItensKit(Long pIdContaItem){
		return getDao().buscarPorContaClienteItem(pIdContaItem);
	}

	public static ContaClienteKitRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(ContaClienteKitRN.class);
	}

}
