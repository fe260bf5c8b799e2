// Stand-in for the missing piece of the maker's framework: a product's price in a price table, or its own price.
package br.intelidata.commons.domain.pojo;

import java.math.BigDecimal;

public class ProdutoPreco extends AbstractPojo {

	private Long id;
	private Long idProduto;
	private Long idTabelaPreco;
	private BigDecimal preco;
	private BigDecimal precoPromocao;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public BigDecimal getPreco() {
		return preco;
	}

	public BigDecimal getPrecoPromocao() {
		return precoPromocao;
	}

	public ProdutoPreco() {
	}

	public ProdutoPreco(Long idProduto, BigDecimal preco, BigDecimal precoPromocao) {
		this.idProduto = idProduto;
		this.preco = preco;
		this.precoPromocao = precoPromocao;
	}
}
