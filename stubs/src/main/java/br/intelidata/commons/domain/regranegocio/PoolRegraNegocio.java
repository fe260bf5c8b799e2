// Stand-in for the missing piece of the maker's framework: one instance of each business-rule class.
package br.intelidata.commons.domain.regranegocio;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PoolRegraNegocio {

	private static final PoolRegraNegocio INSTANCE = new PoolRegraNegocio();

	private final Map<Class<?>, Object> instancias = new ConcurrentHashMap<>();

	public static PoolRegraNegocio getInstance() {
		return INSTANCE;
	}

	public <R> R getRegraNegocio(Class<R> classe) {
		Object instancia = instancias.get(classe);
		if (instancia == null) {
			try {
				instancias.putIfAbsent(classe, classe.getDeclaredConstructor().newInstance());
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(classe.getName(), e);
			}
			instancia = instancias.get(classe);
		}
		return classe.cast(instancia);
	}
}
