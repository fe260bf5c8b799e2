// Stand-in for the missing piece of the maker's framework: a ready-made note for an item (the module only carries it).
package br.intelidata.commons.domain.pojo;

public class Observacao {
}
