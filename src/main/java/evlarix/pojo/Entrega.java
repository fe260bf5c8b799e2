/*
 * Mutable record for an idEntregador and a date holding two sets of four BigDecimal amounts,
 * Recebido and Total, each split into dinheiro, cartao, cheque and outros. The accessors only read
 * or write a single field with no arithmetic. Nothing here keeps the received and total figures
 * consistent or defaults them to zero.
 */
package evlarix.pojo;

import br.intelidata.commons.domain.pojo.AbstractPojo;

import java.math.BigDecimal;
import java.time.LocalDate;

public class Entrega extends AbstractPojo {

  private Long       id;
  /**
   * LocalDate carries only a calendar day, with no time or zone.
   */
  private LocalDate  data;
  private Long       idEntregador;
  /**
   * All four Recebido fields are null until set. Unlike ItemConsumo's quantity getter, their
   * getters return null exactly as stored.
   */
  private BigDecimal dinheiroRecebido;
  private BigDecimal cartaoRecebido;
  private BigDecimal chequeRecebido;
  private BigDecimal outrosRecebido;
  private BigDecimal dinheiroTotal;
  private BigDecimal cartaoTotal;
  private BigDecimal chequeTotal;
  private BigDecimal outrosTotal;

  @Override
  public Long getId() {
    return id;
  }

  @Override
  public void setId(Long id) {
    this.id = id;
  }

  public LocalDate getData() {
    return data;
  }

  public void setData(LocalDate data) {
    this.data = data;
  }

  public Long getIdEntregador() {
    return idEntregador;
  }

  public void setIdEntregador(Long idEntregador) {
    this.idEntregador = idEntregador;
  }

  public BigDecimal getDinheiroRecebido() {
    return dinheiroRecebido;
  }

  /**
   * The parameter name differs from the field, but the value is stored unchanged; the other three
   * Recebido setters do the same.
   */
  public void setDinheiroRecebido(BigDecimal dinheiro) {
    this.dinheiroRecebido = dinheiro;
  }

  public BigDecimal getCartaoRecebido() {
    return cartaoRecebido;
  }

  public void setCartaoRecebido(BigDecimal cartao) {
    this.cartaoRecebido = cartao;
  }

  public BigDecimal getChequeRecebido() {
    return chequeRecebido;
  }

  public void setChequeRecebido(BigDecimal cheque) {
    this.chequeRecebido = cheque;
  }

  public BigDecimal getOutrosRecebido() {
    return outrosRecebido;
  }

  public void setOutrosRecebido(BigDecimal outros) {
    this.outrosRecebido = outros;
  }

  public BigDecimal getDinheiroTotal() {
    return dinheiroTotal;
  }

  public void setDinheiroTotal(BigDecimal dinheiroTotal) {
    this.dinheiroTotal = dinheiroTotal;
  }

  public BigDecimal getCartaoTotal() {
    return cartaoTotal;
  }

  public void setCartaoTotal(BigDecimal cartaoTotal) {
    this.cartaoTotal = cartaoTotal;
  }

  public BigDecimal getChequeTotal() {
    return chequeTotal;
  }

  public void setChequeTotal(BigDecimal chequeTotal) {
    this.chequeTotal = chequeTotal;
  }

  public BigDecimal getOutrosTotal() {
    return outrosTotal;
  }

  public void setOutrosTotal(BigDecimal outrosTotal) {
    this.outrosTotal = outrosTotal;
  }
}
