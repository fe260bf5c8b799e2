// Stand-in for the missing piece of the maker's framework: the leaf print point of a root point for one print type.
package br.intelidata.commons.domain.pojo;

public class PontoImpressaoRaizFolha extends AbstractPojo {

	private Long id;
	private Long codigoRaiz;
	private Long codigoFolha;
	private Long codigoTipoImpressao;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public Long getCodigoFolha() {
		return codigoFolha;
	}

	public Long getCodigoTipoImpressao() {
		return codigoTipoImpressao;
	}
}
