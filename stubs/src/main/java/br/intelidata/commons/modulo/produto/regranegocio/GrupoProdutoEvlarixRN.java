// Stand-in for the missing piece of the maker's framework: the product groups of the order menu.
package br.intelidata.commons.modulo.produto.regranegocio;

import br.intelidata.commons.core.sql.Sql;
import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.core.sql.usql.Ordem;
import br.intelidata.commons.domain.dao.AbstractDAO;
import br.intelidata.commons.domain.pojo.GrupoProdutoEvlarix;
import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

import java.util.List;

public class GrupoProdutoEvlarixRN extends AbstractRegraNegocio<GrupoProdutoEvlarix, AbstractDAO<GrupoProdutoEvlarix>> {

	public GrupoProdutoEvlarixRN() {
		super(new AbstractDAO<GrupoProdutoEvlarix>() {
		});
	}

	public static GrupoProdutoEvlarixRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(GrupoProdutoEvlarixRN.class);
	}

	/** The groups that have no parent. */
	public List<GrupoProdutoEvlarix> buscaHierarquiasPais() {
		return getDao().buscarLista(new Ordem("codigo"), new Condicao("idgrupopai", Operador.IS_NULL));
	}

	public List<GrupoProdutoEvlarix> buscarHierarquiasFilhas(Long idGrupoPai) {
		return getDao().buscarLista(new Ordem("codigo"), new Condicao("idgrupopai", Operador.IGUAL, idGrupoPai));
	}

	/** The parent of the group, or null when the group has none. */
	public GrupoProdutoEvlarix buscarPaiSeExistir(Long idGrupo) {
		Long idGrupoPai = (Long) Sql.consultarValor("SELECT idgrupopai FROM grupoprodutoevlarix WHERE id = ?", idGrupo);
		return idGrupoPai == null ? null : buscarPorId(idGrupoPai);
	}
}
