// Stand-in for the missing piece of the maker's framework: the units of measure.
package br.intelidata.commons.modulo.produto.regranegocio;

import br.intelidata.commons.domain.dao.AbstractDAO;
import br.intelidata.commons.domain.pojo.Unidademedida;
import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

import java.util.Map;

public class UnidademedidaRN extends AbstractRegraNegocio<Unidademedida, AbstractDAO<Unidademedida>> {

	public UnidademedidaRN() {
		super(new AbstractDAO<Unidademedida>() {
		});
	}

	public static UnidademedidaRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(UnidademedidaRN.class);
	}

	public Unidademedida buscarComCache(Map<Long, Unidademedida> cache, Long id) {
		return cache.computeIfAbsent(id, this::buscarPorId);
	}

	/** The decimal places of the unit; 0 for no unit. */
	public int getCasasDecimais(Long id) {
		Unidademedida unidade = buscarPorId(id);
		return unidade == null || unidade.getCasasdecimais() == null ? 0 : unidade.getCasasdecimais();
	}
}
