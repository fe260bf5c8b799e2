// Stand-in for the missing piece of the maker's framework: gives the program's look.
package br.intelidata.desktop.aparencia;

import br.intelidata.commons.aparencia.AbstractTema;

public class TemaFactory {

	public static AbstractTema getTema() {
		return new AbstractTema() {
		};
	}
}
