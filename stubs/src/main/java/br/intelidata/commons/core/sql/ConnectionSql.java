// Stand-in for the missing piece of the maker's framework: one JDBC connection per thread, opened on first use.
package br.intelidata.commons.core.sql;

import br.intelidata.commons.core.execoes.UnicoException;
import br.intelidata.commons.core.sistema.UnicoProperties;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public class ConnectionSql {

	private static final ThreadLocal<Connection> CONEXAO = new ThreadLocal<>();
	private static Properties configuracao;
	private static boolean autoCommit = true;

	public static Connection getConnection() throws SQLException {
		Connection conexao = CONEXAO.get();
		if (conexao == null || conexao.isClosed()) {
			if (configuracao == null) {
				configuracao = new UnicoProperties();
			}
			conexao = DriverManager.getConnection(configuracao.getProperty("url"), configuracao.getProperty("usuario"),
					configuracao.getProperty("senha"));
			conexao.setAutoCommit(autoCommit);
			CONEXAO.set(conexao);
		}
		return conexao;
	}

	public static boolean conectaBancoDados() {
		try {
			return getConnection().isValid(5);
		} catch (SQLException e) {
			return false;
		}
	}

	public static void closeConnection() {
		Connection conexao = CONEXAO.get();
		CONEXAO.remove();
		if (conexao != null) {
			try {
				conexao.close();
			} catch (SQLException e) {
				throw new UnicoException(e.getMessage(), e);
			}
		}
	}

	public static void inicioTransacao() {
		try {
			getConnection().setAutoCommit(false);
		} catch (SQLException e) {
			throw new UnicoException(e.getMessage(), e);
		}
	}

	public static void commit() {
		encerraTransacao(true);
	}

	public static void rollback() {
		encerraTransacao(false);
	}

	private static void encerraTransacao(boolean confirma) {
		try {
			if (confirma) {
				getConnection().commit();
			} else {
				getConnection().rollback();
			}
			getConnection().setAutoCommit(autoCommit);
		} catch (SQLException e) {
			throw new UnicoException(e.getMessage(), e);
		}
	}

	public static void setAutoCommit(boolean valor) {
		autoCommit = valor;
	}

	public static void setUtilizaPoolConexao(boolean valor) {
		// the connections are one per thread: there is no pool to turn on
	}

	public static Properties getParametroUnicoPropertiesUsuarioReplica(UnicoProperties properties) {
		return properties;
	}

	/**
	 * Points the connections at the database of these settings; this thread's open connection is
	 * closed.
	 */
	public static void setConfiguraConexao(Properties properties) {
		configuracao = properties;
		closeConnection();
	}
}
