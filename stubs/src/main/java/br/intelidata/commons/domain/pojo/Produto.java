// Stand-in for the missing piece of the maker's framework: a product.
package br.intelidata.commons.domain.pojo;

import java.math.BigDecimal;

public class Produto extends AbstractPojo implements IOpcional {

	private Long id;
	private String codigo;
	private String nome;
	private String nomeEcf;
	private String ean;
	private String referencia;
	private int casasDecimais;
	private Long idUnidadeMedida;
	private Long idGrupoEvlarix;
	private Long idGradeEvlarix;
	private Long codigoTipoImpressao;
	private BigDecimal preco;
	private BigDecimal precoPromocao;
	private boolean pesavel;
	private boolean venderNoEvlarix;
	private boolean itemRapidoEvlarix;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public int getCasasDecimais() {
		return casasDecimais;
	}

	public String getCodigo() {
		return codigo;
	}

	public Long getCodigoTipoImpressao() {
		return codigoTipoImpressao;
	}

	public String getEan() {
		return ean;
	}

	public Long getIdGradeEvlarix() {
		return idGradeEvlarix;
	}

	public Long getIdGrupoEvlarix() {
		return idGrupoEvlarix;
	}

	public Long getIdUnidadeMedida() {
		return idUnidadeMedida;
	}

	public String getNome() {
		return nome;
	}

	public String getNomeEcf() {
		return nomeEcf;
	}

	public BigDecimal getPreco() {
		return preco;
	}

	public BigDecimal getPrecoPromocao() {
		return precoPromocao;
	}

	public boolean isPesavel() {
		return pesavel;
	}

	public boolean isVenderNoEvlarix() {
		return venderNoEvlarix;
	}

	/** As an optional of another product, a product is described by its name. */
	@Override
	public String getDescricao() {
		return nome;
	}
}
