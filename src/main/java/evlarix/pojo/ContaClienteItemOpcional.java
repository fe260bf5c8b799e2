/*
 * Mutable record linking idOpcional to idItem with a comSem enum flag. Each accessor reads or
 * writes one field with no checks, and id is exposed through the overridden getId and setId.
 */
package evlarix.pojo;

import br.intelidata.commons.domain.pojo.AbstractPojo;
import br.intelidata.commons.domain.pojo.enuns.EnumComSem;

public class ContaClienteItemOpcional extends AbstractPojo {

	private Long id;
	private Long idOpcional;
	private Long idItem;
	/**
	 * Stays null until setComSem is called; no default is applied.
	 */
	private EnumComSem comSem;

	public EnumComSem getComSem() {
		return comSem;
	}

	public void setComSem(EnumComSem comSem) {
		this.comSem = comSem;
	}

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

	public void setIdOpcional(Long idOpcional) {
		this.idOpcional = idOpcional;
	}

	public Long getIdItem() {
		return idItem;
	}

	public void setIdItem(Long idItem) {
		this.idItem = idItem;
	}
}
