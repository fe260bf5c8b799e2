/*
 * Business rules for customer accounts (tables, tabs, counter, delivery and service orders):
 * opening and closing them, adding, changing and canceling items, and printing receipt footers and
 * conference reports. Every item change follows the same order: lock the account table, reload the
 * account and reject it if billed or canceled, write the item through ContaClienteItemRN, then
 * recompute the account total from the persisted items and save the account flagged as pending
 * sync. Reports are lists of text lines built from the account, its items and branch properties,
 * with lookups cached per call. Production orders are made by grouping items that have no order
 * yet by print type and linking each item back to the order created for its group. Instances are
 * pooled and shared through getInstance.
 */
package evlarix.regranegocio;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.sistema.PropriedadeRN;
import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.util.DataHoraFactory;
import br.intelidata.commons.core.util.Util;
import br.intelidata.commons.domain.pojo.Cidade;
import br.intelidata.commons.domain.pojo.Endereco;
import br.intelidata.commons.domain.pojo.Entidade;
import br.intelidata.commons.domain.pojo.Estado;
import br.intelidata.commons.domain.pojo.FilaPDV;
import br.intelidata.commons.domain.pojo.Kit;
import br.intelidata.commons.domain.pojo.Produto;
import br.intelidata.commons.domain.pojo.ProdutoPreco;
import br.intelidata.commons.domain.pojo.Unidademedida;
import br.intelidata.commons.domain.pojo.enuns.SituacaoEvlarix;
import br.intelidata.commons.domain.pojo.enuns.StatusSincEvlarix;
import br.intelidata.commons.domain.pojo.enuns.TipoKit;
import br.intelidata.commons.domain.pojo.enuns.TipoPedidoEvlarix;
import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;
import br.intelidata.commons.domain.regranegocio.ProdutoCommonRN;
import br.intelidata.commons.modulo.cadastros.regranegocio.CidadeRN;
import br.intelidata.commons.modulo.cadastros.regranegocio.EstadoRN;
import br.intelidata.commons.modulo.entidade.regranegocio.EntidadeRN;
import br.intelidata.commons.modulo.ferramentas.regranegocio.SemaforoRN;
import br.intelidata.commons.modulo.pdv.regranegocio.ConfiguracaoPdvRN;
import br.intelidata.commons.modulo.pdv.regranegocio.FilaPDVRN;
import br.intelidata.commons.modulo.pdv.regranegocio.PendenciaProcessamentoRN;
import br.intelidata.commons.modulo.produto.regranegocio.KitRN;
import br.intelidata.commons.modulo.produto.regranegocio.OpcionalRN;
import br.intelidata.commons.modulo.produto.regranegocio.ProdutoRN;
import br.intelidata.commons.modulo.produto.regranegocio.UnidademedidaRN;
import br.intelidata.commons.modulo.evlarix.regranegocio.OrdemProducaoEvlarixRN;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import evlarix.dao.ContaClienteDAO;
import evlarix.helper.PedidoUtil;
import evlarix.pojo.ContaCliente;
import evlarix.pojo.ContaClienteItem;
import evlarix.pojo.ContaClienteKit;
import evlarix.pojo.ItemConsumo;
import evlarix.pojo.ModoOpcional;
import evlarix.pojo.OrdemProducaoEvlarix;
import evlarix.pojo.StatusContaCliente;
import evlarix.pojo.TipoContaCliente;
import evlarix.pojo.TransferenciaContaClienteItem;
import evlarix.ww.ImpressaoNaoFiscal;

import static br.intelidata.commons.core.util.DataHoraFactory.getData;
import static br.intelidata.commons.core.util.DataHoraFactory.getDataHora;
import static br.intelidata.commons.core.util.Util.CEM;
import static br.intelidata.commons.core.util.Util.bigDecimalNullOrZero;
import static br.intelidata.commons.core.util.Util.formataData;
import static br.intelidata.commons.core.util.Util.formataDataHora;
import static br.intelidata.commons.core.util.Util.formataNumero;
import static br.intelidata.commons.core.util.Util.intNullOuZero;
import static br.intelidata.commons.core.util.Util.left;
import static br.intelidata.commons.core.util.Util.longNullOuZero;
import static br.intelidata.commons.core.util.Util.padl;
import static br.intelidata.commons.core.util.Util.printDurationToString;
import static br.intelidata.commons.core.util.Util.stringNullOrEmpty;
import static br.intelidata.commons.core.util.Util.zeroEsquerda;
import static unnamed.Textos.texto;

/**
 * Business rules over ContaClienteDAO; many public queries delegate straight to the DAO, while
 * buscarPorId, incluir, alterar, getTabela and verificaInicioTransacao come from the generic base
 * class.
 */
