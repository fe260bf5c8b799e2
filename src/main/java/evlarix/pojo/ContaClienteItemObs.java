/*
 * Mutable record pairing the text field obs with an idItem and an idItemCombinacao. Each accessor
 * only reads or writes its own field, so nulls pass through unchanged and nothing is validated.
 */
package evlarix.pojo;

import br.intelidata.commons.domain.pojo.AbstractPojo;

public class ContaClienteItemObs extends AbstractPojo {

	private Long id;
	private Long idItem;
	/**
	 * Either link may be left null; nothing here requires a value.
	 */
	private Long idItemCombinacao;
	private String obs;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdItem() {
		return idItem;
	}

	public void setIdItem(Long idItem) {
		this.idItem = idItem;
	}

	public String getObs() {
		return obs;
	}

	public void setObs(String obs) {
		this.obs = obs;
	}

	public Long getIdItemCombinacao() {
		return idItemCombinacao;
	}

	public void setIdItemCombinacao(Long idItemCombinacao) {
		this.idItemCombinacao = idItemCombinacao;
	}

}
