package evlarix.pojo;

import br.intelidata.commons.core.util.DataHoraFactory;
import br.intelidata.commons.domain.dao.annotations.BDTransient;
import br.intelidata.commons.domain.pojo.AbstractPojo;
import br.intelidata.commons.domain.pojo.enuns.DestinoOpEvlarix_;
import br.intelidata.commons.domain.pojo.enuns.SituacaoEvlarix;
import br.intelidata.commons.domain.pojo.enuns.TipoPedidoEvlarix;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.UUID;

/**
 * Essa classe modela uma ordem de produção. Seus atributos são a {@link #situacao}, o
 * {@link #destino} e o horário em que ela passou para cada uma das situações, permitindo que seja
 * calculado o tempo decorrido na situação atual.
 */
public class OrdemProducaoEvlarix extends AbstractPojo
{
   /** Define a ordem de apresentação dessa instância, desprovida de qualquer significado. */
   @BDTransient
   private int indice;

   /** Identificador único da ordem. */
   private Long id;

   /**
    * Representa a situação do item em relação à ordem de produção. Pode assumir os valores
    * {@link SituacaoEvlarix#PEDIDO_EFETUADO}, {@link SituacaoEvlarix#EM_PREPARO} ou
    * {@link SituacaoEvlarix#PRONTO}.
    */
   private SituacaoEvlarix situacao;

   /** Representa o tipo de pedido do item da conta. */
   private TipoPedidoEvlarix tipoDoPedido;

   /**
    * Identifica o {@link DestinoOpEvlarix_} da instância de {@link OrdemProducaoEvlarix} operada.
    * 
    * @deprecated
    */
   @Deprecated
   private DestinoOpEvlarix_ destino;

   /** Identifica o tipo de impressão de uma {@link OrdemProducaoEvlarix}. */
   private Long codigoTipoImpressao;

   /** Identifica o número do pedido ao qual essa OP está vinculada. */
   private Long numeroDoPedido;

   /** Identifica a {@link ContaCliente} para a qual a OP está vinculada. */
   private Long idContaCliente;

   /** Identifica a filial para a qual a OP está vinculada. */
   private Long idFilial;

   /**
    * Representa a data e horário em que a situação dessa ordem de produção foi alterada para
    * {@link SituacaoEvlarix#PEDIDO_EFETUADO}.
    */
   private LocalDateTime horaPedidoEfetuado;

   /**
    * Representa a data e horário em que a situação dessa ordem de produção foi alterada para
    * {@link SituacaoEvlarix#EM_PREPARO}.
    */
   private LocalDateTime horaEmPreparo;

   /**
    * Representa a data e horário em que a situação dessa ordem de produção foi alterada para
    * {@link SituacaoEvlarix#PRONTO}.
    */
   private LocalDateTime horaPronto;

   /** Código único gerado para esse item. */
   private UUID hash;

   /** Código único gerado para a conta desse item. */
   private UUID hashContaCliente;

   /**
    * Método que calcula o tempo decorrido desde o horário em que a OP entrou na situação atual até
    * o momento de chamada desse método.
    *
    * @return Um {@link Duration} representando esse período.
    */
   @JsonIgnore
   public final Duration getTotalTime()
   {
      // Both readings come from DataHoraFactory. The result depends on when the method is called,
      // which is why it carries @JsonIgnore and is not serialized as a property.
      LocalDateTime now = DataHoraFactory.getDataHora();
      // time starts as a second reading of the current time. This way the default branch yields a
      // duration of about zero instead of failing on a null start.
      LocalDateTime time = DataHoraFactory.getDataHora();
      // getSituacao() is used instead of the field because it never returns null, so the switch
      // cannot throw on an unset situation. The call also writes PEDIDO_EFETUADO into the field as
      // a side effect.
      switch (getSituacao())
      {
         case PRONTO:
            // The timestamp for the current situation must be set; if it is null, Duration.between
            // throws NullPointerException.
            time = getHoraPronto();
            break;
         case EM_PREPARO:
            time = getHoraEmPreparo();
            break;
         case PEDIDO_EFETUADO:
            time = getHoraPedidoEfetuado();
            break;
         // Only reached for values outside the three cases above, and time keeps the current
         // reading.
         default:
            break;
      }

      // The span runs from the start of the current situation to now. Example: an order in
      // EM_PREPARO with horaEmPreparo at 12:00 and now at 12:25 gives PT25M. A timestamp later
      // than now gives a negative duration.
      return Duration.between(time, now);
   }

