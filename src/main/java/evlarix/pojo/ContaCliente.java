package evlarix.pojo;

import br.intelidata.commons.core.util.DataHoraFactory;
import br.intelidata.commons.domain.dao.annotations.BDColuna;
import br.intelidata.commons.domain.dao.annotations.BDTransient;
import br.intelidata.commons.domain.pojo.AbstractPojo;
import br.intelidata.commons.domain.pojo.enuns.SituacaoEvlarix;
import br.intelidata.commons.domain.pojo.enuns.StatusSincEvlarix;
import br.intelidata.commons.domain.pojo.enuns.TipoPedidoEvlarix;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.UUID;

import evlarix.deserialize.LocalDateTimeEvlarixDeserializer;
import evlarix.deserialize.LocalDateEvlarixDeserializer;
import evlarix.deserialize.SituacaoEvlarixDeserializer;
import evlarix.deserialize.StatusContaClienteDeserializer;
import evlarix.deserialize.StatusSincEvlarixDeserializer;
import evlarix.deserialize.TipoContaClienteDeserializer;
import evlarix.deserialize.TipoPedidoEvlarixDeserializer;
import evlarix.serialize.LocalDateTimeEvlarixSerializer;
import evlarix.serialize.LocalDateEvlarixSerializer;
import evlarix.serialize.SituacaoEvlarixSerializer;
import evlarix.serialize.StatusContaClienteSerializer;
import evlarix.serialize.StatusSincEvlarixSerializer;
import evlarix.serialize.TipoContaClienteSerializer;
import evlarix.serialize.TipoPedidoEvlarixSerializer;

import unnamed.iIIiiiiiiIIiiI;

/**
 * Esta classe persiste os dados de uma conta aberta em uma mesa.
 */
public class ContaCliente extends AbstractPojo {
    private Long id;
    private UUID hash;
    @BDColuna(nome = "numeromesa")
    private Long numeroConta;
    private Long idGarcom;
    private Long idCliente;
    private String nomeCliente;
    private String codigoCliente;

    @JsonDeserialize(using = LocalDateEvlarixDeserializer.class)
    @JsonSerialize(using = LocalDateEvlarixSerializer.class)
    private LocalDate data;

    @JsonDeserialize(using = LocalDateTimeEvlarixDeserializer.class)
    @JsonSerialize(using = LocalDateTimeEvlarixSerializer.class)
    private LocalDateTime horaAbertura;

    @JsonDeserialize(using = LocalDateTimeEvlarixDeserializer.class)
    @JsonSerialize(using = LocalDateTimeEvlarixSerializer.class)
    private LocalDateTime horaUltimoConsumo;

    @JsonDeserialize(using = LocalDateTimeEvlarixDeserializer.class)
    @JsonSerialize(using = LocalDateTimeEvlarixSerializer.class)
    private LocalDateTime horaFechamento;

    private BigDecimal valorTotal;
    @BDTransient
    private BigDecimal valorSubTotal;
    private BigDecimal desconto;
    private Integer numeroPessoas;

    private boolean cupomCancelado;

    private Integer ecf;
    private Integer cer;
    private String numeroSerie;
    private String marca;
    private String modelo;
    private Integer anoFabricacao;
    private String placa;
    private String renavam;

    // ----------------------------------------
    // Dados da conferencia cupom fiscal
    // ----------------------------------------
    private Integer cooConferencia;
    private String ecfConferencia;
    private Integer cooCupom;
    private String ecfCupom;

    // ----------------------------------------
    // Dados do consumidor
    // ----------------------------------------
    private String nome;
    private String telefone;
    private String documento;
    private String endereco;
    private boolean consumidorIdentificado;

