package evlarix;

import br.intelidata.commons.core.sistema.UnicoProperties;
import br.intelidata.commons.core.sql.ConnectionSql;
import br.intelidata.commons.core.sql.SGBDManager;
import br.intelidata.commons.core.sql.Sql;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Points the program at a new H2 database in memory, with the schema made by the program's own start. */
public class BancoTeste {

	public static void abrir(String nome) {
		UnicoProperties propriedades = new UnicoProperties();
		propriedades.setProperty("url", "jdbc:h2:mem:" + nome + ";DB_CLOSE_DELAY=-1");
		ConnectionSql.setConfiguraConexao(propriedades);
		SGBDManager.getInstance().atualizarBase();
	}

	/** Inserts a row: colunasValores holds each column's name followed by its value. Returns the new id. */
	public static Long inserir(String tabela, Object... colunasValores) {
		List<String> colunas = new ArrayList<>();
		List<Object> valores = new ArrayList<>();
		for (int i = 0; i < colunasValores.length; i += 2) {
			colunas.add((String) colunasValores[i]);
			valores.add(colunasValores[i + 1]);
		}
		String marcas = String.join(", ", Collections.nCopies(colunas.size(), "?"));
		return new Sql("INSERT INTO " + tabela + " (" + String.join(", ", colunas) + ") VALUES (" + marcas + ")", valores).executaComando();
	}
}
