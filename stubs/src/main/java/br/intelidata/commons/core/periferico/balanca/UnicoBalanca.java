// Stand-in for the missing piece of the maker's framework: the scale (a device), with its model's request/reply protocol.
package br.intelidata.commons.core.periferico.balanca;

import java.math.BigDecimal;
import java.math.MathContext;

public class UnicoBalanca {

	private ModeloBalanca modelo;
	private BigDecimal dividePor;
	private BigDecimal multiplicaPor;
	private int portaSerial;

	public UnicoBalanca() {
	}

	public ModeloBalanca getModelo() {
		return modelo;
	}

	public void setModelo(ModeloBalanca modelo) {
		this.modelo = modelo;
	}

	public void setDividePor(BigDecimal dividePor) {
		this.dividePor = dividePor;
	}

	public void setMultiplicaPor(BigDecimal multiplicaPor) {
		this.multiplicaPor = multiplicaPor;
	}

	public int getPortaSerial() {
		return portaSerial;
	}

	public void setPortaSerial(int portaSerial) {
		this.portaSerial = portaSerial;
	}

	public byte[] getBytesRequisicao() {
		return modelo.getBytesRequisicao();
	}

	public String getInicioProtocolo() {
		return modelo.getInicioProtocolo();
	}

	public String getFimProtocolo() {
		return modelo.getFimProtocolo();
	}

	/**
	 * O peso são os dígitos entre o início e o fim do protocolo, divididos por dividePor e
	 * multiplicados por multiplicaPor quando estes não são nulos nem zero. Sem peso na resposta: zero.
	 */
	public BigDecimal getPeso(String resposta) {
		int inicio = resposta.indexOf(getInicioProtocolo());
		if (inicio < 0) {
			return BigDecimal.ZERO;
		}
		inicio += getInicioProtocolo().length();
		int fim = resposta.indexOf(getFimProtocolo(), inicio);
		if (fim < 0) {
			return BigDecimal.ZERO;
		}

		StringBuilder digitos = new StringBuilder();
		for (char c : resposta.substring(inicio, fim).toCharArray()) {
			if (c >= '0' && c <= '9') {
				digitos.append(c);
			}
		}
		if (digitos.length() == 0) {
			return BigDecimal.ZERO;
		}

		BigDecimal peso = new BigDecimal(digitos.toString());
		if (dividePor != null && dividePor.signum() != 0) {
			peso = peso.divide(dividePor, MathContext.DECIMAL64);
		}
		if (multiplicaPor != null && multiplicaPor.signum() != 0) {
			peso = peso.multiply(multiplicaPor);
		}
		return peso;
	}
}
