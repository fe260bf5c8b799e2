/*
 * Mutable holder for one product variation, linked to its product by idProduto and to another
 * record by idGradeValor. ProdutoRP keeps these in its variacoesRP collection.
 */
package evlarix.unimobile.pojo;

import java.math.BigDecimal;

public class VariacaoRP {

	private Long id;
	/**
	 * Integer wrapper, so it may be null; nothing here sorts by it.
	 */
	private Integer ordem;
	private Integer limiteCombinacao;
	/**
	 * BigDecimal, unlike the String price on ProdutoRP, so no text parsing is needed to do
	 * arithmetic with it.
	 */
	private BigDecimal preco;
	private String descricao;
	private Long idProduto;
	private Long idGradeValor;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getOrdem() {
		return ordem;
	}

	public void setOrdem(Integer ordem) {
		this.ordem = ordem;
	}

	public Integer getLimiteCombinacao() {
		return limiteCombinacao;
	}

	public void setLimiteCombinacao(Integer limiteCombinacao) {
		this.limiteCombinacao = limiteCombinacao;
	}

	public BigDecimal getPreco() {
		return preco;
	}

	public void setPreco(BigDecimal preco) {
		this.preco = preco;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Long getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Long idProduto) {
		this.idProduto = idProduto;
	}

	public Long getIdGradeValor() {
		return idGradeValor;
	}

	public void setIdGradeValor(Long idGradeValor) {
		this.idGradeValor = idGradeValor;
	}
}
