// Stand-in for the missing piece of the maker's framework: the base of the stored pojos.
package br.intelidata.commons.domain.pojo;

import java.math.BigDecimal;

public abstract class AbstractPojo implements Cloneable {

	public abstract Long getId();

	public abstract void setId(Long id);

	public Object getCodigo() {
		return getId();
	}

	/** A pojo without a total has none. */
	public BigDecimal getValorTotal() {
		return null;
	}

	public void setValorTotal(BigDecimal valorTotal) {
		// a pojo without a total keeps none
	}

	/** A copy whose fields are the same objects as this one's. */
	public Object clonar() {
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
