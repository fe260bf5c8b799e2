/*
 * Builds the title users see for an order, from its account. Stored account numbers carry a
 * per-type offset from ParametrosEvlarix. subtraiDeltaDoPedido removes it for display and
 * somaDeltaNoPedido adds it back. The title is the type description, a separator and the displayed
 * number, plus the table number for comanda and counter orders.
 */
package evlarix.helper;

import br.intelidata.commons.core.util.Util;
import br.intelidata.commons.domain.pojo.enuns.TipoPedidoEvlarix;

import evlarix.pojo.ContaCliente;

import unnamed.iIIiiiiiiIIiiI;

public class PedidoUtil {

	/**
	 * Retorna o número da conta acrescido com o prefixo referente ao tipo.
	 *
	 * @param conta		A conta
	 * @return	numeroConta acrescido do tipo do pedido
	 */
	public static String getTituloPedido(ContaCliente conta) {
		// A null type gives an empty prefix, and subtraiDeltaDoPedido then returns the number
		// unchanged.
		String tpPedido 	 = (conta.getTipoPedido() != null? conta.getTipoPedido().getDescricao()  : "");
		Long   numeroDoPedido= subtraiDeltaDoPedido(conta.getNumeroConta(), conta.getTipoPedido());

		String aux = tpPedido + iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") + numeroDoPedido;

		// A null or zero table number means the title stops at the order number.
		if ( Util.longNullOuZero(conta.getMesaComanda()) ) {
			return aux; // nada a fazer..

		}
		
		if ( conta.getTipoPedido() == TipoPedidoEvlarix.COMANDA ) {
			return aux + iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("")+conta.getMesaComanda();
			
		} else if ( conta.getTipoPedido() == TipoPedidoEvlarix.BALCAO ) {
			return aux + iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("")+conta.getMesaComanda();
		}

		return aux;
	}
	

	/**
	 * Ira recuperar o codigo do pedido inserido para que o usuario veja
	 */
	public static Long subtraiDeltaDoPedido(Long numeroConta, TipoPedidoEvlarix tipoPedido) {
		Long retorno = numeroConta;
		// Account 50000 is returned as is. Without this check, a delivery order with that number
		// would be shown as 0.
		if (numeroConta.equals(ParametrosEvlarix.CONTA_DESTINO_DIVISAO) || tipoPedido == null) {
			return retorno;
		}
		
		// Example: DRIVE_THRU 130012 becomes 12 and COMANDA 10005 becomes 5. Any other type keeps
		// its number.
		switch (tipoPedido) {
		case BALCAO:
			retorno -= ParametrosEvlarix.get().getDeltaBalcao_();
			break;
			
		case DELIVERY:
			retorno -= ParametrosEvlarix.get().getDeltaDelivery_();
			break;
		
		case DRIVE_THRU:
			retorno -= ParametrosEvlarix.get().getDeltaDriveThru_();
			break;
	
		case COMANDA:
			retorno -= ParametrosEvlarix.get().getDeltaComanda_();
			break;
			
		default:
			break;
		}
		
		return retorno;
	}
	
	
	/**
	 * Inverse of subtraiDeltaDoPedido, e.g. BALCAO 7 becomes 90007. There is no null check, so a
	 * null type makes the switch throw NullPointerException.
	 */
	public static Long somaDeltaNoPedido(Long numeroConta, TipoPedidoEvlarix tipoPedido) {
		Long retorno = numeroConta;
		
		switch (tipoPedido) {
		case BALCAO:
			retorno += ParametrosEvlarix.get().getDeltaBalcao_();
			break;
			
		case DELIVERY:
			retorno += ParametrosEvlarix.get().getDeltaDelivery_();
			break;
		
		case DRIVE_THRU:
			retorno += ParametrosEvlarix.get().getDeltaDriveThru_();
			break;
	
		case COMANDA:
			retorno += ParametrosEvlarix.get().getDeltaComanda_();
			break;
			
		default:
			break;
		}
		
		return retorno;
	}
	
	/**
	 * True only for BALCAO and DRIVE_THRU; any other type, or null, gives false.
	 */
	public static boolean isPedidoAtendidoEmBalcao(ContaCliente conta) {
		if ( 
			 conta.getTipoPedido() == TipoPedidoEvlarix.BALCAO
				||
			 conta.getTipoPedido() == TipoPedidoEvlarix.DRIVE_THRU
				) {
			return true;
		}
		
		return false;
	}
}
