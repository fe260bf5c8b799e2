/*
 * Holds one combination entry of a customer account item. It has the id, product, variation and
 * item ids, a quantity, and display data marked @BDTransient. Its optionals live in a map keyed by
 * EnumComSem and are reached through the ArmazenadorDeOpcionais methods. valor, opcionais and
 * combinadosOpcionais are created lazily on first read, so their getters never return null.
 */
package evlarix.pojo;

import br.intelidata.commons.domain.dao.annotations.BDTransient;
import br.intelidata.commons.domain.pojo.AbstractPojo;
import br.intelidata.commons.domain.pojo.IOpcional;
import br.intelidata.commons.domain.pojo.enuns.EnumComSem;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContaClienteItemCombinacao extends AbstractPojo implements ArmazenadorDeOpcionais {

	private Long id;
	private Long idProduto;
	private Long idVariacao;
	private Long idItem;
	private int qtd;
	@BDTransient
	private String codigoDoProduto;
	@BDTransient
	private String nomeDoProduto;
	@BDTransient
	private List<ContaClienteItemCombinacaoOpcional> combinadosOpcionais;
	@BDTransient
	private String descricaoVariacao = "";
	@BDTransient
	private Map<EnumComSem, List<IOpcional>> opcionais;
	@BDTransient
	private BigDecimal valor;
	@BDTransient
	private List<ContaClienteItemObs> observacoes;
	
	public Long getId() {
		return id;
	}
	
	public void setId(Long id) {
		this.id = id;
	}
	
	public Long getIdItem() {
		return idItem;
	}
	
	public void setIdItem(Long idItem) {
		this.idItem = idItem;
	}
	
	public Long getIdProduto() {
		return idProduto;
	}
	
	public void setIdProduto(Long idProduto) {
		this.idProduto = idProduto;
	}
	
	/**
	 * A null valor is replaced by BigDecimal.ZERO and stored, so setValor(null) followed by
	 * getValor yields ZERO.
	 */
	public BigDecimal getValor() {
		if (valor == null)
			valor = BigDecimal.ZERO;
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}
	
	public int getQtd() {
		return qtd;
	}
	
	public void setQtd(int qtd) {
		this.qtd = qtd;
	}

	/**
	 * Lazily creates an empty HashMap; after setOpcionais(null) the next call creates a fresh one.
	 */
	public Map<EnumComSem, List<IOpcional>> getOpcionais() {
		if (opcionais == null)
			opcionais = new HashMap<EnumComSem, List<IOpcional>>();
		return opcionais;
	}

	@Override
	public List<IOpcional> getOpcionais(EnumComSem comSem) {
		// A missing key returns a new list that is not stored in the map, so additions to it are
		// lost unless the list is put back.
		List<IOpcional> list = getOpcionais().get(comSem);
		if (list == null)
			return new ArrayList<>();
		else
			return list;
	}

	public void setOpcionais(Map<EnumComSem, List<IOpcional>> opcionais) {
		this.opcionais = opcionais;
	}

	@Override
	public void setOpcionais(EnumComSem comSem, List<IOpcional> opcionais) {
		// Replaces any list already under that key. Storing null makes getOpcionais(comSem) return
		// a new empty list.
		getOpcionais().put(comSem,opcionais);
	}

	@Override
	public void addOpcional(EnumComSem comOuSem, IOpcional opcional) {
		List<IOpcional> lista = getOpcionais(comOuSem);
		lista.add(opcional);
		// a lista criada para uma chave ainda ausente precisa ser guardada no mapa
		getOpcionais().put(comOuSem, lista);
	}

	public List<ContaClienteItemCombinacaoOpcional> getCombinadosOpcionais() {
		if (combinadosOpcionais == null)
			combinadosOpcionais = new ArrayList<ContaClienteItemCombinacaoOpcional>();
		return combinadosOpcionais;
	}

	public void setCombinadosOpcionais(List<ContaClienteItemCombinacaoOpcional> combinadosOpcionais) {
		this.combinadosOpcionais = combinadosOpcionais;
	}

	public String getCodigoDoProduto() {
		return codigoDoProduto;
	}

	public void setCodigoDoProduto(String codigoDoProduto) {
		this.codigoDoProduto = codigoDoProduto;
	}

	public String getNomeDoProduto() {
		return nomeDoProduto;
	}

	public void setNomeDoProduto(String nomeDoProduto) {
		this.nomeDoProduto = nomeDoProduto;
	}

	/**
	 * Jackson skips this property when serializing; the value itself comes from AbstractPojo.
	 */
	@Override
	@JsonIgnore
	public Object getCodigo() {
		return super.getCodigo();
	}

	@Deprecated
	public Long getIdVariacao() {
		return idVariacao;
	}

	@Deprecated
    public void setIdVariacao(Long idVariacao) {
		this.idVariacao = idVariacao;
	}

    @Deprecated
	public String getDescricaoVariacao() {
		return descricaoVariacao;
	}

	@Deprecated
	public void setDescricaoVariacao(String descricaoVariacao) {
		this.descricaoVariacao = descricaoVariacao;
	}

	/**
	 * Unlike the lazy getters, this returns null until observacoes is set.
	 */
	public List<ContaClienteItemObs> getObservacoes() {
		return observacoes;
	}

	public void setObservacoes(List<ContaClienteItemObs> observacoes) {
		this.observacoes = observacoes;
	}
}
