// Stand-in for the missing PAF-ECF helpers: a product's optionals and an account's total.
package unipaf.helper;

import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.domain.pojo.OpcionalEntry;
import br.intelidata.commons.domain.pojo.Produto;
import br.intelidata.commons.modulo.produto.regranegocio.ProdutoOpcionalRN;

import java.math.BigDecimal;
import java.util.List;

import evlarix.pojo.ContaCliente;
import evlarix.regranegocio.ContaClienteRN;

public class EvlarixHelper {

	public static List<OpcionalEntry> getOpcionaisDoProduto(Produto produto) {
		return ProdutoOpcionalRN.getInstance().getDao().buscarLista(new Condicao("idproduto", Operador.IGUAL, produto.getId()));
	}

	/** Sets the account's subtotal, item discounts, service charge (percentualServico % of the items) and total. */
	public static ContaCliente calcularTotalConta(ContaCliente conta, BigDecimal percentualServico) {
		ContaClienteRN rn = ContaClienteRN.getInstance();
		BigDecimal subtotal = rn.calcularSubtotal(conta.getId());
		conta.setValorSubTotal(subtotal);
		conta.setTotalDescontoDosItens(rn.calcularTotalDescontoDosItens(conta.getId()));
		conta.setValorTaxaServico(rn.getValorTaxaServico(conta, subtotal, percentualServico));
		conta.setValorTotal(rn.calcularTotal(conta));
		return conta;
	}
}
