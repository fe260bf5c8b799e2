/*
 * Business rule for ConfiguracaoMicroTerminal records that passes every call straight to its DAO:
 * lookup by IP, bulk delete and bulk save under a session.
 */
package evlarix.regranegocio;

import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

import java.util.List;

import evlarix.dao.ConfiguracaoMicroTerminalDAO;
import evlarix.pojo.ConfiguracaoMicroTerminal;

public class ConfiguracaoMicroTerminalRN extends AbstractRegraNegocio<ConfiguracaoMicroTerminal, ConfiguracaoMicroTerminalDAO> {

	public ConfiguracaoMicroTerminalRN() {
		super(new ConfiguracaoMicroTerminalDAO());
	}

	/**
	 * Returns whatever the DAO finds for this IP, and adds no check of its own before or after the
	 * query.
	 */
	public ConfiguracaoMicroTerminal getPorIp(String pIpMicroTerminal){
		return getDao().buscarPorIp(pIpMicroTerminal);
	}

	public static ConfiguracaoMicroTerminalRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(ConfiguracaoMicroTerminalRN.class);
	}

	public void excluirTodos(){
		getDao().excluirTodos();
	}

	/**
	 * The whole list goes to the DAO in one call along with the session, rather than one incluir
	 * per record.
	 */
	public void gravarLista(Sessao pSessao, List<ConfiguracaoMicroTerminal> pConfigMicros) {
		getDao().gravarLista(pSessao, pConfigMicros);
	}

}
