/*
 * Plain data holder for one node of a hierarchy: its id and code, its parent's id and code, a
 * name, a combination limit, an icon image, a preferred EnumComSem and two flags for where the
 * node appears. In JSON the icon travels as Base64 text, written by ByteArraySerializer on the
 * getter and read by ByteArrayDeserializer on the setter.
 */
package evlarix.unimobile.pojo;

import br.intelidata.commons.domain.pojo.enuns.EnumComSem;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import evlarix.deserialize.ByteArrayDeserializer;
import evlarix.serialize.ByteArraySerializer;

public class HierarquiaRP {

	private Long id;
	private String codigo;
	/**
	 * The parent is stored both by id and by code, and nothing in this class keeps the two in
	 * step, so callers must set both together.
	 */
	private Long idPai;
	private String codigoPai;
	private String nome;
	/**
	 * A primitive int, so an unset limit reads as 0.
	 */
	private int numMaxCombinacao;
	private byte[] icone;
	private EnumComSem tipoOpcionalPreferencial;
	private boolean apareceEmMesa;
	private boolean apareceEmComanda;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public int getNumMaxCombinacao() {
		return numMaxCombinacao;
	}

	public void setNumMaxCombinacao(int numMaxCombinacao) {
		this.numMaxCombinacao = numMaxCombinacao;
	}

	/**
	 * The getter's annotation controls output and the setter's controls input. Both must stay
	 * paired so the icon survives a round trip unchanged.
	 */
	@JsonSerialize(using = ByteArraySerializer.class)
	public byte[] getIcone() {
		return icone;
	}

	@JsonDeserialize(using = ByteArrayDeserializer.class)
	public void setIcone(byte[] icone) {
		this.icone = icone;
	}

	public EnumComSem getTipoOpcionalPreferencial() {
		return tipoOpcionalPreferencial;
	}

	public void setTipoOpcionalPreferencial(EnumComSem tipoOpcionalPreferencial) {
		this.tipoOpcionalPreferencial = tipoOpcionalPreferencial;
	}

	public Long getIdPai() {
		return idPai;
	}

	public void setIdPai(Long idPai) {
		this.idPai = idPai;
	}

	public String getCodigoPai() {
		return codigoPai;
	}

	public void setCodigoPai(String codigoPai) {
		this.codigoPai = codigoPai;
	}

	public boolean isApareceEmMesa() {
		return apareceEmMesa;
	}

	public void setApareceEmMesa(boolean apareceEmMesa) {
		this.apareceEmMesa = apareceEmMesa;
	}

	public boolean isApareceEmComanda() {
		return apareceEmComanda;
	}

	public void setApareceEmComanda(boolean apareceEmComanda) {
		this.apareceEmComanda = apareceEmComanda;
	}

}
