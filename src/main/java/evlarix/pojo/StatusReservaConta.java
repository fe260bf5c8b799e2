/*
 * A single status, FECHADA, with Integer id 1, returned by getId.
 */
package evlarix.pojo;

public enum StatusReservaConta {

	FECHADA(1);

	private final Integer id;

	StatusReservaConta(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}
}