    // -----------------------------------
    // Campos para gestao de pedidos
    // -----------------------------------
    private Long idEntregador;
    @JsonDeserialize(using = LocalDateTimeEvlarixDeserializer.class)
    @JsonSerialize(using = LocalDateTimeEvlarixSerializer.class)
    private LocalDateTime horaPedidoEfetuado;
    @JsonDeserialize(using = LocalDateTimeEvlarixDeserializer.class)
    @JsonSerialize(using = LocalDateTimeEvlarixSerializer.class)
    private LocalDateTime horaEmPreparo;
    @JsonDeserialize(using = LocalDateTimeEvlarixDeserializer.class)
    @JsonSerialize(using = LocalDateTimeEvlarixSerializer.class)
    private LocalDateTime horaPronto;
    @JsonDeserialize(using = LocalDateTimeEvlarixDeserializer.class)
    @JsonSerialize(using = LocalDateTimeEvlarixSerializer.class)
    private LocalDateTime horaEmEntrega;
    @JsonDeserialize(using = LocalDateTimeEvlarixDeserializer.class)
    @JsonSerialize(using = LocalDateTimeEvlarixSerializer.class)
    private LocalDateTime horaEntregue;

    @BDTransient
    private String descricaoSituacao;

    private Long idFilial;

    private String cnpjFilial;

    private Long idUsuario;

    @BDTransient
    private String bairroCliente;

    @BDTransient
    private String cidadeCliente;

    @JsonSerialize(using = TipoPedidoEvlarixSerializer.class)
    @JsonDeserialize(using = TipoPedidoEvlarixDeserializer.class)
    private TipoPedidoEvlarix tipoPedido;

    @JsonSerialize(using = SituacaoEvlarixSerializer.class)
    @JsonDeserialize(using = SituacaoEvlarixDeserializer.class)
    private SituacaoEvlarix situacao;

    @JsonSerialize(using = TipoContaClienteSerializer.class)
    @JsonDeserialize(using = TipoContaClienteDeserializer.class)
    private TipoContaCliente tipo;

    @JsonSerialize(using = StatusContaClienteSerializer.class)
    @JsonDeserialize(using = StatusContaClienteDeserializer.class)
    private StatusContaCliente status;

    @JsonSerialize(using = StatusSincEvlarixSerializer.class)
    @JsonDeserialize(using = StatusSincEvlarixDeserializer.class)
    private StatusSincEvlarix statusSinc;

    private BigDecimal valorEntrega;

    private String obs;

    private Long hashPaf;

    private Long mesaComanda;

    private boolean semTaxaServico;

    private BigDecimal valorTaxaServico;

    private BigDecimal valorDinheiro;
    private BigDecimal valorCartao;
    private BigDecimal valorCheque;
    private BigDecimal valorOutros;

    @BDTransient
    private BigDecimal valorCombinado;
    @BDTransient
    private BigDecimal valorTroco;

    @BDTransient
    List<ContaClienteItem> itens;

    @BDTransient
    private String cepCliente;

    @BDTransient
    private boolean selecionada;

    private Long idEntrega;

    private boolean retiradaNoBalcao;
    private boolean abertaOffline;
    private boolean canceladaOffline;

    private boolean retiraBalcaoDepois;

    private boolean paraViagem;

    private String motivoCancelamento;

    @BDTransient
    private Long numeroContaOrigemDivisao;

    @BDTransient
    private int numeroPessoasContaOrigemDivisao;

    @Deprecated
    private String usuarioQueFechouAConta;

    @BDTransient
    private BigDecimal totalDescontoDosItens;

    /** {@inheritDoc} */
    @Override
    public void setId(final Long value) {
        id = value;
    }

    /** {@inheritDoc} */
    @Override
    public Long getId() {
        return id;
    }

    /** {@inheritDoc} */
    @JsonIgnore
    @Override
    public Object getCodigo() {
        return super.getCodigo();
    }

    public UUID getHash() {
        return hash;
    }

    public void setHash(UUID hash) {
        this.hash = hash;
    }

    /**
     * Funcao para obter o numeroConta.
     *
     * @return o valor de numeroConta
     */
    public Long getNumeroConta() {
        return numeroConta;
    }

    /**
     * Funcao para setar o numeroConta.
     *
     * @param value
     */
    public void setNumeroConta(final Long value) {
        numeroConta = value;
    }

    /**
     * Funcao para obter o idGarcom.
     *
     * @return o valor de idGarcom
     */
    public Long getIdGarcom() {
        return idGarcom;
    }

