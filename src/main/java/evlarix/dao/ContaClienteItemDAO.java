/*
 * Stores and queries the items of a customer account (ContaClienteItem) on top of the generic
 * ItemConsumoDAO. The object-level insert, update and delete are wrapped so HashPafEcf's per-table
 * hash and record count move with each write. Loaded items are enriched with the garcom's code and
 * name through EntidadeRN. Simple lookups pass Condicao filters to the inherited buscarPor and
 * buscarLista. Aggregates and the fast list are built by hand as USelect joins and read row by row
 * from Sql. A cascade delete removes the item's dependent records before the item itself.
 */
package evlarix.dao;

import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.sql.Sql;
import br.intelidata.commons.core.sql.usql.Agrupamento;
import br.intelidata.commons.core.sql.usql.ColunaSQL;
import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Funcao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.core.sql.usql.Ordem;
import br.intelidata.commons.core.sql.usql.Referencia;
import br.intelidata.commons.core.sql.usql.USelect;
import br.intelidata.commons.core.util.EnumSimNao;
import br.intelidata.commons.core.util.Util;
import br.intelidata.commons.domain.pojo.Entidade;
import br.intelidata.commons.domain.pojo.Produto;
import br.intelidata.commons.domain.pojo.enuns.TipoVenda;
import br.intelidata.commons.modulo.entidade.regranegocio.EntidadeRN;
import br.intelidata.commons.modulo.produto.regranegocio.ProdutoRN;
import br.intelidata.commons.modulo.produto.regranegocio.UnidademedidaRN;
import br.intelidata.commons.modulo.evlarix.regranegocio.ItemCombinadoRN;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import evlarix.pojo.ContaClienteItem;
import evlarix.pojo.StatusContaCliente;
import evlarix.regranegocio.ContaClienteItemCombinacaoRN;
import evlarix.regranegocio.ContaClienteItemOpcionalRN;

import unipaf.HashPafEcf;

import unnamed.Decodificador;

/**
 * Overrides only the single-object incluir, alterar and excluir for hashing, so the
 * condition-based delete used further down goes straight to the inherited overload.
 */
public class ContaClienteItemDAO extends ItemConsumoDAO<ContaClienteItem> {

    @Override
    public String getTabela() {
        // The same table name is the SQL target of the inherited operations and the key passed to
        // HashPafEcf. This keeps the hash counters and the table being written in step.
        return Decodificador.decodificar("");
    }

    @Override
    public Long incluir(Sessao sessao, ContaClienteItem obj) {
        // The hash is set before super.incluir so the row is written with it already filled.
        // Passing true forces generation, since a new row has no stored hash to validate.
        gerarHash(obj, true);
        // Raises the record count that HashPafEcf keeps for this table. It pairs with the
        // decrement in excluir.
        HashPafEcf.incrementaHashRegistros(getTabela());
        return super.incluir(sessao, obj);
    }

    @Override
    public void alterar(Sessao sessao, ContaClienteItem obj) {
        // Passing false means hashPaf is recomputed only when the row's current hash is accepted
        // as valid.
        gerarHash(obj, false);
        super.alterar(sessao, obj);
    }

    @Override
    public void excluir(Sessao sessao, ContaClienteItem obj) {
        // The count is lowered only after super.excluir returns, so a delete that throws leaves
        // the counter unchanged.
        super.excluir(sessao, obj);
        HashPafEcf.decrementaHashRegistros(getTabela());
    }

    /**
     * Computes hashPaf from the object's current field values through HashPafEcf.gerarHash.
     * Inserts always get a hash. On updates it runs only if isHashValido accepts the row by id;
     * otherwise hashPaf on obj is left as it is.
     */
    private void gerarHash(ContaClienteItem obj, boolean isInsert) {
        if (isInsert || HashPafEcf.isHashValido(getTabela(), obj.getId())) {
            obj.setHashPaf(HashPafEcf.gerarHash(obj, getTabela()));
        }
    }

