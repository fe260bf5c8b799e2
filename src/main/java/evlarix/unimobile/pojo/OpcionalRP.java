/*
 * Plain data holder for an opcional: its id, code, description and an icon image. The icon getter
 * and setter are annotated so that JSON carries the bytes as Base64 text through
 * ByteArraySerializer and ByteArrayDeserializer.
 */
package evlarix.unimobile.pojo;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import evlarix.deserialize.ByteArrayDeserializer;
import evlarix.serialize.ByteArraySerializer;

public class OpcionalRP {

	private Long id;
	private String codigo;
	private String descricao;
	private byte[] icone;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@JsonSerialize(using = ByteArraySerializer.class)
	public byte[] getIcone() {
		return icone;
	}

	/**
	 * Keep this paired with the getter's serializer so the icon survives a round trip.
	 */
	@JsonDeserialize(using = ByteArrayDeserializer.class)
	public void setIcone(byte[] icone) {
		this.icone = icone;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

}
