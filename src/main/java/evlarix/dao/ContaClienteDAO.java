/*
 * Reads and writes customer accounts (ContaCliente) on top of the generic AbstractDAO. Most
 * queries are built as an ordered list of Condicao tokens: column comparisons, parenthesis
 * separators and explicit E/OU operators. These go either to the inherited buscarPor/buscarLista
 * or into a USelect run through Sql, whose columns are read row by row and then closed. Several
 * list queries then post-process each account, either building a status text or copying customer
 * name, address and phone data fetched through EntidadeRN and CidadeRN with two per-instance
 * caches. Insert, update and delete are overridden to keep a per-record hash and a per-table
 * record counter in step through HashPafEcf.
 */
package evlarix.dao;

import br.intelidata.commons.core.licenca.LicencaManager;
import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.sql.Sql;
import br.intelidata.commons.core.sql.usql.ColunaSQL;
import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Funcao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.core.sql.usql.OperadorLogico;
import br.intelidata.commons.core.sql.usql.Ordem;
import br.intelidata.commons.core.sql.usql.Referencia;
import br.intelidata.commons.core.sql.usql.Separador;
import br.intelidata.commons.core.sql.usql.USelect;
import br.intelidata.commons.core.util.EnumSimNao;
import br.intelidata.commons.core.util.Util;
import br.intelidata.commons.domain.dao.AbstractDAO;
import br.intelidata.commons.domain.pojo.Cidade;
import br.intelidata.commons.domain.pojo.Entidade;
import br.intelidata.commons.domain.pojo.enuns.SituacaoEvlarix;
import br.intelidata.commons.domain.pojo.enuns.TipoPedidoEvlarix;
import br.intelidata.commons.modulo.cadastros.regranegocio.CidadeRN;
import br.intelidata.commons.modulo.entidade.regranegocio.EntidadeRN;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import evlarix.helper.ParametrosEvlarix;
import evlarix.pojo.ContaCliente;
import evlarix.pojo.ContaClienteItem;
import evlarix.pojo.StatusContaCliente;
import evlarix.pojo.TipoContaCliente;
import evlarix.regranegocio.ContaClienteItemRN;

import unipaf.HashPafEcf;

import unnamed.StringDecoder;

public class ContaClienteDAO extends AbstractDAO<ContaCliente>
{

    /**
     * Customer entities keyed by customer id. This class only passes the map to
     * EntidadeRN.buscarComCache from the two delivery-loading queries. Because it is an instance
     * field, anything stored in it lasts as long as this DAO object, across calls.
     */
    private Map<Long, Entidade> cacheCliente_ = new HashMap<Long, Entidade>();
    /**
     * City records keyed by city id, handed to CidadeRN.buscarComCache. It works like the customer
     * cache, so a city shared by many delivery customers can be served from this map instead of
     * being looked up again each time.
     */
    private Map<Long, Cidade> cacheCidade_ = new HashMap<Long, Cidade>();

    /**
     * Delegates unchanged to the inherited row-to-object mapping; it exists only as an override
     * point.
     */
    @Override
    protected ContaCliente getObjeto(final Sql sql)
    {
        return super.getObjeto(sql);
    }

    /**
     * Gives the table name used when a USelect is built from getTabela(), and also the key under
     * which HashPafEcf counts and validates record hashes, so the same value must serve both
     * purposes.
     */
    @Override
    public String getTabela()
    {
        return StringDecoder.decode("");
    }

