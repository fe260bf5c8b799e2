// Stand-in for the missing piece of the maker's framework: the optionals of a product group (table grupoopcional).
package br.intelidata.commons.modulo.produto.regranegocio;

import br.intelidata.commons.core.sql.Sql;
import br.intelidata.commons.domain.pojo.enuns.EnumComSem;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;

import java.math.BigDecimal;

public class GrupoOpcionalRN {

	public static GrupoOpcionalRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(GrupoOpcionalRN.class);
	}

	/** The extra price of the optional on the group's products; zero when the group has no such optional. */
	public BigDecimal getValorAdicional(Long idGrupo, Long idOpcional, EnumComSem comSem) {
		BigDecimal valor = (BigDecimal) Sql.consultarValor(
				"SELECT valoradicional FROM grupoopcional WHERE idgrupo = ? AND idopcional = ? AND comsem = ?", idGrupo, idOpcional,
				comSem.getId());
		return valor == null ? BigDecimal.ZERO : valor;
	}
}