    @Override
    protected ContaClienteItem getObjeto(Sql sql) {
        // Builds the item through the inherited mapper, then does one EntidadeRN lookup per loaded
        // item that has a garcom. If idGarcom is null or zero, or no Entidade is found,
        // codigoGarcom and nomeGarcom keep whatever the superclass set.
        ContaClienteItem item = super.getObjeto(sql);
        if (!Util.longNullOuZero(item.getIdGarcom())) {
            Entidade garcom = EntidadeRN.getInstance().buscarPorId(item.getIdGarcom());
            if (garcom != null) {
                item.setCodigoGarcom(garcom.getCodigo());
                item.setNomeGarcom(garcom.getNome());
            }
        }
        return item;
    }

    public ContaClienteItem buscarPorProduto(Long idConta, Long idProduto) {
        // Returns a single item matching the account, the product and a flag column equal to
        // EnumSimNao.NAO's id, through the inherited buscarPor.
        return buscarPor(
                new Condicao(Decodificador.decodificar(""), Operador.IGUAL, idConta),
                new Condicao(Decodificador.decodificar(""), Operador.IGUAL, EnumSimNao.NAO.getId().intValue()),
                new Condicao(Decodificador.decodificar(""), Operador.IGUAL, idProduto)
        );
    }

    public List<ContaClienteItem> buscarListaPorConta(Long idConta) {
        // A null or zero id returns a new empty ArrayList without running a query. Otherwise the
        // list is ordered by one column.
        if (!Util.longNullOuZero(idConta)) {
            return buscarLista(new Ordem(Decodificador.decodificar("")),
                    new Condicao(Decodificador.decodificar(""), Operador.IGUAL, idConta));
        }
        return new ArrayList<>();
    }

    /**
     * Consulta a quantidade total em aberto de uma conta.
     * 
     * @param idContaCliente ID da conta
     */
    public BigDecimal buscaQuantidadeEmAberto(Long idContaCliente) {
        // Stays ZERO when the query yields no row.
        BigDecimal quantidadeTotal = BigDecimal.ZERO;
        // Joins the item table to its referenced tables and sums one column. Rows are limited to
        // the given account, the ABERTA status id and a flag equal to EnumSimNao.NAO.
        USelect sql = new USelect(getTabela());
        sql.add(new ColunaSQL(Funcao.SUM, "", Decodificador.decodificar("")));
        sql.add(new Referencia(Decodificador.decodificar(""), Decodificador.decodificar("")));
        sql.add(new Referencia("", ""));
        sql.add(new Referencia(Decodificador.decodificar(""), Decodificador.decodificar("")));
        sql.add(new Referencia(Decodificador.decodificar(""), Decodificador.decodificar(""),
                new String[]{Decodificador.decodificar("")}));
        sql.add(new Condicao(Decodificador.decodificar(""), Operador.IGUAL, idContaCliente));
        sql.add(new Condicao(Decodificador.decodificar(""), Operador.IGUAL,
                StatusContaCliente.ABERTA.getId().intValue()));
        sql.add(new Condicao(Decodificador.decodificar(""), Operador.IGUAL, EnumSimNao.NAO.getId().intValue()));

        Sql resultado = new Sql(sql);
        resultado.executaQuery();
        if (resultado.next()) {
            quantidadeTotal = resultado.getBigDecimal(Decodificador.decodificar(""));
        }
        resultado.close();
        return quantidadeTotal;
    }

