/*
 * Holds screen, coupon and order-numbering settings in one lazily built instance. The constructor
 * reads a branch property once and sets the icon size; the screen getters add fixed padding to it.
 * The per-type offsets are read by PedidoUtil, which adds them to account numbers and subtracts
 * them again.
 */
package evlarix.helper;

import br.intelidata.commons.core.sistema.Contexto;
import br.intelidata.commons.core.sistema.PropriedadeRN;

import java.awt.Font;

import unnamed.iIIiiiiiiIIiiI;

public class ParametrosEvlarix {
	
	
	private static ParametrosEvlarix instance;
	
	/**
	 * Identifica a conta destino da divisao das comandas
	 */
	public static Long CONTA_DESTINO_DIVISAO = 50000l;  
	
	/**
	 * Icon size in pixels, 60 by default and 50 when the constructor's property check passes.
	 */
	private int larguraIcone = 60;
	private int alturaIcone = 60;	
	private final int larguraIconeProdutoNoCupom = 45;
	private final int alturaIconeProdutoNoCupom = 40;
	private final int descricaoProdutoEmPixels = 88;
	
	public static  int larguraThumbnail = 100;
	public static  int alturaThumbnail = 60;

	
	/**
	 * Reads the property for the branch in context when the instance is built, so later branch
	 * changes do not resize icons.
	 */
	private ParametrosEvlarix() {
		// Propriedade 568: usa icones reduzidos
		if ( PropriedadeRN.getInstance().getPropriedadeBoolean(Contexto.getInstance().getFilial(), 568) ) {
			larguraIcone = 50;
			alturaIcone  = 50;
		}
	}

	public int getAlturaIconeNaTela() {
		// Example: with 60-pixel icons the screen height is 110 and the width (below) is 65; with
		// 50-pixel icons they are 100 and 55.
		return alturaIcone+50;
	}
	
	public int getLarguraIconeNaTela() {
		return larguraIcone+5;
	}
	
	public int getLarguraIcone() {
		return larguraIcone;
	}
	
	
	public int getAlturaIcone() {
		return alturaIcone;
	}
	
	
	/**
	 * Builds the instance on the first call and returns that same object afterwards, so the branch
	 * property is read only once.
	 */
	public static ParametrosEvlarix get() {
		if ( instance == null ) {
			instance = new ParametrosEvlarix();
		}
		
		return instance;
	}
	
	
	/**
	 * Configuram a altura e largura da imagem dos produtos, na impressao do cupom
	 */
	public int getAlturaIconeProdutoNoCupom() {
		return alturaIconeProdutoNoCupom;
	}

	
	/**
	 * Configuram a altura e largura da imagem dos produtos, na impressao do cupom
	 */
	public int getLarguraIconeProdutoNoCupom() {
		return larguraIconeProdutoNoCupom;
	}
	
	
	public long getDeltaComanda_() {
		return deltaComanda;
	}

	
	public long getDeltaDelivery_() {
		return deltaDelivery;
	}

	
	public long getDeltaBalcao_() {
		return deltaBalcao;
	}

	
	public long getDeltaDriveThru_() {
		return deltaDriveThru;
	}

	
	public int getDescricaoProdutoEmPixels() {
		return this.descricaoProdutoEmPixels;
	}

	/**
	 * Offsets per order type, 40000 apart. For example, a counter order stored as 90007 is shown
	 * as 7.
	 */
	private long deltaComanda = 10000L;
	private long deltaDelivery = 50000L;
	private long deltaBalcao = 90000L;  
	private long deltaDriveThru = 130000L;

	private final Font fonteDescricaoProduto = new Font(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""),Font.BOLD,12);

	public Font getFonteDescricaoProduto() {
		return fonteDescricaoProduto;
	}

	
	
	
}
