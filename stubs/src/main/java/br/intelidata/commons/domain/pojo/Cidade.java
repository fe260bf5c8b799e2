// Stand-in for the missing piece of the maker's framework: a city.
package br.intelidata.commons.domain.pojo;

public class Cidade extends AbstractPojo {

	private Long id;
	private String nome;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public String getNome() {
		return nome;
	}
}
