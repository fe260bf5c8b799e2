// Stand-in for the missing piece of the maker's framework: a request to the print spooler (another program).
package br.intelidata.commons.modulo.spoolerimpressao.spooler;

public class PrintRequest {

	byte[] data;
	String description;
	int op;
	Long codigoPontoImpressao;

	public void setData(byte[] data) {
		this.data = data;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setOp(int op) {
		this.op = op;
	}

	public void setCodigoPontoImpressao(Long codigoPontoImpressao) {
		this.codigoPontoImpressao = codigoPontoImpressao;
	}
}
