/*
 * Data access for Entrega records, with all of its behaviour inherited from AbstractDAO.
 */
package evlarix.dao;

import br.intelidata.commons.domain.dao.AbstractDAO;

import evlarix.pojo.Entrega;

public class EntregaDAO extends AbstractDAO<Entrega> {
}
