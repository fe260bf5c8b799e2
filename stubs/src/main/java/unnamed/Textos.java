// Stand-in for the missing string-hiding runtime: returns each string as it is given, decoding nothing.
package unnamed;

public class Textos {

	public static String texto(String texto) {
		return texto;
	}
}
