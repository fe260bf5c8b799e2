/*
 * Mutable holder linking a product id and a second id to one EAN string. ProdutoRP collects
 * instances of it in its barcode list through addCodigoBarra.
 */
package evlarix.unimobile.pojo;

public class ProdutoEanRP {

	private Long idRepresentada;
	private Long idProduto;
	private String ean;

	public Long getIdRepresentada() {
		return idRepresentada;
	}

	public void setIdRepresentada(Long idRepresentada) {
		this.idRepresentada = idRepresentada;
	}

	public Long getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Long idProduto) {
		this.idProduto = idProduto;
	}

	public String getEan() {
		return ean;
	}

	public void setEan(String ean) {
		this.ean = ean;
	}

}
