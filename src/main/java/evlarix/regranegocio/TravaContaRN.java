/*
 * Keeps at most one lock record per customer account through the checks in its static methods,
 * with the station, the station type and the time it was taken. travarConta returns any lock
 * already stored, or else inserts a new one. destravarConta deletes the account's lock. Both are
 * static synchronized, so within one JVM lock and unlock calls never interleave. The instance is
 * created once in a static field.
 */
package evlarix.regranegocio;

import br.intelidata.commons.core.execoes.UnicoException;
import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.util.DataHoraFactory;
import br.intelidata.commons.domain.pojo.enuns.TipoEstacaoEvlarix;
import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;

import evlarix.dao.TravaContaDAO;
import evlarix.pojo.TravaConta;

public class TravaContaRN extends AbstractRegraNegocio<TravaConta, TravaContaDAO> {

	private static TravaContaRN instance = new TravaContaRN();

	public TravaContaRN() {
		super(new TravaContaDAO());
	}

	public TravaContaRN(TravaContaDAO dao) {
		super(dao);
	}

	public static TravaContaRN getInstance() {
		return instance;
	}

	public TravaConta buscarPorConta(Long idContaCliente) {
		return getDao().buscarPorConta(idContaCliente);
	}

	public void excluirPorConta(Long idContaCliente, Sessao sessao) {
		getDao().excluirPorConta(idContaCliente, sessao);
	}

	/**
	 * An existing lock is returned unchanged whatever station holds it. A failed insert is
	 * rethrown as the unchecked UnicoException.
	 */
	public static synchronized TravaConta travarConta(Long idContaCliente, String estacao, TipoEstacaoEvlarix tipoEstacao, Sessao sessao) {
		// SE A CONTA JA ESTIVER TRAVADA, APENAS RETORNE
		TravaConta travaConta = getInstance().buscarPorConta(idContaCliente);
		if (travaConta != null) {
			return travaConta;
		}

		travaConta = new TravaConta();
		travaConta.setConta(idContaCliente);
		travaConta.setEstacao(estacao);
		travaConta.setTipoEstacao(tipoEstacao);
		travaConta.setDataHora(DataHoraFactory.getDataHora());

		try {
			getInstance().incluir(travaConta, sessao);
		} catch (UnicoMensagemUsuarioException e) {
			throw new UnicoException(unnamed.StringDecoder.decode(""), e);
		}

		return travaConta;
	}

	public static synchronized void destravarConta(Long idContaCliente, Sessao sessao) {
		getInstance().excluirPorConta(idContaCliente, sessao);
	}

}