    /**
     * Funcao para setar o idGarcom.
     *
     * @param value
     */
    public void setIdGarcom(final Long value) {
        idGarcom = value;
    }

    /**
     * Funcao para obter o idCliente.
     *
     * @return o valor de idCliente
     */
    public Long getIdCliente() {
        return idCliente;
    }

    /**
     * Funcao para setar o idCliente.
     *
     * @param value
     */
    public void setIdCliente(final Long value) {
        idCliente = value;
    }

    /**
     * Funcao para obter o codigoCliente.
     *
     * @return o valor de codigoCliente
     */
    public String getCodigoCliente() {
        return codigoCliente;
    }

    /**
     * Funcao para setar o codigoCliente.
     *
     * @param value
     */
    public void setCodigoCliente(final String value) {
        codigoCliente = value;
    }

    /**
     * Funcao para obter o data.
     *
     * @return o valor de data
     */
    public LocalDate getData() {
        return data;
    }

    /**
     * Funcao para setar o data.
     *
     * @param value
     */
    public void setData(final LocalDate value) {
        data = value;
    }

    /**
     * Funcao para obter o horaAbertura.
     *
     * @return o valor de horaAbertura
     */
    public LocalDateTime getHoraAbertura() {
        return horaAbertura;
    }

    /**
     * Funcao para setar o horaAbertura.
     *
     * @param value
     */
    public void setHoraAbertura(final LocalDateTime value) {
        horaAbertura = value;
    }

    public LocalDateTime getHoraUltimoConsumo() {
        return horaUltimoConsumo;
    }

    public void setHoraUltimoConsumo(LocalDateTime horaUltimoConsumo) {
        this.horaUltimoConsumo = horaUltimoConsumo;
    }

    /**
     * Funcao para obter o horaFechamento.
     *
     * @return o valor de horaFechamento
     */
    public LocalDateTime getHoraFechamento() {
        return horaFechamento;
    }

    /**
     * Funcao para setar o horaFechamento.
     *
     * @param value
     */
    public void setHoraFechamento(final LocalDateTime value) {
        horaFechamento = value;
    }

    /**
     * Funcao para setar o numeroPessoas.
     *
     * @param value
     */
    public void setNumeroPessoas(final Integer value) {
        numeroPessoas = value;
    }

    public boolean isCupomCancelado() {
        return cupomCancelado;
    }

    /**
     * Funcao para setar o cupomCancelado.
     *
     * @param value
     */
    public void setCupomCancelado(final boolean value) {
        cupomCancelado = value;
    }

    /**
     * Funcao para obter o ecf.
     *
     * @return o valor de ecf
     */
    public Integer getEcf() {
        return ecf;
    }

    /**
     * Funcao para setar o ecf.
     *
     * @param value
     */
    public void setEcf(final Integer value) {
        this.ecf = value;
    }

    /**
     * Funcao para obter o cer.
     *
     * @return o valor de cer
     */
    public Integer getCer() {
        return cer;
    }

    /**
     * Funcao para setar o cer.
     *
     * @param value
     */
    public void setCer(final Integer value) {
        this.cer = value;
    }

    /**
     * Funcao para obter o numeroSerie.
     *
     * @return o valor de numeroSerie
     */
    public String getNumeroSerie() {
        return numeroSerie;
    }

    /**
     * Funcao para setar o numeroSerie.
     *
     * @param value
     */
    public void setNumeroSerie(final String value) {
        this.numeroSerie = value;
    }

    /**
     * Funcao para obter o marca.
     *
     * @return o valor de marca
     */
    public String getMarca() {
        return marca;
    }

    /**
     * Funcao para setar o marca.
     *
     * @param value
     */
    public void setMarca(final String value) {
        marca = value;
    }

    /**
     * Funcao para obter o modelo.
     *
     * @return o valor de modelo
     */
    public String getModelo() {
        return modelo;
    }

    /**
     * Funcao para setar o modelo.
     *
     * @param value
     */
    public void setModelo(final String value) {
        modelo = value;
    }

