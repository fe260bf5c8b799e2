// Stand-in for the missing piece of the maker's framework: an item of an account that takes part in a combination.
package br.intelidata.commons.domain.pojo;

import java.util.UUID;

public class ItemCombinado extends AbstractPojo {

	private Long id;
	private UUID hashConta;
	private UUID hashItem;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}
}
