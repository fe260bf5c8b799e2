/*
 * Gets the next daily account number for an order type. It asks again while the number is still
 * held by an open account in the session's branch. The method is synchronized, so calls on one JVM
 * run one at a time.
 */
package evlarix.helper;

import br.intelidata.commons.core.execoes.UnicoException;
import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.domain.pojo.enuns.TipoPedidoEvlarix;

import evlarix.pojo.ContaCliente;
import evlarix.regranegocio.ContaClienteRN;
import evlarix.regranegocio.UltimoCodigoDoDiaRN;

public class UltimoCodigoDoDiaHelper {

	public static synchronized Long gerar(Sessao sessao, TipoPedidoEvlarix tipoPedido) {
		Long numeroConta = null;
		try {	
			ContaCliente conta;
			do {
				numeroConta = UltimoCodigoDoDiaRN.getInstance().gerar(sessao, tipoPedido);
				conta = ContaClienteRN.getInstance().buscarContaEmAberto(numeroConta, sessao.getIdFilial());
				
			} while (conta != null); // Se jah existe, faz novamente
			
			return numeroConta;	
			
		} catch (UnicoMensagemUsuarioException e) {
			// Rethrows the user-message error as UnicoException, keeping its message and cause.
			throw new UnicoException(e.getMessage(), e);
		} 
	}

}