    /**
     * Funcao para obter o anoFabricacao.
     *
     * @return o valor de anoFabricacao
     */
    public Integer getAnoFabricacao() {
        return anoFabricacao;
    }

    /**
     * Funcao para setar o anoFabricacao.
     *
     * @param value
     */
    public void setAnoFabricacao(final Integer value) {
        anoFabricacao = value;
    }

    /**
     * Funcao para obter o placa.
     *
     * @return o valor de placa
     */
    public String getPlaca() {
        return placa;
    }

    /**
     * Funcao para setar o placa.
     *
     * @param value
     */
    public void setPlaca(final String value) {
        placa = value;
    }

    /**
     * Funcao para obter o renavam.
     *
     * @return o valor de renavam
     */
    public String getRenavam() {
        return renavam;
    }

    /**
     * Funcao para setar o renavam.
     *
     * @param value
     */
    public void setRenavam(final String value) {
        this.renavam = value;
    }

    /**
     * Funcao para obter o cooConferencia.
     *
     * @return o valor de cooConferencia
     */
    public Integer getCooConferencia() {
        return cooConferencia;
    }

    /**
     * Funcao para setar o cooConferencia.
     *
     * @param value
     */
    public void setCooConferencia(final Integer value) {
        cooConferencia = value;
    }

    /**
     * Funcao para obter o ecfConferencia.
     *
     * @return o valor de ecfConferencia
     */
    public String getEcfConferencia() {
        return ecfConferencia;
    }

    /**
     * Funcao para setar o ecfConferencia.
     *
     * @param value
     */
    public void setEcfConferencia(final String value) {
        ecfConferencia = value;
    }

    /**
     * Funcao para obter o cooCupom.
     *
     * @return o valor de cooCupom
     */
    public Integer getCooCupom() {
        return cooCupom;
    }

    /**
     * Funcao para setar o cooCupom.
     *
     * @param value
     */
    public void setCooCupom(final Integer value) {
        cooCupom = value;
    }

    /**
     * Funcao para obter o ecfCupom.
     *
     * @return o valor de ecfCupom
     */
    public String getEcfCupom() {
        return ecfCupom;
    }

    /**
     * Funcao para setar o ecfCupom.
     *
     * @param value
     */
    public void setEcfCupom(final String value) {
        ecfCupom = value;
    }

    /**
     * Funcao para setar o nome.
     *
     * @param value
     */
    public void setNome(final String value) {
        nome = value;
    }

    /**
     * Funcao para setar o telefone.
     *
     * @param value
     */
    public void setTelefone(final String value) {
        telefone = value;
    }

    /**
     * Funcao para setar o documento.
     *
     * @param value
     */
    public void setDocumento(final String value) {
        documento = value;
    }

    /**
     * Funcao para obter o endereco.
     *
     * @return o valor de endereco
     */
    public String getEndereco() {
        return endereco;
    }

    /**
     * Funcao para setar o endereco.
     *
     * @param value
     */
    public void setEndereco(final String value) {
        endereco = value;
    }

    public boolean isConsumidorIdentificado() {
        return consumidorIdentificado;
    }

    public void setConsumidorIdentificado(boolean consumidorIdentificado) {
        this.consumidorIdentificado = consumidorIdentificado;
    }

    /**
     * Funcao para obter o entregador.
     *
     * @return entregador
     */
    public Long getIdEntregador() {
        return idEntregador;
    }

    /**
     * Funcao para setar o entregador.
     */
    public void setIdEntregador(final Long value) {
        idEntregador = value;
    }

    public LocalDateTime getHoraPedidoEfetuado() {
        return horaPedidoEfetuado;
    }

    public void setHoraPedidoEfetuado(LocalDateTime horaPedidoEfetuado) {
        this.horaPedidoEfetuado = horaPedidoEfetuado;
    }

    public LocalDateTime getHoraEmPreparo() {
        return horaEmPreparo;
    }

    public void setHoraEmPreparo(LocalDateTime horaEmPreparo) {
        this.horaEmPreparo = horaEmPreparo;
    }

    public LocalDateTime getHoraPronto() {
        return horaPronto;
    }

