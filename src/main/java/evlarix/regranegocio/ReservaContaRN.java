/*
 * Business rules for account reservations: they show reservations in a grid, reject a new one when
 * a reservation already exists at the same date, time, account and order type, and close matching
 * reservations. Lookups go through three buscarReservasDoDia overloads that each delegate to
 * ReservaContaDAO. Both incluir and fecharReservaCasoExista use the five-argument form, then write
 * through the inherited incluir or gravarLista.
 */
package evlarix.regranegocio;

import br.intelidata.commons.core.GridControler;
import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.sql.usql.ColunaSQL;
import br.intelidata.commons.domain.pojo.enuns.TipoPedidoEvlarix;
import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import evlarix.dao.ReservaContaDAO;
import evlarix.pojo.ReservaConta;
import evlarix.pojo.StatusReservaConta;

import unnamed.iIIiiiiiiIIiiI;

public class ReservaContaRN extends AbstractRegraNegocio<ReservaConta, ReservaContaDAO>
{

    public ReservaContaRN()
    {
        super(new ReservaContaDAO());
    }

    public static ReservaContaRN getInstance()
    {
        return PoolRegraNegocio.getInstance().getRegraNegocio(ReservaContaRN.class);
    }

    /**
     * Builds the grid from nine columns added in a fixed order. The first two columns pass 0 and
     * false as their last two arguments, and the other seven pass 100 and true.
     */
    public GridControler getGrid(Sessao sessao)
    {
        List<ColunaSQL> listaDeColunas = new ArrayList<>();
        listaDeColunas.add(new ColunaSQL(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), 0, false));
        listaDeColunas.add(new ColunaSQL("", iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), 0, false));
        listaDeColunas.add(new ColunaSQL(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), 100, true));
        listaDeColunas.add(new ColunaSQL(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), 100, true));
        listaDeColunas.add(new ColunaSQL(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), 100, true));
        listaDeColunas.add(new ColunaSQL(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), 100, true));
        listaDeColunas.add(new ColunaSQL(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), 100, true));
        listaDeColunas.add(new ColunaSQL(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), 100, true));
        listaDeColunas.add(new ColunaSQL(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), 100, true));
        return new GridControler(sessao, this, listaDeColunas);
    }

    @Override
    public Long incluir(ReservaConta reserva, Sessao sessao) throws UnicoMensagemUsuarioException
    {
        // Fetches reservations that match the new one's date, hour, minute, account and type. The
        // loop then compares hour and minute again, so only entries at the same time cause the
        // rejection. For example, if a 19:30 reservation already exists for that date and account,
        // a new 19:30 one throws and nothing is saved, while 19:45 goes through.
        List<ReservaConta> lista = buscarReservasDoDia(reserva.getData(), reserva.getHora(), reserva.getMinuto(), reserva.getConta(), reserva.getTipoConta());
        for (ReservaConta reservaConta : lista)
        {
            if (reservaConta.getHora() == reserva.getHora() && reservaConta.getMinuto() == reserva.getMinuto())
            {
                throw new UnicoMensagemUsuarioException(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
            }
        }
        // This is reached only when no fetched reservation matched, so the duplicate check always
        // runs before the save.
        return super.incluir(reserva, sessao);
    }

    /**
     * This is the only overload whose company code is a String and that filters by date and type
     * alone, without hour, minute or account.
     */
    public List<ReservaConta> buscarReservasDoDia(String codigoEmpresa, LocalDate data, TipoPedidoEvlarix tipoConta)
    {
        return getDao().buscarReservasDoDia(codigoEmpresa, data, tipoConta);
    }

    public List<ReservaConta> buscarReservasDoDia(LocalDate data, int hora, int minuto, TipoPedidoEvlarix tipoConta)
    {
        // Passes null as the account to the same DAO query that the five-argument overload uses.
        return getDao().buscarReservasDoDia(data, hora, minuto, null, tipoConta);
    }

    public List<ReservaConta> buscarReservasDoDia(LocalDate data, int hora, int minuto, Long conta, TipoPedidoEvlarix tipoConta)
    {
        return getDao().buscarReservasDoDia(data, hora, minuto, conta, tipoConta);
    }

    public void fecharReservaCasoExista(LocalDate data, int hora, int minuto, Long conta, TipoPedidoEvlarix tipoConta, Sessao sessao) throws UnicoMensagemUsuarioException
    {
        // The status is changed only on the fetched objects, and nothing is written until
        // gravarLista runs. If no reservation matches, the loop does nothing and gravarLista
        // receives an empty list.
        List<ReservaConta> lista = buscarReservasDoDia(data, hora, minuto, conta, tipoConta);
        for (ReservaConta reservaConta : lista)
        {
            reservaConta.setStatus(StatusReservaConta.FECHADA);
        }
        gravarLista(1, lista, sessao);
    }
}
