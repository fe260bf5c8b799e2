// Stand-in for the missing piece of the maker's framework: the module names no destination.
package br.intelidata.commons.domain.pojo.enuns;

public enum DestinoOpEvlarix_ {
}
