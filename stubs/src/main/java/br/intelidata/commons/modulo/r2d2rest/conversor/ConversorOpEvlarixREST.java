// Stand-in for the missing piece of the maker's framework: turns the rows of a production-order select into production orders.
package br.intelidata.commons.modulo.r2d2rest.conversor;

import br.intelidata.commons.modulo.evlarix.regranegocio.OrdemProducaoEvlarixRN;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import evlarix.pojo.OrdemProducaoEvlarix;

public class ConversorOpEvlarixREST {

	/** Each row's production order, found by the row's column id. */
	public static List<OrdemProducaoEvlarix> getOrdemProducaoUREST(List<Map<String, Object>> linhas) {
		List<OrdemProducaoEvlarix> ordens = new ArrayList<>();
		for (Map<String, Object> linha : linhas) {
			ordens.add(OrdemProducaoEvlarixRN.getInstance().buscarPorId((Long) linha.get("id")));
		}
		return ordens;
	}
}
