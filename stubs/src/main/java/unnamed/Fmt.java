// Stand-in for the missing string-hiding runtime: returns each string as it is given, decoding nothing.
package unnamed;

public class Fmt {

	public static String t(String texto) {
		return texto;
	}
}
