// Stand-in for the missing piece of the maker's framework: an optional that an item is ordered with or without.
package br.intelidata.commons.domain.pojo;

public interface IOpcional {

	String getDescricao();

	Long getId();
}