    public List<HashMap<String, Object>> buscaMesasEmAberto(Long idFilial) {

        // Groups the open-status rows of one filial by three columns with one SUM column. Each
        // resulting group becomes one HashMap in the returned list.
        USelect sql = new USelect(getTabela());
        sql.add(new ColunaSQL(Decodificador.decodificar(""), Decodificador.decodificar(""),
                new String[]{Decodificador.decodificar("")}));
        sql.add(new ColunaSQL("", "", new String[]{Decodificador.decodificar("")}));
        sql.add(new ColunaSQL(Funcao.SUM, "", ""));
        sql.add(new ColunaSQL(Decodificador.decodificar(""), Decodificador.decodificar(""),
                new String[]{Decodificador.decodificar("")}));
        sql.add(new Referencia(Decodificador.decodificar(""), Decodificador.decodificar("")));
        sql.add(new Referencia(Decodificador.decodificar(""), Decodificador.decodificar(""),
                new String[]{Decodificador.decodificar("")}));
        sql.add(new Condicao(Decodificador.decodificar(""), Operador.IGUAL, StatusContaCliente.ABERTA.getId().intValue()));
        sql.add(new Condicao(Decodificador.decodificar(""), Operador.IGUAL, idFilial));
        sql.add(new Agrupamento(Decodificador.decodificar("")));
        sql.add(new Agrupamento(""));
        sql.add(new Agrupamento(Decodificador.decodificar("")));
        Sql resultado = new Sql(sql);
        resultado.executaQuery();
        // Casas decimais da unidade de medida usadas para arredondar a quantidade
        int casasDecimais = 0;
        // When no Produto is found for the id passed, casasDecimais stays 0 and every summed
        // quantity below is rounded to a whole number.
        Produto produto = ProdutoRN.getInstance().buscarPorId(idFilial);
        if (produto != null) {
            casasDecimais = UnidademedidaRN.getInstance().getCasasDecimais(produto.getIdUnidadeMedida());
        }
        List<HashMap<String, Object>> mesasEmAberto = new ArrayList<>();
        // Each group yields one map of fixed shape. One key is always set to null and another
        // always holds TipoVenda.DIRETA's description.
        while (resultado.next()) {
            HashMap<String, Object> mesa = new HashMap<>();

            // The long value is concatenated with a string, so this entry is stored as a String,
            // not a Long.
            mesa.put(Decodificador.decodificar(""), resultado.getLong(Decodificador.decodificar(""))
                    + Decodificador.decodificar(""));
            mesa.put(Decodificador.decodificar(""), null);
            mesa.put("", resultado.getDate(""));
            mesa.put(Decodificador.decodificar(""), Decodificador.decodificar("")
                    + resultado.getString(Decodificador.decodificar("")));
            // Uses HALF_EVEN rounding. With casasDecimais 2, 1.235 becomes 1.24 and 1.225 becomes
            // 1.22. With 0, 2.5 becomes 2 and 3.5 becomes 4.
            mesa.put("", resultado.getBigDecimal("").setScale(casasDecimais, RoundingMode.HALF_EVEN));
            mesa.put(Decodificador.decodificar(""), TipoVenda.DIRETA.getDescricao());
            mesasEmAberto.add(mesa);
        }
        resultado.close();

        return mesasEmAberto;
    }

    public List<ContaClienteItem> buscarListaPorOp(Long idOp) {
        // Matches the op id plus a second column equal to 0. A null or zero id returns an empty
        // list without querying.
        if (!Util.longNullOuZero(idOp)) {
            return buscarLista(new Condicao(Decodificador.decodificar(""), Operador.IGUAL, idOp),
                    new Condicao(Decodificador.decodificar(""), Operador.IGUAL, 0));
        }
        return new ArrayList<>();
    }

    /**
     * Efetua a exclusão em cascata do item (remove os opcionais e as combinações)
     */
    public void exclusaoEmCascata(Sessao sessao, ContaClienteItem item) {
        // Dependents go first: optional records and combination records by item id, then combined
        // items by the item's hash. Only then is the item row removed, through the overridden
        // excluir, which also lowers the HashPafEcf count.
        ContaClienteItemOpcionalRN.getInstance().excluirPorItem(sessao, item.getId());
        ContaClienteItemCombinacaoRN.getInstance().excluirPorItem(sessao, item.getId());
        // Uses getHash, the item's UUID, not the hashPaf field set by gerarHash.
        ItemCombinadoRN.getInstance().excluirCombinacoesDoItem(item.getHash(), sessao);
        excluir(sessao, item);
    }

