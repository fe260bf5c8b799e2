// Stand-in for the missing piece of the maker's framework: a branch of the company.
package br.intelidata.commons.domain.pojo;

public class Filial extends AbstractPojo {

	private Long id;
	private String codigo;
	private String cnpj;
	private boolean pafEcf;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public String getCnpj() {
		return cnpj;
	}

	/** Whether the PAF-ECF rules apply to this filial. */
	public boolean isPafEcf() {
		return pafEcf;
	}
}
