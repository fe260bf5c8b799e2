// Stand-in for the missing piece of the maker's framework: a unit of measure.
package br.intelidata.commons.domain.pojo;

public class Unidademedida extends AbstractPojo {

	private Long id;
	private String codigo;
	private String nome;
	private Integer casasdecimais;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public Integer getCasasdecimais() {
		return casasdecimais;
	}

	public String getCodigo() {
		return codigo;
	}

	public String getNome() {
		return nome;
	}
}
