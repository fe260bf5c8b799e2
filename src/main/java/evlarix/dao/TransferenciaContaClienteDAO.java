package evlarix.dao;

import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.core.sql.usql.Ordem;
import br.intelidata.commons.domain.dao.AbstractDAO;

import java.util.List;

import evlarix.pojo.TransferenciaContaCliente;

import unnamed.Decodificador;

public class TransferenciaContaClienteDAO extends AbstractDAO<TransferenciaContaCliente> {

    public List<TransferenciaContaCliente> buscarTransferenciasPorContaDestino(Long contaId) {
        return buscarLista(
                new Ordem(Decodificador.decodificar("LJU\u0005")),
                new Condicao(Decodificador.decodificar("L@EJOPCAHWZLG\u000b"), Operador.IGUAL, contaId)
        );
    }

    @Override
    public String getTabela() {
        return Decodificador.decodificar("@GVZCSVFY[\\]YX^G\u0005");
    }
}
