/*
 * Business rules for table status records, where every operation is forwarded to the MesaStatusDAO
 * created in the constructor. Queries and the blocked check take the company code directly from
 * the caller. Exclusion and block toggling instead take a Sessao, which is handed to the DAO
 * unchanged.
 */
package evlarix.regranegocio;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

import java.util.List;

import evlarix.dao.MesaStatusDAO;
import evlarix.pojo.MesaStatus;

public class MesaStatusRN extends AbstractRegraNegocio<MesaStatus, MesaStatusDAO>
{     
    public MesaStatusRN()
    {
        super(new MesaStatusDAO());
    }
    
    public MesaStatus buscarPorNumeroDaMesa(Long codigoEmpresa, Long numeroDaMesa)
    {
        return getDao().buscarPorNumeroDaMesa(codigoEmpresa,numeroDaMesa);
    }
    
    public void excluirPorNumeroDaMesa(Sessao sessao,Long numeroDaMesa)
    {
        getDao().excluirPorNumeroDaMesa(sessao,numeroDaMesa);
    }
    
    public boolean isMesaBloqueada(Long codigoEmpresa, Long numeroDaMesa)
    {
        return getDao().isMesaBloqueada(codigoEmpresa,numeroDaMesa);        
    }    

    /**
     * No check is made before the DAO call, and any UnicoMensagemUsuarioException it raises
     * reaches the caller unchanged.
     */
    public void bloqueiaDesbloqueiaMesa(Sessao sessao, Long numeroDaMesa) throws UnicoMensagemUsuarioException
    {
        getDao().bloqueiaDesbloqueiaMesa(sessao,numeroDaMesa);
    }
    
    /**
     * Looks the instance up in PoolRegraNegocio by this class instead of building one with new.
     */
    public static MesaStatusRN getInstance()
    {
        return PoolRegraNegocio.getInstance().getRegraNegocio(MesaStatusRN.class);
    }

    public List<MesaStatus> buscarLista(Long idEmpresa)
    {
        return getDao().buscarLista(idEmpresa);    
    }
}
