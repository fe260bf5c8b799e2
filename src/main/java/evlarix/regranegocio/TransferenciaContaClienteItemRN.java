/*
 * Business rules for the items of an account transfer. The class builds on ItemConsumoRN with its
 * own new DAO, adds a lookup of every item by transfer id, and obtains its instance from
 * PoolRegraNegocio by class.
 */
package evlarix.regranegocio;

import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

import java.util.List;

import evlarix.dao.TransferenciaContaClienteItemDAO;
import evlarix.pojo.TransferenciaContaClienteItem;

public class TransferenciaContaClienteItemRN extends ItemConsumoRN<TransferenciaContaClienteItem, TransferenciaContaClienteItemDAO>
{ 
	public TransferenciaContaClienteItemRN() 
	{
		super(new TransferenciaContaClienteItemDAO());
	}
	
    public List<TransferenciaContaClienteItem> buscarListaPorTransferencia(Long idTransferencia)
    {
    	return getDao().buscarListaPorTransferencia(idTransferencia);
    }
	
	public static TransferenciaContaClienteItemRN getInstance()
	{
		return PoolRegraNegocio.getInstance().getRegraNegocio(TransferenciaContaClienteItemRN.class);
	}   
}
