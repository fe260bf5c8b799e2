// Stand-in for the missing piece of the maker's framework: the database's schema and the SQL text of a select.
package br.intelidata.commons.core.sql;

import br.intelidata.commons.core.execoes.UnicoException;
import br.intelidata.commons.core.sql.usql.USelect;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class SGBDManager {

	private static final SGBDManager INSTANCE = new SGBDManager();

	/** The last select that geraSql turned into text on this thread, with its parameters. */
	private final ThreadLocal<Object[]> ultimoGerado = new ThreadLocal<>();

	public static SGBDManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Runs the schema scripts framework.sql and evlarix.sql of the class path; their tables are
	 * created only where they don't exist yet.
	 */
	public void atualizarBase() {
		for (String script : new String[] { "/framework.sql", "/evlarix.sql" }) {
			try (InputStream entrada = SGBDManager.class.getResourceAsStream(script)) {
				for (String comando : new String(entrada.readAllBytes(), StandardCharsets.UTF_8).split(";")) {
					if (!comando.isBlank()) {
						SqlNativo.executaComandoSql(comando);
					}
				}
			} catch (IOException e) {
				throw new UnicoException(script, e);
			}
		}
	}

	public void truncarTabela(String tabela) {
		SqlNativo.executaComandoSql("TRUNCATE TABLE " + tabela);
	}

	public String geraSql(USelect select) {
		List<Object> parametros = new ArrayList<>();
		String texto = select.getSql(parametros);
		ultimoGerado.set(new Object[] { texto, parametros });
		return texto;
	}

	/**
	 * The parameters of text that geraSql made last on this thread; none for other text.
	 */
	@SuppressWarnings("unchecked")
	public List<Object> getParametros(String texto) {
		Object[] gerado = ultimoGerado.get();
		return gerado != null && gerado[0].equals(texto) ? (List<Object>) gerado[1] : new ArrayList<>();
	}
}
