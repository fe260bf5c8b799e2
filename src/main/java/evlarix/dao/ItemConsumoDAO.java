/*
 * Base for DAOs of consumption items. getObjeto lets AbstractDAO build the entity, then looks up
 * its product and unit of measure to fill display fields. Subclasses such as ContaClienteKitDAO
 * inherit this for every object built through getObjeto.
 */
package evlarix.dao;

import br.intelidata.commons.core.sql.Sql;
import br.intelidata.commons.core.util.Util;
import br.intelidata.commons.domain.dao.AbstractDAO;
import br.intelidata.commons.domain.pojo.Produto;
import br.intelidata.commons.domain.pojo.Unidademedida;
import br.intelidata.commons.modulo.produto.regranegocio.ProdutoRN;
import br.intelidata.commons.modulo.produto.regranegocio.UnidademedidaRN;

import evlarix.pojo.ItemConsumo;

public abstract class ItemConsumoDAO<E extends ItemConsumo> extends AbstractDAO<E> {

	@Override
	protected E getObjeto(Sql sql) {
		E contaItemConsumo = super.getObjeto(sql);
		// A null or zero product id skips the lookup, and a product that is not found leaves the
		// code and name unset.
		if (!Util.longNullOuZero(contaItemConsumo.getIdProduto())) {
			Produto produto = ProdutoRN.getInstance().buscarPorId(contaItemConsumo.getIdProduto());
			if (produto != null) {
				contaItemConsumo.setCodigoProduto(produto.getCodigo());
				contaItemConsumo.setNomeProduto(produto.getNome());
			}
		}
		if (!Util.longNullOuZero(contaItemConsumo.getIdUnidadeMedida())) {
			// The unit's code and its decimal-place count are copied under the same null/zero and
			// not-found rules as the product.
			Unidademedida unidadeMedida = UnidademedidaRN.getInstance().buscarPorId(contaItemConsumo.getIdUnidadeMedida());
			if (unidadeMedida != null) {
				contaItemConsumo.setUnidadeMedida(unidadeMedida.getCodigo());
				contaItemConsumo.setDecimaisQuantidade(unidadeMedida.getCasasdecimais());
			}
		}
		return contaItemConsumo;
	}
}
