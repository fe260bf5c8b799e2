package evlarix.dao;

import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.domain.dao.AbstractDAO;

import evlarix.pojo.TravaConta;

import unnamed.Decodificador;

public class TravaContaDAO extends AbstractDAO<TravaConta> {

    public TravaConta buscarPorConta(Long id) {
        return buscarPor(new Condicao(Decodificador.decodificar("CNMT\u0005"), Operador.IGUAL, id));
    }

    public void excluirPorConta(Long contaId, Sessao sessao) {
        excluir(sessao, new Condicao(Decodificador.decodificar("CNMT\u0005"), Operador.IGUAL, contaId));
    }
}
