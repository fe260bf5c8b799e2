package evlarix.dao;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.sql.Sql;
import br.intelidata.commons.core.sql.usql.ColunaSQL;
import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Funcao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.core.sql.usql.Referencia;
import br.intelidata.commons.core.sql.usql.USelect;
import br.intelidata.commons.core.util.DataHoraFactory;
import br.intelidata.commons.core.util.Util;
import br.intelidata.commons.domain.dao.AbstractDAO;
import br.intelidata.commons.domain.pojo.enuns.TipoPedidoEvlarix;

import java.time.LocalDate;

import evlarix.helper.ParametrosEvlarix;
import evlarix.pojo.UltimoCodigoDoDia;

import unnamed.Decodificador;

public class UltimoCodigoDoDiaDAO extends AbstractDAO<UltimoCodigoDoDia> {

    public Long gerar(Sessao sessao, TipoPedidoEvlarix tipoPedido) throws UnicoMensagemUsuarioException {
        long deltaDelivery = ParametrosEvlarix.get().getDeltaDelivery_();
        long deltaBalcao = ParametrosEvlarix.get().getDeltaBalcao_();
        long deltaComanda = ParametrosEvlarix.get().getDeltaComanda_();
        long deltaDriveThru = ParametrosEvlarix.get().getDeltaDriveThru_();

        LocalDate hoje = DataHoraFactory.getData();

        USelect select = new USelect(getTabela());
        select.add(new Referencia("codigo"));
        select.add(new Referencia("data"));
        select.add(new Referencia(Decodificador.decodificar("QMVJqAFLI\u000b")));
        select.add(new ColunaSQL(Funcao.MAX, "codigo", Decodificador.decodificar("]E_AAFpKOMJO\u000b"), new Object[0]));
        select.add(new Condicao(Decodificador.decodificar("QMVJqAFLI\u000b"), Operador.IGUAL, tipoPedido.getId().intValue()));
        select.add(new Condicao("data", Operador.IGUAL, hoje));

        Sql sqlLeitura = new Sql(select);
        sqlLeitura.executaQuery();
        sqlLeitura.next();
        Long codigo = sqlLeitura.getLong(Decodificador.decodificar("]E_AAFpKOMJO\u000b"));
        sqlLeitura.close();

        // Primeiro código do dia: parte do deslocamento configurado para o tipo de pedido
        if (Util.longNullOuZero(codigo)) {
            switch (tipoPedido) {
                case BALCAO:
                    codigo = deltaBalcao;
                    break;
                case COMANDA:
                    codigo = deltaComanda;
                    break;
                case DELIVERY:
                    codigo = deltaDelivery;
                    break;
                case DRIVE_THRU:
                    codigo = deltaDriveThru;
                    break;
                case MESA:
                    codigo = 0L;
                    break;
                default:
                    codigo = 0L;
                    break;
            }
        }

        Long novoCodigo = codigo + 1L;
        UltimoCodigoDoDia ultimoCodigo = new UltimoCodigoDoDia();
        ultimoCodigo.setCodigo(novoCodigo);
        ultimoCodigo.setData(hoje);
        ultimoCodigo.setTipoPedido(tipoPedido);
        incluir(sessao, ultimoCodigo);
        return novoCodigo;
    }
}
