/*
 * Generic business-rule base for consumption items: it ties an ItemConsumo subtype to its DAO and
 * passes that DAO to AbstractRegraNegocio.
 */
package evlarix.regranegocio;

import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;

import evlarix.dao.ItemConsumoDAO;
import evlarix.pojo.ItemConsumo;

public abstract class ItemConsumoRN<E extends ItemConsumo, DAO extends ItemConsumoDAO<E>> extends
        AbstractRegraNegocio<E, DAO> {

    public ItemConsumoRN(DAO dao) {
        super(dao);
    }

}
