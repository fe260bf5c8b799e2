// Stand-in for the missing piece of the maker's framework: makes the non-fiscal printer of a model.
package br.intelidata.commons.core.periferico.impressoraNaoFiscal;

public class ImpressoraNaoFiscalFactory {

	public static ImpressoraNaoFiscal getImpressora(ModeloImpressoraNaoFiscal modelo) {
		return new ImpressoraNaoFiscal(modelo);
	}
}
