// Stand-in for the missing piece of the maker's framework: the address of a person.
package br.intelidata.commons.domain.pojo;

public class Endereco extends AbstractPojo {

	private Long id;
	private Long idEntidade;
	private String endereco;
	private String numero;
	private String complemento;
	private String bairro;
	private String cep;
	private Long idCidade;
	private Long idEstado;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public String getEndereco() {
		return endereco;
	}

	public String getNumero() {
		return numero;
	}

	public String getComplemento() {
		return complemento;
	}

	public String getBairro() {
		return bairro;
	}

	public String getCep() {
		return cep;
	}

	public Long getIdCidade() {
		return idCidade;
	}

	public Long getIdEstado() {
		return idEstado;
	}
}
