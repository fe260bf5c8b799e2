// Stand-in for the missing piece of the maker's framework: the role of this machine among the points of sale.
package br.intelidata.commons.domain.regranegocio;

import br.intelidata.commons.modulo.pdv.regranegocio.ConfiguracaoPdvRN;

public class ControleRN {

	public static ControleRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(ControleRN.class);
	}

	/** Set by the point-of-sale setting servidorPdvSecundario (true or false). */
	public boolean isServidorPdvSecundario() {
		return Boolean.parseBoolean(ConfiguracaoPdvRN.getInstance().buscarValorPorChave("servidorPdvSecundario"));
	}
}
