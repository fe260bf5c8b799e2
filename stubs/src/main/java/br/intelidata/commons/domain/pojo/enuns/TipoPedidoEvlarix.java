// Stand-in for the missing piece of the maker's framework.
package br.intelidata.commons.domain.pojo.enuns;

public enum TipoPedidoEvlarix {

	MESA(1, "Mesa"),
	COMANDA(2, "Comanda"),
	DELIVERY(3, "Delivery"),
	BALCAO(4, "Balcão"),
	DRIVE_THRU(5, "Drive-thru");

	private final Integer id;
	private final String descricao;

	TipoPedidoEvlarix(Integer id, String descricao) {
		this.id = id;
		this.descricao = descricao;
	}

	public Integer getId() {
		return id;
	}

	public String getDescricao() {
		return descricao;
	}
}
