// Stand-in for the missing piece of the maker's framework: a print point (a root groups leaf points by print type).
package br.intelidata.commons.domain.pojo;

import br.intelidata.commons.core.periferico.impressoraNaoFiscal.ModeloImpressoraNaoFiscal;

public class PontoImpressao extends AbstractPojo {

	private Long id;
	private Long codigo;
	private Long codigoTipoImpressao;
	private String descricao;
	private String impressora;
	private ModeloImpressoraNaoFiscal modeloImpressora;
	private boolean conexaoRede;
	private boolean imprimirItensSeparadamente;
	private boolean raiz;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public Long getCodigo() {
		return codigo;
	}

	public Long getCodigoTipoImpressao() {
		return codigoTipoImpressao;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getImpressora() {
		return impressora;
	}

	public ModeloImpressoraNaoFiscal getModeloImpressora() {
		return modeloImpressora;
	}

	public boolean isConexaoRede() {
		return conexaoRede;
	}

	public boolean isImprimirItensSeparadamente() {
		return imprimirItensSeparadamente;
	}

	public boolean isRaiz() {
		return raiz;
	}
}
