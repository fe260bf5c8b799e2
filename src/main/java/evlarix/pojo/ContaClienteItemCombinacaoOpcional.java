/*
 * Links one ContaClienteItemCombinacao, by its id, to one optional, by its id, and records the
 * EnumComSem side the optional belongs to. It has only plain accessors with no checks.
 */
package evlarix.pojo;

import br.intelidata.commons.domain.pojo.AbstractPojo;
import br.intelidata.commons.domain.pojo.enuns.EnumComSem;

public class ContaClienteItemCombinacaoOpcional extends AbstractPojo {
	
	private Long id;
	/**
	 * Id of the owning combination; nothing here checks that it exists.
	 */
	private Long idContaClienteItemCombinacao;
	private Long idOpcional;
	private EnumComSem comSem;
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdContaClienteItemCombinacao() {
		return idContaClienteItemCombinacao;
	}

	public void setIdContaClienteItemCombinacao(Long idContaClienteItemCombinacao) {
		this.idContaClienteItemCombinacao = idContaClienteItemCombinacao;
	}
	
	public Long getIdOpcional() {
		return idOpcional;
	}
	
	public void setIdOpcional(Long idOpcional) {
		this.idOpcional = idOpcional;
	}
	
	public EnumComSem getComSem() {
		return comSem;
	}
	
	public void setComSem(EnumComSem comSem) {
		this.comSem = comSem;
	}
}