    public void setHoraPronto(LocalDateTime horaPronto) {
        this.horaPronto = horaPronto;
    }

    public LocalDateTime getHoraEmEntrega() {
        return horaEmEntrega;
    }

    public void setHoraEmEntrega(LocalDateTime horaEmEntrega) {
        this.horaEmEntrega = horaEmEntrega;
    }

    public LocalDateTime getHoraEntregue() {
        return horaEntregue;
    }

    public void setHoraEntregue(LocalDateTime horaEntregue) {
        this.horaEntregue = horaEntregue;
    }

    /**
     * Funcao para obter o descricaoSituacao.
     *
     * @return o valor de descricaoSituacao
     */
    public String getDescricaoSituacao() {
        return descricaoSituacao;
    }

    /**
     * Funcao para setar o descricaoSituacao.
     *
     * @param value
     */
    public void setDescricaoSituacao(final String value) {
        descricaoSituacao = value;
    }

    /**
     * Funcao para obter o idFilial.
     *
     * @return o valor de idFilial
     */
    public Long getIdFilial() {
        return idFilial;
    }

    /**
     * Funcao para setar o idFilial.
     *
     * @param value
     */
    public void setIdFilial(final Long value) {
        idFilial = value;
    }

    /**
     * Funcao para obter o cnpjFilial.
     *
     * @return o valor de cnpjFilial
     */
    public String getCnpjFilial() {
        return cnpjFilial;
    }

    /**
     * Funcao para setar o cnpjFilial.
     *
     * @param value
     */
    public void setCnpjFilial(final String value) {
        cnpjFilial = value;
    }

    /**
     * Funcao para obter o tipoPedido.
     *
     * @return o valor de tipoPedido
     */
    public TipoPedidoEvlarix getTipoPedido() {
        return tipoPedido;
    }

    /**
     * Funcao para setar o tipoPedido.
     *
     * @param value
     */
    public void setTipoPedido(final TipoPedidoEvlarix value) {
        tipoPedido = value;
    }

    /**
     * Funcao para obter o idUsuario.
     *
     * @return o valor de idUsuario
     */
    public Long getIdUsuario() {
        return idUsuario;
    }

    /**
     * Funcao para setar o idUsuario.
     *
     * @param value
     */
    public void setIdUsuario(final Long value) {
        idUsuario = value;
    }

    /**
     * Funcao para obter o bairroCliente.
     *
     * @return o valor de bairroCliente
     */
    public String getBairroCliente() {
        return bairroCliente;
    }

    /**
     * Funcao para setar o bairroCliente.
     *
     * @param value
     */
    public void setBairroCliente(final String value) {
        bairroCliente = value;
    }

    /**
     * Funcao para obter o cidadeCliente.
     *
     * @return o valor de cidadeCliente
     */
    public String getCidadeCliente() {
        return cidadeCliente;
    }

    /**
     * Funcao para setar o cidadeCliente.
     *
     * @param value
     */
    public void setCidadeCliente(final String value) {
        cidadeCliente = value;
    }

    /**
     * Funcao para obter a situacao.
     *
     * @return o valor de situacao
     */
    public SituacaoEvlarix getSituacao() {
        return situacao;
    }

    /**
     * Funcao para setar a situacao.
     *
     * @param value
     */
    public void setSituacao(final SituacaoEvlarix value) {
        situacao = value;
    }

    /**
     * Funcao para setar o tipo.
     *
     * @param value
     */
    public void setTipo(final TipoContaCliente value) {
        tipo = value;
    }

    public StatusContaCliente getStatus() {
        return status;
    }

    public void setStatus(StatusContaCliente status) {
        this.status = status;
    }

    public StatusSincEvlarix getStatusSinc() {
        return statusSinc;
    }

    public void setStatusSinc(StatusSincEvlarix statusSinc) {
        this.statusSinc = statusSinc;
    }

    /** {@inheritDoc} */
    @Override
    public BigDecimal getValorTotal() {
        if (valorTotal == null) {
            valorTotal = BigDecimal.ZERO;
        }
        return valorTotal;
    }

