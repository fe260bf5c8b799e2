// Stand-in for the missing piece of the maker's framework: the business rules over a DAO.
package br.intelidata.commons.domain.regranegocio;

import br.intelidata.commons.core.execoes.UnicoException;
import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.sql.ConnectionSql;
import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.domain.dao.AbstractDAO;
import br.intelidata.commons.domain.pojo.AbstractPojo;

import java.sql.SQLException;
import java.util.List;

/**
 * Operations: 0 includes, 1 alters. Each is validated by validarObjeto first.
 */
public abstract class AbstractRegraNegocio<T extends AbstractPojo, D extends AbstractDAO<T>> {

	private final D dao;

	public AbstractRegraNegocio(D dao) {
		this.dao = dao;
	}

	public D getDao() {
		return dao;
	}

	public String getTabela() {
		return dao.getTabela();
	}

	public void validarObjeto(int operacao, T objeto, Sessao sessao) throws UnicoMensagemUsuarioException {
		// no rule of its own: subclasses add theirs
	}

	public Long incluir(T objeto, Sessao sessao) throws UnicoMensagemUsuarioException {
		validarObjeto(0, objeto, sessao);
		return dao.incluir(sessao, objeto);
	}

	public void alterar(T objeto, Sessao sessao) throws UnicoMensagemUsuarioException {
		validarObjeto(1, objeto, sessao);
		dao.alterar(sessao, objeto);
	}

	public void excluir(T objeto, Sessao sessao) {
		dao.excluir(sessao, objeto);
	}

	public T buscarPorId(Long id) {
		return dao.buscarPor(new Condicao("id", Operador.IGUAL, id));
	}

	public void gravarLista(int operacao, List<T> lista, Sessao sessao) throws UnicoMensagemUsuarioException {
		for (T objeto : lista) {
			if (operacao == 0) {
				incluir(objeto, sessao);
			} else {
				alterar(objeto, sessao);
			}
		}
	}

	/** Fails unless this thread's connection is inside a transaction (ConnectionSql.inicioTransacao). */
	public void verificaInicioTransacao() {
		try {
			if (ConnectionSql.getConnection().getAutoCommit()) {
				throw new UnicoException("Transação não iniciada", null);
			}
		} catch (SQLException e) {
			throw new UnicoException(e.getMessage(), e);
		}
	}
}
