/*
 * Settings record for one micro terminal, identified by id and IP. It holds the scale brand and
 * model, two integer factors, a start and end position, a serial port number and a print point
 * code. It has only plain accessors with no validation. The int fields start at 0 and the object
 * fields at null until set.
 */
package evlarix.pojo;

import br.intelidata.commons.core.periferico.balanca.MarcaBalanca;
import br.intelidata.commons.core.periferico.balanca.ModeloBalanca;
import br.intelidata.commons.domain.pojo.AbstractPojo;

public class ConfiguracaoMicroTerminal extends AbstractPojo {

	private Long id;
	
	private String ip;

	private MarcaBalanca marcaBalanca;

	private ModeloBalanca modeloBalanca;
	
	/**
	 * Starts at 0 when unset, and its setter accepts any int, zero included.
	 */
	private int dividirPor;

	private int multiplicarPor;

	/**
	 * Nothing here keeps posIni at or below posFim; both start at 0.
	 */
	private int posIni;

	private int posFim;

	private int portaSerial;
	
	private Long codigoPontoImpressao;
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getIp() {
		return this.ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public MarcaBalanca getMarcaBalanca() {
		return marcaBalanca;
	}

	public void setMarcaBalanca(MarcaBalanca marcaBalanca) {
		this.marcaBalanca = marcaBalanca;
	}

	public ModeloBalanca getModeloBalanca() {
		return modeloBalanca;
	}

	public void setModeloBalanca(ModeloBalanca modeloBalanca) {
		this.modeloBalanca = modeloBalanca;
	}

	public int getDividirPor() {
		return dividirPor;
	}

	public void setDividirPor(int dividirPor) {
		this.dividirPor = dividirPor;
	}

	public int getMultiplicarPor() {
		return multiplicarPor;
	}

	public void setMultiplicarPor(int multiplicarPor) {
		this.multiplicarPor = multiplicarPor;
	}

	public int getPosIni() {
		return posIni;
	}

	public void setPosIni(int posIni) {
		this.posIni = posIni;
	}

	public int getPosFim() {
		return posFim;
	}

	public void setPosFim(int posFim) {
		this.posFim = posFim;
	}

	public int getPortaSerial() {
		return portaSerial;
	}

	public void setPortaSerial(int portaSerial) {
		this.portaSerial = portaSerial;
	}

	public Long getCodigoPontoImpressao() {
		return codigoPontoImpressao;
	}

	public void setCodigoPontoImpressao(Long codigoPontoImpressao) {
		this.codigoPontoImpressao = codigoPontoImpressao;
	}

}