    public String getNome() {
        if (nome == null) {
            nome = "";
        }
        return nome;
    }

    public String getTelefone() {
        if (telefone == null) {
            telefone = "";
        }
        return telefone;
    }

    public String getDocumento() {
        if (documento == null) {
            documento = "";
        }
        return documento;
    }

    /**
     * Tempo decorrido desde o marco da situacao atual (pronto ou em entrega) ate agora.
     */
    @JsonIgnore
    public final Duration getTotalTime() {
        LocalDateTime agora = DataHoraFactory.getDataHora();
        LocalDateTime marco = DataHoraFactory.getDataHora();

        if (getSituacao() != null) switch (getSituacao()) {
            case PRONTO:
                marco = getHoraPronto();
                break;
            case EM_ENTREGA:
                marco = getHoraEmEntrega();
                break;
        }

        if (agora.isBefore(marco)) {
            return Duration.ZERO;
        }

        return Duration.between(marco, agora);
    }

    public TipoContaCliente getTipo() {
        if (tipo == null) {
            tipo = TipoContaCliente.RESTAURANTE;
        }
        return tipo;
    }

    /**
     * Funcao para setar o valorTotal.
     *
     * @param value
     */
    @Override
    public void setValorTotal(final BigDecimal value) {
        valorTotal = value;
    }

    public Integer getNumeroPessoas() {
        if (numeroPessoas == null) {
            numeroPessoas = 1;
        }
        return numeroPessoas;
    }

    public BigDecimal getValorEntrega() {
        if (valorEntrega == null) {
            valorEntrega = BigDecimal.ZERO;
        }
        return valorEntrega;
    }

    public void setValorEntrega(BigDecimal valorEntrega) {
        this.valorEntrega = valorEntrega;
    }

    public String getUsuarioQueFechouAConta() {
        return usuarioQueFechouAConta;
    }

    public void setUsuarioQueFechouAConta(String usuarioQueFechouAConta) {
        this.usuarioQueFechouAConta = usuarioQueFechouAConta;
    }

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public Long getHashPaf() {
        return hashPaf;
    }

    public void setHashPaf(Long hashPaf) {
        this.hashPaf = hashPaf;
    }

    public Long getMesaComanda() {
        return mesaComanda;
    }

    public void setMesaComanda(Long mesaComanda) {
        this.mesaComanda = mesaComanda;
    }

    public List<ContaClienteItem> getItens() {
        return itens;
    }

    public void setItens(List<ContaClienteItem> itens) {
        this.itens = itens;
    }

    public boolean isSemTaxaServico() {
        return semTaxaServico;
    }

    public void setSemTaxaServico(boolean semTaxaServico) {
        this.semTaxaServico = semTaxaServico;
    }

    public BigDecimal getDesconto() {
        if (desconto == null) {
            desconto = BigDecimal.ZERO;
        }

        return desconto;
    }

    public void setDesconto(BigDecimal desconto) {
        this.desconto = desconto;
    }

    public BigDecimal getValorTaxaServico() {
        if (valorTaxaServico == null) {
            valorTaxaServico = BigDecimal.ZERO;
        }
        return valorTaxaServico;
    }

