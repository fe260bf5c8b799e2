/*
 * Mutable product record with its variations and barcodes, shaped for Jackson. The icon byte array
 * goes through custom ByteArraySerializer and ByteArrayDeserializer classes. The list getters
 * create empty lists on first read, so callers and serialization do not get null from them.
 * addCodigoBarra appends through getCodigosBarra, so it works before any list has been set.
 * Setters store the given collection as it is, and a later read turns a null back into a fresh
 * empty list.
 */
package evlarix.unimobile.pojo;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import evlarix.deserialize.ByteArrayDeserializer;
import evlarix.serialize.ByteArraySerializer;

public class ProdutoRP {

	private Long id;
	private String codigo;
	private String nome;
	private String observacao;
	/**
	 * Price held as a String, whereas VariacaoRP keeps a BigDecimal; no parsing or formatting
	 * happens here.
	 */
	private String preco;
	private Long idHierarquia;
	private List<String> fotos;
	private Long idUnidadeMedida;
	private String descricaoUnidadeMedida;
	/**
	 * Integer wrapper, so it stays null when unset, unlike the primitive boolean flags, which
	 * default to false.
	 */
	private Integer casasdecimais;
	private Collection<VariacaoRP> variacoesRP;
	private byte[] icone;
	private boolean venderNoEvlarix;
	private Long currentTime;
	private boolean kit;
	/**
	 * Single EAN string kept alongside codigosBarra; nothing here keeps the two consistent.
	 */
	private String codigoEan;
	private List<ProdutoEanRP> codigosBarra;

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

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public String getPreco() {
		return preco;
	}

	public void setPreco(String preco) {
		this.preco = preco;
	}

	public Long getIdHierarquia() {
		return idHierarquia;
	}

	public void setIdHierarquia(Long idHierarquia) {
		this.idHierarquia = idHierarquia;
	}

	/**
	 * Replaces null with a new ArrayList and keeps it, so later reads return the same mutable list
	 * and additions to it persist.
	 */
	public List<String> getFotos() {
		if (fotos == null) {
			fotos = new ArrayList<>();
		}
		return fotos;
	}

	public void setFotos(List<String> fotos) {
		this.fotos = fotos;
	}

	public Collection<VariacaoRP> getVariacoesRP() {
		if (variacoesRP == null) {
			variacoesRP = new ArrayList<>();
		}
		return variacoesRP;
	}

	public void setVariacoesRP(Collection<VariacaoRP> variacoesRP) {
		this.variacoesRP = variacoesRP;
	}

	public Long getIdUnidadeMedida() {
		return idUnidadeMedida;
	}

	public void setIdUnidadeMedida(Long idUnidadeMedida) {
		this.idUnidadeMedida = idUnidadeMedida;
	}

	public String getDescricaoUnidadeMedida() {
		return descricaoUnidadeMedida;
	}

	public void setDescricaoUnidadeMedida(String descricaoUnidadeMedida) {
		this.descricaoUnidadeMedida = descricaoUnidadeMedida;
	}

	/**
	 * Jackson writes the icon with this custom serializer; the matching deserializer sits on the
	 * setter.
	 */
	@JsonSerialize(using = ByteArraySerializer.class)
	public byte[] getIcone() {
		return icone;
	}

	@JsonDeserialize(using = ByteArrayDeserializer.class)
	public void setIcone(byte[] icone) {
		this.icone = icone;
	}

	public boolean isVenderNoEvlarix() {
		return venderNoEvlarix;
	}

	public void setVenderNoEvlarix(boolean venderNoEvlarix) {
		this.venderNoEvlarix = venderNoEvlarix;
	}

	public Long getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(Long currentTime) {
		this.currentTime = currentTime;
	}

	public Integer getCasasdecimais() {
		return casasdecimais;
	}

	public void setCasasdecimais(Integer casasdecimais) {
		this.casasdecimais = casasdecimais;
	}

	public boolean isKit() {
		return kit;
	}

	public void setKit(boolean kit) {
		this.kit = kit;
	}

	public String getCodigoEan() {
		return codigoEan;
	}

	public void setCodigoEan(String codigoEan) {
		this.codigoEan = codigoEan;
	}

	public List<ProdutoEanRP> getCodigosBarra() {
		if (codigosBarra == null) {
			codigosBarra = new ArrayList<>();
		}
		return codigosBarra;
	}

	public void setCodigosBarra(List<ProdutoEanRP> codigosBarra) {
		this.codigosBarra = codigosBarra;
	}

	/**
	 * Goes through the getter rather than the field, so the list exists even if it was never set;
	 * null and duplicate entries are added without checks.
	 */
	public void addCodigoBarra(ProdutoEanRP codigoBarra) {
		getCodigosBarra().add(codigoBarra);
	}
}
