// Stand-in for the missing string-hiding runtime: returns each string as it is given, decoding nothing.
package unnamed;

public class IIiIiiiiiIIII {

	public static String IiiIIiiiiiiii(String texto) {
		return texto;
	}
}