public class ContaClienteRN
    extends AbstractRegraNegocio<ContaCliente, ContaClienteDAO> {

    /**
     * Binds a new DAO to this instance; the rest of this class reaches the shared instance through
     * getInstance.
     */
    public ContaClienteRN() {
        super(new ContaClienteDAO());
    }

    public List<ContaCliente> buscarContasAbertas(TipoPedidoEvlarix tipoPedido, Long idFilial) {
        return getDao().buscarContasAbertas(tipoPedido, idFilial);
    }

    /**
     * Loads the account by id and generates its production orders; if the lookup yields null,
     * gerarOrdemDeProducao returns without doing anything.
     */
    public void gerarOrdemDeProducaoPorIdConta(Sessao sessao, Long idConta) throws UnicoMensagemUsuarioException {
        this.gerarOrdemDeProducao(sessao, this.buscarPorId(idConta));
    }

    /**
     * Deletion is done entirely in the DAO; unlike item changes, no table lock or open-status
     * check runs here.
     */
    public void exclusaoEmCascata(Sessao sessao, Long idConta) {
        getDao().exclusaoEmCascata(sessao, idConta);
    }

    /**
     * Same as the id variant, but the account is located by its UUID hash.
     */
    public void gerarOrdemDeProducaoPorHashConta(Sessao sessao, UUID hash) throws UnicoMensagemUsuarioException {
        this.gerarOrdemDeProducao(sessao, this.buscarPorHash(hash));
    }

    @Override
    public Long incluir(ContaCliente objeto, Sessao sessao) throws UnicoMensagemUsuarioException {
        // A hash is generated only when none is set, so an account that already carries one keeps
        // it; buscarPorHash and the pending-processing check both key on this value.
        if (objeto.getHash() == null) {
            objeto.setHash(UUID.randomUUID());
        }
        return super.incluir(objeto, sessao);
    }

    @Override
    public void validarObjeto(int operacao, ContaCliente contaCliente, Sessao sessao) throws UnicoMensagemUsuarioException {
        // Only operation codes 0 and 1 are validated; any other code passes through unchecked.
        if (operacao == 0 || operacao == 1) {
            // A null or zero account number is rejected.
            if (longNullOuZero(contaCliente.getNumeroConta())) {
                throw new UnicoMensagemUsuarioException(texto(""), texto(""));
            }
            // The account date is required; abrirConta fills it before calling incluir, so
            // accounts opened there always pass this check.
            if (contaCliente.getData() == null) {
                throw new UnicoMensagemUsuarioException(texto(""), texto(""));
            }
        }
    }

    public ContaCliente buscarContaEmAberto(Long numeroConta, Long idFilial) {
        // Null or zero numbers return null without querying, and callers treat null as "no open
        // account with this number".
        if (longNullOuZero(numeroConta)) {
            return null;
        }
        // The lookup is always restricted to the restaurant account type and the given branch.
        return getDao().buscarContaEmAberto(numeroConta, TipoContaCliente.RESTAURANTE, idFilial);
    }

    public List<ContaCliente> buscarPorCliente(Long idCliente) {
        return getDao().buscarPorCliente(idCliente);
    }

    public List<ContaCliente> buscarListaDeliveryPorCliente(Long idCliente, Long idFilial) {
        return getDao().buscarListaDeliveryPorCliente(idCliente, idFilial);
    }

    public List<ContaCliente> buscarListaDeliveryEmAbertoPorCliente(Long idCliente, Long idFilial) {
        return getDao().buscarListaDeliveryEmAbertoPorCliente(idCliente, idFilial);
    }

    public int numeroDeContasPorCliente(Long idCliente) {
        return getDao().numeroDeContasPorCliente(idCliente);
    }

    public List<ContaCliente> buscarContasEmAberto() {
        return getDao().buscarContasEmAberto();
    }

    public ContaCliente buscarPorHash(UUID hash) {
        return getDao().buscarPorHash(hash);
    }

    public BigDecimal calcularSubtotal(Long idConta) {
        return getDao().calcularSubtotal(idConta);
    }

    public BigDecimal calcularTotalDescontoDosItens(Long idConta) {
        return getDao().calcularTotalDescontoDosItens(idConta);
    }

    /**
     * Total = item subtotal − account discount + service fee + delivery fee, e.g. 100.00 − 10.00 +
     * 9.00 + 0.00 = 99.00; all four values must be non-null. The subtotal is read from persisted
     * items, so an item change must be saved before this runs.
     */
    public BigDecimal calcularTotal(ContaCliente contaCliente) {
        BigDecimal subtotal = this.calcularSubtotal(contaCliente.getId());
        BigDecimal desconto = contaCliente.getDesconto();
        BigDecimal taxaServico = contaCliente.getValorTaxaServico();
        BigDecimal valorEntrega = contaCliente.getValorEntrega();

        return subtotal.subtract(desconto).add(taxaServico).add(valorEntrega);
    }

    private BigDecimal getValorTotalItem(Sessao sessao, ContaClienteItem contaClienteItem) throws UnicoMensagemUsuarioException {
        // The third argument is always null from this class.
        return ContaClienteItemRN.getInstance().getValorTotalItem(sessao, contaClienteItem, null);
    }

    public Long incluirItemDaConta(Sessao sessao, Long idConta, ContaClienteItem contaClienteItem) throws UnicoMensagemUsuarioException {
        verificaInicioTransacao();

        // The table lock is taken before the account is reread, so the open-status check, the item
        // write and the total recomputation all happen while it is held.
        travarTabela(sessao);

        // Throws if the account is billed or canceled; otherwise the account is marked pending
        // sync before it is saved at the end.
        ContaCliente contaCliente = getContaSeAberta(idConta);
        contaCliente.setStatusSinc(StatusSincEvlarix.PENDENTE);

        // Automatically launched items skip all price and discount computation and are stored with
        // the values they already carry.
        if (!contaClienteItem.isLancamentoAutomatico()) {
            int tipoKit = 0;
            // tipoKit becomes 1 only for items outside any kit; promotional discount is derived
            // only for those.
            if (contaClienteItem.getKit().equals(TipoKit.SEM_KIT.getId())) {
                tipoKit = 1;
            }

            if (tipoKit == 1 && !contaClienteItem.isDescontoManual()) {
                // Unless the discount was entered by hand, promotional discount = unit discount ×
                // quantity, rounded half-even to 2 places, e.g. 0.125 × 3 = 0.375 → 0.38 and 1.255
                // × 2 = 2.510 → 2.51.
                contaClienteItem.setDescontoPromocao(contaClienteItem.getDescontoUnitario().multiply(contaClienteItem.getQuantidade()).setScale(2, BigDecimal.ROUND_HALF_EVEN));
            }
            // The item total is computed after the promotional discount is set and before the
            // customer discount is applied.
            contaClienteItem.setValorTotal(getValorTotalItem(sessao, contaClienteItem));

            ContaClienteItemRN.getInstance().aplicarDescontoPorCliente(contaClienteItem, contaCliente.getIdCliente());
        }


        // The item copies the account's date, number, opening time, branch CNPJ and id, so these
        // header fields are duplicated on every item.
        contaClienteItem.setData(contaCliente.getData());
        contaClienteItem.setNumeroConta(contaCliente.getNumeroConta());
        contaClienteItem.setHoraAbertura(contaCliente.getHoraAbertura());
        contaClienteItem.setCnpjFilial(contaCliente.getCnpjFilial());
        contaClienteItem.setIdContaCliente(contaCliente.getId());
        Long idItem = ContaClienteItemRN.getInstance().incluir(contaClienteItem, sessao);
        // The generated id is set back on the item before kit rows are inserted from it.
        contaClienteItem.setId(idItem);
        ContaClienteKitRN.getInstance().insereByContaClienteItem(sessao, contaClienteItem);

        // Last-consumption time is stamped and the total recomputed only after the insert, so the
        // new item is counted in the subtotal.
        contaCliente.setHoraUltimoConsumo(getDataHora());
        contaCliente.setValorTotal(calcularTotal(contaCliente));
        this.alterar(contaCliente, sessao);

        return idItem;
    }

    /**
     * Unlike inclusion, the item value and customer discount are recomputed here for every item,
     * automatic or not, and kit rows and last-consumption time are left untouched.
     */
    public void alterarItemDaConta(Sessao sessao, Long idConta, ContaClienteItem contaClienteItem) throws UnicoMensagemUsuarioException {
        verificaInicioTransacao();

        travarTabela(sessao);

        ContaCliente contaCliente = getContaSeAberta(idConta);
        // The value is recomputed before the customer discount is applied, in the same order used
        // on inclusion.
        contaClienteItem.setValorTotal(getValorTotalItem(sessao, contaClienteItem));
        ContaClienteItemRN.getInstance().aplicarDescontoPorCliente(contaClienteItem, contaCliente.getIdCliente());
        ContaClienteItemRN.getInstance().alterar(contaClienteItem, sessao);

        contaCliente.setStatusSinc(StatusSincEvlarix.PENDENTE);
        contaCliente.setValorTotal(calcularTotal(contaCliente));
        this.alterar(contaCliente, sessao);
    }

    /**
     * Cancellation keeps the row: the item is flagged canceled and its printed quantity reset to
     * zero, then the account total is recomputed from the DAO subtotal.
     */
    public void cancelarItemDaConta(Sessao sessao, Long idConta, ContaClienteItem contaClienteItem) throws UnicoMensagemUsuarioException {
        verificaInicioTransacao();

        travarTabela(sessao);

        ContaCliente contaCliente = getContaSeAberta(idConta);
        contaClienteItem.setCancelado(true);
        contaClienteItem.setQuantidadeImpressa(BigDecimal.ZERO);
        ContaClienteItemRN.getInstance().alterar(contaClienteItem, sessao);

        contaCliente.setStatusSinc(StatusSincEvlarix.PENDENTE);
        contaCliente.setValorTotal(calcularTotal(contaCliente));
        this.alterar(contaCliente, sessao);
    }

    public Long abrirConta(Sessao sessao, ContaCliente contaCliente, Long idUsuario) throws UnicoMensagemUsuarioException {
        verificaInicioTransacao();

        travarTabela(sessao);

        // Service-order accounts take their number from the DAO; any number the caller supplied is
        // replaced.
        if (contaCliente.getTipo() == TipoContaCliente.ORDEM_SERVICO) {
            contaCliente.setNumeroConta(getDao().getNumeroContaOrdemServico());
        } else {
            // Counter orders skip the duplicate-number check; for other types an open restaurant
            // account with the same number in this branch blocks the opening.
            if (!PedidoUtil.isPedidoAtendidoEmBalcao(contaCliente)) {
                ContaCliente contaClienteEmAberto = buscarContaEmAberto(contaCliente.getNumeroConta(), sessao.getIdFilial());
                if (contaClienteEmAberto != null) {
                    throw new UnicoMensagemUsuarioException(texto(""), texto(""));
                }
            }
        }


        // A customer may not hold two open accounts of the same account type, except for delivery
        // orders; the message carries the customer name and the number of the account already
        // open.
        if (!longNullOuZero(contaCliente.getIdCliente()) && contaCliente.getTipoPedido() != TipoPedidoEvlarix.DELIVERY) {
            Long numeroContaAbertaCliente = getNumeroContaAbertaCliente(contaCliente.getIdCliente(), contaCliente.getTipo());

            if (numeroContaAbertaCliente != null) {
                throw new UnicoMensagemUsuarioException(texto(""), new StringBuilder().append(texto("")).append(contaCliente.getNomeCliente()).append(texto("")).append(numeroContaAbertaCliente).append(texto("")).toString());
            }
        }

        // Status, situation, date, opening time and branch are always set here, overwriting
        // whatever the caller filled in.
        contaCliente.setIdUsuario(idUsuario);
        contaCliente.setStatus(StatusContaCliente.ABERTA);
        contaCliente.setSituacao(SituacaoEvlarix.EM_PEDIDO);
        contaCliente.setData(getData());
        contaCliente.setHoraAbertura(getDataHora());
        contaCliente.setIdFilial(sessao.getIdFilial());
        contaCliente.setCnpjFilial(sessao.getFilial().getCnpj());

        // Null or zero people count defaults to 1, which the per-person split and couvert
        // multiplication rely on.
        if (intNullOuZero(contaCliente.getNumeroPessoas())) {
            contaCliente.setNumeroPessoas(1);
        }
        // The overridden incluir assigns the hash if missing before the base insert.
        return incluir(contaCliente, sessao);
    }

    public void alterarDadosConta(Sessao sessao, ContaCliente contaCliente, boolean existeItensComGarcom) throws UnicoMensagemUsuarioException {
        verificaInicioTransacao();

        travarTabela(sessao);

        // The returned account is discarded; the call runs only for its open-status check, which
        // throws for billed or canceled accounts.
        getContaSeAberta(contaCliente.getId());

        // When requested, every item of the account is reassigned to the account's current waiter,
        // one update per item.
        if (existeItensComGarcom) {
            List<ContaClienteItem> itens = ContaClienteItemRN.getInstance().buscarListaPorConta(contaCliente.getId());
            for (ContaClienteItem item : itens) {
                item.setIdGarcom(contaCliente.getIdGarcom());
                ContaClienteItemRN.getInstance().alterar(item, sessao);
            }
        }
        this.alterar(contaCliente, sessao);
    }

    public void fecharContaClienteFaturada(Sessao sessao, ContaCliente contaCliente, Integer coo, String ecf) throws UnicoMensagemUsuarioException {
        // Closing with a fiscal coupon marks the account as billed.
        this.fecharContaCliente(sessao, StatusContaCliente.FATURADA, contaCliente, coo, ecf);
    }

    public void fecharDadosContaSemMovimento(Sessao sessao, ContaCliente contaCliente, Integer coo, String ecf) throws UnicoMensagemUsuarioException {
        // Closing without movement marks the account as canceled while still recording the coupon
        // data passed in.
        this.fecharContaCliente(sessao, StatusContaCliente.CANCELADA, contaCliente, coo, ecf);
    }

    /**
     * A null account is ignored silently; no table lock or open-status check is done before the
     * status, coupon COO/ECF and closing time are saved.
     */
    private void fecharContaCliente(Sessao sessao, StatusContaCliente status, ContaCliente contaCliente, Integer coo, String ecf) throws UnicoMensagemUsuarioException {
        if (contaCliente != null) {
            contaCliente.setCooCupom(coo);
            contaCliente.setEcfCupom(ecf);
            contaCliente.setStatus(status);
            contaCliente.setHoraFechamento(getDataHora());
            this.alterar(contaCliente, sessao);
        }
    }

    public String[] getRodapeCupomFiscal(ContaCliente conta) {
        String rodape = "";

        // A positive conference COO selects the layout that cites the conference document;
        // otherwise the layout with only the order number is used.
        if (conta.getCooConferencia() > 0) {
            rodape = conferenciaContaCliente(conta);
        } else {
            rodape = semConferenciaContaCliente(conta);
        }

        // Counter orders also get the displayed number appended, computed by PedidoUtil from the
        // account number and order type.
        if (PedidoUtil.isPedidoAtendidoEmBalcao(conta)) {
            Long resultado = PedidoUtil.subtraiDeltaDoPedido(conta.getNumeroConta(), conta.getTipoPedido());
            rodape += texto("") + resultado;
        }

        // The footer is built as one string and returned as one array entry per newline-separated
        // line.
        return rodape.split("\n");
    }

    private String conferenciaContaCliente(ContaCliente conta) {
        StringBuilder rodape = new StringBuilder();
        // The link label depends on whether the order is a table order or any other type.
        String vinculacao = conta.getTipoPedido() == TipoPedidoEvlarix.MESA ? texto("") : texto("");

        // The ECF number is zero-padded to 3 digits, e.g. 7 → 007.
        rodape.append(texto("")).append(zeroEsquerda(conta.getEcf(), 3))
                .append(texto(""))
                .append(texto(""))
                .append(vinculacao)
                .append(texto(""));
        // The CER part is printed only when positive, padded to 6 digits.
        if (conta.getCer() > 0) {
            rodape.append(texto("")).append(zeroEsquerda(conta.getCer(), 6)).append(texto(""));
        }

        // The conference COO is zero-padded to 6 digits, e.g. 1234 → 001234.
        rodape.append(texto("")).append(zeroEsquerda(conta.getCooConferencia(), 6));

        return rodape.toString();
    }

    private String semConferenciaContaCliente(ContaCliente conta) {
        String vinculacao = conta.getTipoPedido() == TipoPedidoEvlarix.MESA ? texto("") : texto("");
        // The displayed number comes from PedidoUtil and is zero-padded to 10 digits in the line
        // below.
        Long resultado = PedidoUtil.subtraiDeltaDoPedido(conta.getNumeroConta(), conta.getTipoPedido());

        StringBuilder rodape = new StringBuilder();
        rodape.append(texto(""));
        rodape.append(vinculacao).append(zeroEsquerda(resultado, 10)).append(texto(""));
        rodape.append(texto(""));

        return rodape.toString();
    }

    public ContaCliente getContaSeAberta(Long idConta) throws UnicoMensagemUsuarioException {
        ContaCliente contaCliente = this.buscarPorId(idConta);
        // Only billed and canceled statuses are rejected; any other status, null included, returns
        // the account.
        if (contaCliente.getStatus() == StatusContaCliente.FATURADA) {
            throw new UnicoMensagemUsuarioException(texto(""), new StringBuilder().append(texto("")).append(contaCliente.getNumeroConta()).append(texto("")).toString());
        } else if (contaCliente.getStatus() == StatusContaCliente.CANCELADA) {
            throw new UnicoMensagemUsuarioException(texto(""), new StringBuilder().append(texto("")).append(contaCliente.getNumeroConta()).append(texto("")).toString());

        }
        return contaCliente;
    }

    public List<String> relatorioContasEmAberta(boolean ocultarRelatorioSeNaoHouverContas, boolean reservaComanda) {
        List<ContaCliente> contas = buscarContasEmAberto();
        List<String> relatorio = new ArrayList<String>();
        // With the hide flag set and no open accounts, an empty list is returned with no header
        // lines at all.
        if (ocultarRelatorioSeNaoHouverContas && Util.collectionNullOrEmpty(contas)) {
            return relatorio;
        }

        relatorio.add(texto(""));
        relatorio.add(texto(""));
        relatorio.add(texto(""));

        // Otherwise three header lines are followed either by a single no-accounts line or by four
        // lines per account, the last one blank to separate entries.
        if (Util.collectionNullOrEmpty(contas)) {
            relatorio.add(texto(""));
        } else {
            for (ContaCliente c : contas) {
                // The number shown is the one adjusted by PedidoUtil for the account's order type,
                // not the raw account number.
                relatorio.add(texto("") + PedidoUtil.subtraiDeltaDoPedido(c.getNumeroConta(), c.getTipoPedido()));
                relatorio.add(new StringBuilder().append(texto("")).append(formataData(c.getData(), texto(""))).append(" ").append(formataDataHora(c.getHoraAbertura(), texto(""))).toString());
                relatorio.add(texto(""));
                relatorio.add("");
            }
        }

        return relatorio;
    }

    public List<String> relatorioConferenciaConta(Sessao sessao, ContaCliente contaCliente, List<ContaClienteItem> itens, Entidade clienteConta) throws UnicoMensagemUsuarioException {
        LocalDateTime horaAtual = getDataHora();
        // Elapsed time runs from the account's opening time to now and is formatted by
        // printDurationToString.
        Duration duration = Duration.between(contaCliente.getHoraAbertura(), horaAtual);
        String tempoTotal = printDurationToString(duration);

        List<String> relatorio = new ArrayList<String>();

        relatorio.add(texto(""));
        if (contaCliente.getTipoPedido() != TipoPedidoEvlarix.MESA) {
            relatorio.add(texto(""));
        } else {
            relatorio.add(texto(""));
        }
        relatorio.add(texto(""));
        relatorio.add(texto(""));
        relatorio.add(PedidoUtil.getTituloPedido(contaCliente));
        relatorio.add(texto("") + formataData(contaCliente.getData(), texto("")) + " "
                + formataDataHora(contaCliente.getHoraAbertura(), texto("")));
        relatorio.add(new StringBuilder().append(texto("")).append(tempoTotal).toString());

        // Sections follow a fixed order: header, customer and waiter data, items, discount,
        // subtotals, fees, total and per-person split.
        addDadosContaEvlaRixRelatorioGerencial(sessao, contaCliente, clienteConta, relatorio);

        addItensRelatorioConferenciaConta(sessao, relatorio, itens);

        // The account-level discount line appears only when the discount is positive.
        if (contaCliente.getDesconto().compareTo(BigDecimal.ZERO) > 0) {
            relatorio.add(
                    new StringBuilder().append(texto(""))
                            .append(formataNumero(contaCliente.getDesconto(), "", 11)).append(texto("")).toString());
        }

        // Delivery orders show the delivery fee where other orders show the service fee; either
        // one is printed only when positive.
        BigDecimal taxaServico = contaCliente.getTipoPedido() == TipoPedidoEvlarix.DELIVERY ? contaCliente.getValorEntrega() : contaCliente.getValorTaxaServico();
        BigDecimal valorCouvertArtistico = getValorCouvertArtistico(contaCliente, sessao);
        // This subtotal is the item subtotal after the account discount, e.g. 100.00 − 10.00 =
        // 90.00.
        BigDecimal subtotalSemDesconto = this.calcularSubtotal(contaCliente.getId()).subtract(contaCliente.getDesconto());
        // Couvert is added on top of the stored account total, since calcularTotal does not
        // include it.
        BigDecimal totalComTaxaServico = contaCliente.getValorTotal().add(valorCouvertArtistico);

        relatorio.add(texto(""));
        relatorio.add(new StringBuilder().append(texto(""))
                .append(formataNumero(subtotalSemDesconto, "", 11)).append(texto("")).toString());
        if (taxaServico.compareTo(BigDecimal.ZERO) > 0) {
            relatorio.add(
                    new StringBuilder().append(texto(""))
                            .append(formataNumero(taxaServico, "", 11)).append(texto("")).toString());
        }
        if (valorCouvertArtistico.compareTo(BigDecimal.ZERO) > 0) {
            relatorio.add(
                    new StringBuilder().append(texto(""))
                            .append(formataNumero(valorCouvertArtistico, "", 11)).append(texto("")).toString());
        }
        relatorio.add(texto(""));
        relatorio.add(
                new StringBuilder().append(texto(""))
                        .append(formataNumero(totalComTaxaServico, "", 11)).append(texto("")).toString());
        // The split appears only for more than one person; the division keeps the total's scale
        // and rounds half-even, e.g. 100.00 / 3 = 33.33 and 100.01 / 2 = 50.005 → 50.00.
        if (contaCliente.getNumeroPessoas().compareTo(1) > 0) {
            BigDecimal totalPorPessoa =
                    totalComTaxaServico.divide(new BigDecimal(contaCliente.getNumeroPessoas()), BigDecimal.ROUND_HALF_EVEN);
            relatorio.add(
                    new StringBuilder().append(texto(""))
                            .append(formataNumero(totalPorPessoa, "", 6)).toString());
        }

        return relatorio;
    }

    public void addDadosContaEvlaRixRelatorioGerencial(Sessao sessao, ContaCliente conta, Entidade cliente, List<String> relatorio) {
        // Customer and address lines are printed only for delivery orders with a known customer,
        // each value cut to 20 characters.
        if (conta.getTipoPedido() == TipoPedidoEvlarix.DELIVERY && cliente != null) {
            relatorio.add(texto("") + left(cliente.getNome(), 20));
            if (cliente.getEndereco() != null) {
                Endereco endereco = cliente.getEndereco();
                Cidade cidade = CidadeRN.getInstance().buscarPorId(endereco.getIdCidade());
                Estado estado = EstadoRN.getInstance().buscarPorId(endereco.getIdEstado());

                relatorio.add(new StringBuilder().append(texto("")).append(left(endereco.getCep(), 20)).toString());
                // The city/state line is added only when both lookups find a record.
                if (cidade != null && estado != null) {
                    relatorio.add(new StringBuilder().append(texto("")).append(left(new StringBuilder().append(cidade.getNome()).append(texto("")).append(estado.getCodigo()).toString(), 20)).toString());
                }
                relatorio.add(new StringBuilder().append(texto("")).append(left(new StringBuilder().append(endereco.getEndereco()).append(texto("")).append(endereco.getNumero()).toString(), 20)).toString());
                relatorio.add(new StringBuilder().append(texto("")).append(left(endereco.getComplemento(), 20)).toString());
                relatorio.add(new StringBuilder().append(texto("")).append(left(endereco.getBairro(), 20)).toString());
                relatorio.add(new StringBuilder().append(texto("")).append(left(cliente.getTelefone(), 20)).toString());
                relatorio.add(new StringBuilder().append(texto("")).append(left(cliente.getTipoPessoa().getDescricao(), 20)).toString());
            }
        }

        // When property 125 is set, every waiter on the account is listed, the first with its own
        // line format and the rest with another; otherwise only the account's waiter, if found, is
        // printed.
        if (PropriedadeRN.getInstance().getPropriedadeBoolean(sessao.getFilial(), 125)) {
            List<Entidade> garcons = getGarconsConta(conta.getId());
            if (garcons.size() > 0) {
                relatorio.add(new StringBuilder().append(texto("")).append(left(garcons.get(0).getNome(), 20)).toString());

                if (garcons.size() > 1) {
                    for (int i = 1; i < garcons.size(); i++) {
                        relatorio.add(new StringBuilder().append(texto("")).append(left(garcons.get(i).getNome(), 20)).toString());
                    }
                }

            }
        } else {
            Entidade garcom = EntidadeRN.getInstance().buscarPorId(conta.getIdGarcom());
            if (garcom != null) {
                relatorio.add(new StringBuilder().append(texto("")).append(left(garcom.getNome(), 20)).toString());
            }
        }

        // The people count line appears only for more than one person.
        if (conta.getNumeroPessoas() > 1) {
            relatorio.add(new StringBuilder().append(texto("")).append(conta.getNumeroPessoas()).toString());
        }
    }

    public void addItensRelatorioConferenciaConta(Sessao sessao, List<String> relatorio, List<? extends ItemConsumo> itens) {
        // Products and units are cached in these maps for this call only, so a product repeated
        // across items is fetched once.
        Map<Long, Produto> produtos = new HashMap<Long, Produto>();
        Map<Long, Unidademedida> unidadesmedidas = new HashMap<Long, Unidademedida>();

        relatorio.add(texto(""));
        relatorio.add(texto(""));
        relatorio.add(texto(""));
        relatorio.add(texto(""));

        int contador = 0;

        for (ItemConsumo item : itens) {
            // Items are numbered from 1 in list order and the number is zero-padded to 3 digits,
            // e.g. 1 → 001.
            contador++;
            Produto produto = ProdutoRN.getInstance().buscarComCache(produtos, item.getIdProduto());

            Unidademedida um = UnidademedidaRN.getInstance().buscarComCache(unidadesmedidas, produto.getIdUnidadeMedida());

            BigDecimal valorTotalComOpcionais = item.getValorTotal();
            BigDecimal descontoPromocao = BigDecimal.ZERO;

            String codigo = produto.getCodigo();
            // The EAN replaces the internal code whenever it is present.
            if (!stringNullOrEmpty(produto.getEan())) {
                codigo = produto.getEan();
            }

            StringBuilder line1 = new StringBuilder(50);
            line1.append(zeroEsquerda(String.valueOf(contador), 3));
            line1.append(texto(""));
            line1.append(padl(codigo, 13));
            line1.append(" ");
            // Transfer records are resolved to their source account item for name, optionals and
            // promotional discount; quantity, unit, price and total still come from the record
            // itself.
            ContaClienteItem itemDaConta = (item instanceof TransferenciaContaClienteItem) ?
                        ContaClienteItemRN.getInstance().buscarPorId(((TransferenciaContaClienteItem) item).getIdContaClienteItem()) : (ContaClienteItem) item;

            line1.append(left(itemDaConta.getNomeProduto(), 20));
            String opcionaisStr = itemDaConta.getOpcionaisStr();
            String combinadosOpcionaisStr = itemDaConta.getCombinadosOpcionaisStr(true);

            if (!stringNullOrEmpty(opcionaisStr)) {
                line1.append("\n").append(opcionaisStr);
            }
            if (!stringNullOrEmpty(combinadosOpcionaisStr)) {
                line1.append("\n").append(combinadosOpcionaisStr);
            }

            BigDecimal valorTotalOpcionais = ContaClienteItemRN.getInstance().getValorTotalOpcionais(itemDaConta);
            // The printed item total excludes the optionals, which get their own line only when
            // their total is positive, e.g. 25.00 total with 5.00 optionals prints 20.00 and then
            // 5.00.
            valorTotalComOpcionais = valorTotalComOpcionais.subtract(valorTotalOpcionais);

            relatorio.add(line1.toString());
            StringBuilder line2 = new StringBuilder(50);
            if (um.getCasasdecimais() == 0) {
                line2.append(formataNumero(item.getQuantidade(), texto(""), 6));
            } else {
                line2.append(formataNumero(item.getQuantidade(), texto(""), 6));
            }
            line2.append(" ");
            line2.append(item.getUnidadeMedida());
            line2.append(" ");
            line2.append(formataNumero(item.getPrecoUnitario(), "", 11));
            line2.append(texto(""));
            line2.append(formataNumero(valorTotalComOpcionais, "", 11));
            line2.append(" ").append(texto(""));
            relatorio.add(line2.toString());

            // A non-zero promotional discount is printed as a negative value.
            if (!bigDecimalNullOrZero(itemDaConta.getDescontoPromocao())) {
                relatorio.add(texto("")
                        + formataNumero(itemDaConta.getDescontoPromocao().negate(), "", 11));
            }


            if (valorTotalOpcionais.compareTo(BigDecimal.ZERO) > 0) {
                StringBuilder line4 = new StringBuilder(50);
                line4.append(texto(""));
                line4.append(formataNumero(valorTotalOpcionais, "", 11));
                line4.append(texto(""));
                relatorio.add(line4.toString());
            }


            // Cancellation and transfer lines apply only to account items, never to transfer
            // records.
            if (item instanceof ContaClienteItem) {
                ContaClienteItem contaClienteItem = (ContaClienteItem) item;
                if (contaClienteItem.isCancelado()) {
                    StringBuilder line5 = new StringBuilder(50);
                    line5.append(texto(""))
                            .append(zeroEsquerda(String.valueOf(contador), 3))
                            .append(texto(""))
                            .append(formataNumero(item.getValorTotal(), "", 10)).append(" ")
                            .append("");
                    relatorio.add(line5.toString());
                }
                // A positive transferred-account number adds a line whose label depends on
                // isControlePorConta.
                if (contaClienteItem.getNumeroContaTransferida() > 0) {
                        StringBuilder lineControlePorConta = new StringBuilder(50);
                        if (isControlePorConta(sessao)) {
                            lineControlePorConta.append(texto(""))
                                    .append(contaClienteItem.getNumeroContaTransferida());
                            relatorio.add(lineControlePorConta.toString());
                        } else {
                            lineControlePorConta.append(texto("")).append(
                                    contaClienteItem.getNumeroContaTransferida());
                            relatorio.add(lineControlePorConta.toString());
                        }
                }
            }
        }
    }

    public ContaClienteKit criaContaClienteItemKit(Sessao sessao, Kit itemKit, ContaClienteItem item) throws UnicoMensagemUsuarioException {
        Produto produtoItemKit = ProdutoRN.getInstance().buscarPorId(itemKit.getIdproduto());
        // The child product must exist or the kit entry is rejected.
        if (produtoItemKit == null) {
            throw new UnicoMensagemUsuarioException(texto(""), texto(""));
        }

        Unidademedida um = UnidademedidaRN.getInstance().buscarPorId(produtoItemKit.getIdUnidadeMedida());

        ContaClienteKit kit = new ContaClienteKit();
        kit.setIdProduto(produtoItemKit.getId());
        kit.setCodigoProduto(produtoItemKit.getCodigo());
        kit.setNomeProduto(produtoItemKit.getNome());
        // Total quantity = quantity per kit × quantity of the parent item, e.g. 2 per kit × 3
        // items = 6, while the per-kit quantity is kept separately.
        kit.setQuantidade(itemKit.getQuantidade().multiply(item.getQuantidade()));
        kit.setQuantidadeKit(itemKit.getQuantidade());
        // The unit price starts equal to the product's current price from ProdutoRN.
        kit.setPrecoProduto(ProdutoRN.getInstance().buscaPrecoProduto(sessao, produtoItemKit, null));
        kit.setPrecoUnitario(kit.getPrecoProduto());

        // Unit fields stay unset when the product's unit is not found.
        if (um != null) {
            kit.setIdUnidadeMedida(um.getId());
            kit.setUnidadeMedida(um.getNome());
            kit.setDecimaisQuantidade(um.getCasasdecimais());
        }

        return kit;
    }

    /**
     * Retorna os itens do kit do produto, rejeitando o kit quando o preço do
     * produto pai é maior que a soma dos preços dos filhos.
     *
     * @param produtoPai produto
     * @return itens do kit
     */
    public List<Kit> getItensKit(Sessao sessao, Produto produtoPai) throws UnicoMensagemUsuarioException {
        List<Kit> kitItens = KitRN.getInstance().buscarListaPorIdProdutoKit(sessao, produtoPai.getId());
        BigDecimal precoDosFilhos = BigDecimal.ZERO;

        for (Kit i : kitItens) {
            // Children value = sum of price × quantity per kit entry, e.g. 2 × 10.00 + 1 × 5.00 =
            // 25.00.
            precoDosFilhos = precoDosFilhos.add((i.getPrecoProduto().multiply(i.getQuantidade())));
        }

        // A parent priced above the children value (30.00 against 25.00) is rejected; an equal or
        // lower parent price is accepted.
        if (produtoPai.getPreco().compareTo(precoDosFilhos) > 0) {
            throw new UnicoMensagemUsuarioException(texto(""), texto(""));
        }
        return kitItens;
    }

    public Long getNumeroContaAbertaCliente(Long idcliente, TipoContaCliente tipoContaCliente) {
        return getDao().getNumeroContaAbertaCliente(idcliente, tipoContaCliente);
    }

    public ContaCliente getContaBalcaoAbertaUsuario(Long idUsuario, TipoPedidoEvlarix tipoPedido) {
        return getDao().getContaBalcaoAbertaUsuario(idUsuario, tipoPedido);
    }

    public ContaCliente getUltimoBalcaoFeitoPeloUsuario(Long idUsuario, Long idFilial) {
        return getDao().getUltimoBalcaoFeitoPeloUsuario(idUsuario, idFilial);
    }

    public void travarTabela(Sessao sessao) {
        // The lock is keyed by this class's table through SemaforoRN for the given session.
        SemaforoRN.getInstance().travarTabela(sessao, getTabela());
    }

    public boolean isControlePorConta(Sessao sessao) {
        // True when either the DAV/OS account property or property 129 is enabled for the
        // session's branch.
        return PropriedadeRN.getInstance().isHabilitaDavOsContaCliente(sessao.getFilial()) ||
                PropriedadeRN.getInstance().getPropriedadeBoolean(sessao.getFilial(), 129);
    }

    /**
     * Retorna a lista dos garçons que performaram a conta
     * @param idConta id da conta
     * @return lista de entidades de garçons
     */
    public List<Entidade> getGarconsConta(Long idConta) {
        // Ids come from the DAO and each is resolved through EntidadeRN; ids without an entity are
        // skipped, so the list may be shorter than the id collection.
        Collection<Long> ids = getDao().getIdGarcomConta(idConta);
        List<Entidade> garcons = new ArrayList<>(ids.size());
        for (Long id : getDao().getIdGarcomConta(idConta)) {
            Entidade garcom = EntidadeRN.getInstance().buscarPorId(id);
            if (garcom != null) {
                garcons.add(garcom);
            }
        }
        return garcons;
    }

    /**
     * Retorna as contas em aberto anteriores à data informada e sem pendência de processamento
     * @param dataProcessamento data do processamento
     * @return lista de contas
     */
    public List<ContaCliente> getContasClienteParaCancelar(LocalDate dataProcessamento) {
        List<ContaCliente> contasEmAberto = buscarContasEmAberto();
        List<ContaCliente> contasCanceladas = new ArrayList<>(contasEmAberto.size());


        for (ContaCliente conta : contasEmAberto) {
            // Only accounts dated strictly before the processing date and without a
            // pending-processing record for their hash are selected.
            if (conta.getData().compareTo(dataProcessamento) < 0
                    && !PendenciaProcessamentoRN.getInstance().isContaClientePendenteDeProcessamento(
                            conta.getHash())) {
                // Items are loaded into each selected account; the accounts are returned as
                // candidates and not changed here.
                conta.setItens(ContaClienteItemRN.getInstance().buscarListaPorConta(conta.getId()));
                contasCanceladas.add(conta);
            }
        }

        return contasCanceladas;
    }

    public static ContaClienteRN getInstance() {
        // Returns the shared pooled instance of this class rather than a new object.
        return PoolRegraNegocio.getInstance().getRegraNegocio(ContaClienteRN.class);
    }

    public void requisicaoFechaComanda(Sessao sessao, Long numeroConta, BigDecimal valorTotal) throws UnicoMensagemUsuarioException {
        ContaCliente contaCliente;
        // An open restaurant account with this number must exist in the session's branch.
        if ((contaCliente = buscarContaEmAberto(numeroConta, sessao.getIdFilial())) == null) {
            throw new UnicoMensagemUsuarioException(texto(""),
                    texto(""));
        }

        // Compara por valor, ignorando a escala do número informado
        if (contaCliente.getValorTotal() == null || valorTotal.compareTo(contaCliente.getValorTotal()) != 0) {
            throw new UnicoMensagemUsuarioException(texto(""),
                    texto(""));
        }

        // An accepted request only enqueues a PDV queue entry with status 0 for the account's
        // branch; the account itself is not modified here. A value such as 10.5 matches a stored
        // 10.50.
        FilaPDV filaPDV = new FilaPDV();
        filaPDV.setIdContaCliente(contaCliente.getId());
        filaPDV.setStatus(0);
        filaPDV.setIdFilial(contaCliente.getIdFilial());
        FilaPDVRN.getInstance().incluir(filaPDV, sessao);
    }

    public void gerarOrdemDeProducao(Sessao sessao, ContaCliente contaCliente)
            throws UnicoMensagemUsuarioException {
        // Null accounts and a null item list end the method without creating anything.
        if (contaCliente == null) {
            return;
        }
        List<ContaClienteItem> itens =
                ContaClienteItemRN.getInstance().buscarListaPorConta(contaCliente.getId());
        if (itens == null) {
            return;
        }

        TipoPedidoEvlarix tipoOp = contaCliente.getTipoPedido();

        try {

            // Items are grouped by print-type key, considering only those not yet tied to a
            // production order.
            Map<Long, List<ContaClienteItem>> ordemProducaoCadaImpressora =
                    this.getDestinoDosItens(itens);

            for (Map.Entry<Long, List<ContaClienteItem>> ordemProducao : ordemProducaoCadaImpressora
                    .entrySet()) {
                // Groups with a null or zero key get no order, so their items remain unlinked and
                // are regrouped on every later call.
                if (longNullOuZero(ordemProducao.getKey())) {
                    continue;
                }

                // One production order is created per print-type key, stamped with the current
                // time and the session's branch.
                OrdemProducaoEvlarix op = new OrdemProducaoEvlarix();
                op.setCodigoTipoImpressao(ordemProducao.getKey());
                op.setTipoDoPedido(tipoOp);
                op.setNumeroDoPedido(contaCliente.getNumeroConta());
                op.setIdContaCliente(contaCliente.getId());
                op.setSituacao(SituacaoEvlarix.PEDIDO_EFETUADO);
                op.setHoraPedidoEfetuado(getDataHora());
                op.setIdFilial(sessao.getIdFilial());

                Long idop = OrdemProducaoEvlarixRN.getInstance().incluir(op, sessao);

                if (ordemProducao.getValue() == null) {
                    continue;
                }

                // Each item in the group gets the new order's id and hash and is saved, which
                // excludes it from later calls through the filter in getDestinoDosItens.
                for (ContaClienteItem coi : ordemProducao.getValue()) {
                    coi.setIdOp(idop);
                    coi.setHashOp(op.getHash());
                    ContaClienteItemRN.getInstance().alterar(coi, sessao);
                }
            }

        } catch (UnicoMensagemUsuarioException e) {
            throw e;
        }
    }

    /**
     * Separa por tipo de impressão os itens que ainda não têm ordem de produção.
     */
    private Map<Long, List<ContaClienteItem>> getDestinoDosItens(List<ContaClienteItem> itens)
            throws UnicoMensagemUsuarioException {

        List<ContaClienteItem> itensFiltrados = new ArrayList<ContaClienteItem>();
        for (ContaClienteItem coi : itens) {
            // Items with a null or zero order id are the only ones still waiting for production.
            if (longNullOuZero(coi.getIdOp())) {
                itensFiltrados.add(coi);
            }
        }

        return ImpressaoNaoFiscal.separarItensPorTipo(itensFiltrados, true);
    }

    public BigDecimal getNumeroDeItensDaConta(Long idConta) {
        return getDao().getNumeroDeItensDaConta(idConta);
    }

    /**
     * Busca as contas com cliente para entrega
     *
     * @param idFilial O ID da filial
     */
    public List<ContaCliente> buscarListaComClienteParaEntrega(Long idFilial) {
        return getDao().buscarListaComClienteParaEntrega(idFilial);
    }

    public List<ContaCliente> buscarDeliveriesParaCarregarNaEntrega(Long idFilial) {
        return getDao().buscarDeliveriesParaCarregarNaEntrega(idFilial);
    }

    public List<Long> buscarNumerosDasMesasAbertas(Long idFilial) {
        return getDao().buscarNumerosDasMesasAbertas(idFilial);
    }

    /**
     * Indica se a comanda possui itens lan\u00E7ados
     */
    public boolean temItens(Long idConta) {
        return getDao().temItens(idConta);
    }

    public List<ContaCliente> buscarContasAbertasLimite(Long idFilial, TipoPedidoEvlarix tipoPedido, Long inicio, Long fim) { return getDao().buscarContasAbertasLimite(idFilial, tipoPedido, inicio, fim); }

    public List<Long> buscarNumerosDasComandasAbertas(Long idFilial) {
        return getDao().buscarNumerosDasComandasAbertas(idFilial);
    }

    public List<Long> buscarTodasAsContasAbertas(Long idFilial) {
        return getDao().buscarTodasAsContasAbertas(idFilial);
    }

    public void desfazKit(UUID hashKit, Long idConta, Sessao sessao) throws UnicoMensagemUsuarioException {
        // Each item of the kit, found by kit hash within the account, has its discounts and kit
        // links cleared and is marked outside any kit.
        List<ContaClienteItem> itensDoKit = ContaClienteItemRN.getInstance().buscarItensDoKit(hashKit, idConta);
        for (ContaClienteItem itemDoKit : itensDoKit) {
            itemDoKit.setDescontoUnitario(BigDecimal.ZERO);
            itemDoKit.setDescontoPromocao(BigDecimal.ZERO);
            itemDoKit.setHashKit(null);
            itemDoKit.setIdProdutoKitPai(null);
            itemDoKit.setKit(TipoKit.SEM_KIT.getId());
            // Each item goes through the full change path, so the table lock, open-status check,
            // value recomputation and account total update run once per item.
            getInstance().alterarItemDaConta(sessao, idConta, itemDoKit);
        }
    }

    public ModoOpcional getModoOpcional() {
        // Legacy mode is chosen whenever any legacy optional exists; otherwise products act as
        // optionals.
        if (OpcionalRN.getInstance().existeOpcional()) {
            return ModoOpcional.LEGADO;
        }
        return ModoOpcional.PRODUTO_COMO_OPCIONAL;
    }

    public BigDecimal getValorTaxaServico(ContaCliente contaCliente, BigDecimal subTotal, BigDecimal percentualServico) {
        BigDecimal servico = BigDecimal.ZERO;
        // Null accounts and accounts flagged as exempt get zero.
        if (contaCliente != null && !contaCliente.isSemTaxaServico()) {
            BigDecimal valorTotalItensSemTaxaDeServico = getDao().getValorTotalDeItensSemTaxaServico(contaCliente.getId());
            // The fee base excludes items marked without service fee, as summed by the DAO.
            BigDecimal valorTotalMenosValorTotalDeItensSemTaxaDeServico = subTotal.subtract(valorTotalItensSemTaxaDeServico);
            // Fee = base × percentage / 100, rounded half-even to 2 places, e.g. (120.00 − 20.00)
            // × 10 / 100 = 10.00 and 33.33 × 10.5 / 100 = 3.49965 → 3.50.
            servico = valorTotalMenosValorTotalDeItensSemTaxaDeServico.multiply(percentualServico).divide(CEM, 2, BigDecimal.ROUND_HALF_EVEN);
        }
        return servico;
    }

    public BigDecimal getValorCouvertArtistico(ContaCliente contaCliente, Sessao sessao) {
        ConfiguracaoPdvRN configuracaoPdvRN = ConfiguracaoPdvRN.getInstance();
        int ignorarCouvert = Integer.valueOf(configuracaoPdvRN.buscarValorPorChave(texto(""), ""));
        // A configured value of 1 turns couvert off and zero is returned.
        if (ignorarCouvert == 1) {
            return BigDecimal.ZERO;
        }

        BigDecimal couvert = BigDecimal.ZERO;

        // Couvert applies only to table and tab orders and needs a product code in property 452
        // that matches an existing product.
        if (contaCliente.getTipoPedido() == TipoPedidoEvlarix.MESA || contaCliente.getTipoPedido() == TipoPedidoEvlarix.COMANDA) {
            String codigoProduto = PropriedadeRN.getInstance()
                    .getPropriedadeString(sessao.getFilial(), 452);
            if (!Util.stringNullOrEmpty(codigoProduto)) {
                Produto produto = ProdutoRN.getInstance().buscarPorCodigo(codigoProduto);
                if (produto != null) {
                    ProdutoPreco precoCouvert = ProdutoCommonRN.getInstance().getPreco(
                            sessao, produto.getId(), 0, new HashMap<Long, ProdutoPreco>(), null
                    );
                    BigDecimal valorCouvert = BigDecimal.ZERO;
                    if (precoCouvert != null) {
                        // A positive promotional price takes precedence over the regular price;
                        // with no price found the couvert stays zero.
                        if (precoCouvert.getPrecoPromocao().compareTo(BigDecimal.ZERO) > 0) {
                            valorCouvert = precoCouvert.getPrecoPromocao();
                        } else {
                            valorCouvert = precoCouvert.getPreco();
                        }
                    }
                    BigDecimal numeroPessoas = new BigDecimal(contaCliente.getNumeroPessoas());
                    // Couvert = unit value × people count, e.g. 15.00 × 4 = 60.00.
                    couvert = valorCouvert.multiply(numeroPessoas);
                }
            }
        }

        return couvert;
    }

    public List<ContaCliente> buscarListaDeliveryPorEntregador(Long idEntregador, Long idFilial){
        return getDao().buscarListaDeliveryPorEntregador(idEntregador, idFilial);
    }

    public List<ContaCliente> buscarContasCanceladasOffline() {
        return getDao().buscarContasCanceladasOffline();
    }
}
