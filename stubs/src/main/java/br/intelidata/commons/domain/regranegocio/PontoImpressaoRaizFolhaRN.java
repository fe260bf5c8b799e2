// Stand-in for the missing piece of the maker's framework: the rules of the root-to-leaf print point links.
package br.intelidata.commons.domain.regranegocio;

import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.domain.dao.AbstractDAO;
import br.intelidata.commons.domain.pojo.PontoImpressaoRaizFolha;

import java.util.List;

public class PontoImpressaoRaizFolhaRN extends AbstractRegraNegocio<PontoImpressaoRaizFolha, AbstractDAO<PontoImpressaoRaizFolha>> {

	public PontoImpressaoRaizFolhaRN() {
		super(new AbstractDAO<PontoImpressaoRaizFolha>() {});
	}

	public static PontoImpressaoRaizFolhaRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(PontoImpressaoRaizFolhaRN.class);
	}

	public List<PontoImpressaoRaizFolha> buscarPorCodigoRaiz(Long codigoRaiz) {
		return getDao().buscarLista(new Condicao("codigoraiz", Operador.IGUAL, codigoRaiz));
	}
}
