package evlarix.pojo;

import br.intelidata.commons.domain.pojo.AbstractPojo;
import br.intelidata.commons.domain.pojo.enuns.TipoPedidoEvlarix;

import java.time.LocalDate;

/**
 * Reservation data for an account. The date lives in data, while the time of day is split into the
 * int fields hora and minuto. Nothing in this class checks their range or links them to conta.
 */
public class ReservaConta extends AbstractPojo
{
   private Long id;
   private LocalDate data;
   /**
    * hora and minuto are primitives, so an unset reservation reads as 0 and 0, the same as
    * midnight. Example: hora 19 and minuto 30 mean 19:30. Building a LocalTime from them needs
    * hora in 0..23 and minuto in 0..59.
    */
   private int hora;
   private int minuto;
   private String nome;
   private String telefone;
   /**
    * As an int, pessoas is 0 when never set, which cannot be told apart from an explicit zero.
    */
   private int pessoas;
   /**
    * conta, tipoConta and status are objects and stay null until set.
    */
   private Long conta;
   private TipoPedidoEvlarix tipoConta;
   private StatusReservaConta status;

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
    * Recupera a data em que a reserva foi feita.
    *
    * @return Um {@link LocalDate} representando a data da reserva.
    */
   public LocalDate getData()
   {
      return data;
   }

   /**
    * Altera a data em que a reserva foi feita.
    *
    * @param data Um {@link LocalDate} representando a data da reserva.
    */
   public void setData(LocalDate data)
   {
      this.data = data;
   }

   /**
    * Recupera o nome do cliente que realizou a reserva.
    *
    * @return Uma {@link String} com o nome do cliente.
    */
   public String getNome()
   {
      return nome;
   }

   /**
    * Altera o nome do cliente que realizou a reserva.
    *
    * @param nome Uma {@link String} com o nome do cliente.
    */
   public void setNome(String nome)
   {
      this.nome = nome;
   }

   /**
    * Recupera o número do telefone que o cliente informou para fazer a reserva.
    *
    * @return Um {@link String} contendo o número do telefone.
    */
   public String getTelefone()
   {
      return telefone;
   }

   /**
    * Altera o número do telefone que o cliente informou para fazer a reserva.
    * 
    * @param telefone Uma {@link String} representando o telefone do cliente.
    */
   public void setTelefone(String telefone)
   {
      this.telefone = telefone;
   }

   /**
    * Recupera a quantidade de pessoas indicada pelo cliente durante a reserva.
    *
    * @return Um {@code int} representando a quantidade.
    */
   public int getPessoas()
   {
      return pessoas;
   }

   /**
    * Altera a quantidade de pessoas indicada pelo cliente durante a reserva.
    *
    * @param pessoas Um {@code int} representando a quantidade.
    */
   public void setPessoas(int pessoas)
   {
      this.pessoas = pessoas;
   }

   /**
    * Retorna o identificador da conta que foi criada para esta reserva.
    * 
    * @return Um {@link Long} representando a conta.
    */
   public Long getConta()
   {
      return conta;
   }

   /**
    * Atualiza o identificador da conta que foi criada para esta reserva.
    * 
    * @param conta Um {@link Long} representando a conta.
    */
   public void setConta(Long conta)
   {
      this.conta = conta;
   }

   /**
    * Recupera o status da reserva da conta.
    *
    * @return {@link StatusReservaConta}
    */
   public StatusReservaConta getStatus()
   {
      return status;
   }

   /**
    * Atualiza o status da reserva da conta.
    *
    * @param status {@link StatusReservaConta}
    */
   public void setStatus(StatusReservaConta status)
   {
      this.status = status;
   }

   /**
    * Recupera a hora da reserva.
    * 
    * @return {@code int}
    */
   public int getHora()
   {
      return hora;
   }

   /**
    * Altera a hora da reserva.
    * 
    * @param hora {@code int}
    */
   public void setHora(int hora)
   {
      this.hora = hora;
   }

   /**
    * Recupera o minuto da reserva.
    * 
    * @return {@code int}
    */
   public int getMinuto()
   {
      return minuto;
   }

   /**
    * Altera o minuto da reserva.
    * 
    * @param minuto {@code int}
    */
   public void setMinuto(int minuto)
   {
      this.minuto = minuto;
   }

   /**
    * Recupera qual é o tipo da conta reservada.
    * 
    * @return {@link TipoPedidoEvlarix}
    */
   public TipoPedidoEvlarix getTipoConta()
   {
      return tipoConta;
   }

   /**
    * Altera o tipo da conta reservada.
    *
    * @param tipoConta {@link TipoPedidoEvlarix}
    */
   public void setTipoConta(TipoPedidoEvlarix tipoConta)
   {
      this.tipoConta = tipoConta;
   }

}
