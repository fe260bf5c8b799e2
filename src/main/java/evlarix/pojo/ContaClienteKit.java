/*
 * Extends ItemConsumo with an idContaItem link, a quantidadeKit and a precoProduto. It inherits
 * the product, quantity and price fields and the null-to-zero quantity read defined there.
 */
package evlarix.pojo;

import java.math.BigDecimal;

public class ContaClienteKit extends ItemConsumo {
	
	/**
	 * Fixed serialization version for this subclass.
	 */
	private static final long serialVersionUID = 1L;

	private Long idContaItem;
	
	private BigDecimal quantidadeKit;
	
	private BigDecimal precoProduto;

	public Long getIdContaItem() {
		return idContaItem;
	}

	public void setIdContaItem(Long idContaItem) {
		this.idContaItem = idContaItem;
	}

	public BigDecimal getQuantidadeKit() {
		return quantidadeKit;
	}

	public void setQuantidadeKit(BigDecimal quantidadeKit) {
		this.quantidadeKit = quantidadeKit;
	}

	public BigDecimal getPrecoProduto() {
		return precoProduto;
	}

	public void setPrecoProduto(BigDecimal precoProduto) {
		this.precoProduto = precoProduto;
	}
	
}
