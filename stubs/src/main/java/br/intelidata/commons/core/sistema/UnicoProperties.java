// Stand-in for the missing piece of the maker's framework: the settings file unico.properties of the working directory.
package br.intelidata.commons.core.sistema;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The keys url, usuario and senha give the database connection; without the file the database is
 * the H2 file ./evlarix with the user sa.
 */
public class UnicoProperties extends Properties {

	public UnicoProperties() {
		setProperty("url", "jdbc:h2:./evlarix");
		setProperty("usuario", "sa");
		setProperty("senha", "");
		try (InputStream arquivo = new FileInputStream("unico.properties")) {
			load(arquivo);
		} catch (IOException e) {
			// without the file the defaults stay
		}
	}
}