   @Override
   public Long getId()
   {
      return id;
   }

   @Override
   public void setId(Long id)
   {
      this.id = id;
   }

   /**
    * Representa a etapa do processamento dos itens da Ordem de Produção em que se encontram. Pode
    * assumir os valores {@link SituacaoEvlarix#PEDIDO_EFETUADO}, {@link SituacaoEvlarix#EM_PREPARO}
    * ou {@link SituacaoEvlarix#PRONTO}. <br>
    * Caso <b>getSituacao() = null</b>, seta a situação como {@link SituacaoEvlarix#PEDIDO_EFETUADO}.
    *
    * @return Um {@link SituacaoEvlarix}.
    */
   public SituacaoEvlarix getSituacao()
   {
      // This lazy default has a side effect. Reading the situation of an order that never had one
      // stores PEDIDO_EFETUADO in the field, so every later caller of this getter sees that value
      // rather than null.
      if (this.situacao == null) this.situacao = SituacaoEvlarix.PEDIDO_EFETUADO;
      return this.situacao;
   }

   /**
    * Altera o estado do processamento em que se encontra os itens dessa Ordem de Produção.
    *
    * @param situacao Uma {@link SituacaoEvlarix}.
    */
   public void setSituacao(SituacaoEvlarix situacao)
   {
      // Null is accepted here, and the next getSituacao() call turns it back into PEDIDO_EFETUADO.
      // Changing the situation records no timestamp, so the matching hora field must be set
      // separately for getTotalTime to work.
      this.situacao = situacao;
   }

   /**
    * Retorna o tipo de pedido realizado.
    *
    * @return Um {@link TipoPedidoEvlarix}.
    */
   public TipoPedidoEvlarix getTipoDoPedido()
   {
      return tipoDoPedido;
   }

   /**
    * Altera o tipo de pedido realizado.
    *
    * @param tipoDoPedido Um {@link TipoPedidoEvlarix}.
    */
   public void setTipoDoPedido(TipoPedidoEvlarix tipoDoPedido)
   {
      this.tipoDoPedido = tipoDoPedido;
   }


   /**
    * Retorna o destino da impressão dos itens de uma OP.
    *
    * @return O {@link DestinoOpEvlarix_}.
    */
   @Deprecated
   public DestinoOpEvlarix_ getDestino()
   {
      return destino;
   }

   /**
    * Altera o destino da ordem de produção.
    * 
    * @param destino Um {@link DestinoOpEvlarix_}.
    */
   @Deprecated
   public void setDestino(DestinoOpEvlarix_ destino)
   {
      this.destino = destino;
   }

   /**
    * Retorna o horário em que a ordem de produção atingiu o estado
    * {@link SituacaoEvlarix#PEDIDO_EFETUADO}.
    *
    * @return um {@link LocalDateTime}.
    */
   public LocalDateTime getHoraPedidoEfetuado()
   {
      return horaPedidoEfetuado;
   }

   /**
    * Altera o horário em que a ordem de produção atinge o estado {@link SituacaoEvlarix#PEDIDO_EFETUADO}.
    *
    * @param horaPedidoEfetuado Um {@link LocalDateTime}.
    */
   public void setHoraPedidoEfetuado(LocalDateTime horaPedidoEfetuado)
   {
      this.horaPedidoEfetuado = horaPedidoEfetuado;
   }

   /**
    * Retorna o horário em que a ordem de produção foi alterada para {@link SituacaoEvlarix#EM_PREPARO}.
    *
    * @return um {@link LocalDateTime}.
    */
   public LocalDateTime getHoraEmPreparo()
   {
      return horaEmPreparo;
   }

   /**
    * Altera o horário em que a ordem de produção foi atualizada para a {@link SituacaoEvlarix#EM_PREPARO}.
    *
    * @param horaEmPreparo Um {@link LocalDateTime}.
    */
   public void setHoraEmPreparo(LocalDateTime horaEmPreparo)
   {
      this.horaEmPreparo = horaEmPreparo;
   }

