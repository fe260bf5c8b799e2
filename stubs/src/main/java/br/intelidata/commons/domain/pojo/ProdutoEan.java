// Stand-in for the missing piece of the maker's framework: an extra EAN code of a product.
package br.intelidata.commons.domain.pojo;

public class ProdutoEan extends AbstractPojo {

	private Long id;
	private Long idProduto;
	private String ean;
	private Integer inativo;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdProduto() {
		return idProduto;
	}

	public Integer getInativo() {
		return inativo;
	}
}
