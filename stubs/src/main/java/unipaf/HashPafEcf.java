// Stand-in for the missing PAF-ECF helpers: a record's hash and the count of each table's records.
package unipaf;

import br.intelidata.commons.core.sql.Sql;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.CRC32;

/**
 * A record's hash is the CRC-32 of its JSON without its own hash. A table's records are valid while
 * the count kept here (table hashregistros) equals the table's count of rows.
 */
public class HashPafEcf {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	public static Long gerarHash(Object registro, String tabela) {
		ObjectNode json = MAPPER.valueToTree(registro);
		json.remove("hashPaf");
		CRC32 crc = new CRC32();
		crc.update(json.toString().getBytes(StandardCharsets.UTF_8));
		return crc.getValue();
	}

	public static boolean isHashValido(String tabela, Long id) {
		Object registrados = Sql.consultarValor("SELECT quantidade FROM hashregistros WHERE tabela = ?", tabela);
		return registrados != null && registrados.equals(Sql.consultarValor("SELECT COUNT(*) FROM " + tabela));
	}

	public static void incrementaHashRegistros(String tabela) {
		somar(tabela, 1);
	}

	public static void decrementaHashRegistros(String tabela) {
		somar(tabela, -1);
	}

	private static void somar(String tabela, long quantidade) {
		new Sql("MERGE INTO hashregistros (tabela, quantidade) KEY (tabela) VALUES (?, COALESCE((SELECT quantidade FROM hashregistros WHERE tabela = ?), 0) + ?)",
				List.of(tabela, tabela, quantidade)).executaComando();
	}
}
