// Stand-in for the missing piece of the maker's framework: the rules of the leaf print points (those that are not roots).
package br.intelidata.commons.modulo.evlarix.regranegocio;

import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.domain.dao.AbstractDAO;
import br.intelidata.commons.domain.pojo.PontoImpressao;
import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

import java.util.List;

/**
 * Both lookups filter on the given code or print type and also require raiz to equal false.
 */
public class PontoImpressaoFolhaRN extends AbstractRegraNegocio<PontoImpressao, AbstractDAO<PontoImpressao>> {

	public PontoImpressaoFolhaRN() {
		super(new AbstractDAO<PontoImpressao>() {});
	}

	public static PontoImpressaoFolhaRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(PontoImpressaoFolhaRN.class);
	}

	public PontoImpressao buscarPorCodigo(Long codigo) {
		return getDao().buscarPor(new Condicao("codigo", Operador.IGUAL, codigo), new Condicao("raiz", Operador.IGUAL, false));
	}

	public List<PontoImpressao> buscarPorCodigoTipoImpressao(Long codigoTipoImpressao) {
		return getDao().buscarLista(new Condicao("codigotipoimpressao", Operador.IGUAL, codigoTipoImpressao),
				new Condicao("raiz", Operador.IGUAL, false));
	}
}
