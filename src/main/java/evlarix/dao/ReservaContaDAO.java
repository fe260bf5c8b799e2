package evlarix.dao;

import br.intelidata.commons.core.sql.SGBDManager;
import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.core.sql.usql.OperadorLogico;
import br.intelidata.commons.core.sql.usql.Ordem;
import br.intelidata.commons.core.sql.usql.Separador;
import br.intelidata.commons.core.sql.usql.USelect;
import br.intelidata.commons.domain.dao.AbstractDAO;
import br.intelidata.commons.domain.pojo.enuns.TipoPedidoEvlarix;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import evlarix.pojo.ReservaConta;
import evlarix.pojo.StatusReservaConta;

import unnamed.Decodificador;

public class ReservaContaDAO extends AbstractDAO<ReservaConta> {

    public List<ReservaConta> buscarReservasDoDia(String nome, LocalDate dataVisita, TipoPedidoEvlarix tipoPedido) {
        USelect select = new USelect(getTabela());
        select.setParcial(true);
        select.add(new Condicao(Decodificador.decodificar("XD_CKBEX\u0005"), Operador.IGUAL, tipoPedido.getId().intValue()));
        select.add(new Condicao(Decodificador.decodificar("VPGQT\u0017"), Operador.DIFERENTE, StatusReservaConta.FECHADA.getId().intValue()));
        select.add(new Condicao(Decodificador.decodificar("JJJ\u0001"), Operador.CONTEM, nome));
        if (dataVisita != null) {
            select.add(new Condicao("data", Operador.IGUAL, dataVisita));
        }
        select.add(new Ordem(Decodificador.decodificar("LJU\u0005")));
        select.add(new Ordem(Decodificador.decodificar("HMHPU\u000b")));
        return buscarLista(SGBDManager.getInstance().geraSql(select));
    }

    public List<ReservaConta> buscarReservasDoDia(LocalDate dataReserva, int horaInicial, int horaFinal, Long mesa, TipoPedidoEvlarix tipoPedido) {
        List<Condicao> condicoes = new ArrayList<>();

        condicoes.add(new Condicao("data", Operador.IGUAL, dataReserva));

        condicoes.add(new Condicao(OperadorLogico.E));
        condicoes.add(new Condicao(Separador.ABRE_PARENTESIS));
        condicoes.add(new Condicao(Decodificador.decodificar("LJU\u0005"), Operador.IGUAL, horaInicial));
        condicoes.add(new Condicao(Decodificador.decodificar("HMHPU\u000b"), Operador.MENOR_IGUAL_QUE, horaFinal));
        condicoes.add(new Condicao(OperadorLogico.OU));
        condicoes.add(new Condicao(Decodificador.decodificar("LJU\u0005"), Operador.MENOR_QUE, horaInicial));
        condicoes.add(new Condicao(Separador.FECHA_PARENTESIS));

        condicoes.add(new Condicao(OperadorLogico.E));
        condicoes.add(new Condicao(Decodificador.decodificar("XD_CKBEX\u0005"), Operador.IGUAL, tipoPedido.getId().intValue()));
        condicoes.add(new Condicao(Decodificador.decodificar("VPGQT\u0017"), Operador.DIFERENTE, StatusReservaConta.FECHADA.getId().intValue()));

        if (mesa != null) {
            condicoes.add(new Condicao(Decodificador.decodificar("CNMT\u0005"), Operador.IGUAL, mesa));
        }

        return buscarLista(condicoes.toArray(new Condicao[condicoes.size()]));
    }
}
