// Stand-in for the missing piece of the maker's framework: the column that a pojo field is stored in.
package br.intelidata.commons.domain.dao.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BDColuna {

	String nome();
}
