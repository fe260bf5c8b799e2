// Stand-in for the missing piece of the maker's framework: a client's discount on a product, as a value or a percentage.
package br.intelidata.commons.domain.pojo;

import java.math.BigDecimal;

public class EntidadeDesconto extends AbstractPojo {

	private Long id;
	private Long idEntidade;
	private Long idProduto;
	private BigDecimal valorDesconto;
	private BigDecimal percentualDesconto;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public BigDecimal getValorDesconto() {
		return valorDesconto;
	}

	public BigDecimal getPercentualDesconto() {
		return percentualDesconto;
	}
}
