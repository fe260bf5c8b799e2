// Stand-in for the missing piece of the maker's framework: finds an optional; the optionals are products.
package br.intelidata.commons.domain.regranegocio;

import br.intelidata.commons.domain.pojo.IOpcional;
import br.intelidata.commons.modulo.produto.regranegocio.ProdutoRN;

public interface IOpcionalRN {

	static IOpcional buscarPorId(Long id) {
		return ProdutoRN.getInstance().buscarPorId(id);
	}
}