    public void setValorTaxaServico(BigDecimal valorTaxaServico) {
        this.valorTaxaServico = valorTaxaServico;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return new StringBuilder()
                .insert(0, iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
                .append(id)
                .append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
                .append(hash)
                .append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
                .append(numeroConta)
                .append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
                .append(data)
                .append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
                .append(valorTotal)
                .append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
                .append(idFilial)
                .append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
                .append(tipoPedido)
                .append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
                .append(status)
                .append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
                .toString();
    }

    public String getCepCliente() {
        return cepCliente;
    }

    public void setCepCliente(String cepCliente) {
        this.cepCliente = cepCliente;
    }

    public boolean isSelecionada() {
        return selecionada;
    }

    public void setSelecionada(boolean selecionada) {
        this.selecionada = selecionada;
    }

    public Long getIdEntrega() {
        return idEntrega;
    }

    public void setIdEntrega(Long idEntrega) {
        this.idEntrega = idEntrega;
    }

    public BigDecimal getValorDinheiro() {
        if (valorDinheiro == null) {
            valorDinheiro = BigDecimal.ZERO;
        }
        return valorDinheiro;
    }

    public void setValorDinheiro(BigDecimal valorDinheiro) {
        this.valorDinheiro = valorDinheiro;
    }

    public BigDecimal getValorCartao() {
        if (valorCartao == null) {
            valorCartao = BigDecimal.ZERO;
        }
        return valorCartao;
    }

    public void setValorCartao(BigDecimal valorCartao) {
        this.valorCartao = valorCartao;
    }

    public BigDecimal getValorCheque() {
        if (valorCheque == null) {
            valorCheque = BigDecimal.ZERO;
        }
        return valorCheque;
    }

    public void setValorCheque(BigDecimal valorCheque) {
        this.valorCheque = valorCheque;
    }

    public BigDecimal getValorOutros() {
        if (valorOutros == null) {
            valorOutros = BigDecimal.ZERO;
        }
        return valorOutros;
    }

    public void setValorOutros(BigDecimal valorOutros) {
        this.valorOutros = valorOutros;
    }

    public BigDecimal getValorCombinado() {
        return getValorDinheiro().add(getValorCartao()).add(getValorCheque()).add(getValorOutros());
    }

    public String getNomeCliente() {
        return nomeCliente;
    }

    public void setNomeCliente(String nomeCliente) {
        this.nomeCliente = nomeCliente;
    }

    public BigDecimal getValorTroco() {
        return getValorCombinado().subtract(getValorTotal());
    }

    public boolean isRetiradaNoBalcao() {
        return retiradaNoBalcao;
    }

    public void setRetiradaNoBalcao(boolean retiradaNoBalcao) {
        this.retiradaNoBalcao = retiradaNoBalcao;
    }

    public boolean isAbertaOffline() {
        return abertaOffline;
    }

    public void setAbertaOffline(boolean abertaOffline) {
        this.abertaOffline = abertaOffline;
    }

    public boolean isCanceladaOffline() {
        return canceladaOffline;
    }

    public void setCanceladaOffline(boolean canceladaOffline) {
        this.canceladaOffline = canceladaOffline;
    }

    public BigDecimal getValorSubTotal() {
        return valorSubTotal;
    }

    public void setValorSubTotal(BigDecimal valorSubTotal) {
        this.valorSubTotal = valorSubTotal;
    }

    public boolean isRetiraBalcaoDepois() {
        return retiraBalcaoDepois;
    }

    public void setRetiraBalcaoDepois(boolean retiraBalcaoDepois) {
        this.retiraBalcaoDepois = retiraBalcaoDepois;
    }

    public Long getNumeroContaOrigemDivisao() {
        return numeroContaOrigemDivisao;
    }

    public void setNumeroContaOrigemDivisao(Long numeroContaOrigemDivisao) {
        this.numeroContaOrigemDivisao = numeroContaOrigemDivisao;
    }

    public int getNumeroPessoasContaOrigemDivisao() {
        return numeroPessoasContaOrigemDivisao;
    }

    public void setNumeroPessoasContaOrigemDivisao(int numeroPessoasContaOrigemDivisao) {
        this.numeroPessoasContaOrigemDivisao = numeroPessoasContaOrigemDivisao;
    }

    public BigDecimal getTotalDescontoDosItens() {
        if (totalDescontoDosItens == null) {
            totalDescontoDosItens = BigDecimal.ZERO;
        }
        return totalDescontoDosItens;
    }

    public void setTotalDescontoDosItens(BigDecimal totalDescontoDosItens) {
        this.totalDescontoDosItens = totalDescontoDosItens;
    }

    public String getMotivoCancelamento() {
        return motivoCancelamento;
    }

    public void setMotivoCancelamento(String motivoCancelamento) {
        this.motivoCancelamento = motivoCancelamento;
    }

    public boolean isParaViagem() {
        return paraViagem;
    }

    public void setParaViagem(boolean paraViagem) {
        this.paraViagem = paraViagem;
    }

}
