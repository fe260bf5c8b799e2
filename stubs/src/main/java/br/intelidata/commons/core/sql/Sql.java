// Stand-in for the missing piece of the maker's framework: a statement with its parameters and its result.
package br.intelidata.commons.core.sql;

import br.intelidata.commons.core.execoes.UnicoException;
import br.intelidata.commons.core.sql.usql.USelect;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Sql {

	private final String texto;
	private final List<Object> parametros;
	private PreparedStatement statement;
	private ResultSet resultado;

	public Sql(USelect select) {
		this.parametros = new ArrayList<>();
		this.texto = select.getSql(parametros);
	}

	public Sql(String texto, List<Object> parametros) {
		this.texto = texto;
		this.parametros = parametros;
	}

	private void preparar(int chavesGeradas) throws SQLException {
		statement = ConnectionSql.getConnection().prepareStatement(texto, chavesGeradas);
		for (int i = 0; i < parametros.size(); i++) {
			statement.setObject(i + 1, parametros.get(i));
		}
	}

	public void executaQuery() {
		try {
			preparar(Statement.NO_GENERATED_KEYS);
			resultado = statement.executeQuery();
		} catch (SQLException e) {
			close();
			throw new UnicoException(texto, e);
		}
	}

	/**
	 * Runs an insert, update or delete; returns the numeric key that an insert generated, or null.
	 */
	public Long executaComando() {
		try {
			preparar(Statement.RETURN_GENERATED_KEYS);
			statement.executeUpdate();
			try (ResultSet chaves = statement.getGeneratedKeys()) {
				Object chave = chaves.next() ? chaves.getObject(1) : null;
				return chave instanceof Number ? ((Number) chave).longValue() : null;
			}
		} catch (SQLException e) {
			throw new UnicoException(texto, e);
		} finally {
			close();
		}
	}

	/** The first column of the first row that the query gives, or null when it gives none. */
	public static Object consultarValor(String texto, Object... parametros) {
		Sql sql = new Sql(texto, Arrays.asList(parametros));
		sql.executaQuery();
		try {
			return sql.next() ? sql.resultado.getObject(1) : null;
		} catch (SQLException e) {
			throw new UnicoException(texto, e);
		} finally {
			sql.close();
		}
	}

	public boolean next() {
		try {
			return resultado.next();
		} catch (SQLException e) {
			throw new UnicoException(texto, e);
		}
	}

	/**
	 * The labels of the result's columns, in lower case.
	 */
	public Set<String> getColunas() {
		try {
			Set<String> colunas = new HashSet<>();
			ResultSetMetaData dados = resultado.getMetaData();
			for (int i = 1; i <= dados.getColumnCount(); i++) {
				colunas.add(dados.getColumnLabel(i).toLowerCase());
			}
			return colunas;
		} catch (SQLException e) {
			throw new UnicoException(texto, e);
		}
	}

	public <X> X getObject(String coluna, Class<X> tipo) {
		try {
			return resultado.getObject(coluna, tipo);
		} catch (SQLException e) {
			throw new UnicoException(coluna, e);
		}
	}

	public Long getLong(String coluna) {
		return getObject(coluna, Long.class);
	}

	public int getInt(String coluna) {
		Integer valor = getObject(coluna, Integer.class);
		return valor == null ? 0 : valor;
	}

	public String getString(String coluna) {
		return getObject(coluna, String.class);
	}

	public BigDecimal getBigDecimal(String coluna) {
		return getObject(coluna, BigDecimal.class);
	}

	public BigDecimal getBigDecimal(String coluna, Integer casasDecimais) {
		BigDecimal valor = getBigDecimal(coluna);
		return valor == null ? null : valor.setScale(casasDecimais, RoundingMode.HALF_EVEN);
	}

	public LocalDate getDate(String coluna) {
		return getObject(coluna, LocalDate.class);
	}

	public LocalDateTime getDateTime(String coluna) {
		return getObject(coluna, LocalDateTime.class);
	}

	public void close() {
		try {
			if (resultado != null) {
				resultado.close();
			}
			if (statement != null) {
				statement.close();
			}
		} catch (SQLException e) {
			throw new UnicoException(texto, e);
		}
	}
}
