// Stand-in for the missing string-hiding runtime: returns each string as it is given, decoding nothing.
package unnamed;

public class Decodificador {

	public static String decodificar(String texto) {
		return texto;
	}

	public static String decodifica(String texto) {
		return texto;
	}
}
