/*
 * Data access for micro-terminal configuration records built on AbstractDAO: a single lookup by
 * IP, a truncation of the whole table, and a bulk insert that calls incluir once per element with
 * the same session.
 */
package evlarix.dao;

import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.sql.SGBDManager;
import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.core.util.Util;
import br.intelidata.commons.domain.dao.AbstractDAO;

import java.util.List;

import evlarix.pojo.ConfiguracaoMicroTerminal;

import unnamed.Decodificador;

public class ConfiguracaoMicroTerminalDAO extends AbstractDAO<ConfiguracaoMicroTerminal> {

	public ConfiguracaoMicroTerminal buscarPorIp(String ip) {
		return buscarPor(new Condicao[] { new Condicao(Decodificador.decodificar(""), Operador.IGUAL, ip) });
	}

	public void excluirTodos() {
		SGBDManager.getInstance().truncarTabela(getTabela());
	}

	public void gravarLista(Sessao sessao, List<ConfiguracaoMicroTerminal> configuracoesTerminais) {
		// Null or empty input returns without touching the table, and nothing here clears existing
		// rows before the inserts.
		if (Util.listNullOrEmpty(configuracoesTerminais)) {
			return;
		}
		for (ConfiguracaoMicroTerminal configuracaoMicroTerminal : configuracoesTerminais) {
			this.incluir(sessao, configuracaoMicroTerminal);
		}
	}
}
