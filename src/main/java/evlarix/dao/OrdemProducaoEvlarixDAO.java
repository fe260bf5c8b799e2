/*
 * Data access for production orders, built on the common DAO. It provides three queries that share
 * the same per-branch filters, an insert that fills in hashes, a delete by account hash, and one
 * native bulk status statement. All three queries use the same rules. Five boolean branch
 * properties each drop one order type. A JSON list of group ids from property 1000080 limits the
 * rows to those groups. Under an enterprise license, a non-zero branch id on the session adds a
 * branch match. These properties are read again through PropriedadeRN on every call, so a change
 * to them takes effect on the next query.
 */
package evlarix.dao;

import br.intelidata.commons.core.licenca.LicencaManager;
import br.intelidata.commons.core.sistema.PropriedadeRN;
import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.sql.Sql;
import br.intelidata.commons.core.sql.SqlNativo;
import br.intelidata.commons.core.sql.usql.ColunaSQL;
import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.core.sql.usql.OperadorLogico;
import br.intelidata.commons.core.sql.usql.Ordem;
import br.intelidata.commons.core.sql.usql.Referencia;
import br.intelidata.commons.core.sql.usql.Separador;
import br.intelidata.commons.core.sql.usql.USelect;
import br.intelidata.commons.core.util.DataHoraFactory;
import br.intelidata.commons.core.util.JSONUtil;
import br.intelidata.commons.core.util.Util;
import br.intelidata.commons.domain.dao.OrdemProducaoEvlarixCommonDAO;
import br.intelidata.commons.domain.pojo.enuns.SituacaoEvlarix;
import br.intelidata.commons.domain.pojo.enuns.TipoPedidoEvlarix;
import br.intelidata.commons.modulo.r2d2rest.conversor.ConversorOpEvlarixREST;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import evlarix.pojo.ContaCliente;
import evlarix.pojo.OrdemProducaoEvlarix;
import evlarix.pojo.StatusContaCliente;
import evlarix.regranegocio.ContaClienteRN;

import unnamed.Textos;

/**
 * getTabela, buscarPorId, buscarLista, excluirLista and transformarSqlParaListaMap are not
 * declared here, so they come from the common DAO; this subclass only builds the conditions and
 * overrides the insert.
 */
public class OrdemProducaoEvlarixDAO extends OrdemProducaoEvlarixCommonDAO {

