// Stand-in for the missing piece of the maker's framework: an account waiting in the queue of the point of sale.
package br.intelidata.commons.domain.pojo;

public class FilaPDV extends AbstractPojo {

	private Long id;
	private Long idContaCliente;
	private Long idFilial;
	private int status;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public void setIdContaCliente(Long idContaCliente) {
		this.idContaCliente = idContaCliente;
	}

	public void setIdFilial(Long idFilial) {
		this.idFilial = idFilial;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
