// Stand-in for the missing piece of the maker's framework: named locks, held until the transaction ends.
package br.intelidata.commons.modulo.ferramentas.regranegocio;

import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.sql.Sql;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

import java.util.List;

public class SemaforoRN {

	public static SemaforoRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(SemaforoRN.class);
	}

	/** Locks the table's row of table semaforo: another transaction that locks it waits for this one to end. */
	public void travarTabela(Sessao sessao, String tabela) {
		new Sql("MERGE INTO semaforo (nome) KEY (nome) VALUES (?)", List.of(tabela)).executaComando();
		Sql.consultarValor("SELECT nome FROM semaforo WHERE nome = ? FOR UPDATE", tabela);
	}
}
