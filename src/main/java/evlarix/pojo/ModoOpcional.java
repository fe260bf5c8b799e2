/*
 * Two constants, LEGADO and PRODUTO_COMO_OPCIONAL, with no id or other field.
 */
package evlarix.pojo;

public enum ModoOpcional {

	LEGADO,
	PRODUTO_COMO_OPCIONAL
}
