package evlarix.pojo;

import br.intelidata.commons.domain.pojo.AbstractPojo;
import br.intelidata.commons.domain.pojo.enuns.TipoPedidoEvlarix;

import java.time.LocalDate;

/**
 * Essa classe guarda o último código usado em uma data para um tipo de pedido.
 */
public class UltimoCodigoDoDia extends AbstractPojo
{
   /** Identificador único do registro. */
   private Long id;

   /** O último código usado para o tipo de pedido. */
   private Long codigo;

   /** A data a que a numeração se refere. */
   private LocalDate data;

   /** Representa o tipo de pedido associado ao código. */
   private TipoPedidoEvlarix tipoPedido;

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

   @Override
   public Long getCodigo()
   {
      // This overrides the superclass getCodigo() with a Long return and gives back the stored
      // last code. Unlike the other classes here, it is not marked @JsonIgnore, so it is
      // serialized.
      return codigo;
   }

   /**
    * Altera o último código usado para o tipo de pedido.
    * 
    * @param codigo Um {@link Long}.
    */
   public void setCodigo(Long codigo)
   {
      // The stored code only has meaning together with the pair data and tipoPedido. Nothing in
      // this class prevents two records for the same pair.
      this.codigo = codigo;
   }

   /**
    * Recupera o tipo de pedido associado ao código.
    * 
    * @return Um {@link TipoPedidoEvlarix}.
    */
   public TipoPedidoEvlarix getTipoPedido()
   {
      return tipoPedido;
   }

   /**
    * Altera o tipo de pedido associado ao código.
    * 
    * @param tipoPedido Um {@link TipoPedidoEvlarix}.
    */
   public void setTipoPedido(TipoPedidoEvlarix tipoPedido)
   {
      this.tipoPedido = tipoPedido;
   }

   /**
    * Retorna a data a que a numeração se refere.
    *
    * @return Um {@link LocalDate}.
    */
   public LocalDate getData()
   {
      return data;
   }

   /**
    * Altera a data a que a numeração se refere.
    *
    * @param data Um {@link LocalDate}.
    */
   public void setData(LocalDate data)
   {
      this.data = data;
   }

}
