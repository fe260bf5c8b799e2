/*
 * Groups a ContaCliente with its ContaClienteItem list and an ItemCombinado list so they travel
 * together. The two-argument constructor fills conta and itens through their setters and leaves
 * itensCombinados null.
 */
package evlarix.pojo;

import br.intelidata.commons.domain.pojo.ItemCombinado;

import java.util.List;

public class ContaClienteTO {

	private ContaCliente conta;
	private List<ContaClienteItem> itens;
	private List<ItemCombinado> itensCombinados;

	/**
	 * Leaves all three fields null for later setter calls.
	 */
	public ContaClienteTO() {}
	
	public ContaClienteTO(ContaCliente conta, List<ContaClienteItem> itens) {
		setConta(conta);
		setItens(itens);
	}
	
	public ContaCliente getConta() {
		return conta;
	}

	public void setConta(ContaCliente conta) {
		this.conta = conta;
	}

	public List<ContaClienteItem> getItens() {
		return itens;
	}

	public void setItens(List<ContaClienteItem> itens) {
		this.itens = itens;
	}

	public List<ItemCombinado> getItensCombinados() {
		return itensCombinados;
	}

	public void setItensCombinados(List<ItemCombinado> itensCombinados) {
		this.itensCombinados = itensCombinados;
	}
	
}
