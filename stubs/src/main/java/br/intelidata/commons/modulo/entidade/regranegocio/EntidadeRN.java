// Stand-in for the missing piece of the maker's framework: the people (clients, waiters, delivery men), with their addresses.
package br.intelidata.commons.modulo.entidade.regranegocio;

import br.intelidata.commons.core.sql.Sql;
import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.domain.dao.AbstractDAO;
import br.intelidata.commons.domain.pojo.Endereco;
import br.intelidata.commons.domain.pojo.Entidade;
import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

import java.util.Map;

public class EntidadeRN extends AbstractRegraNegocio<Entidade, AbstractDAO<Entidade>> {

	public EntidadeRN() {
		super(new AbstractDAO<Entidade>() {

			private final AbstractDAO<Endereco> enderecos = new AbstractDAO<Endereco>() {
			};

			@Override
			protected Entidade getObjeto(Sql sql) {
				Entidade entidade = super.getObjeto(sql);
				entidade.setEndereco(enderecos.buscarPor(new Condicao("identidade", Operador.IGUAL, entidade.getId())));
				return entidade;
			}
		});
	}

	public static EntidadeRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(EntidadeRN.class);
	}

	public Entidade buscarComCache(Map<Long, Entidade> cache, Long id) {
		return cache.computeIfAbsent(id, this::buscarPorId);
	}

	public Entidade buscarPorCodigo(String codigo) {
		return getDao().buscarPor(new Condicao("codigo", Operador.IGUAL, codigo));
	}
}
