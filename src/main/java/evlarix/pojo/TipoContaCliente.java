/*
 * Account types with ids 0 and 2; no constant carries id 1.
 */
package evlarix.pojo;

public enum TipoContaCliente {

	RESTAURANTE(0),
	ORDEM_SERVICO(2);

	private final Integer id;

	TipoContaCliente(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}
}
