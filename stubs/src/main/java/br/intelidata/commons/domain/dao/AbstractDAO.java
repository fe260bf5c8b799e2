// Stand-in for the missing piece of the maker's framework: stores a pojo in a table of its own.
package br.intelidata.commons.domain.dao;

import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.sql.SGBDManager;
import br.intelidata.commons.core.sql.Sql;
import br.intelidata.commons.core.sql.usql.Condicao;
import br.intelidata.commons.core.sql.usql.Operador;
import br.intelidata.commons.core.sql.usql.Ordem;
import br.intelidata.commons.core.sql.usql.USelect;
import br.intelidata.commons.domain.dao.annotations.BDColuna;
import br.intelidata.commons.domain.dao.annotations.BDTransient;
import br.intelidata.commons.domain.pojo.AbstractPojo;
import br.intelidata.commons.domain.pojo.enuns.EnumUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * The table is getTabela(), by default the pojo's simple class name in lower case. The columns are
 * the pojo's fields that are neither static nor @BDTransient, up to AbstractPojo; a column is named
 * by @BDColuna or else by its field in lower case. The column id is an identity. Enums are stored as
 * their getId(), UUIDs as text.
 */
public abstract class AbstractDAO<T extends AbstractPojo> {

	private static final Map<Class<?>, Class<?>> PRIMITIVOS = Map.of(int.class, Integer.class, long.class, Long.class,
			boolean.class, Boolean.class, double.class, Double.class, short.class, Short.class);

	private final Class<T> classe = classeDoPojo();

	@SuppressWarnings("unchecked")
	private Class<T> classeDoPojo() {
		Map<TypeVariable<?>, Type> tipos = new HashMap<>();
		for (Class<?> c = getClass();; c = c.getSuperclass()) {
			if (c.getGenericSuperclass() instanceof ParameterizedType superTipo) {
				Class<?> bruta = (Class<?>) superTipo.getRawType();
				Type[] argumentos = superTipo.getActualTypeArguments();
				for (int i = 0; i < argumentos.length; i++) {
					tipos.put(bruta.getTypeParameters()[i], tipos.getOrDefault(argumentos[i], argumentos[i]));
				}
				if (bruta == AbstractDAO.class) {
					return (Class<T>) tipos.get(bruta.getTypeParameters()[0]);
				}
			}
		}
	}

	public String getTabela() {
		return classe.getSimpleName().toLowerCase();
	}

	private List<Field> getCampos() {
		List<Field> campos = new ArrayList<>();
		for (Class<?> c = classe; c != AbstractPojo.class; c = c.getSuperclass()) {
			for (Field campo : c.getDeclaredFields()) {
				if (!Modifier.isStatic(campo.getModifiers()) && !campo.isAnnotationPresent(BDTransient.class)) {
					campo.setAccessible(true);
					campos.add(campo);
				}
			}
		}
		return campos;
	}

	private static String getColuna(Field campo) {
		BDColuna coluna = campo.getAnnotation(BDColuna.class);
		return coluna != null ? coluna.nome() : campo.getName().toLowerCase();
	}

	private static Object paraBanco(Object valor) throws ReflectiveOperationException {
		if (valor instanceof Enum) {
			return valor.getClass().getMethod("getId").invoke(valor);
		}
		return valor instanceof UUID ? valor.toString() : valor;
	}

	private static Object doBanco(Sql sql, String coluna, Class<?> tipo) {
		if (tipo.isEnum()) {
			Integer id = sql.getObject(coluna, Integer.class);
			return id == null ? null : EnumUtils.getPorId(tipo, id);
		}
		if (tipo == UUID.class) {
			String texto = sql.getString(coluna);
			return texto == null ? null : UUID.fromString(texto);
		}
		return sql.getObject(coluna, PRIMITIVOS.getOrDefault(tipo, tipo));
	}

	/** The pojo of the current row; the fields without a column in the result stay as they are. */
	protected T getObjeto(Sql sql) {
		try {
			T objeto = classe.getDeclaredConstructor().newInstance();
			Set<String> colunas = sql.getColunas();
			for (Field campo : getCampos()) {
				String coluna = getColuna(campo);
				Object valor = colunas.contains(coluna) ? doBanco(sql, coluna, campo.getType()) : null;
				if (valor != null) {
					campo.set(objeto, valor);
				}
			}
			return objeto;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(classe.getName(), e);
		}
	}

	/** The columns other than id, with the values of objeto added to parametros in the same order. */
	private List<String> getColunasValores(T objeto, List<Object> parametros) {
		List<String> colunas = new ArrayList<>();
		try {
			for (Field campo : getCampos()) {
				String coluna = getColuna(campo);
				if (!coluna.equals("id")) {
					colunas.add(coluna);
					parametros.add(paraBanco(campo.get(objeto)));
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(classe.getName(), e);
		}
		return colunas;
	}

	public Long incluir(Sessao sessao, T objeto) {
		List<Object> parametros = new ArrayList<>();
		List<String> colunas = getColunasValores(objeto, parametros);
		String marcas = colunas.stream().map(c -> "?").collect(Collectors.joining(", "));
		Long id = new Sql("INSERT INTO " + getTabela() + " (" + String.join(", ", colunas) + ") VALUES (" + marcas + ")",
				parametros).executaComando();
		objeto.setId(id);
		return id;
	}

	public void alterar(Sessao sessao, T objeto) {
		List<Object> parametros = new ArrayList<>();
		List<String> colunas = getColunasValores(objeto, parametros);
		parametros.add(objeto.getId());
		new Sql("UPDATE " + getTabela() + " SET " + colunas.stream().map(c -> c + " = ?").collect(Collectors.joining(", "))
				+ " WHERE id = ?", parametros).executaComando();
	}

	public void excluir(Sessao sessao, T objeto) {
		excluir(sessao, new Condicao("id", Operador.IGUAL, objeto.getId()));
	}

	public void excluir(Sessao sessao, Condicao... condicoes) {
		List<Object> parametros = new ArrayList<>();
		String where = Condicao.where(Arrays.asList(condicoes), parametros, false);
		new Sql("DELETE FROM " + getTabela() + where, parametros).executaComando();
	}

	public T buscarPor(Condicao... condicoes) {
		List<T> lista = buscarLista(condicoes);
		return lista.isEmpty() ? null : lista.get(0);
	}

	public List<T> buscarLista(Condicao... condicoes) {
		return buscarLista((Ordem) null, condicoes);
	}

	public List<T> buscarLista(Ordem ordem, Condicao... condicoes) {
		USelect select = new USelect(getTabela());
		select.addAll(Arrays.asList(condicoes));
		if (ordem != null) {
			select.add(ordem);
		}
		return buscarLista(select);
	}

	public List<T> buscarLista(USelect select) {
		return listar(new Sql(select));
	}

	/** Runs SQL text; text that SGBDManager.geraSql made on this thread keeps its parameters. */
	public List<T> buscarLista(String sql) {
		return listar(new Sql(sql, SGBDManager.getInstance().getParametros(sql)));
	}

	private List<T> listar(Sql sql) {
		List<T> lista = new ArrayList<>();
		sql.executaQuery();
		try {
			while (sql.next()) {
				lista.add(getObjeto(sql));
			}
		} finally {
			sql.close();
		}
		return lista;
	}
}