    /**
     * Busca os lançamentos de um produto em uma conta.
     */
    public List<ContaClienteItem> buscarLancamentos(Long idConta, Long idProduto) {
        // Uses the same account and product filters as buscarPorProduto, but with a third column
        // equal to 1. It returns every match as a list instead of a single item.
        return buscarLista(
                new Condicao(Decodificador.decodificar(""), Operador.IGUAL, idConta),
                new Condicao(Decodificador.decodificar(""), Operador.IGUAL, idProduto),
                new Condicao(Decodificador.decodificar(""), Operador.IGUAL, 1));
    }

    /**
     * Exclui os lançamentos de uma conta.
     */
    public void excluirLancamentosPorConta(Sessao sessao, Long idConta, Long idOp) {
        // Deletes by conditions through the inherited overload rather than the per-object excluir
        // above, so gerarHash and the wrapper in this class are not involved.
        excluir(sessao,
                new Condicao(Decodificador.decodificar(""), Operador.IGUAL, idConta),
                new Condicao(Decodificador.decodificar(""), Operador.IGUAL, 1),
                new Condicao(Decodificador.decodificar(""), Operador.IGUAL, idOp));
    }

    public ContaClienteItem buscarPorHash(UUID hash) {
        // hash must not be null, because hash.toString() would throw NullPointerException. Unlike
        // buscarListaPorHashOp, there is no guard here.
        return buscarPor(
                new Condicao(Decodificador.decodificar(""), Operador.IGUAL, hash.toString())
        );
    }

    public List<ContaClienteItem> buscarListaPorHashOp(UUID hashOp) {
        // A null hashOp returns an empty list. Otherwise it matches the UUID's string form plus a
        // column equal to 0.
        if (hashOp != null) {
            return buscarLista(
                    new Condicao(Decodificador.decodificar(""), Operador.IGUAL, hashOp.toString()),
                    new Condicao(Decodificador.decodificar(""), Operador.IGUAL, 0));
        }
        return new ArrayList<>();
    }

