/*
 * Account statuses, each carrying a fixed Integer id from 1 to 4, returned by getId.
 */
package evlarix.pojo;

public enum StatusContaCliente {

	ABERTA(1),
	CONFERENCIA_EMITIDA(2),
	FATURADA(3),
	CANCELADA(4);

	private final Integer id;

	StatusContaCliente(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}
}
