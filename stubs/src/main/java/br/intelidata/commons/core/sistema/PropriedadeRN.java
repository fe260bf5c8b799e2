// Stand-in for the missing piece of the maker's framework: the numbered settings of each filial.
package br.intelidata.commons.core.sistema;

import br.intelidata.commons.core.sql.Sql;
import br.intelidata.commons.domain.pojo.Filial;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Rows of the table propriedade (idfilial, numero, valor). A setting that is missing reads as
 * false, 0 or null. carregaValores keeps a filial's settings in memory; the others are read from
 * the table when asked for.
 */
public class PropriedadeRN {

	/** The setting that turns on the DAV / service-order accounts. */
	private static final int HABILITA_DAV_OS_CONTA_CLIENTE = 130;

	private static final PropriedadeRN INSTANCE = new PropriedadeRN();

	private final Map<String, String> carregados = new ConcurrentHashMap<>();

	public static PropriedadeRN getInstance() {
		return INSTANCE;
	}

	private static String chave(Long idFilial, int numero) {
		return idFilial + "/" + numero;
	}

	public void carregaValores(Sessao sessao) {
		Sql sql = new Sql("SELECT numero, valor FROM propriedade WHERE idfilial IS NOT DISTINCT FROM CAST(? AS BIGINT)",
				Arrays.asList(sessao.getIdFilial()));
		sql.executaQuery();
		while (sql.next()) {
			String valor = sql.getString("valor");
			if (valor != null) {
				carregados.put(chave(sessao.getIdFilial(), sql.getInt("numero")), valor);
			}
		}
		sql.close();
	}

	public String getPropriedadeString(Filial filial, int numero) {
		Long idFilial = filial == null ? null : filial.getId();
		String carregado = carregados.get(chave(idFilial, numero));
		if (carregado != null) {
			return carregado;
		}
		return (String) Sql.consultarValor("SELECT valor FROM propriedade WHERE idfilial IS NOT DISTINCT FROM CAST(? AS BIGINT) AND numero = ?",
				idFilial, numero);
	}

	public boolean getPropriedadeBoolean(Filial filial, int numero) {
		return Boolean.parseBoolean(getPropriedadeString(filial, numero));
	}

	public int getPropriedadeInt(Filial filial, int numero) {
		String valor = getPropriedadeString(filial, numero);
		return valor == null ? 0 : Integer.parseInt(valor.trim());
	}

	public Long getPropriedadeLong(Filial filial, int numero) {
		String valor = getPropriedadeString(filial, numero);
		return valor == null ? 0L : Long.valueOf(valor.trim());
	}

	public boolean isHabilitaDavOsContaCliente(Filial filial) {
		return getPropriedadeBoolean(filial, HABILITA_DAV_OS_CONTA_CLIENTE);
	}
}
