// Stand-in for the missing piece of the maker's framework: the combinations of an account's items. No combination rule is kept, so none is made.
package br.intelidata.commons.modulo.cadastros.regranegocio;

import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.domain.dao.AbstractDAO;
import br.intelidata.commons.domain.pojo.ItemCombinado;
import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

import java.util.UUID;

import evlarix.pojo.ContaCliente;

public class CombinacaoRN extends AbstractRegraNegocio<ItemCombinado, AbstractDAO<ItemCombinado>> {

	public CombinacaoRN() {
		super(new AbstractDAO<ItemCombinado>() {
		});
	}

	public static CombinacaoRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(CombinacaoRN.class);
	}

	public void excluirCombinacoesDoItemNaConta(UUID hashConta, UUID hashItem, Sessao sessao) {
		getDao().excluir(sessao, new Condicao("hashconta", Operador.IGUAL, String.valueOf(hashConta)),
				new Condicao("hashitem", Operador.IGUAL, String.valueOf(hashItem)));
	}

	/** Makes the account's combinations again: its old ones go, and with no combination rule no new one is made. */
	public static void gerarCombinacoes(Sessao sessao, ContaCliente conta) {
		getInstance().getDao().excluir(sessao, new Condicao("hashconta", Operador.IGUAL, String.valueOf(conta.getHash())));
	}
}
