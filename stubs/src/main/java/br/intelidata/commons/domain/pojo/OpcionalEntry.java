// Stand-in for the missing piece of the maker's framework: an optional that a product may be ordered with (COM) or without (SEM), and its extra price.
package br.intelidata.commons.domain.pojo;

import br.intelidata.commons.domain.pojo.enuns.EnumComSem;

import java.math.BigDecimal;

public class OpcionalEntry extends AbstractPojo {

	private Long id;
	private Long idProduto;
	private Long idOpcional;
	private String descricaoOpcional;
	private EnumComSem comSem;
	private BigDecimal valorAdicional;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdOpcional() {
		return idOpcional;
	}

	public String getDescricaoOpcional() {
		return descricaoOpcional;
	}

	public EnumComSem getComSem() {
		return comSem;
	}

	public BigDecimal getValorAdicional() {
		return valorAdicional;
	}
}
