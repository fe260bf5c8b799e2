package evlarix.pojo;

import br.intelidata.commons.domain.dao.annotations.BDColuna;
import br.intelidata.commons.domain.dao.annotations.BDTransient;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * É usada para armazenar qual item veio de qual conta de cliente.
 */
public class TransferenciaContaClienteItem extends ItemConsumo
{
   /** O identificador do registro que grava a ocorrência dessa transferência. */
   @BDColuna(nome = "idtransferenciamesa")
   private Long idTransferenciaContaCliente;

   /** O identificador do item de conta que vai ser transferido para a conta de destino. */
   private Long idContaClienteItem;

   /** O {@link ContaClienteItem} que vai ser transferido. Não é persistido. */
   @BDTransient
   private ContaClienteItem contaClienteItem;

   /** Construtor padrão que não define nenhum valor e nem atributos. */
   public TransferenciaContaClienteItem()
   { }

   /**
    * Cria o item de transferência a partir do item de conta, guardando a referência e o
    * identificador do item original.
    * 
    * @param ci Um {@link ContaClienteItem} que vai ser transferido.
    */
   public TransferenciaContaClienteItem(ContaClienteItem ci)
   {
      // ci must not be null, since ci.getId() is called right after the superclass constructor.
      super(ci);
      // The id is copied once, here. If ci has no id yet, idContaClienteItem stays null and is not
      // refreshed when ci later gets one.
      this.setIdContaClienteItem(ci.getId());
      // The object reference is kept as well, but that field is @BDTransient and not persisted;
      // only the id survives storage.
      this.setContaClienteItem(ci);
   }

   /**
    * Recupera o identificador do registro que informa a transferência.
    * 
    * @return Um {@link Long} indicando o registro que grava a ocorrência dessa transferência.
    */
   public Long getIdTransferenciaContaCliente()
   {
      // The field is mapped by @BDColuna to the column idtransferenciamesa, so renaming the field
      // or these accessors does not change the column name.
      return idTransferenciaContaCliente;
   }

   /**
    * Altera o identificador do registro que informa a transferência.
    * 
    * @param idTransferenciaContaCliente Um {@link Long} indicando o registro que grava o identificador
    *           da ocorrência dessa transferência.
    */
   public void setIdTransferenciaContaCliente(Long idTransferenciaContaCliente)
   {
      this.idTransferenciaContaCliente = idTransferenciaContaCliente;
   }

   /**
    * Retorna o identificador do item de conta que foi transferido.
    * 
    * @return Um {@link Long} que indica o item de conta transferido.
    */
   public Long getIdContaClienteItem()
   {
      return idContaClienteItem;
   }

   /**
    * Atualiza o identificador do item de conta que foi transferido.
    * 
    * @param idContaClienteItem Um {@link Long} que indica o item de conta transferido.
    */
   public void setIdContaClienteItem(Long idContaClienteItem)
   {
      this.idContaClienteItem = idContaClienteItem;
   }

   /**
    * Retorna o item de conta que foi transferido.
    * 
    * @return O {@link ContaClienteItem} que foi transferido.
    */
   public ContaClienteItem getContaClienteItem()
   {
      return contaClienteItem;
   }

   /**
    * Atualiza o item de conta que foi transferido.
    * 
    * @param contaClienteItem O {@link ContaClienteItem} que foi transferido.
    */
   public void setContaClienteItem(ContaClienteItem contaClienteItem)
   {
      this.contaClienteItem = contaClienteItem;
   }

   /** Sobrescrito apenas para ser ignorado na serialização JSON. */
   @Override
   @JsonIgnore
   public Object getCodigo()
   {
      return super.getCodigo();
   }
}