   /**
    * Retorna o horário em que a ordem de produção foi alterada para {@link SituacaoEvlarix#PRONTO}.
    *
    * @return um {@link LocalDateTime}.
    */
   public LocalDateTime getHoraPronto()
   {
      return horaPronto;
   }

   /**
    * Altera o horário em que a ordem de produção foi atualizada para a {@link SituacaoEvlarix#PRONTO}.
    *
    * @param horaPronto Um {@link LocalDateTime}.
    */
   public void setHoraPronto(LocalDateTime horaPronto)
   {
      this.horaPronto = horaPronto;
   }

   /**
    * Retorna o número do pedido relacionado a essa operação na ordem de produção.
    *
    * @return Um {@link Long}.
    */
   public Long getNumeroDoPedido()
   {
      return numeroDoPedido;
   }

   /**
    * Altera o número do pedido relacionado a essa operação na ordem de produção.
    *
    * @param numeroDoPedido Um {@link Long}.
    */
   public void setNumeroDoPedido(Long numeroDoPedido)
   {
      this.numeroDoPedido = numeroDoPedido;
   }

   /**
    * Retorna o identificador da conta relacionada a essa operação na ordem de produção.
    *
    * @return Um {@link Long}.
    */
   public Long getIdContaCliente()
   {
      return idContaCliente;
   }

   /**
    * Altera o identificador da conta relacionada a essa operação na ordem de produção.
    *
    * @param idContaCliente Um {@link Long}.
    */
   public void setIdContaCliente(Long idContaCliente)
   {
      this.idContaCliente = idContaCliente;
   }

   /**
    * Retorna o código único gerado para a ordem de produção.
    *
    * @return Um {@link UUID}.
    */
   public UUID getHash()
   {
      return hash;
   }

   /**
    * Altera o código único gerado para a ordem de produção.
    *
    * @param hash Um {@link UUID}.
    */
   public void setHash(UUID hash)
   {
      this.hash = hash;
   }

   /**
    * Retorna o código único gerado para a conta da ordem de produção.
    *
    * @return Um {@link UUID}.
    */
   public UUID getHashContaCliente()
   {
      return hashContaCliente;
   }

   /**
    * Altera o código único gerado para a conta da ordem de produção.
    *
    * @param hashContaCliente Um {@link UUID}.
    */
   public void setHashContaCliente(UUID hashContaCliente)
   {
      this.hashContaCliente = hashContaCliente;
   }

   /** Sobrescrito apenas para ser ignorado na serialização JSON. */
   @Override
   @JsonIgnore
   public Object getCodigo()
   {
      return super.getCodigo();
   }

   /**
    * Identificador da filial à qual essa OP está vinculada.
    * 
    * @return Um {@link Long} representando a filial da {@link OrdemProducaoEvlarix}.
    */
   public Long getIdFilial()
   {
      return idFilial;
   }

   /**
    * Altera a filial referente a essa OP.
    * 
    * @param idFilial Um {@link Long} representando a filial da {@link OrdemProducaoEvlarix}.
    */
   public void setIdFilial(Long idFilial)
   {
      this.idFilial = idFilial;
   }

   /**
    * Identifica o tipo de impressão de uma {@link OrdemProducaoEvlarix}.
    * 
    * @return Um {@link Long} que identifica o tipo de impressão.
    */
   public Long getCodigoTipoImpressao()
   {
      return codigoTipoImpressao;
   }

   /**
    * Altera o tipo de impressão de uma {@link OrdemProducaoEvlarix}.
    * 
    * @param codigoTipoImpressao Um {@link Long} que identifica o tipo de impressão.
    */
   public void setCodigoTipoImpressao(Long codigoTipoImpressao)
   {
      this.codigoTipoImpressao = codigoTipoImpressao;
   }

   /**
    * Recupera a ordem da {@link OrdemProducaoEvlarix} para efeitos puramente gráficos de apresentação
    * em uma lista.
    * 
    * @return Um inteiro de ordem da {@link OrdemProducaoEvlarix}.
    */
   public int getIndice()
   {
      // indice is marked @BDTransient on its field, so it is not persisted. It is 0 until
      // setIndice is called.
      return indice;
   }

   /**
    * Altera a ordem da {@link OrdemProducaoEvlarix} para efeitos puramente gráficos de apresentação
    * em uma lista.
    */
   public void setIndice(int indice)
   {
      this.indice = indice;
   }

}
