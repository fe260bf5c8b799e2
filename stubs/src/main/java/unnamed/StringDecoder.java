// Stand-in for the missing string-hiding runtime: returns each string as it is given, decoding nothing.
package unnamed;

public class StringDecoder {

	public static String decode(String texto) {
		return texto;
	}
}
