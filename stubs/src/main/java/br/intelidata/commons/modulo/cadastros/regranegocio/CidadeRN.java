// Stand-in for the missing piece of the maker's framework: the cities.
package br.intelidata.commons.modulo.cadastros.regranegocio;

import br.intelidata.commons.domain.dao.AbstractDAO;
import br.intelidata.commons.domain.pojo.Cidade;
import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

import java.util.Map;

public class CidadeRN extends AbstractRegraNegocio<Cidade, AbstractDAO<Cidade>> {

	public CidadeRN() {
		super(new AbstractDAO<Cidade>() {
		});
	}

	public static CidadeRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(CidadeRN.class);
	}

	public Cidade buscarComCache(Map<Long, Cidade> cache, Long id) {
		return cache.computeIfAbsent(id, this::buscarPorId);
	}
}
