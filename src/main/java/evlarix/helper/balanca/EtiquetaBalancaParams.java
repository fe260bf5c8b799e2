package evlarix.helper.balanca;

/**
 * How the scale labels are laid out: the type (0: the label holds the quantity, otherwise its
 * value; below 0: labels are not read), the first digit that marks a label, the length of the
 * product code that follows it, whether the code's leading zeros are dropped, and the length of the
 * quantity or value before the check digit.
 */
public class EtiquetaBalancaParams {
	public int tipo;
	public String digitoIdentificacao;
	public int tamanhoCodigo;
	public boolean descondideraZerosEsquerda;
	public int tamanhoValor;
}
