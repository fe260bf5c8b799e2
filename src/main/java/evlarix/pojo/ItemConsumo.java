/*
 * Abstract base for consumed items: product id, code and name, unit of measure, quantity decimals,
 * quantity, unit price and total. Four of these fields carry the BDTransient annotation. The copy
 * constructor duplicates every field except id, and getQuantidade turns an unset quantity into
 * zero.
 */
package evlarix.pojo;

import br.intelidata.commons.domain.dao.annotations.BDTransient;
import br.intelidata.commons.domain.pojo.AbstractPojo;

import java.math.BigDecimal;

public abstract class ItemConsumo extends AbstractPojo {

  private Long       id;
  private Long       idProduto;

  @BDTransient
  private String     codigoProduto;

  @BDTransient
  private String     nomeProduto;

  private Long       idUnidadeMedida;

  @BDTransient
  private String     unidadeMedida;
  
  /**
   * Primitive int, so it defaults to 0 rather than null and is copied as a plain value.
   */
  @BDTransient
  private int decimaisQuantidade;

  private BigDecimal quantidade;

  private BigDecimal precoUnitario;

  private BigDecimal valorTotal;

  public ItemConsumo() {
  }

  /**
   * item must be non-null, or copiar throws NullPointerException on its first getter call.
   */
  public ItemConsumo(ItemConsumo item) {
    copiar(item);
  }

  /**
   * Copies through the getters, so a source whose quantidade is null yields ZERO in the copy
   * rather than null. id is left out, so the copy starts with a null id.
   */
  private void copiar(ItemConsumo item) {
    setIdProduto(item.getIdProduto());
    setCodigoProduto(item.getCodigoProduto());
    setNomeProduto(item.getNomeProduto());
    setIdUnidadeMedida(item.getIdUnidadeMedida());
    setUnidadeMedida(item.getUnidadeMedida());
    setDecimaisQuantidade(item.getDecimaisQuantidade());
    setQuantidade(item.getQuantidade());
    setPrecoUnitario(item.getPrecoUnitario());
    setValorTotal(item.getValorTotal());
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getCodigoProduto() {
    return codigoProduto;
  }

  public void setCodigoProduto(String codigoProduto) {
    this.codigoProduto = codigoProduto;
  }

  public Long getIdProduto() {
    return idProduto;
  }

  public void setIdProduto(Long idProduto) {
    this.idProduto = idProduto;
  }

  public Long getIdUnidadeMedida() {
    return idUnidadeMedida;
  }

  public void setIdUnidadeMedida(Long idUnidadeMedida) {
    this.idUnidadeMedida = idUnidadeMedida;
  }

  public String getNomeProduto() {
    return nomeProduto;
  }

  public void setNomeProduto(String nomeProduto) {
    this.nomeProduto = nomeProduto;
  }

  public BigDecimal getPrecoUnitario() {
    return precoUnitario;
  }

  public void setPrecoUnitario(BigDecimal precoUnitario) {
    this.precoUnitario = precoUnitario;
  }

  /**
   * Reports a null quantidade as BigDecimal.ZERO while the field itself stays null. For example, a
   * fresh item gives 0 here, but getPrecoUnitario and getValorTotal still give null.
   */
  public BigDecimal getQuantidade() {
    if (quantidade == null) {
      return BigDecimal.ZERO;
    }
    return quantidade;
  }

  public void setQuantidade(BigDecimal quantidade) {
    this.quantidade = quantidade;
  }

  public String getUnidadeMedida() {
    return unidadeMedida;
  }

  public void setUnidadeMedida(String unidadeMedida) {
    this.unidadeMedida = unidadeMedida;
  }

  public BigDecimal getValorTotal() {
    return valorTotal;
  }

  public void setValorTotal(BigDecimal valorTotal) {
    this.valorTotal = valorTotal;
  }

  public int getDecimaisQuantidade() {
    return decimaisQuantidade;
  }

  public void setDecimaisQuantidade(int decimaisQuantidade) {
    this.decimaisQuantidade = decimaisQuantidade;
  }
}