    /**
     * Builds the query row by row with USelect, runs it, and loads each matching order again
     * through buscarPorId, so a result of n rows costs n+1 queries.
     */
    public List<OrdemProducaoEvlarix> buscarListaFiltradaParaProducao(Sessao sessao) {

        USelect select = new USelect(this.getTabela());
        // The value of this first plain column is read back with getLong in the loop below, where
        // it becomes the id passed to buscarPorId.
        select.add(new ColunaSQL(Textos.texto("")));
        select.add(new Referencia(Textos.texto("")));
        select.add(new Referencia(Textos.texto("")));
        select.add(new Referencia(Textos.texto("")));
        select.add(new Referencia(Textos.texto("")));
        select.add(new Referencia(Textos.texto("")));
        select.add(new Referencia(Textos.texto(""), Textos.texto(""), new String[]{Textos.texto("")}));

        // Drops rows whose compared column holds the id of the CANCELADA account status.
        select.add(new Condicao(Textos.texto(""), Operador.DIFERENTE, StatusContaCliente.CANCELADA.getId().intValue()));
        // Keeps rows whose date column is within the last ten days: if now is the 20th at 09:00,
        // rows from the 10th at 09:00 onward pass.
        select.add(new Condicao(Textos.texto(""), Operador.MAIOR_IGUAL_QUE, DataHoraFactory.getDataHora().minusDays(10)));
        select.add(new Condicao(OperadorLogico.E));
        // The parentheses keep the OR local, so only orders in PEDIDO_EFETUADO or EM_PREPARO pass;
        // without them the OR would split the whole condition list.
        select.add(new Condicao(Separador.ABRE_PARENTESIS));
        select.add(new Condicao(Textos.texto(""), Operador.IGUAL, SituacaoEvlarix.PEDIDO_EFETUADO.getId().intValue()));
        select.add(new Condicao(OperadorLogico.OU));
        select.add(new Condicao(Textos.texto(""), Operador.IGUAL, SituacaoEvlarix.EM_PREPARO.getId().intValue()));
        select.add(new Condicao(Separador.FECHA_PARENTESIS));
        select.add(new Condicao(OperadorLogico.E));
        // Each of the five properties is checked on its own, and a false value excludes one order
        // type. For example, if only property 1000040 is true, MESA, COMANDA, BALCAO and
        // DRIVE_THRU are excluded and DELIVERY stays.
        if (!PropriedadeRN.getInstance().getPropriedadeBoolean(sessao.getFilial(), 1000038)) {
            select.add(new Condicao(Textos.texto(""), Operador.DIFERENTE, TipoPedidoEvlarix.MESA.getId().intValue()));
        }
        if (!PropriedadeRN.getInstance().getPropriedadeBoolean(sessao.getFilial(), 1000039)) {
            select.add(new Condicao(Textos.texto(""), Operador.DIFERENTE, TipoPedidoEvlarix.COMANDA.getId().intValue()));
        }
        if (!PropriedadeRN.getInstance().getPropriedadeBoolean(sessao.getFilial(), 1000040)) {
            select.add(new Condicao(Textos.texto(""), Operador.DIFERENTE, TipoPedidoEvlarix.DELIVERY.getId().intValue()));
        }
        if (!PropriedadeRN.getInstance().getPropriedadeBoolean(sessao.getFilial(), 1000041)) {
            select.add(new Condicao(Textos.texto(""), Operador.DIFERENTE, TipoPedidoEvlarix.BALCAO.getId().intValue()));
        }
        if (!PropriedadeRN.getInstance().getPropriedadeBoolean(sessao.getFilial(), 1000042)) {
            select.add(new Condicao(Textos.texto(""), Operador.DIFERENTE, TipoPedidoEvlarix.DRIVE_THRU.getId().intValue()));
        }

        // Starts as an empty list, so a blank property or a JSON value that parses to null both
        // end up as "no groups".
        List<Long> grupos = new ArrayList<>();
        String json = PropriedadeRN.getInstance().getPropriedadeString(sessao.getFilial(), 1000080);
        if (!Util.stringNullOrEmpty(json)) {
            grupos = JSONUtil.getObjectCollection(json, Long.class);
            if (grupos == null) {
                grupos = new ArrayList<>();
            }
        }
        // The list becomes an array for CONTIDO_EM. With no groups, a less-than-zero condition is
        // added instead of dropping the filter, so a missing group setting narrows the result
        // rather than widening it.
        if (grupos.size() > 0) {
            select.add(new Condicao(Textos.texto(""), Operador.CONTIDO_EM, grupos.toArray(new Long[grupos.size()])));
        } else {
            //sem grupos configurados
            select.add(new Condicao(Textos.texto(""), Operador.MENOR_QUE, 0L));
        }

        // The branch match is added only when the session branch id is neither null nor zero and
        // the license is enterprise; otherwise rows from any branch pass this step.
        if (!Util.longNullOuZero(sessao.getIdFilial()) && LicencaManager.getInstance().isEnterprise()) {
            select.add(new Condicao(Textos.texto(""), Operador.IGUAL, sessao.getIdFilial()));
        }

        select.add(new Ordem(Textos.texto("")));

        Sql sql = new Sql(select);
        sql.executaQuery();
        List<OrdemProducaoEvlarix> lista = new ArrayList<>();
        // Rows are read in the order set by the Ordem above, and each is replaced by the full
        // object from buscarPorId.
        while (sql.next()) {
            lista.add(this.buscarPorId(sql.getLong(Textos.texto(""))));
        }
        // The cursor is closed only after every row has been loaded.
        sql.close();
        return lista;
    }

