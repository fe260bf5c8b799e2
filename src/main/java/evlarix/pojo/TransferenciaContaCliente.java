package evlarix.pojo;

import br.intelidata.commons.domain.dao.annotations.BDTransient;
import br.intelidata.commons.domain.pojo.AbstractPojo;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Representa a transferência de itens de uma {@link ContaCliente} de origem para uma conta de
 * destino.
 */
public class TransferenciaContaCliente extends AbstractPojo
{
   /** O número identificador da transferência dos itens da conta do cliente. */
   private Long id;

   /** Identificador da conta de destino da transferência, a conta que receberá os itens. */
   private Long idContaDestino;

   /** O número da conta de origem de onde os itens da transferência foram retirados. */
   private Long numeroContaOrigem;

   /** Representa a data da transferência. */
   private LocalDate data;

   /** Representa a hora da transferência. */
   private LocalDateTime hora;

   /** O valor somado de todos os itens envolvidos na transferência. */
   private BigDecimal valorTotal;

   /** A conta de origem da transferência. Não é persistida. */
   @BDTransient
   private ContaCliente contaOrigem;

   /** A conta que recebe os itens vindos da conta de origem. Não é persistida. */
   @BDTransient
   private ContaCliente contaDestino;

   /**
    * Os itens transferidos para a conta de destino. Não são persistidos junto com essa instância.
    * 
    * @see ContaClienteItem
    * @see ItemConsumo
    */
   @BDTransient
   private List<TransferenciaContaClienteItem> itens;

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
    * Retorna a data da ocorrência da transferência.
    *
    * @return Um {@link LocalDate}.
    */
   public LocalDate getData()
   {
      return data;
   }

   /**
    * Altera a data da ocorrência da transferência.
    * 
    * @param data Um {@link LocalDate}.
    */
   public void setData(LocalDate data)
   {
      this.data = data;
   }

   /**
    * Retorna a hora da ocorrência da transferência.
    *
    * @return Um {@link LocalDateTime}.
    */
   public LocalDateTime getHora()
   {
      return hora;
   }

   /**
    * Atualiza a hora da ocorrência da transferência.
    *
    * @param hora Um {@link LocalDateTime}.
    */
   public void setHora(LocalDateTime hora)
   {
      // hora is a full LocalDateTime and carries its own date; nothing keeps it consistent with
      // data.
      this.hora = hora;
   }

   /**
    * Identificador da conta de destino da transferência.
    * 
    * @return Um {@link Long} identifica a conta que recebe os itens.
    */
   public Long getIdContaDestino()
   {
      return idContaDestino;
   }

   /**
    * Altera o identificador da conta de destino da transferência.
    * 
    * 
    * @param idContaDestino Um {@link Long} identifica a conta que recebe os itens.
    */
   public void setIdContaDestino(Long idContaDestino)
   {
      this.idContaDestino = idContaDestino;
   }

   /**
    * Retorna o valor correspondente à soma da multiplicação da quantidade de cada item pelo seu
    * valor unitário.
    *
    * @return Um {@link BigDecimal}.
    */
   @Override
   public BigDecimal getValorTotal()
   {
      // This returns only the stored value. Adding or removing items does not recalculate it, so
      // it must be set to match the list. Example: items of 2 × 5.00 and 1 × 3.50 call for 13.50.
      return valorTotal;
   }

   /**
    * O valor correspondente à soma da multiplicação da quantidade de cada item pelo seu valor unitário.
    * 
    * @param valorTotal Um {@link BigDecimal}.
    */
   @Override
   public void setValorTotal(BigDecimal valorTotal)
   {
      this.valorTotal = valorTotal;
   }

   /**
    * Retorna os itens transferidos, criando a lista caso ainda não exista.
    * 
    * @return Uma {@link List} de {@link TransferenciaContaClienteItem}.
    */
   public List<TransferenciaContaClienteItem> getItens()
   {
      // Creation is lazy. Any call, including a plain read or JSON serialization of the itens
      // property, leaves an empty list in place, after which isItensNulo() returns false.
      if (itens == null) itens = new ArrayList<TransferenciaContaClienteItem>();
      return itens;
   }

   /**
    * Atualiza os itens transferidos.
    * 
    * @param itens Uma {@link List} de {@link TransferenciaContaClienteItem}.
    */
   public void setItens(List<TransferenciaContaClienteItem> itens)
   {
      // The given reference is stored without copying, so later changes to the caller's list show
      // up here. Passing null makes the next getItens() create a fresh empty list.
      this.itens = itens;
   }

   /**
    * Checa se a lista de itens é nula, sem criá-la.
    * 
    * @return Um valor boolean que indica se a lista de itens é nula ou não.
    */
   @JsonIgnore
   public boolean isItensNulo()
   {
      // The field is tested directly so that the check does not trigger the lazy creation in
      // getItens(). @JsonIgnore keeps this out of JSON output.
      if (itens == null) return true;
      return false;
   }

   /**
    * Função que adiciona um {@link TransferenciaContaClienteItem} à lista de itens.
    * 
    * @param item Um {@link TransferenciaContaClienteItem} representando o item.
    */
   public void addItem(TransferenciaContaClienteItem item)
   {
      // Going through getItens() lets this work on a null list. Duplicates are not checked, and
      // valorTotal is not updated.
      this.getItens().add(item);
   }

   /**
    * Retorna a conta da qual foram transferidos os itens.
    *
    * @return Um {@link ContaCliente}.
    */
   public ContaCliente getContaOrigem()
   {
      return contaOrigem;
   }

   /**
    * Altera a conta da qual foram transferidos os itens.
    * 
    * @param contaOrigem Um {@link ContaCliente}.
    */
   public void setContaOrigem(ContaCliente contaOrigem)
   {
      this.contaOrigem = contaOrigem;
   }

   /**
    * Retorna a conta proprietária dos itens que vieram em transferência da conta de origem.
    *
    * @return Um {@link ContaCliente}.
    */
   public ContaCliente getContaDestino()
   {
      return contaDestino;
   }

   /**
    * Altera a conta proprietária dos itens que vieram em transferência da conta de origem.
    *
    * @param contaDestino Um {@link ContaCliente}.
    */
   public void setContaDestino(ContaCliente contaDestino)
   {
      // contaOrigem and contaDestino are not persisted and are not tied to idContaDestino or
      // numeroContaOrigem. Setting an account object does not update the stored id or number.
      this.contaDestino = contaDestino;
   }

   /**
    * Retorna o número da conta de origem da transferência.
    *
    * @return Um {@link Long}.
    */
   public Long getNumeroContaOrigem()
   {
      return numeroContaOrigem;
   }

   /**
    * Altera o número da conta de origem da transferência.
    * 
    * @param numeroContaOrigem Um {@link Long}.
    */
   public void setNumeroContaOrigem(Long numeroContaOrigem)
   {
      this.numeroContaOrigem = numeroContaOrigem;
   }

   /** Sobrescrito apenas para ser ignorado na serialização JSON. */
   @Override
   @JsonIgnore
   public Object getCodigo()
   {
      return super.getCodigo();
   }

}
