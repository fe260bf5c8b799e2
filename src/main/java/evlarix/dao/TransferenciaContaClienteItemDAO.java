package evlarix.dao;

import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Operador;

import java.util.List;

import evlarix.pojo.TransferenciaContaClienteItem;

import unnamed.Decodificador;

public class TransferenciaContaClienteItemDAO extends ItemConsumoDAO<TransferenciaContaClienteItem> {

    public List<TransferenciaContaClienteItem> buscarListaPorTransferencia(Long transferenciaId) {
        return buscarLista(
                new Condicao(Decodificador.decodificar("^R@ERXCQZDYYX_YZBE\u0005"), Operador.IGUAL, transferenciaId)
        );
    }

    @Override
    public String getTabela() {
        return Decodificador.decodificar("DCR^GWRB]_XY]\\ZCAXWU\t");
    }
}
