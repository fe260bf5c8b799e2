// Stand-in for the missing piece of the maker's framework.
package br.intelidata.commons.domain.pojo.enuns;

public enum SituacaoEvlarix {

	EM_PEDIDO(1, "Em pedido"),
	PEDIDO_EFETUADO(2, "Pedido efetuado"),
	EM_PREPARO(3, "Em preparo"),
	PRONTO(4, "Pronto"),
	EM_ENTREGA(5, "Em entrega"),
	ENTREGUE(6, "Entregue");

	private final Integer id;
	private final String descricao;

	SituacaoEvlarix(Integer id, String descricao) {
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