    public List<ContaClienteItem> buscarListaRapidaPorConta(Long idConta) {
        List<ContaClienteItem> listaRetorno = new ArrayList<>();
        // Returns the empty list at once for a null or zero account id.
        if (Util.longNullOuZero(idConta)) return listaRetorno;

        // Builds its own select and maps every column by hand instead of using getObjeto. No
        // EntidadeRN lookup happens here; codigoGarcom and nomeGarcom are read straight from the
        // result set.
        USelect sql = new USelect(Decodificador.decodificar(""));
        sql.add(new Referencia(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(""));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(""));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar("")));
        sql.add(new ColunaSQL("", Decodificador.decodificar(""),
                new String[]{Decodificador.decodificar("")}));
        sql.add(new ColunaSQL("", Decodificador.decodificar(""),
                new String[]{Decodificador.decodificar("")}));
        sql.add(new ColunaSQL(Decodificador.decodificar(""), Decodificador.decodificar(""),
                new String[]{Decodificador.decodificar("")}));
        sql.add(new ColunaSQL(Decodificador.decodificar(""), Decodificador.decodificar(""),
                new String[]{Decodificador.decodificar("")}));
        sql.add(new ColunaSQL(Decodificador.decodificar(""), Decodificador.decodificar(""),
                new String[]{Decodificador.decodificar("")}));
        sql.add(new ColunaSQL("", Decodificador.decodificar(""),
                new String[]{Decodificador.decodificar("")}));
        sql.add(new ColunaSQL(Decodificador.decodificar(""), Decodificador.decodificar(""),
                new String[]{Decodificador.decodificar("")}));

        // The only filter is the account id, and results are ordered by a single column.
        sql.add(new Condicao(Decodificador.decodificar(""), Operador.IGUAL, idConta));
        sql.add(new Ordem(Decodificador.decodificar("")));

        Sql resultado = new Sql(sql);
        resultado.executaQuery();
        while (resultado.next()) {
            ContaClienteItem item = new ContaClienteItem();
            item.setId(resultado.getLong(Decodificador.decodificar("")));
            item.setIdUnidadeMedida(resultado.getLong(Decodificador.decodificar("")));
            item.setQuantidade(resultado.getBigDecimal(""));
            item.setValorTotal(resultado.getBigDecimal(Decodificador.decodificar("")));
            // Integer flag columns become booleans with a "greater than zero" test, so 1 gives
            // true while 0 or any negative value gives false. The same rule applies to every flag
            // in this block.
            item.setCancelado(resultado.getInt(Decodificador.decodificar("")) > 0);
            item.setNumeroContaTransferida(resultado.getLong(Decodificador.decodificar("")));
            item.setObservacao(resultado.getString(Decodificador.decodificar("")));
            item.setPrecoUnitario(resultado.getBigDecimal(Decodificador.decodificar("")));
            item.setCodigoProduto(resultado.getString(Decodificador.decodificar("")));
            item.setNomeProduto(resultado.getString(Decodificador.decodificar("")));
            item.setUnidadeMedida(resultado.getString(Decodificador.decodificar("")));
            item.setDecimaisQuantidade(resultado.getInt(Decodificador.decodificar("")));
            item.setIdContaCliente(resultado.getLong(Decodificador.decodificar("")));
            item.setIdProduto(resultado.getLong(Decodificador.decodificar("")));
            item.setIdGarcom(resultado.getLong(Decodificador.decodificar("")));
            item.setQuantidadeImpressa(resultado.getBigDecimal(Decodificador.decodificar("")));
            item.setDescontoPromocao(resultado.getBigDecimal(Decodificador.decodificar("")));
            item.setDescontoManual(resultado.getInt(Decodificador.decodificar("")) > 0);
            item.setDescontoUnitario(resultado.getBigDecimal(Decodificador.decodificar("")));
            item.setPrecoPromocao(resultado.getBigDecimal(Decodificador.decodificar("")));
            item.setIdPromocao(resultado.getLong(Decodificador.decodificar("")));
            item.setKit(resultado.getInt(Decodificador.decodificar("")));
            item.setIdOp(resultado.getLong(Decodificador.decodificar("")));
            item.setLancamentoAutomatico(resultado.getInt(Decodificador.decodificar("")) > 0);
            // Util.string2UUID turns the stored text back into UUIDs; hash, hashOp and hashKit are
            // all read this way.
            item.setHash(Util.string2UUID(resultado.getString(Decodificador.decodificar(""))));
            item.setHashOp(Util.string2UUID(resultado.getString(Decodificador.decodificar(""))));
            item.setVariacao(resultado.getInt(Decodificador.decodificar("")));
            item.setHashKit(Util.string2UUID(resultado.getString(Decodificador.decodificar(""))));
            item.setIdProdutoKitPai(resultado.getLong(Decodificador.decodificar("")));
            item.setCodigoGarcom(resultado.getString(Decodificador.decodificar("")));
            item.setNomeGarcom(resultado.getString(Decodificador.decodificar("")));
            item.setCnpjFilial(resultado.getString(Decodificador.decodificar("")));
            item.setData(resultado.getDate(""));
            item.setHoraAbertura(resultado.getDateTime(Decodificador.decodificar("")));
            item.setNumeroConta(resultado.getLong(Decodificador.decodificar("")));
            item.setDecimaisPreco(resultado.getInt(Decodificador.decodificar("")));
            item.setCouvertArtistico(resultado.getInt(Decodificador.decodificar("")) > 0);
            item.setTaxaServico(resultado.getInt(Decodificador.decodificar("")) > 0);
            item.setFatorConversao(resultado.getBigDecimal(Decodificador.decodificar("")));
            item.setMotivoCancelamento(resultado.getString(Decodificador.decodificar("")));
            item.setConfirmado(resultado.getInt(Decodificador.decodificar("")) > 0);

            listaRetorno.add(item);
        }
        resultado.close();

        return listaRetorno;
    }

    /**
     * Busca os itens que compõem o kit.
     */
    public List<ContaClienteItem> buscarItensDoKit(UUID hashKit, Long idProdutoCabecalhoKIT) {
        // hashKit must not be null, since toString is called on it. The second condition narrows
        // the result to the kit's header product id.
        return buscarLista(new Condicao(Decodificador.decodificar(""), Operador.IGUAL, hashKit.toString()),
                new Condicao(Decodificador.decodificar(""), Operador.IGUAL, idProdutoCabecalhoKIT));
    }

    public Map<Long, BigDecimal> buscaQuantidadeEmAbertoMobile(Long... idsContas) {
        // Maps each account id to a quantity. Accounts with no qualifying rows are simply absent
        // from the map rather than mapped to zero.
        Map<Long, BigDecimal> retorno = new HashMap<>();

        USelect sql = new USelect(getTabela());
        sql.add(new ColunaSQL("", Decodificador.decodificar("")));
        sql.add(new Referencia(Decodificador.decodificar(""), Decodificador.decodificar("")));
        sql.add(new Referencia("", ""));
        sql.add(new ColunaSQL(Decodificador.decodificar(""), Decodificador.decodificar("")));
        sql.add(new ColunaSQL(Decodificador.decodificar(""), Decodificador.decodificar(""),
                new String[]{Decodificador.decodificar(""), Decodificador.decodificar("")}));
        sql.add(new Referencia(Decodificador.decodificar(""), Decodificador.decodificar(""),
                new String[]{Decodificador.decodificar("")}));
        // CONTIDO_EM receives the whole varargs array of account ids. The status and flag filters
        // are the same as in buscaQuantidadeEmAberto.
        sql.add(new Condicao(Decodificador.decodificar(""), Operador.CONTIDO_EM, idsContas));
        sql.add(new Condicao(Decodificador.decodificar(""), Operador.IGUAL, StatusContaCliente.ABERTA.getId().intValue()));
        sql.add(new Condicao(Decodificador.decodificar(""), Operador.IGUAL, EnumSimNao.NAO.getId().intValue()));

        Sql resultado = new Sql(sql);
        resultado.executaQuery();
        while (resultado.next()) {
            Long idContaCliente = resultado.getLong(Decodificador.decodificar(""));
            // The second argument is an integer read from another column of the same row, so the
            // value is read per row rather than with one fixed setting.
            BigDecimal quantidade = resultado.getBigDecimal(Decodificador.decodificar(""),
                    resultado.getInt(Decodificador.decodificar("")));
            // A repeated account id overwrites the earlier entry in the HashMap, so the last row
            // read for that account wins.
            retorno.put(idContaCliente, quantidade);
        }
        resultado.close();
        return retorno;
    }

    /**
     * Busca o item que representa o couvert artistico.
     *
     * @param idConta
     */
    public ContaClienteItem buscarCouvertArtistico(Long idConta) {
        // Returns one item of the account whose flag column equals 1, through buscarPor.
        return buscarPor(
                new Condicao(Decodificador.decodificar(""), Operador.IGUAL, idConta),
                new Condicao(Decodificador.decodificar(""), Operador.IGUAL, 1)
        );
    }

    /**
     * Busca o item que representa o Taxa de Servico.
     *
     * @param idConta
     */
    public ContaClienteItem buscarTaxaServico(Long idConta) {
        // Has the same shape as buscarCouvertArtistico: the account id plus one column equal to 1,
        // read through buscarPor.
        return buscarPor(
                new Condicao(Decodificador.decodificar(""), Operador.IGUAL, idConta),
                new Condicao(Decodificador.decodificar(""), Operador.IGUAL, 1)
        );
    }
}
