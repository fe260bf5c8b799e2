// Stand-in for the missing piece of the maker's framework: a reason for cancelling (the module only carries it).
package br.intelidata.commons.domain.pojo.pafecf;

public class MotivoCancelamentoOperacao {
}
