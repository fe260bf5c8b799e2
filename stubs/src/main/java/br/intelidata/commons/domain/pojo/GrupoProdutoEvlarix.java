// Stand-in for the missing piece of the maker's framework: a product group of the order menu, under an optional parent group.
package br.intelidata.commons.domain.pojo;

public class GrupoProdutoEvlarix extends AbstractPojo {

	private Long id;
	private Long idGrupoPai;
	private String codigo;
	private String nome;
	private byte[] icone;
	private Long codigoTipoImpressao;
	private int numMaxCombinacao;
	private boolean apareceEmMesa;
	private boolean apareceEmComanda;
	private boolean apareceEmDelivery;
	private boolean apareceEmBalcao;
	private boolean apareceEmDriveThru;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public String getCodigo() {
		return codigo;
	}

	public Long getCodigoTipoImpressao() {
		return codigoTipoImpressao;
	}

	public int getNumMaxCombinacao() {
		return numMaxCombinacao;
	}

	public boolean isApareceEmMesa() {
		return apareceEmMesa;
	}

	public boolean isApareceEmComanda() {
		return apareceEmComanda;
	}

	public boolean isApareceEmDelivery() {
		return apareceEmDelivery;
	}

	public boolean isApareceEmBalcao() {
		return apareceEmBalcao;
	}

	public boolean isApareceEmDriveThru() {
		return apareceEmDriveThru;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public void setIcone(byte[] icone) {
		this.icone = icone;
	}
}
