/*
 * A mesa counts as blocked when a row with its number and BLOQUEADA status exists, optionally
 * scoped by branch. bloqueiaDesbloqueiaMesa toggles that state by deleting the mesa's rows or
 * inserting a new one. Each query and delete adds the branch condition only when the branch id is
 * non-zero and the license is enterprise; otherwise rows of all branches match.
 */
package evlarix.dao;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.licenca.LicencaManager;
import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.core.util.Util;
import br.intelidata.commons.domain.dao.AbstractDAO;
import br.intelidata.commons.domain.pojo.enuns.EnumMesaStatus;

import java.util.ArrayList;
import java.util.List;

import evlarix.pojo.MesaStatus;

import unnamed.Decodificador;

public class MesaStatusDAO extends AbstractDAO<MesaStatus> {

	public MesaStatus buscarPorNumeroDaMesa(Long numeroMesa, Long idFilial) {
		List<Condicao> condicoes = new ArrayList<Condicao>();
		condicoes.add(new Condicao(Decodificador.decodificar(""), Operador.IGUAL, numeroMesa));
		if (!Util.longNullOuZero(idFilial) && LicencaManager.getInstance().isEnterprise()) {
			condicoes.add(new Condicao(Decodificador.decodificar(""), Operador.IGUAL, idFilial));
		}
		// The single status row found is returned whatever its status, not only BLOQUEADA.
		return buscarPor(condicoes.toArray(new Condicao[condicoes.size()]));
	}

	public boolean isMesaBloqueada(Long numeroMesa, Long idFilial) {
		boolean bloqueada = false;
		List<Condicao> condicoes = new ArrayList<Condicao>();
		condicoes.add(new Condicao(Decodificador.decodificar(""), Operador.IGUAL, numeroMesa));
		condicoes.add(new Condicao(Decodificador.decodificar(""), Operador.IGUAL, EnumMesaStatus.BLOQUEADA.getId().intValue()));
		if (!Util.longNullOuZero(idFilial) && LicencaManager.getInstance().isEnterprise()) {
			condicoes.add(new Condicao(Decodificador.decodificar(""), Operador.IGUAL, idFilial));
		}
		// Any match means blocked, and with no branch filter a block recorded under another branch
		// also counts.
		MesaStatus mesaStatus = buscarPor(condicoes.toArray(new Condicao[condicoes.size()]));
		if (mesaStatus != null) {
			bloqueada = true;
		}
		return bloqueada;
	}

	public void excluirPorNumeroDaMesa(Sessao sessao, Long numeroMesa) {
		List<Condicao> condicoes = new ArrayList<Condicao>();
		condicoes.add(new Condicao(Decodificador.decodificar(""), Operador.IGUAL, numeroMesa));
		// The branch comes from the session rather than a parameter, matching the scope that
		// bloqueiaDesbloqueiaMesa uses for its check.
		if (!Util.longNullOuZero(sessao.getIdFilial()) && LicencaManager.getInstance().isEnterprise()) {
			condicoes.add(new Condicao(Decodificador.decodificar(""), Operador.IGUAL, sessao.getIdFilial()));
		}
		excluir(sessao, condicoes.toArray(new Condicao[condicoes.size()]));
	}

	public void bloqueiaDesbloqueiaMesa(Sessao sessao, Long numeroMesa) throws UnicoMensagemUsuarioException {
		Long idFilial = sessao.getIdFilial();
		// Example: mesa 7 with a BLOQUEADA row is unblocked by deleting all its status rows;
		// without one, a new row is inserted with the session's branch id, which is stored even
		// when the lookup ignored branches.
		if (isMesaBloqueada(numeroMesa, idFilial)) {
			excluirPorNumeroDaMesa(sessao, numeroMesa);
		} else {
			MesaStatus mesaStatus = new MesaStatus();
			mesaStatus.setNumeroMesa(numeroMesa);
			mesaStatus.setStatus(EnumMesaStatus.BLOQUEADA);
			mesaStatus.setIdFilial(idFilial);
			incluir(sessao, mesaStatus);
		}
	}

	public List<MesaStatus> buscarLista(Long idFilial) {
		List<Condicao> condicoes = new ArrayList<Condicao>();
		// With no branch scope the condition array is empty, so buscarLista receives no filter.
		if (!Util.longNullOuZero(idFilial) && LicencaManager.getInstance().isEnterprise()) {
			condicoes.add(new Condicao(Decodificador.decodificar(""), Operador.IGUAL, idFilial));
		}
		return buscarLista(condicoes.toArray(new Condicao[condicoes.size()]));
	}
}
