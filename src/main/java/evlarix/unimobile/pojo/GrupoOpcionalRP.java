/*
 * Plain data holder that links an opcional to a grupo by their ids. It also carries an additional
 * amount (valorAdicional), an EnumComSem marker, a copy of the opcional's description and a code.
 */
package evlarix.unimobile.pojo;

import br.intelidata.commons.domain.pojo.enuns.EnumComSem;

import java.math.BigDecimal;

public class GrupoOpcionalRP {

	private Long id;
	private Long idGrupo;
	private Long idOpcional;
	/**
	 * BigDecimal keeps the amount exact. It starts null rather than zero, so any code summing
	 * these values must handle an unset amount.
	 */
	private BigDecimal valorAdicional;
	/**
	 * This field starts null until set, so readers must not assume one of the enum constants is
	 * always present.
	 */
	private EnumComSem comSem;
	private String descricaoOpcional;
	private String codigo;

	public String getDescricaoOpcional() {
		return descricaoOpcional;
	}

	public void setDescricaoOpcional(String descricaoOpcional) {
		this.descricaoOpcional = descricaoOpcional;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdGrupo() {
		return idGrupo;
	}

	public void setIdGrupo(Long idGrupo) {
		this.idGrupo = idGrupo;
	}

	public Long getIdOpcional() {
		return idOpcional;
	}

	public void setIdOpcional(Long idOpcional) {
		this.idOpcional = idOpcional;
	}

	public BigDecimal getValorAdicional() {
		return valorAdicional;
	}

	public void setValorAdicional(BigDecimal valorAdicional) {
		this.valorAdicional = valorAdicional;
	}

	public EnumComSem getComSem() {
		return comSem;
	}

	public void setComSem(EnumComSem comSem) {
		this.comSem = comSem;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

}
