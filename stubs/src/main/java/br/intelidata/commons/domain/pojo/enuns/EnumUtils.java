// Stand-in for the missing piece of the maker's framework: finds an enum constant by its getId().
package br.intelidata.commons.domain.pojo.enuns;

import java.lang.reflect.InvocationTargetException;

public class EnumUtils {

	public static <E> E getPorId(Class<E> classe, int id) {
		try {
			for (E constante : classe.getEnumConstants()) {
				Object valor = classe.getMethod("getId").invoke(constante);
				if (valor != null && ((Number) valor).intValue() == id) {
					return constante;
				}
			}
		} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
			throw new IllegalArgumentException(classe.getName(), e);
		}
		return null;
	}
}
