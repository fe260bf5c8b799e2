// Stand-in for the missing piece of the maker's framework: an unchecked error with its cause.
package br.intelidata.commons.core.execoes;

public class UnicoException extends RuntimeException {

	public UnicoException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
