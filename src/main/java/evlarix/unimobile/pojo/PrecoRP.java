/*
 * Plain data holder for one price: an id, the produto and filial given as strings rather than
 * numeric ids, the amount, and the tabelaFinanciamento name.
 */
package evlarix.unimobile.pojo;

import java.math.BigDecimal;

public class PrecoRP {

	private Long id;
	private String produto;
	private String filial;
	// O preço.
	private BigDecimal preco;
	// Nome tabela financiamento
	private String tabelaFinanciamento;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getProduto() {
		return produto;
	}

	public void setProduto(String produto) {
		this.produto = produto;
	}

	public String getFilial() {
		return filial;
	}

	public void setFilial(String filial) {
		this.filial = filial;
	}

	public BigDecimal getPreco() {
		return preco;
	}

	public void setPreco(BigDecimal preco) {
		this.preco = preco;
	}

	public String getTabelaFinanciamento() {
		return tabelaFinanciamento;
	}

	public void setTabelaFinanciamento(String tabelaFinanciamento) {
		this.tabelaFinanciamento = tabelaFinanciamento;
	}

}
