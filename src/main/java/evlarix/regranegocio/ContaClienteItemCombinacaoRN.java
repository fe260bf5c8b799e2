/*
 * Business rule for the combinations within an account item, tying each one to its
 * ContaClienteItemObs entries and its optional links. Reads load the combinations from the DAO and
 * then fill in observations through ContaClienteItemObsRN, with one lookup per combination. An
 * alteration first saves the combination, then rebuilds its links in
 * ContaClienteItemCombinacaoOpcionalRN by deleting them all and inserting the COM list followed by
 * the SEM list.
 */
package evlarix.regranegocio;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.domain.pojo.IOpcional;
import br.intelidata.commons.domain.pojo.enuns.EnumComSem;
import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

import java.util.List;

import evlarix.dao.ContaClienteItemCombinacaoDAO;
import evlarix.pojo.ContaClienteItemCombinacao;
import evlarix.pojo.ContaClienteItemCombinacaoOpcional;
import evlarix.pojo.ContaClienteItemObs;

public class ContaClienteItemCombinacaoRN extends
		AbstractRegraNegocio<ContaClienteItemCombinacao, ContaClienteItemCombinacaoDAO> {

	public ContaClienteItemCombinacaoRN() {
		super(new ContaClienteItemCombinacaoDAO());

	}

	public static ContaClienteItemCombinacaoRN getInstance() {
		return PoolRegraNegocio
				.getInstance().getRegraNegocio(ContaClienteItemCombinacaoRN.class);
	}

	public List<ContaClienteItemCombinacao> buscaPorItem(Long pIdContaClienteItem){
		List<ContaClienteItemCombinacao> itens = getDao().buscaPorItem(pIdContaClienteItem);

		// buscando as observacoes
		for(ContaClienteItemCombinacao i : itens){
			List<ContaClienteItemObs> obs = ContaClienteItemObsRN.getInstance().buscarPorItemCombinacao(i.getId());
			i.setObservacoes(obs);
		}

		return itens;
	}
	
	/**
	 * Unlike buscaPorItem, this passes the session to the DAO and leaves observations unattached.
	 */
	public List<ContaClienteItemCombinacao> buscaPorItemComValor(Long pIdContaClienteItem, Sessao pSessao) throws UnicoMensagemUsuarioException{
		return getDao().buscaPorItemComValor(pIdContaClienteItem, pSessao);
	}

	public void excluirPorItem(Sessao pSessao, Long pIdContaClienteItem){
		getDao().excluirPorItem(pSessao, pIdContaClienteItem);
	}

	/**
	 * Retorna a quantidade total de combinacoes em um item de conta
	 */
	public int totalQtdPorItem(Long pIdContaClienteItem){
		return getDao().totalQtdPorItem(pIdContaClienteItem);
	}

	/**
	 * Aqui sobrescrevito o metodo alterar pois na alteracao eu tenho que atualizar os
	 * opcionais no combinacao
	 */
	@Override
	public void alterar(ContaClienteItemCombinacao pObjeto, Sessao pSessao) throws UnicoMensagemUsuarioException {
		// The combination row is saved before its optionals, so an exception from super.alterar
		// leaves the optional links untouched.
		super.alterar(pObjeto, pSessao);
		gravaOpcionais(pSessao, pObjeto);
	}

	/**
	 * Deleting first makes the stored links match the in-memory COM and SEM lists, with no
	 * leftovers or duplicates from earlier saves.
	 */
	public void gravaOpcionais(Sessao pSessao, ContaClienteItemCombinacao pCombinacao)
		throws UnicoMensagemUsuarioException{
		// excluindo os opcionais existentes
		ContaClienteItemCombinacaoOpcionalRN.getInstance().
			excluirPorCombinacao(pSessao, pCombinacao.getId());
		// gravando os opcionais COM
		gravaOpcionais(pSessao, pCombinacao, EnumComSem.COM);
		// gravando os opcionais SEM
		gravaOpcionais(pSessao, pCombinacao, EnumComSem.SEM);
	}

	private void gravaOpcionais(Sessao pSessao, ContaClienteItemCombinacao pCombinacao, EnumComSem pComSem)
			throws UnicoMensagemUsuarioException{

		ContaClienteItemCombinacaoOpcional opcional = null;
		List<IOpcional> opcionais = pCombinacao.getOpcionais(pComSem);
		// A null list for a flag is skipped, so after the earlier delete that flag ends up with no
		// rows.
		if(opcionais != null)
			for(IOpcional temp : opcionais){
			opcional = new ContaClienteItemCombinacaoOpcional();
			opcional.setIdContaClienteItemCombinacao(pCombinacao.getId());
			opcional.setComSem(pComSem);
			opcional.setIdOpcional(temp.getId());
			ContaClienteItemCombinacaoOpcionalRN.getInstance().
				incluir(opcional, pSessao);
		}
	}
}