    /**
     * Fills in two hashes on the order before delegating, because the parent insert persists
     * whatever the object holds at that moment.
     */
    @Override
    public Long incluir(Sessao sessao, OrdemProducaoEvlarix ordemProducao) {
        
        // An existing hash is kept, and only a missing one gets a random UUID.
        if (ordemProducao.getHash() == null){
            ordemProducao.setHash(UUID.randomUUID());
        }
        
        // The account is looked up by the order's account id. If none is found, the account hash
        // on the order is left as it was.
        ContaCliente contaCliente = ContaClienteRN.getInstance().buscarPorId(ordemProducao.getIdContaCliente());
        if (contaCliente != null) {
            ordemProducao.setHashContaCliente(contaCliente.getHash());
        }
        
        return super.incluir(sessao, ordemProducao);
    }
    
    /**
     * Deletes through the inherited excluirLista with one equality on the account hash as text. A
     * null hash throws NullPointerException in toString before anything is deleted.
     */
    public void excluirPorHashConta(Sessao sessao, UUID hashContaCliente){
        
        excluirLista(sessao, 
                     new Condicao(Textos.texto(""),
                     Operador.IGUAL, 
                     hashContaCliente.toString()));
    }
    
    /**
     * Returns the open orders (PEDIDO_EFETUADO or EM_PREPARO) for one account hash. It uses the
     * same type, group and branch filters as the production list, but has no cancelled-status
     * check and no ten-day window. Loading is left to the inherited buscarLista.
     */
    public List<OrdemProducaoEvlarix> buscarPorHashDaConta(Sessao sessao, UUID hashConta) {
        
        List<Condicao> list = new ArrayList<>();
        list.add(new Condicao(Separador.ABRE_PARENTESIS));
        list.add(new Condicao(Textos.texto(""), 
                              Operador.IGUAL, SituacaoEvlarix.PEDIDO_EFETUADO.getId().intValue()));
        list.add(new Condicao(OperadorLogico.OU));
        list.add(new Condicao(Textos.texto(""), 
                              Operador.IGUAL, SituacaoEvlarix.EM_PREPARO.getId().intValue()));
        list.add(new Condicao(Separador.FECHA_PARENTESIS));

        if (!PropriedadeRN.getInstance().getPropriedadeBoolean(sessao.getFilial(), 1000038)) {
            list.add(new Condicao(Textos.texto(""), 
                                  Operador.DIFERENTE, 
                                  TipoPedidoEvlarix.MESA.getId().intValue()));
        }
        if (!PropriedadeRN.getInstance().getPropriedadeBoolean(sessao.getFilial(), 1000039)) {
            list.add(new Condicao(Textos.texto(""), 
                                  Operador.DIFERENTE, 
                                  TipoPedidoEvlarix.COMANDA.getId().intValue()));
        }
        if (!PropriedadeRN.getInstance().getPropriedadeBoolean(sessao.getFilial(), 1000040)) {
            list.add(new Condicao(Textos.texto(""), 
                                  Operador.DIFERENTE, 
                                  TipoPedidoEvlarix.DELIVERY.getId().intValue()));
        }
        if (!PropriedadeRN.getInstance().getPropriedadeBoolean(sessao.getFilial(), 1000041)) {
            list.add(new Condicao(Textos.texto(""), 
                                  Operador.DIFERENTE, 
                                  TipoPedidoEvlarix.BALCAO.getId().intValue()));
        }
        if (!PropriedadeRN.getInstance().getPropriedadeBoolean(sessao.getFilial(), 1000042)) {
            list.add(new Condicao(Textos.texto(""), 
                                  Operador.DIFERENTE, 
                                  TipoPedidoEvlarix.DRIVE_THRU.getId().intValue()));
        }
        // The account hash is compared in its string form, the same form the delete above uses.
        list.add(new Condicao(Textos.texto(""), 
                              Operador.IGUAL, 
                              hashConta.toString()));
        
        List<Long> grupos = new ArrayList<>();
        String json = PropriedadeRN.getInstance().getPropriedadeString(sessao.getFilial(), 
                                                                  1000080);
        // The assignment runs only when the JSON is non-blank, because of the short-circuit. A
        // parse that returns null is then replaced by an empty list, giving the same outcome as
        // the longer form in the production query.
        if (!Util.stringNullOrEmpty(json) &&
            (grupos = JSONUtil.getObjectCollection(json, Long.class)) == null) {
            grupos = new ArrayList<>();
        }
        // As in the production query, no groups means a less-than-zero condition rather than no
        // group filter.
        if (grupos.size() > 0) {
            list.add(new Condicao(Textos.texto(""), 
                                  Operador.CONTIDO_EM, 
                                  grupos.toArray(new Long[grupos.size()])));
        } else {
            //sem grupos configurados
            list.add(new Condicao(Textos.texto(""), 
                                  Operador.MENOR_QUE, 
                                  0L));
        }

        if (!Util.longNullOuZero(sessao.getIdFilial()) && LicencaManager.getInstance().isEnterprise()) {
            list.add(new Condicao(Textos.texto(""), 
                                  Operador.IGUAL, 
                                  sessao.getIdFilial()));
        }
        // A null from buscarLista becomes an empty list, so callers can iterate the result without
        // a null check.
        List<OrdemProducaoEvlarix> lista;
        if ((lista = this.buscarLista(new Ordem(Textos.texto("")), 
                                      list.toArray(new Condicao[list.size()]))) == null) {
            lista = new ArrayList<>();
        }
        return lista;
    }
    
