package evlarix;

import br.intelidata.commons.core.sistema.UnicoProperties;
import br.intelidata.commons.core.sql.ConnectionSql;
import br.intelidata.commons.core.sql.SGBDManager;

/** Points the program at a new H2 database in memory, with the schema made by the program's own start. */
public class BancoTeste {

	public static void abrir(String nome) {
		UnicoProperties propriedades = new UnicoProperties();
		propriedades.setProperty("url", "jdbc:h2:mem:" + nome + ";DB_CLOSE_DELAY=-1");
		ConnectionSql.setConfiguraConexao(propriedades);
		SGBDManager.getInstance().atualizarBase();
	}
}