    /**
     * Busca a conta do cliente em aberto
     */
    public ContaCliente buscarContaEmAberto(final Long idCliente, final TipoContaCliente tipoContaCliente, final Long idEmpresa)
    {
        // Condicoes
        List<Condicao> listaCondicao = new ArrayList<Condicao>();
        // An account counts as open here when it belongs to the customer and its status is neither
        // FATURADA nor CANCELADA, so any other status (not only ABERTA) matches.
        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, idCliente));
        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.DIFERENTE, StatusContaCliente.FATURADA.getId().intValue()));
        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.DIFERENTE, StatusContaCliente.CANCELADA.getId().intValue()));

        // A null tipoContaCliente adds no type filter, so accounts of any type can be returned.
        if (tipoContaCliente != null)
        {
            // For RESTAURANTE the type id is not compared. Instead a column equal to 0 or NULL is
            // accepted, wrapped in parentheses and joined with an explicit E so the OU only spans
            // those two tests.
            if (tipoContaCliente == TipoContaCliente.RESTAURANTE)
            {
                listaCondicao.add(new Condicao(OperadorLogico.E));
                listaCondicao.add(new Condicao(Separador.ABRE_PARENTESIS));
                listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, 0));
                listaCondicao.add(new Condicao(OperadorLogico.OU));
                listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IS_NULL));
                listaCondicao.add(new Condicao(Separador.FECHA_PARENTESIS));
            }
            else
            {
                listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, tipoContaCliente.getId()
                        .intValue()));
            }
        }
        // The company filter is applied only when idEmpresa is neither null nor zero and the
        // license reports enterprise mode; otherwise accounts from every company are searched.
        if (!Util.longNullOuZero(idEmpresa) && LicencaManager.getInstance().isEnterprise())
        {
            listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, idEmpresa));
        }
        // The list is turned into an array because buscarPor takes varargs; if several accounts
        // match, which one is returned is decided by buscarPor.
        Condicao[] condicoes = listaCondicao.toArray(new Condicao[listaCondicao.size()]);

        // Busca a conta
        return buscarPor(condicoes);
    }

    /**
     * Retorna uma lista com todas as contas que estao em aberto
     */
    public List<ContaCliente> buscarContasEmAberto()
    {
        // Condicoes
        List<Condicao> listaCondicao = new ArrayList<Condicao>();
        // The parentheses keep ABERTA OU CONFERENCIA_EMITIDA as one alternative, so an account
        // with an issued check still counts as open.
        listaCondicao.add(new Condicao(Separador.ABRE_PARENTESIS));
        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, StatusContaCliente.ABERTA.getId().intValue()));
        listaCondicao.add(new Condicao(OperadorLogico.OU));
        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, StatusContaCliente.CONFERENCIA_EMITIDA.getId()
                .intValue()));
        listaCondicao.add(new Condicao(Separador.FECHA_PARENTESIS));

        Condicao[] array = listaCondicao.toArray(new Condicao[listaCondicao.size()]);
        // Results come back ordered by the column given to Ordem; with no other filter, every open
        // account of every company and customer is returned.
        return buscarLista(new Ordem(StringDecoder.decode("")), array);
    }

    /**
     * Retorna uma lista com todas as contas registradas em um periodo
     */
    public List<ContaCliente> buscarContasPorPeriodo(final LocalDate dataInicial, final LocalDate dataFinal)
    {
        // Condicoes
        List<Condicao> listaCondicao = new ArrayList<Condicao>();
        // Both bounds are inclusive (>= dataInicial and <= dataFinal), so passing the same date
        // twice selects that single day.
        listaCondicao.add(new Condicao("", Operador.MAIOR_IGUAL_QUE, dataInicial));
        listaCondicao.add(new Condicao("", Operador.MENOR_IGUAL_QUE, dataFinal));

        Condicao[] array = listaCondicao.toArray(new Condicao[listaCondicao.size()]);
        return buscarLista(new Ordem(StringDecoder.decode("")), array);
    }

    /**
     * Retorna o número da conta em aberto do cliente
     */
    public Long getNumeroContaAbertaCliente(final Long idCliente, final TipoContaCliente tipoConta)
    {
        // Stays null when the customer has no ABERTA account of the given type, so callers must
        // handle a null number.
        Long numero = null;
        USelect uselect = new USelect(StringDecoder.decode(""));
        uselect.add(new ColunaSQL(StringDecoder.decode("")));
        uselect.add(new Referencia(StringDecoder.decode("")));
        uselect.add(new Referencia(StringDecoder.decode("")));
        uselect.add(new Referencia(StringDecoder.decode("")));
        uselect.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, idCliente));
        // tipoConta is dereferenced here, so it must not be null; only status ABERTA is accepted,
        // unlike buscarContaEmAberto, which also takes other non-closed statuses.
        uselect.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, tipoConta.getId().intValue()));
        uselect.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, StatusContaCliente.ABERTA.getId().intValue()));

        Sql sql = new Sql(uselect);
        sql.executaQuery();

        // Only the first row is read; if several open accounts match, the one the database returns
        // first wins.
        if (sql.next())
        {
            numero = sql.getLong(StringDecoder.decode(""));
        }
        sql.close();
        return numero;
    }

    /**
     * Retorna os ids dos garcons atendentes de uma conta
     */
    public Collection<Long> getIdGarcomConta(final Long idConta)
    {
        // A HashSet drops repeats, so a waiter who appears on many rows of the account is returned
        // once; the order of the ids is not defined.
        Set<Long> ids = new HashSet<Long>();
        USelect uselect = new USelect(StringDecoder.decode(""));
        uselect.add(new ColunaSQL(StringDecoder.decode("")));
        uselect.add(new Referencia(StringDecoder.decode("")));
        uselect.add(new Referencia(StringDecoder.decode("")));
        uselect.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, idConta));
        // Only rows whose flag column equals EnumSimNao.NAO are considered.
        uselect.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, EnumSimNao.NAO.getId().intValue()));

        Sql sql = new Sql(uselect);
        sql.executaQuery();

        while (sql.next())
        {
            ids.add(sql.getLong(StringDecoder.decode("")));
        }
        sql.close();
        return ids;
    }

    /**
     * Obtem o proximo numero de conta de ordem de servico
     */
    public Long getNumeroContaOrdemServico()
    {
        USelect uselect = new USelect(getTabela());
        // Takes the MAX of a number column over ORDEM_SERVICO accounts only; other account types
        // keep their own numbering.
        uselect.add(new ColunaSQL(Funcao.MAX, StringDecoder.decode(""), StringDecoder.decode(""), new Object[0]));
        uselect.add(new Referencia(StringDecoder.decode("")));
        uselect.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, TipoContaCliente.ORDEM_SERVICO.getId().intValue()));

        Sql sql = new Sql(uselect);
        sql.executaQuery();
        sql.next();

        Long numeroConta = sql.getLong(StringDecoder.decode(""));
        sql.close();
        // The next number is the current maximum plus one, e.g. a maximum of 41 yields 42.
        return (numeroConta + 1l);
    }

    /**
     * Busca as contas de cliente
     */
    public List<ContaCliente> buscarPorCliente(final Long idCliente)
    {
        // Condicoes
        List<Condicao> listaCondicao = new ArrayList<Condicao>();
        // Every account of the customer is returned regardless of status or company.
        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, idCliente));

        Condicao[] condicoes = listaCondicao.toArray(new Condicao[listaCondicao.size()]);

        // The Ordem is built with its flag set to true; the same ordering is used by the delivery
        // list queries below.
        List<ContaCliente> lista = buscarLista(new Ordem(StringDecoder.decode(""), true), condicoes);

        if (lista != null)
        {
            for (ContaCliente conta : lista)
            {
                if (conta.getSituacao() != null)
                {
                    // The text starts with the situation's own description, and the switch appends
                    // a separator and the time the account reached that stage, formatted by
                    // Util.formataDataHora.
                    StringBuilder sb = new StringBuilder(conta.getSituacao().getDescricao());
                    switch (conta.getSituacao())
                    {
                    case PEDIDO_EFETUADO:
                        sb.append(StringDecoder.decode(""));
                        sb.append(Util.formataDataHora(conta.getHoraPedidoEfetuado(), StringDecoder.decode("")));
                        break;
                    case EM_PREPARO:
                        sb.append(StringDecoder.decode(""));
                        sb.append(Util.formataDataHora(conta.getHoraEmPreparo(), StringDecoder.decode("")));
                        break;
                    case PRONTO:
                        sb.append(StringDecoder.decode(""));
                        sb.append(Util.formataDataHora(conta.getHoraPronto(), StringDecoder.decode("")));
                        break;
                    // Both delivery stages show the deliverer: the entity is looked up by
                    // getIdEntregador on every account without a cache, its name is added only if
                    // found, and then the time of the matching stage follows.
                    case EM_ENTREGA:
                    case ENTREGUE:
                        sb.append(StringDecoder.decode(""));
                        Entidade entidade = EntidadeRN.getInstance().buscarPorId(conta.getIdEntregador());
                        if (entidade != null)
                        {
                            sb.append(entidade.getNome());
                        }
                        sb.append(StringDecoder.decode(""));
                        if (conta.getSituacao() == SituacaoEvlarix.EM_ENTREGA)
                        {
                            sb.append(Util.formataDataHora(conta.getHoraEmEntrega(), StringDecoder.decode("")));
                        }
                        else
                        {
                            sb.append(Util.formataDataHora(conta.getHoraEntregue(), StringDecoder.decode("")));
                        }
                        break;

                    case EM_PEDIDO:
                        sb.append(StringDecoder.decode(""));
                        sb.append(Util.formataDataHora(conta.getHoraAbertura(), StringDecoder.decode("")));
                        break;

                    // Situations without a case keep just the plain description.
                    default:
                        break;
                    }
                    conta.setDescricaoSituacao(sb.toString());
                }
            }
        }
        return lista;
    }

    /**
     * Obtem total de contas por cliente
     */
    public int numeroDeContasPorCliente(final Long idCliente)
    {
        // Remains 0 when the query returns no row; with a single COUNT row the loop simply keeps
        // that value.
        int total = 0;
        USelect uselect = new USelect(getTabela());
        uselect.add(new ColunaSQL(Funcao.COUNT, StringDecoder.decode(""), StringDecoder.decode(""), new Object[0]));
        uselect.add(new Referencia(StringDecoder.decode("")));
        uselect.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, idCliente));

        Sql sql = new Sql(uselect);
        sql.executaQuery();

        while (sql.next())
        {
            total = sql.getInt(StringDecoder.decode(""));
        }
        sql.close();
        return total;
    }

    /**
     * Same description building as buscarPorCliente, but filtered by the delivery cutoff and
     * optionally by customer and company; any change to the switch below should be made in both
     * places.
     */
    public List<ContaCliente> buscarListaDeliveryPorCliente(final Long idCliente, final Long idEmpresa)
    {
        // Condicoes
        List<Condicao> listaCondicao = new ArrayList<Condicao>();
        // A null or zero idCliente drops the customer filter, so deliveries of all customers are
        // listed.
        if (!Util.longNullOuZero(idCliente))
        {
            listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, idCliente));
        }
        if (!Util.longNullOuZero(idEmpresa) && LicencaManager.getInstance().isEnterprise())
        {
            listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, idEmpresa));
        }
        // Only rows whose column is at least ParametrosEvlarix.getDeltaDelivery_() are kept; the
        // parameter is read on each call, so a change to it takes effect on the next query.
        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.MAIOR_IGUAL_QUE, ParametrosEvlarix.get()
                .getDeltaDelivery_()));

        Condicao[] condicoes = listaCondicao.toArray(new Condicao[listaCondicao.size()]);

        List<ContaCliente> lista = buscarLista(new Ordem(StringDecoder.decode(""), true), condicoes);

        if (lista != null)
        {
            for (ContaCliente conta : lista)
            {
                if (conta.getSituacao() != null)
                {
                    StringBuilder sb = new StringBuilder(conta.getSituacao().getDescricao());
                    switch (conta.getSituacao())
                    {
                    case PEDIDO_EFETUADO:
                        sb.append(StringDecoder.decode(""));
                        sb.append(Util.formataDataHora(conta.getHoraPedidoEfetuado(), StringDecoder.decode("")));
                        break;
                    case EM_PREPARO:
                        sb.append(StringDecoder.decode(""));
                        sb.append(Util.formataDataHora(conta.getHoraEmPreparo(), StringDecoder.decode("")));
                        break;
                    case PRONTO:
                        sb.append(StringDecoder.decode(""));
                        sb.append(Util.formataDataHora(conta.getHoraPronto(), StringDecoder.decode("")));
                        break;
                    case EM_ENTREGA:
                    case ENTREGUE:
                        sb.append(StringDecoder.decode(""));
                        Entidade entidade = EntidadeRN.getInstance().buscarPorId(conta.getIdEntregador());
                        if (entidade != null)
                        {
                            sb.append(entidade.getNome());
                        }
                        sb.append(StringDecoder.decode(""));
                        if (conta.getSituacao() == SituacaoEvlarix.EM_ENTREGA)
                        {
                            sb.append(Util.formataDataHora(conta.getHoraEmEntrega(), StringDecoder.decode("")));
                        }
                        else
                        {
                            sb.append(Util.formataDataHora(conta.getHoraEntregue(), StringDecoder.decode("")));
                        }
                        break;

                    case EM_PEDIDO:
                        sb.append(StringDecoder.decode(""));
                        sb.append(Util.formataDataHora(conta.getHoraAbertura(), StringDecoder.decode("")));
                        break;

                    default:
                        break;
                    }
                    conta.setDescricaoSituacao(sb.toString());
                }
            }
        }
        return lista;
    }

    /**
     * Lists open or check-issued deliveries within the delivery cutoff, with only the plain
     * situation description and no stage times.
     */
    public List<ContaCliente> buscarListaDeliveryEmAbertoPorCliente(final Long idCliente, final Long idEmpresa)
    {
        // Condicoes
        List<Condicao> listaCondicao = new ArrayList<Condicao>();
        if (!Util.longNullOuZero(idCliente))
        {
            listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, idCliente));
        }
        if (!Util.longNullOuZero(idEmpresa) && LicencaManager.getInstance().isEnterprise())
        {
            listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, idEmpresa));
        }

        // An explicit E is placed before the parenthesised status group and again before the
        // cutoff test so the OU inside the group stays local.
        listaCondicao.add(new Condicao(OperadorLogico.E));

        listaCondicao.add(new Condicao(Separador.ABRE_PARENTESIS));
        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, StatusContaCliente.ABERTA.getId().intValue()));

        listaCondicao.add(new Condicao(OperadorLogico.OU));

        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, StatusContaCliente.CONFERENCIA_EMITIDA.getId()
                .intValue()));

        listaCondicao.add(new Condicao(Separador.FECHA_PARENTESIS));

        listaCondicao.add(new Condicao(OperadorLogico.E));

        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.MAIOR_IGUAL_QUE, ParametrosEvlarix.get()
                .getDeltaDelivery_()));

        Condicao[] condicoes = listaCondicao.toArray(new Condicao[listaCondicao.size()]);

        List<ContaCliente> lista = buscarLista(new Ordem(StringDecoder.decode(""), true), condicoes);

        if (lista != null)
        {
            for (ContaCliente conta : lista)
            {
                if (conta.getSituacao() != null)
                {
                    // Unlike buscarListaDeliveryPorCliente, no time or deliverer name is appended,
                    // so no entity lookups are made per account.
                    conta.setDescricaoSituacao(conta.getSituacao().getDescricao());
                }
            }
        }
        return lista;
    }

    public List<ContaCliente> buscarListaDeliveryPorEntregador(final Long idEntregador, final Long idEmpresa)
    {
        // Condicoes
        List<Condicao> listaCondicao = new ArrayList<Condicao>();
        // A null or zero idEntregador lists EM_ENTREGA deliveries of every deliverer.
        if (!Util.longNullOuZero(idEntregador))
        {
            listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, idEntregador));
        }
        if (!Util.longNullOuZero(idEmpresa) && LicencaManager.getInstance().isEnterprise())
        {
            listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, idEmpresa));
        }
        // Only accounts whose situation is EM_ENTREGA are returned, i.e. those currently out for
        // delivery.
        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, SituacaoEvlarix.EM_ENTREGA.getId().intValue()));
        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.MAIOR_IGUAL_QUE, ParametrosEvlarix.get()
                .getDeltaDelivery_()));

        Condicao[] condicoes = listaCondicao.toArray(new Condicao[listaCondicao.size()]);

        List<ContaCliente> lista = buscarLista(new Ordem(StringDecoder.decode(""), true), condicoes);

        if (lista != null)
        {
            for (ContaCliente conta : lista)
            {
                if (conta.getSituacao() != null)
                {
                    conta.setDescricaoSituacao(conta.getSituacao().getDescricao());
                }
            }
        }
        return lista;
    }

    public void exclusaoEmCascata(final Sessao sessao, final Long idConta)
    {
        // Every item of the account is removed through ContaClienteItemRN's own cascade before the
        // account row, so no item is left referring to a deleted account.
        List<ContaClienteItem> lista = ContaClienteItemRN.getInstance().buscarListaPorConta(idConta);
        if (lista != null)
        {
            for (ContaClienteItem item : lista)
            {
                ContaClienteItemRN.getInstance().exclusaoEmCascata(sessao, item);
            }
        }
        // This uses the inherited condition-based excluir rather than the excluir(Sessao,
        // ContaCliente) override below, so HashPafEcf.decrementaHashRegistros is not called on
        // this path.
        excluir(sessao, new Condicao(StringDecoder.decode(""), Operador.IGUAL, idConta));
    }

    public ContaCliente getContaBalcaoAbertaUsuario(final Long idUsuario, final TipoPedidoEvlarix tipoPedido)
    {
        // Finds the user's RESTAURANTE account with status ABERTA or CONFERENCIA_EMITIDA for the
        // given order type; tipoPedido must be non-null because its id is read, and a single match
        // is expected.
        return buscarPor(new Condicao(StringDecoder.decode(""), Operador.IGUAL, idUsuario),
                new Condicao(StringDecoder.decode(""), Operador.IGUAL, TipoContaCliente.RESTAURANTE.getId()
                        .intValue()), new Condicao(OperadorLogico.E), new Condicao(Separador.ABRE_PARENTESIS),
                new Condicao(StringDecoder.decode(""), Operador.IGUAL, StatusContaCliente.ABERTA.getId().intValue()),
                new Condicao(OperadorLogico.OU), new Condicao(StringDecoder.decode(""), Operador.IGUAL,
                        StatusContaCliente.CONFERENCIA_EMITIDA.getId().intValue()), new Condicao(Separador.FECHA_PARENTESIS),
                new Condicao(OperadorLogico.E), new Condicao(StringDecoder.decode(""), Operador.IGUAL, tipoPedido.getId()
                        .intValue()));
    }

    public List<ContaCliente> buscarDeliveriesParaCarregarNaEntrega(final Long idEmpresa)
    {
        // Condicoes
        List<Condicao> listaCondicao = new ArrayList<Condicao>();

        // Selects open or check-issued DELIVERY accounts whose situation is still EM_PEDIDO and
        // whose required column is not null, i.e. orders not yet dispatched.
        listaCondicao.add(new Condicao(Separador.ABRE_PARENTESIS));

        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, StatusContaCliente.ABERTA.getId().intValue()));
        listaCondicao.add(new Condicao(OperadorLogico.OU));
        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, StatusContaCliente.CONFERENCIA_EMITIDA.getId()
                .intValue()));

        listaCondicao.add(new Condicao(Separador.FECHA_PARENTESIS));

        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, SituacaoEvlarix.EM_PEDIDO.getId().intValue()));
        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, TipoPedidoEvlarix.DELIVERY.getId()
                .intValue()));
        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IS_NOT_NULL));

        if (!Util.longNullOuZero(idEmpresa) && LicencaManager.getInstance().isEnterprise())
        {
            listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, idEmpresa));
        }

        Condicao[] condicoes = listaCondicao.toArray(new Condicao[listaCondicao.size()]);

        List<ContaCliente> lista = buscarLista(new Ordem(StringDecoder.decode("")), condicoes);

        // An empty list is returned instead of null, so callers can iterate without a null check.
        if (lista == null)
        {
            return new ArrayList<ContaCliente>();
        }

        for (ContaCliente conta : lista)
        {
            // Each account is filled with the customer's neighborhood and city name; the caches
            // mean repeated customers or cities are resolved once per DAO instance.
            Entidade cliente = EntidadeRN.getInstance().buscarComCache(cacheCliente_, conta.getIdCliente());
            if (cliente != null)
            {
                // getEndereco() is called without a null check, so every customer found here is
                // expected to have an address.
                conta.setBairroCliente(cliente.getEndereco().getBairro());

                Cidade cidade = CidadeRN.getInstance().buscarComCache(cacheCidade_, cliente.getEndereco().getIdCidade());
                if (cidade != null)
                {
                    conta.setCidadeCliente(cidade.getNome());
                }
            }
        }
        return lista;
    }

    public List<ContaCliente> buscarListaComClienteParaEntrega(final Long idEmpresa)
    {
        List<Condicao> listaCondicao = new ArrayList<Condicao>();

        listaCondicao.add(new Condicao(Separador.ABRE_PARENTESIS));

        // Accounts that are PRONTO or EM_ENTREGA are candidates; the OU is parenthesised so the
        // remaining filters apply to both situations.
        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, SituacaoEvlarix.PRONTO.getId().intValue()));
        listaCondicao.add(new Condicao(OperadorLogico.OU));
        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, SituacaoEvlarix.EM_ENTREGA.getId().intValue()));

        listaCondicao.add(new Condicao(Separador.FECHA_PARENTESIS));

        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.MAIOR_IGUAL_QUE, ParametrosEvlarix.get()
                .getDeltaDelivery_()));
        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IS_NOT_NULL));
        // Cancelled accounts are excluded even when their situation is still ready or in delivery.
        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.DIFERENTE, StatusContaCliente.CANCELADA.getId()
                .intValue()));

        if (!Util.longNullOuZero(idEmpresa) && LicencaManager.getInstance().isEnterprise())
        {
            listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, idEmpresa));
        }

        // The last group accepts a column that is NULL or equal to 0, parenthesised so the OU does
        // not combine with the earlier filters.
        listaCondicao.add(new Condicao(OperadorLogico.E));
        listaCondicao.add(new Condicao(Separador.ABRE_PARENTESIS));
        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IS_NULL));
        listaCondicao.add(new Condicao(OperadorLogico.OU));
        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, 0));
        listaCondicao.add(new Condicao(Separador.FECHA_PARENTESIS));

        Condicao[] condicoes = listaCondicao.toArray(new Condicao[listaCondicao.size()]);

        List<ContaCliente> lista = buscarLista(condicoes);

        if (lista == null)
        {
            return new ArrayList<ContaCliente>();
        }

        for (ContaCliente conta : lista)
        {
            // Copies name, neighborhood, postal code, phone and city from the customer onto the
            // account, which the sort below relies on for the postal code.
            Entidade cliente = EntidadeRN.getInstance().buscarComCache(cacheCliente_, conta.getIdCliente());
            if (cliente != null)
            {
                conta.setBairroCliente(cliente.getEndereco().getBairro());
                conta.setNome(cliente.getNome());
                // The landline is preferred; when it is null or empty the mobile number is used
                // instead, even if that is also empty.
                if (!Util.stringNullOrEmpty(cliente.getTelefone()))
                {
                    conta.setTelefone(cliente.getTelefone());
                }
                else
                {
                    conta.setTelefone(cliente.getCelular());
                }
                conta.setCepCliente(cliente.getEndereco().getCep());
                Cidade cidade = CidadeRN.getInstance().buscarComCache(cacheCidade_, cliente.getEndereco().getIdCidade());
                if (cidade != null)
                {
                    conta.setCidadeCliente(cidade.getNome());
                }
            }
        }

        // Sorts by customer postal code ascending with missing values last; e.g. codes B, none, A
        // end up as A, B, none, and two accounts without a code compare as equal and keep their
        // relative order.
        Collections.sort(lista, new Comparator<ContaCliente>()
        {
            @Override
            public int compare(final ContaCliente conta1, final ContaCliente conta2)
            {
                if (conta1 != null && conta2 != null && conta1.getCepCliente() != null && conta2.getCepCliente() != null)
                {
                    return conta1.getCepCliente().compareTo(conta2.getCepCliente());
                }
                // Contas sem CEP ficam no fim da lista
                boolean semCep1 = conta1 == null || conta1.getCepCliente() == null;
                boolean semCep2 = conta2 == null || conta2.getCepCliente() == null;
                // Only conta1 missing returns 1 (it goes after), only conta2 missing returns -1,
                // both missing returns 0.
                return semCep1 ? (semCep2 ? 0 : 1) : -1;
            }
        });
        return lista;
    }

    /**
     * Open or check-issued accounts of one order type; tipoPedido must be non-null since its id is
     * read.
     */
    public List<ContaCliente> buscarContasAbertas(final TipoPedidoEvlarix tipoPedido, final Long idEmpresa)
    {
        List<Condicao> listaCondicao = new ArrayList<Condicao>();
        listaCondicao.add(new Condicao(Separador.ABRE_PARENTESIS));

        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, StatusContaCliente.ABERTA.getId().intValue()));
        listaCondicao.add(new Condicao(OperadorLogico.OU));
        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, StatusContaCliente.CONFERENCIA_EMITIDA.getId()
                .intValue()));

        listaCondicao.add(new Condicao(Separador.FECHA_PARENTESIS));
        listaCondicao.add(new Condicao(OperadorLogico.E));
        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, tipoPedido.getId().intValue()));

        if (!Util.longNullOuZero(idEmpresa) && LicencaManager.getInstance().isEnterprise())
        {
            listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, idEmpresa));
        }

        Condicao[] condicoes = listaCondicao.toArray(new Condicao[listaCondicao.size()]);

        return buscarLista(new Ordem(StringDecoder.decode("")), condicoes);

    }

    public ContaCliente buscarPorHash(final UUID hash)
    {
        // The hash is matched as the UUID's string form; a null hash fails on toString before any
        // query runs.
        return buscarPor(new Condicao(StringDecoder.decode(""), Operador.IGUAL, hash.toString()));
    }

    /**
     * Three columns are selected but only one is read into the result; the company filter here
     * adds its own explicit E because it follows the closing parenthesis.
     */
    public List<Long> buscarTodasAsContasAbertas(final Long idEmpresa)
    {
        USelect uselect = new USelect(getTabela());
        uselect.add(new ColunaSQL(StringDecoder.decode("")));
        uselect.add(new ColunaSQL(StringDecoder.decode("")));
        uselect.add(new ColunaSQL(StringDecoder.decode("")));

        uselect.add(new Condicao(Separador.ABRE_PARENTESIS));
        uselect.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, StatusContaCliente.ABERTA.getId().intValue()));
        uselect.add(new Condicao(OperadorLogico.OU));
        uselect.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, StatusContaCliente.CONFERENCIA_EMITIDA.getId()
                .intValue()));

        uselect.add(new Condicao(Separador.FECHA_PARENTESIS));

        if (!Util.longNullOuZero(idEmpresa) && LicencaManager.getInstance().isEnterprise())
        {
            uselect.add(new Condicao(OperadorLogico.E));
            uselect.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, idEmpresa));
        }

        // Results are ordered before execution, so the ids come back in that column's order.
        uselect.add(new Ordem(StringDecoder.decode("")));

        Sql sql = new Sql(uselect);
        sql.executaQuery();
        List<Long> ids = new ArrayList<Long>();

        while (sql.next())
        {
            ids.add(sql.getLong(StringDecoder.decode("")));
        }
        sql.close();
        return ids;
    }

    /**
     * Despite the variable name, the list holds each open MESA account's getNumeroConta value, in
     * query order; an account without a number adds a null entry.
     */
    public List<Long> buscarNumerosDasMesasAbertas(final Long idEmpresa)
    {
        List<Condicao> listaCondicao = new ArrayList<Condicao>();

        listaCondicao.add(new Condicao(Separador.ABRE_PARENTESIS));

        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, StatusContaCliente.ABERTA.getId().intValue()));
        listaCondicao.add(new Condicao(OperadorLogico.OU));
        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, StatusContaCliente.CONFERENCIA_EMITIDA.getId()
                .intValue()));

        listaCondicao.add(new Condicao(Separador.FECHA_PARENTESIS));
        listaCondicao.add(new Condicao(OperadorLogico.E));
        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, TipoPedidoEvlarix.MESA.getId().intValue()));

        if (!Util.longNullOuZero(idEmpresa) && LicencaManager.getInstance().isEnterprise())
        {
            listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, idEmpresa));
        }

        Condicao[] condicoes = listaCondicao.toArray(new Condicao[listaCondicao.size()]);
        List<ContaCliente> lista = buscarLista(new Ordem(StringDecoder.decode("")), condicoes);
        List<Long> ids = new ArrayList<Long>();
        if (lista != null)
        {
            for (ContaCliente conta : lista)
            {
                ids.add(conta.getNumeroConta());
            }
        }
        return ids;
    }

    @Override
    public Long incluir(final Sessao sessao, final ContaCliente conta)
    {
        // The hash is set before the insert so it is stored with the row; the true flag skips the
        // validity check, since the account is being created.
        gerarHash(conta, true);
        Long id = super.incluir(sessao, conta);
        // After a successful insert the table's record counter in HashPafEcf is incremented,
        // keeping it in step with the number of rows.
        HashPafEcf.incrementaHashRegistros(getTabela());
        return id;
    }

    @Override
    public void alterar(final Sessao sessao, final ContaCliente conta)
    {
        // On update the hash is recomputed only when HashPafEcf still considers the stored one
        // valid; an account whose hash is already invalid keeps its old hash.
        gerarHash(conta, false);
        super.alterar(sessao, conta);
    }

    @Override
    public void excluir(final Sessao sessao, final ContaCliente conta)
    {
        // The counter is decremented only after the inherited delete returns, so a delete that
        // throws leaves the counter unchanged.
        super.excluir(sessao, conta);
        HashPafEcf.decrementaHashRegistros(getTabela());
    }

    private void gerarHash(final ContaCliente conta, final boolean criando)
    {
        // With criando false, conta.getId() is used to check the stored hash, so updated accounts
        // must already have an id.
        if (criando || HashPafEcf.isHashValido(getTabela(), conta.getId()))
        {
            conta.setHashPaf(HashPafEcf.gerarHash(conta, getTabela()));
        }
    }

    public BigDecimal getNumeroDeItensDaConta(final Long idConta)
    {
        // The total combines two queries: one sums a quantity column for items whose column equals
        // a given value, and the other counts the remaining items as one each.
        BigDecimal qtdeTotal = BigDecimal.ZERO;

        // A null or zero id returns zero without touching the database.
        if (Util.longNullOuZero(idConta))
        {
            return qtdeTotal;
        }

        USelect uSelectAvulso = new USelect(StringDecoder.decode(""));

        uSelectAvulso.add(new Referencia(StringDecoder.decode("")));
        uSelectAvulso.add(new Referencia(StringDecoder.decode("")));
        uSelectAvulso.add(new Referencia(StringDecoder.decode("")));

        uSelectAvulso.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, idConta));
        uSelectAvulso.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, EnumSimNao.NAO.getId().intValue()));

        uSelectAvulso.add(new ColunaSQL(Funcao.SUM, "", StringDecoder.decode(""), new Object[0]));
        uSelectAvulso.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, StringDecoder.decode("")));

        Sql sqlAvulso = new Sql(uSelectAvulso);
        sqlAvulso.executaQuery();

        if (sqlAvulso.next())
        {
            // E.g. matching items with quantities 2.5 and 1 give 3.5 here.
            qtdeTotal = qtdeTotal.add(sqlAvulso.getBigDecimal(StringDecoder.decode("")));
        }

        sqlAvulso.close();

        USelect uSelectNormal = new USelect(StringDecoder.decode(""));

        uSelectNormal.add(new Referencia(StringDecoder.decode("")));
        uSelectNormal.add(new Referencia(StringDecoder.decode("")));
        uSelectNormal.add(new Referencia(StringDecoder.decode("")));
        uSelectNormal.add(new Referencia(StringDecoder.decode("")));

        uSelectNormal.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, idConta));
        uSelectNormal.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, EnumSimNao.NAO.getId().intValue()));
        uSelectNormal.add(new ColunaSQL(Funcao.COUNT, StringDecoder.decode(""), StringDecoder.decode(""), new Object[0]));
        uSelectNormal.add(new Condicao(StringDecoder.decode(""), Operador.DIFERENTE, StringDecoder.decode("")));

        Sql sqlNormal = new Sql(uSelectNormal);
        sqlNormal.executaQuery();

        if (sqlNormal.next())
        {
            // Continuing the example, three other items add a count of 3, for a total of 6.5.
            qtdeTotal = qtdeTotal.add(sqlNormal.getBigDecimal(StringDecoder.decode("")));
        }

        sqlNormal.close();
        return qtdeTotal;
    }

    public BigDecimal calcularTotalDescontoDosItens(final Long idConta)
    {
        // Sums one column over the account's items whose flag equals EnumSimNao.NAO.
        BigDecimal total = BigDecimal.ZERO;

        if (Util.longNullOuZero(idConta))
        {
            return total;
        }

        USelect uselect = new USelect(StringDecoder.decode(""));
        uselect.add(new Referencia(StringDecoder.decode("")));
        uselect.add(new Referencia(StringDecoder.decode("")));
        uselect.add(new ColunaSQL(Funcao.SUM, StringDecoder.decode(""), StringDecoder.decode(""), new Object[0]));

        uselect.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, idConta));
        uselect.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, EnumSimNao.NAO.getId().intValue()));

        Sql sql = new Sql(uselect);
        sql.executaQuery();

        if (sql.next())
        {
            // The sum is rounded to two decimals with banker's rounding, e.g. 10.005 becomes 10.00
            // and 10.015 becomes 10.02.
            total = total.add(sql.getBigDecimal(StringDecoder.decode(""))).setScale(2, BigDecimal.ROUND_HALF_EVEN);
        }
        sql.close();
        return total;
    }

    public BigDecimal calcularSubtotal(final Long idConta)
    {
        BigDecimal total = BigDecimal.ZERO;

        if (Util.longNullOuZero(idConta))
        {
            return total;
        }

        USelect uselect = new USelect(StringDecoder.decode(""));
        uselect.add(new Referencia(StringDecoder.decode("")));
        uselect.add(new Referencia(StringDecoder.decode("")));
        uselect.add(new Referencia(StringDecoder.decode("")));
        uselect.add(new ColunaSQL(Funcao.SUM, StringDecoder.decode(""), StringDecoder.decode(""), new Object[0]));
        uselect.add(new ColunaSQL(Funcao.SUM, StringDecoder.decode(""), StringDecoder.decode(""), new Object[0]));

        uselect.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, idConta));
        uselect.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, EnumSimNao.NAO.getId().intValue()));
        // Rows whose column equals 1 are left out of this subtotal.
        uselect.add(new Condicao(StringDecoder.decode(""), Operador.DIFERENTE, 1));

        Sql sql = new Sql(uselect);
        sql.executaQuery();

        if (sql.next())
        {
            // The second sum is subtracted from the first and the result rounded to two decimals
            // half-even, e.g. 150.00 minus 12.50 gives 137.50.
            total = sql.getBigDecimal(StringDecoder.decode(""))
                    .subtract(sql.getBigDecimal(StringDecoder.decode(""))).setScale(2, BigDecimal.ROUND_HALF_EVEN);
        }
        sql.close();
        return total;
    }

    public BigDecimal getValorTotalDeItensSemTaxaServico(final Long idConta)
    {
        BigDecimal total = BigDecimal.ZERO;

        if (Util.longNullOuZero(idConta))
        {
            return total;
        }

        USelect uselect = new USelect(StringDecoder.decode(""));
        uselect.add(new Referencia(StringDecoder.decode("")));
        uselect.add(new Referencia(StringDecoder.decode("")));
        uselect.add(new Referencia(StringDecoder.decode(""), StringDecoder.decode(""),
                new String[] { StringDecoder.decode("") }));
        uselect.add(new ColunaSQL(Funcao.SUM, StringDecoder.decode(""), StringDecoder.decode(""), new Object[0]));
        uselect.add(new ColunaSQL(Funcao.SUM, StringDecoder.decode(""), StringDecoder.decode(""), new Object[0]));

        uselect.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, idConta));
        uselect.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, EnumSimNao.NAO.getId().intValue()));
        // Unlike calcularSubtotal, only rows whose column equals 1 are included, and the
        // difference of the two sums is returned without rounding, so its scale follows the
        // database values.
        uselect.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, 1));

        Sql sql = new Sql(uselect);
        sql.executaQuery();

        if (sql.next())
        {
            total = (sql.getBigDecimal(StringDecoder.decode(""))).subtract(sql
                    .getBigDecimal(StringDecoder.decode("")));
        }
        sql.close();
        return total;
    }

    public boolean temItens(final Long idConta)
    {
        // A null or zero id answers false without a query.
        if (Util.longNullOuZero(idConta))
        {
            return false;
        }
        USelect uselect = new USelect(StringDecoder.decode(""));
        uselect.add(new Referencia(StringDecoder.decode("")));
        uselect.add(new Referencia(StringDecoder.decode("")));
        uselect.add(new ColunaSQL(Funcao.COUNT, StringDecoder.decode(""), StringDecoder.decode(""), new Object[0]));

        uselect.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, idConta));

        Sql sql = new Sql(uselect);
        sql.executaQuery();

        // Any count above zero means the account has items; the Sql is closed on both paths before
        // returning.
        if (sql.next())
        {
            boolean temItens = sql.getLong(StringDecoder.decode("")) > 0;
            sql.close();
            return temItens;
        }
        sql.close();
        return false;
    }

    /**
     * Returns one page of open or check-issued accounts of an order type; tipoPedido, limite and
     * offset must all be non-null since their int values are read.
     */
    public List<ContaCliente> buscarContasAbertasLimite(final Long idEmpresa, final TipoPedidoEvlarix tipoPedido, final Long limite,
            final Long offset)
    {
        USelect uselect = new USelect(getTabela(), new Ordem(""));
        uselect.add(new Referencia(StringDecoder.decode("")));
        uselect.add(new Referencia(StringDecoder.decode("")));
        uselect.add(new Referencia(StringDecoder.decode("")));
        uselect.add(new Referencia(""));

        uselect.add(new Condicao(Separador.ABRE_PARENTESIS));

        uselect.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, StatusContaCliente.ABERTA.getId().intValue()));
        uselect.add(new Condicao(OperadorLogico.OU));
        uselect.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, StatusContaCliente.CONFERENCIA_EMITIDA.getId()
                .intValue()));

        uselect.add(new Condicao(Separador.FECHA_PARENTESIS));
        uselect.add(new Condicao(OperadorLogico.E));
        uselect.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, tipoPedido.getId().intValue()));

        if (!Util.longNullOuZero(idEmpresa) && LicencaManager.getInstance().isEnterprise())
        {
            uselect.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, idEmpresa));
        }

        // The offset is applied before the limit, e.g. offset 20 and limit 10 yield rows 21 to 30
        // of the ordered result.
        uselect.setOffset(offset.intValue());
        uselect.setLimit(limite.intValue());

        return buscarLista(uselect);
    }

    /**
     * Same as buscarNumerosDasMesasAbertas but for COMANDA accounts; it returns account numbers,
     * not ids.
     */
    public List<Long> buscarNumerosDasComandasAbertas(final Long idEmpresa)
    {
        List<Condicao> listaCondicao = new ArrayList<Condicao>();

        listaCondicao.add(new Condicao(Separador.ABRE_PARENTESIS));

        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, StatusContaCliente.ABERTA.getId().intValue()));
        listaCondicao.add(new Condicao(OperadorLogico.OU));
        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, StatusContaCliente.CONFERENCIA_EMITIDA.getId()
                .intValue()));

        listaCondicao.add(new Condicao(Separador.FECHA_PARENTESIS));
        listaCondicao.add(new Condicao(OperadorLogico.E));
        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, TipoPedidoEvlarix.COMANDA.getId()
                .intValue()));

        if (!Util.longNullOuZero(idEmpresa) && LicencaManager.getInstance().isEnterprise())
        {
            listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, idEmpresa));
        }

        Condicao[] condicoes = listaCondicao.toArray(new Condicao[listaCondicao.size()]);
        List<ContaCliente> lista = buscarLista(new Ordem(StringDecoder.decode("")), condicoes);
        List<Long> ids = new ArrayList<Long>();
        if (lista != null)
        {
            for (ContaCliente conta : lista)
            {
                ids.add(conta.getNumeroConta());
            }
        }
        return ids;
    }

    /**
     * Same filter as buscarContasAbertas plus an extra column equal to 1.
     */
    public List<ContaCliente> buscarContasAbertasOffline(final TipoPedidoEvlarix tipoPedido, final Long idEmpresa)
    {
        List<Condicao> listaCondicao = new ArrayList<Condicao>();
        listaCondicao.add(new Condicao(Separador.ABRE_PARENTESIS));

        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, StatusContaCliente.ABERTA.getId().intValue()));
        listaCondicao.add(new Condicao(OperadorLogico.OU));
        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, StatusContaCliente.CONFERENCIA_EMITIDA.getId()
                .intValue()));

        listaCondicao.add(new Condicao(Separador.FECHA_PARENTESIS));
        listaCondicao.add(new Condicao(OperadorLogico.E));
        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, tipoPedido.getId().intValue()));
        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, 1));

        if (!Util.longNullOuZero(idEmpresa) && LicencaManager.getInstance().isEnterprise())
        {
            listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, idEmpresa));
        }

        Condicao[] condicoes = listaCondicao.toArray(new Condicao[listaCondicao.size()]);

        return buscarLista(new Ordem(StringDecoder.decode("")), condicoes);

    }

    /**
     * Every cancelled account whose column equals 1, from every company and with no ordering.
     */
    public List<ContaCliente> buscarContasCanceladasOffline()
    {
        List<Condicao> listaCondicao = new ArrayList<Condicao>();

        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, StatusContaCliente.CANCELADA.getId().intValue()));
        listaCondicao.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, 1));

        Condicao[] condicoes = listaCondicao.toArray(new Condicao[listaCondicao.size()]);

        return buscarLista(condicoes);
    }

    /**
     * Restricted to BALCAO order type, RESTAURANTE accounts and the given user, optionally by
     * company.
     */
    public ContaCliente getUltimoBalcaoFeitoPeloUsuario(final Long idUsuario, final Long idEmpresa)
    {
        USelect uselect = new USelect(getTabela(), new Ordem(StringDecoder.decode(""), true));
        uselect.add(new Referencia(StringDecoder.decode("")));
        uselect.add(new Referencia(StringDecoder.decode("")));
        uselect.add(new Referencia(StringDecoder.decode("")));
        uselect.add(new Referencia(StringDecoder.decode("")));

        uselect.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, TipoPedidoEvlarix.BALCAO.getId().intValue()));
        uselect.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, TipoContaCliente.RESTAURANTE.getId()
                .intValue()));
        uselect.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, idUsuario));

        if (!Util.longNullOuZero(idEmpresa) && LicencaManager.getInstance().isEnterprise())
        {
            uselect.add(new Condicao(StringDecoder.decode(""), Operador.IGUAL, idEmpresa));
        }
        // The order built with true and a limit of 1 make the first row the answer; when nothing
        // matches the method returns null.
        uselect.setLimit(1);
        List<ContaCliente> contas = buscarLista(uselect);
        ContaCliente conta = null;
        if (!Util.listNullOrEmpty(contas))
        {
            conta = contas.get(0);
        }
        return conta;

    }

}
