package evlarix.pojo;

import br.intelidata.commons.domain.pojo.AbstractPojo;
import br.intelidata.commons.domain.pojo.enuns.TipoEstacaoEvlarix;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.time.LocalDateTime;

/**
 * Classe que modela uma "trava" sobre uma conta, usada para evitar concorrência de dados entre
 * estações que operam sobre a mesma conta.
 */
public class TravaConta extends AbstractPojo
{
   /** Identificador único da trava da conta. Esse não é o identificador da conta. */
   private Long id;

   /** Identificador da conta travada. */
   private Long conta;

   /** Uma identificação legível para a estação de processamento. */
   private String estacao;

   /** Identifica de onde veio a requisição para travar a conta. */
   private TipoEstacaoEvlarix tipoEstacao;

   /** Identifica o momento em que a trava foi criada. */
   private LocalDateTime dataHora;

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
    * Recupera o identificador da conta travada.
    * 
    * @return Um {@link Long} representando a conta.
    */
   public Long getConta()
   {
      // This class only holds the lock data and enforces no exclusion itself. Nothing here
      // prevents two locks for the same conta.
      return conta;
   }

   /**
    * Altera o identificador da conta travada.
    * 
    * 
    * @param conta Um {@link Long} representando a conta.
    */
   public void setConta(Long conta)
   {
      this.conta = conta;
   }

   /**
    * Recupera o nome da estação de processamento usada para solicitar travar o acesso à conta.
    * 
    * @return Uma {@link String} representando a estação.
    */
   public String getEstacao()
   {
      return estacao;
   }

   /**
    * Atualiza o nome da estação de processamento usada para solicitar travar o acesso à conta.
    * 
    * @param estacao Uma {@link String} representando a estação.
    */
   public void setEstacao(String estacao)
   {
      // estacao is free text with no format or uniqueness check here, so two stations may report
      // the same name.
      this.estacao = estacao;
   }

   /**
    * Identifica de onde veio a requisição para travar a conta.
    * 
    * @return Um {@link TipoEstacaoEvlarix}.
    */
   public TipoEstacaoEvlarix getTipoEstacao()
   {
      // tipoEstacao is separate from estacao, and nothing requires the two to agree; it stays null
      // until set.
      return tipoEstacao;
   }

   /**
    * Atualiza o parâmetro que identifica de onde veio a requisição para travar a conta.
    * 
    * @param tipoEstacao Um {@link TipoEstacaoEvlarix}.
    */
   public void setTipoEstacao(TipoEstacaoEvlarix tipoEstacao)
   {
      this.tipoEstacao = tipoEstacao;
   }

   /**
    * Recupera o momento em que a trava foi criada.
    * 
    * @return Um {@link LocalDateTime} representando o momento.
    */
   public LocalDateTime getDataHora()
   {
      return dataHora;
   }

   /**
    * Atualiza o momento em que a trava foi criada.
    * 
    * 
    * @param dataHora Um {@link LocalDateTime} representando o momento.
    */
   public void setDataHora(LocalDateTime dataHora)
   {
      // dataHora is not filled automatically; it remains null unless a caller sets it.
      this.dataHora = dataHora;
   }

   /** Sobrescrito apenas para ser ignorado na serialização JSON. */
   @Override
   @JsonIgnore
   public Object getCodigo()
   {
      return super.getCodigo();
   }

}
