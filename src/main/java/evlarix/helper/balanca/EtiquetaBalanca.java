package evlarix.helper.balanca;

import br.intelidata.commons.domain.pojo.Produto;

import java.math.BigDecimal;

/**
 * The product and quantity read from a scale label.
 */
public class EtiquetaBalanca {
	public Produto produto;
	public BigDecimal quantidade;
}
