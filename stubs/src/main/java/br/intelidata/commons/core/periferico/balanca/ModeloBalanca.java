// Stand-in for the missing piece of the maker's framework: the scale models (one model with the stand-in's protocol).
package br.intelidata.commons.core.periferico.balanca;

import br.intelidata.commons.domain.pojo.enuns.EnumUtils;

public enum ModeloBalanca {

	/** Pede o peso com ENQ; a resposta traz os dígitos do peso entre STX e ETX. */
	PADRAO(1, "Padrão", MarcaBalanca.GENERICA, new byte[] { 0x05 }, "\u0002", "\u0003");

	private final Integer id;
	private final String descricao;
	private final MarcaBalanca marca;
	private final byte[] bytesRequisicao;
	private final String inicioProtocolo;
	private final String fimProtocolo;

	ModeloBalanca(Integer id, String descricao, MarcaBalanca marca, byte[] bytesRequisicao, String inicioProtocolo, String fimProtocolo) {
		this.id = id;
		this.descricao = descricao;
		this.marca = marca;
		this.bytesRequisicao = bytesRequisicao;
		this.inicioProtocolo = inicioProtocolo;
		this.fimProtocolo = fimProtocolo;
	}

	public static ModeloBalanca getPorId(int id) {
		return EnumUtils.getPorId(ModeloBalanca.class, id);
	}

	public Integer getId() {
		return id;
	}

	public String getDescricao() {
		return descricao;
	}

	public MarcaBalanca getMarca() {
		return marca;
	}

	public byte[] getBytesRequisicao() {
		return bytesRequisicao.clone();
	}

	public String getInicioProtocolo() {
		return inicioProtocolo;
	}

	public String getFimProtocolo() {
		return fimProtocolo;
	}
}
