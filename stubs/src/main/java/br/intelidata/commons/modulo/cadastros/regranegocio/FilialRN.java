// Stand-in for the missing piece of the maker's framework: the filiais of the company.
package br.intelidata.commons.modulo.cadastros.regranegocio;

import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.core.sql.usql.Ordem;
import br.intelidata.commons.domain.dao.AbstractDAO;
import br.intelidata.commons.domain.pojo.Filial;
import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

import java.util.List;

public class FilialRN extends AbstractRegraNegocio<Filial, AbstractDAO<Filial>> {

	public FilialRN() {
		super(new AbstractDAO<Filial>() {
		});
	}

	public static FilialRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(FilialRN.class);
	}

	public Filial buscarPorCodigo(String codigo) {
		return getDao().buscarPor(new Condicao("codigo", Operador.IGUAL, codigo));
	}

	/** The first filial registered, or null when there is none. */
	public Filial buscarFilial() {
		List<Filial> filiais = getDao().buscarLista(new Ordem("id"));
		return filiais.isEmpty() ? null : filiais.get(0);
	}

	public boolean aplicaRegrasDoPafEcf(Sessao sessao) {
		Filial filial = buscarPorId(sessao.getIdFilial());
		return filial != null && filial.isPafEcf();
	}
}
