// Stand-in for the missing piece of the maker's framework: the user of a session.
package br.intelidata.commons.domain.pojo;

public class Usuario extends AbstractPojo {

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

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
}
