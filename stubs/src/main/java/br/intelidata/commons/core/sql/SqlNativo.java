// Stand-in for the missing piece of the maker's framework: runs SQL text as it is given.
package br.intelidata.commons.core.sql;

import java.util.ArrayList;

public class SqlNativo {

	public static void executaComandoSql(String comando) {
		new Sql(comando, new ArrayList<>()).executaComando();
	}
}
