// Stand-in for the missing piece of the maker's framework: a component of a product that is sold as a kit.
package br.intelidata.commons.domain.pojo;

import java.math.BigDecimal;

public class Kit extends AbstractPojo {

	private Long id;
	private Long idProdutoKit;
	private Long idproduto;
	private BigDecimal quantidade;
	private BigDecimal precoProduto;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdproduto() {
		return idproduto;
	}

	public BigDecimal getQuantidade() {
		return quantidade;
	}

	public BigDecimal getPrecoProduto() {
		return precoProduto;
	}
}