    /**
     * Lists the orders in PRONTO for one account hash and one waiter id. Unlike the other queries,
     * it selects aliased columns and converts the raw row maps into orders instead of loading each
     * row by id.
     */
    public List<OrdemProducaoEvlarix> buscarProntasPorHashContaGarcom(Sessao sessao, UUID hashConta, Long idGarcom){
        
        USelect select = new USelect(this.getTabela());
        // Each column is given with a second text, and this pair is the form the map-based
        // conversion below reads from.
        select.add(new ColunaSQL(Textos.texto(""), Textos.texto("")));
        select.add(new ColunaSQL(Textos.texto(""), Textos.texto("")));
        select.add(new ColunaSQL(Textos.texto(""), Textos.texto("")));
        select.add(new ColunaSQL(Textos.texto(""), Textos.texto("")));
        select.add(new ColunaSQL(Textos.texto(""), Textos.texto("")));
        select.add(new ColunaSQL(Textos.texto(""), Textos.texto("")));
        select.add(new Referencia(Textos.texto(""), Textos.texto("")));
        select.add(new ColunaSQL(Textos.texto(""), Textos.texto("")));
        select.add(new ColunaSQL(Textos.texto(""), Textos.texto("")));
        select.add(new ColunaSQL(Textos.texto(""), Textos.texto("")));
        select.add(new ColunaSQL(Textos.texto(""), Textos.texto("")));
        select.add(new ColunaSQL(Textos.texto(""), Textos.texto("")));
        select.add(new ColunaSQL(Textos.texto(""), Textos.texto("")));
                
        select.add(new Referencia(Textos.texto(""), Textos.texto(""), new String[]{Textos.texto("")}));

        List<Condicao> condicoes = new ArrayList<>();
        // Only ready orders are kept here, rather than the open states the other two queries look
        // for.
        condicoes.add(new Condicao(Textos.texto(""), 
                                                         Operador.IGUAL, SituacaoEvlarix.PRONTO.getId().intValue()));
        // The waiter id is compared as given, with no null check before it is used.
        condicoes.add(new Condicao(Textos.texto(""), 
                                   Operador.IGUAL, idGarcom));

        if (!PropriedadeRN.getInstance().getPropriedadeBoolean(sessao.getFilial(), 1000038)) {
            condicoes.add(new Condicao(Textos.texto(""), 
                                  Operador.DIFERENTE, 
                                  TipoPedidoEvlarix.MESA.getId().intValue()));
        }
        if (!PropriedadeRN.getInstance().getPropriedadeBoolean(sessao.getFilial(), 1000039)) {
            condicoes.add(new Condicao(Textos.texto(""), 
                                       Operador.DIFERENTE, 
                                       TipoPedidoEvlarix.COMANDA.getId().intValue()));
        }
        if (!PropriedadeRN.getInstance().getPropriedadeBoolean(sessao.getFilial(), 1000040)) {
            condicoes.add(new Condicao(Textos.texto(""), 
                                       Operador.DIFERENTE, 
                                       TipoPedidoEvlarix.DELIVERY.getId().intValue()));
        }
        if (!PropriedadeRN.getInstance().getPropriedadeBoolean(sessao.getFilial(), 1000041)) {
            condicoes.add(new Condicao(Textos.texto(""), 
                                       Operador.DIFERENTE, 
                                       TipoPedidoEvlarix.BALCAO.getId().intValue()));
        }
        if (!PropriedadeRN.getInstance().getPropriedadeBoolean(sessao.getFilial(), 1000042)) {
            condicoes.add(new Condicao(Textos.texto(""), 
                                       Operador.DIFERENTE, 
                                       TipoPedidoEvlarix.DRIVE_THRU.getId().intValue()));
        }
        condicoes.add(new Condicao(Textos.texto(""), 
                                   Operador.IGUAL, hashConta.toString()));

        // Same group parsing as in buscarPorHashDaConta: a blank property or a null parse leaves
        // an empty list.
        List<Long> grupos = new ArrayList<>();
        String json = PropriedadeRN.getInstance().getPropriedadeString(sessao.getFilial(), 
                                                                  1000080);
        if (!Util.stringNullOrEmpty(json) &&
          (grupos = JSONUtil.getObjectCollection(json, Long.class)) == null) {
            grupos = new ArrayList<>();
        }
        if (grupos.size() > 0) {
            condicoes.add(new Condicao(Textos.texto(""), 
                                       Operador.CONTIDO_EM, 
                                       grupos.toArray(new Long[grupos.size()])));
        } else {
            //sem grupos configurados
            condicoes.add(new Condicao(Textos.texto(""), 
                                       Operador.MENOR_QUE, 0L));
        }

        if (!Util.longNullOuZero(sessao.getIdFilial()) && LicencaManager.getInstance().isEnterprise()) {
            condicoes.add(new Condicao(Textos.texto(""), Operador.IGUAL, sessao.getIdFilial()));
        }
        // The conditions are collected in a list and added in one call, after every column and
        // before the ordering.
        select.addAll(condicoes);
        select.add(new Ordem(Textos.texto("")));
        // transformarSqlParaListaMap runs the select and yields row maps, and the converter turns
        // those maps into the returned list.
        return ConversorOpEvlarixREST.getOrdemProducaoUREST(this.transformarSqlParaListaMap(select));         
    }
    
    /**
     * Builds one native statement by placing text pieces around the ids of PRONTO, PEDIDO_EFETUADO
     * and EM_PREPARO, in that order, and runs it.
     */
    public void concluirTodasOps() {
        StringBuilder sql = new StringBuilder();
        // Inserting at position 0 of an empty builder has the same effect as appending.
        sql.insert(0, Textos.texto(""));
        sql.append(SituacaoEvlarix.PRONTO.getId());
        sql.append(Textos.texto(""));
        sql.append(SituacaoEvlarix.PEDIDO_EFETUADO.getId());
        sql.append(Textos.texto(""));
        sql.append(SituacaoEvlarix.EM_PREPARO.getId());
        sql.append(Textos.texto(""));
         
        // The statement runs without a session, so none of the property, group or branch filters
        // used by the queries in this class are added here.
        SqlNativo.executaComandoSql(sql.toString());
    }

}
