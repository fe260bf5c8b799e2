// Stand-in for the missing piece of the maker's framework: the packages of the products.
package br.intelidata.commons.modulo.produto.regranegocio;

import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.domain.dao.AbstractDAO;
import br.intelidata.commons.domain.pojo.Embalagem;
import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

/**
 * Finds one package whose codigobarras column equals the barcode, through an anonymous
 * AbstractDAO.
 */
public class EmbalagemRN extends AbstractRegraNegocio<Embalagem, AbstractDAO<Embalagem>> {

	public EmbalagemRN() {
		super(new AbstractDAO<Embalagem>() {
		});
	}

	public static EmbalagemRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(EmbalagemRN.class);
	}

	public Embalagem buscarPorCodigoBarras(String codigoBarras) {
		return getDao().buscarPor(new Condicao("codigobarras", Operador.IGUAL, codigoBarras));
	}
}
