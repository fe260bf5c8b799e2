// Stand-in for the missing string-hiding runtime: returns each string as it is given, decoding nothing.
package unnamed;

public class iIIiiiiiiIIiiI {

	public static String IiiIiiiiiIiIIi(String texto) {
		return texto;
	}
}
