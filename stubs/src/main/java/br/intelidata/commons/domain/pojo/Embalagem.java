// Stand-in for the missing piece of the maker's framework: a package of a product, with its own barcode.
package br.intelidata.commons.domain.pojo;

public class Embalagem extends AbstractPojo {

	private Long id;
	private Long idProduto;
	private Long idUnidadeMedida;
	private String codigoBarras;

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

	public Long getIdUnidadeMedida() {
		return idUnidadeMedida;
	}
}
