// Stand-in for the missing piece of the maker's framework: a state, with its code.
package br.intelidata.commons.domain.pojo;

public class Estado extends AbstractPojo {

	private Long id;
	private String codigo;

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
}
