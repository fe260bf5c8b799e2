/*
 * Business-rule wrapper for UltimoCodigoDoDia records, obtained from PoolRegraNegocio. Its gerar
 * passes the session and order type to UltimoCodigoDoDiaDAO.gerar and returns the Long it
 * produces.
 */
package evlarix.regranegocio;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.domain.pojo.enuns.TipoPedidoEvlarix;
import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

import evlarix.dao.UltimoCodigoDoDiaDAO;
import evlarix.pojo.UltimoCodigoDoDia;

public class UltimoCodigoDoDiaRN extends AbstractRegraNegocio<UltimoCodigoDoDia, UltimoCodigoDoDiaDAO> {

	public UltimoCodigoDoDiaRN() {
		super(new UltimoCodigoDoDiaDAO());
	}

	public static final UltimoCodigoDoDiaRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(UltimoCodigoDoDiaRN.class);
	}

	/**
	 * No validation is done here; any UnicoMensagemUsuarioException from the DAO reaches the
	 * caller unchanged.
	 */
	public Long gerar(Sessao sessao, TipoPedidoEvlarix tipoPedido) throws UnicoMensagemUsuarioException {
		return getDao().gerar(sessao, tipoPedido);
	}
}
