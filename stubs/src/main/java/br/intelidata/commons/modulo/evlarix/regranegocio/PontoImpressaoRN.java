// Stand-in for the missing piece of the maker's framework: the rules of the print points.
package br.intelidata.commons.modulo.evlarix.regranegocio;

import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.domain.dao.AbstractDAO;
import br.intelidata.commons.domain.pojo.PontoImpressao;
import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

/**
 * Unlike the leaf rules, buscarPorCodigo matches only the code, with no condition on raiz.
 */
public class PontoImpressaoRN extends AbstractRegraNegocio<PontoImpressao, AbstractDAO<PontoImpressao>> {

	public PontoImpressaoRN() {
		super(new AbstractDAO<PontoImpressao>() {});
	}

	public static PontoImpressaoRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(PontoImpressaoRN.class);
	}

	public PontoImpressao buscarPorCodigo(Long codigo) {
		return getDao().buscarPor(new Condicao("codigo", Operador.IGUAL, codigo));
	}
}
