/*
 * Mutable holder for one optional item attached to a product: the ids of the product and the
 * optional, an extra BigDecimal amount, an EnumComSem flag, a description and a code, with only
 * plain getters and setters.
 */
package evlarix.unimobile.pojo;

import br.intelidata.commons.domain.pojo.enuns.EnumComSem;

import java.math.BigDecimal;

public class ProdutoOpcionalRP {

	private Long id;
	private Long idProduto;
	private Long idOpcional;
	/**
	 * Kept as BigDecimal, unlike the String price on ProdutoRP, so the amount keeps its exact
	 * decimal scale.
	 */
	private BigDecimal valorAdicional;
	/**
	 * The meaning of each value is defined by the imported EnumComSem type, not here.
	 */
	private EnumComSem comSem;
	private String descricaoOpcional;
	private String codigo;

	public String getDescricaoOpcional() {
		return descricaoOpcional;
	}

	public void setDescricaoOpcional(String descricaoOpcional) {
		this.descricaoOpcional = descricaoOpcional;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Long idProduto) {
		this.idProduto = idProduto;
	}

	public Long getIdOpcional() {
		return idOpcional;
	}

	public void setIdOpcional(Long idOpcional) {
		this.idOpcional = idOpcional;
	}

	public BigDecimal getValorAdicional() {
		return valorAdicional;
	}

	public void setValorAdicional(BigDecimal valorAdicional) {
		this.valorAdicional = valorAdicional;
	}

	public EnumComSem getComSem() {
		return comSem;
	}

	public void setComSem(EnumComSem comSem) {
		this.comSem = comSem;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
}
