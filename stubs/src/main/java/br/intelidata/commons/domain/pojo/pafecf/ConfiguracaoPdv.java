// Stand-in for the missing piece of the maker's framework: a key/value setting of the point of sale.
package br.intelidata.commons.domain.pojo.pafecf;

import br.intelidata.commons.domain.pojo.AbstractPojo;

public class ConfiguracaoPdv extends AbstractPojo {

	private Long id;
	private String chave;
	private String valor;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public String getValor() {
		return valor;
	}
}
