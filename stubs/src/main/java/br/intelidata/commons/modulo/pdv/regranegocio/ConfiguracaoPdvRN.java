// Stand-in for the missing piece of the maker's framework: the key/value settings of the point of sale.
package br.intelidata.commons.modulo.pdv.regranegocio;

import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.domain.dao.AbstractDAO;
import br.intelidata.commons.domain.pojo.pafecf.ConfiguracaoPdv;
import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

public class ConfiguracaoPdvRN extends AbstractRegraNegocio<ConfiguracaoPdv, AbstractDAO<ConfiguracaoPdv>> {

	public ConfiguracaoPdvRN() {
		super(new AbstractDAO<ConfiguracaoPdv>() {
		});
	}

	public static ConfiguracaoPdvRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(ConfiguracaoPdvRN.class);
	}

	public ConfiguracaoPdv buscarPorChave(String chave) {
		return getDao().buscarPor(new Condicao("chave", Operador.IGUAL, chave));
	}

	/** The setting's value, or null when it is missing. */
	public String buscarValorPorChave(String chave) {
		return buscarValorPorChave(chave, null);
	}

	/** The setting's value, or padrao when it is missing. */
	public String buscarValorPorChave(String chave, String padrao) {
		ConfiguracaoPdv configuracao = buscarPorChave(chave);
		return configuracao == null ? padrao : configuracao.getValor();
	}
}
