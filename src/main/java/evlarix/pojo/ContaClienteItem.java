/*
 * Holds one item launched on a customer account, adding waiter, promotion, kit, option and
 * combination data to ItemConsumo, and builds the display text for it. Many getters replace a null
 * field with a default on first read: 0, "", zero, one, the no-kit id or an empty collection.
 * Callers can therefore read these fields without null checks. setProduto copies the product's
 * identity and name, then setValores fetches its price through ProdutoCommonRN. Options live in a
 * map of lists keyed by EnumComSem; the static getOpcionaisStr formats any ArmazenadorDeOpcionais,
 * so the same code renders this item's options and each combination's options.
 * getDescricaoResumida and toString chain getOpcionaisStr with getCombinadosOpcionaisStr, and the
 * latter asks ContaClienteItemCombinacaoRN for the total combined quantity.
 */
package evlarix.pojo;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.util.Util;
import br.intelidata.commons.domain.dao.annotations.BDColuna;
import br.intelidata.commons.domain.dao.annotations.BDTransient;
import br.intelidata.commons.domain.pojo.Entidade;
import br.intelidata.commons.domain.pojo.IOpcional;
import br.intelidata.commons.domain.pojo.Produto;
import br.intelidata.commons.domain.pojo.ProdutoPreco;
import br.intelidata.commons.domain.pojo.Unidademedida;
import br.intelidata.commons.domain.pojo.enuns.EnumComSem;
import br.intelidata.commons.domain.pojo.enuns.TipoKit;
import br.intelidata.commons.domain.regranegocio.ProdutoCommonRN;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import evlarix.deserialize.LocalDateTimeEvlarixDeserializer;
import evlarix.deserialize.LocalDateEvlarixDeserializer;
import evlarix.regranegocio.ContaClienteItemCombinacaoRN;
import evlarix.serialize.LocalDateTimeEvlarixSerializer;
import evlarix.serialize.LocalDateEvlarixSerializer;

import unnamed.iIIiiiiiiIIiiI;

/**
 * Implements ArmazenadorDeOpcionais through the opcionais map, which is what lets the static
 * getOpcionaisStr accept this item as well as its ContaClienteItemCombinacao entries.
 */
public class ContaClienteItem extends ItemConsumo implements ArmazenadorDeOpcionais {
	
	private UUID hash;	
	@BDTransient
	private boolean selecionado;
	@BDColuna(nome = "idcontamesa")
	private Long idContaCliente;
	private boolean cancelado;
	/**
	 * May stay null; getQuantidadeImpressa reports null as zero without storing it, while
	 * toStringCompleto prints the raw field and so shows "null".
	 */
	private BigDecimal quantidadeImpressa;
	private String observacao;
	/**
	 * A null value is replaced by 0 and stored on the first getter call; getTransferenciaConta
	 * treats any value of zero or less as no transfer.
	 */
	@BDColuna(nome = "mesatransferida")
	private Long numeroContaTransferida;
	private Long idGarcom;
	@BDTransient
	private String codigoGarcom;
	@BDTransient
	private String nomeGarcom;
	/**
	 * Filled by setValores as list price minus promotion price when a promotion exists; null reads
	 * as zero and the zero is stored.
	 */
	private BigDecimal descontoUnitario;
	/**
	 * Subtracted from getValorTotal in getTotalComDesconto; null reads as zero and is stored.
	 */
	private BigDecimal descontoPromocao;
	/**
	 * When Util.bigDecimalNullOrZero says this is neither null nor zero, getValorProduto returns
	 * it in place of the unit price.
	 */
	@BDTransient
	private BigDecimal precoPromocao;
	private Long idPromocao;
	/**
	 * Null is replaced by TipoKit.SEM_KIT's id on first read, so getKit never returns null.
	 */
	private Integer kit;
	@BDTransient
	private List<ContaClienteKit> itens;
	/**
	 * Lists are created per key on demand by getOpcionais(tipo); a key with no options can still
	 * hold an empty list after any read.
	 */
	@BDTransient
	private Map<EnumComSem, List<IOpcional>> opcionais;
	/**
	 * Rendered by getCombinadosOpcionaisStr, one entry per combination with its quantity, name and
	 * options.
	 */
	@BDTransient
	private List<ContaClienteItemCombinacao> combinados;
	@BDTransient
	private List<ContaClienteItemObs> observacoes;
	private Long idOp;
	private UUID hashOp;
	private boolean lancamentoAutomatico;
	private Long idVariacao;
	private boolean prontoNaOp;
	private int variacao;
	/**
	 * Starts as "" so the deprecated getter returns an empty string rather than null until
	 * something else is set.
	 */
	@BDTransient
	private String descricaoVariacao = "";
	private UUID hashKit;
	private Long idProdutoKitPai;
	private String cnpjFilial;
	@JsonDeserialize(using = LocalDateEvlarixDeserializer.class)
	@JsonSerialize(using = LocalDateEvlarixSerializer.class)
	private LocalDate data;
	@JsonDeserialize(using = LocalDateTimeEvlarixDeserializer.class)
	@JsonSerialize(using = LocalDateTimeEvlarixSerializer.class)	
	private LocalDateTime horaAbertura;
	private Long numeroConta;
	private String codigoProduto;
	private String nomeProduto;
	private String unidadeMedida;	
	private int decimaisQuantidade;
	private int decimaisPreco;
	private Long hashPaf;
	private boolean couvertArtistico;
	private boolean taxaServico;
	private BigDecimal fatorConversao; //default: 1
	private boolean descontoManual;
	private String motivoCancelamento;
	private boolean confirmado;

	/**
	 * Unlike the other collection fields, it has no lazy default: getItemOpcionais returns null
	 * until setItemOpcionais is called.
	 */
	@BDTransient
	private List<ContaClienteItemOpcional> itemOpcionais;
	
	/**
	 * The result of super.clonar gets fresh collections below, so the copy can add to or remove
	 * from its option, combination and observation lists without touching the original. The
	 * elements inside those lists are still shared.
	 */
	@Override
	public Object clonar() {
		ContaClienteItem copia = (ContaClienteItem) super.clonar();
		// Gives the copy a new empty map first; otherwise the forEach below would write into
		// whatever map super.clonar left in the copy.
		copia.setOpcionais(new HashMap<>());
		// Each entry goes through setOpcionais(tipo, list), which creates a new list in the copy's
		// map and adds all elements, so no list object is shared.
		getOpcionais().forEach(copia::setOpcionais);
		// new ArrayList copies references only, so the ContaClienteItemCombinacao objects remain
		// the same instances as in the original.
		copia.setCombinados(new ArrayList<>(getCombinados()));
		copia.setObservacoes(new ArrayList<>(getObservacoes()));
		return copia;
	}

	public ContaClienteItem() {
	}

	public ContaClienteItem(ContaClienteItem contaClienteItem) {
		super(contaClienteItem);
	}

	public boolean isCancelado() {
		return cancelado;
	}

	public void setCancelado(boolean cancelado) {
		this.cancelado = cancelado;
	}

	public Long getIdContaCliente() {
		return idContaCliente;
	}

	public void setIdContaCliente(Long idContaCliente) {
		this.idContaCliente = idContaCliente;
	}

	/**
	 * The null-to-0 default is written back into the field, so later direct field reads, as in
	 * getTransferenciaConta and toStringCompleto, see 0 instead of null.
	 */
	public Long getNumeroContaTransferida() {
		if(numeroContaTransferida == null){
			numeroContaTransferida = 0L;
		}
		return numeroContaTransferida;
	}

	public void setNumeroContaTransferida(Long numeroContaTransferida) {
		this.numeroContaTransferida = numeroContaTransferida;
	}

	public boolean isSelecionado() {
		return selecionado;
	}

	public void setSelecionado(boolean selecionado) {
		this.selecionado = selecionado;
	}

	public Long getIdGarcom() {
		return idGarcom;
	}

	public void setIdGarcom(Long idGarcom) {
		this.idGarcom = idGarcom;
	}

	public String getCodigoGarcom() {
		return codigoGarcom;
	}

	public void setCodigoGarcom(String codigoGarcom) {
		this.codigoGarcom = codigoGarcom;
	}

	public String getNomeGarcom() {
		return nomeGarcom;
	}

	public void setNomeGarcom(String nomeGarcom) {
		this.nomeGarcom = nomeGarcom;
	}

	@JsonIgnore
	public String getTransferenciaConta() {
		// Calls the getter rather than reading the field, so a null transfer number becomes 0 and
		// yields "" instead of a NullPointerException. A value of 12, for example, yields the
		// prefix text followed by "12".
		if (getNumeroContaTransferida() <= 0) {
			return "";
		}
		return iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") + numeroContaTransferida;
	}

	public String getObservacao() {
		if(observacao == null){
			observacao = "";
		}
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public BigDecimal getDescontoPromocao() {
		if (descontoPromocao == null) {
			descontoPromocao = BigDecimal.ZERO;
		}
		return descontoPromocao;
	}

	public void setDescontoPromocao(BigDecimal descontoPromocao) {
		this.descontoPromocao = descontoPromocao;
	}

	public BigDecimal getPrecoPromocao() {
		return precoPromocao;
	}

	public void setPrecoPromocao(BigDecimal precoPromocao) {
		this.precoPromocao = precoPromocao;
	}

	public Long getIdPromocao() {
		return idPromocao;
	}

	public void setIdPromocao(Long idPromocao) {
		this.idPromocao = idPromocao;
	}

	/**
	 * Returns zero for null but leaves the field null, unlike the other lazy getters here.
	 */
	public BigDecimal getQuantidadeImpressa() {
		if (quantidadeImpressa == null) {
			return BigDecimal.ZERO;
		}
		return quantidadeImpressa;
	}

	public void setQuantidadeImpressa(BigDecimal quantidadeImpressa) {
		this.quantidadeImpressa = quantidadeImpressa;
	}

	public Integer getKit() {
		if (kit == null) {
			kit = TipoKit.SEM_KIT.getId();
		}
		return kit;
	}

	public void setKit(Integer kit) {
		this.kit = kit;
	}

	/**
	 * The created list is stored, so items added to the returned list stay on this object.
	 */
	public List<ContaClienteKit> getItens() {
		if (itens == null) {
			itens = new ArrayList<>();
		}
		return itens;
	}

	public void setItens(List<ContaClienteKit> itens) {
		this.itens = itens;
	}

	@JsonIgnore
	public BigDecimal getValorProduto() {
		// Example: a promotion price of 8.50 is returned as is. A null or zero promotion price
		// falls back to getPrecoUnitario.
		if (!Util.bigDecimalNullOrZero(getPrecoPromocao()))
			return getPrecoPromocao();
		else
			return getPrecoUnitario();
	}

	/**
	 * A null unit leaves the unit id, code and decimal places unchanged.
	 */
	public void setUnidade(Unidademedida unidade) {
		if (unidade != null) {
			this.setIdUnidadeMedida(unidade.getId());
			this.setUnidadeMedida(unidade.getCodigo());
			this.setDecimaisQuantidade(unidade.getCasasdecimais());
		}
	}

	/**
	 * A null waiter is ignored, so id, code and name keep their previous values.
	 */
	public void setGarcom(Entidade garcom) {
		if (garcom != null) {
			this.setIdGarcom(garcom.getId());
			this.setCodigoGarcom(garcom.getCodigo());
			this.setNomeGarcom(garcom.getNome());
		}
	}

	public void setProduto(Sessao sessao, Produto produto, BigDecimal quantidade, Long idTabelaPreco) throws UnicoMensagemUsuarioException {
		// produto is dereferenced here, so it must not be null even though setValores checks for
		// null.
		this.setIdProduto(produto.getId());
		this.setCodigoProduto(produto.getCodigo());
		
		// The name from getNomeEcf wins when it is non-empty; otherwise getNome is used. Either
		// one goes through Util.removerAcentosPdv before it is stored.
		if (!Util.stringNullOrEmpty(produto.getNomeEcf())) {
			this.setNomeProduto(Util.removerAcentosPdv(produto.getNomeEcf()));
		} else {
			this.setNomeProduto(Util.removerAcentosPdv(produto.getNome()));
		}
		
		this.setDecimaisPreco(produto.getCasasDecimais());
		// The quantity is set before the price lookup, but setValores does not read it; it only
		// sets the unit price and discount.
		this.setQuantidade(quantidade);
		this.setValores(sessao, produto, idTabelaPreco);
	}

	public void setValores(Sessao sessao, Produto produto, Long idTabelaPreco) {
		if (produto != null) {
			ProdutoPreco produtoPreco = ProdutoCommonRN.getInstance().getPreco(sessao, produto.getId(), 0, new HashMap<>(), idTabelaPreco);
			if (produtoPreco != null) {
				// With a promotion, the full price stays as the unit price and the difference
				// becomes the unit discount. For example, price 10.00 and promotion 8.50 give
				// precoUnitario 10.00 and descontoUnitario 1.50. Without a promotion, only the
				// unit price changes and any earlier descontoUnitario is kept. A null ProdutoPreco
				// changes nothing.
				if (produtoPreco.getPrecoPromocao().compareTo(BigDecimal.ZERO) > 0) {
					this.setPrecoUnitario(produtoPreco.getPreco());
					this.setDescontoUnitario(produtoPreco.getPreco().subtract(produtoPreco.getPrecoPromocao()));
				} else {
					this.setPrecoUnitario(produtoPreco.getPreco());
				}
			}
		}
	}

	/* Opcionais */

	public Map<EnumComSem, List<IOpcional>> getOpcionais() {
		// The created map is stored, so clonar and later getOpcionais(tipo) calls work on the same
		// instance.
		if (opcionais == null) {
			opcionais = new HashMap<>();
		}
		return opcionais;
	}
	
	/**
	 * Always returns the live stored list for the key, creating and storing an empty one when the
	 * key is absent. This is why addOpcional and setOpcionais can mutate the returned list
	 * directly.
	 */
	@Override
	public List<IOpcional> getOpcionais(EnumComSem tipo) {
		if (opcionais == null) {
			opcionais = new HashMap<>();
		}
		if (!opcionais.containsKey(tipo)) {
			opcionais.put(tipo, new ArrayList<>());
		}
		
		return opcionais.get(tipo);
	}
	
	@Override
	public void addOpcional(EnumComSem tipo, IOpcional opcional) {
		// Skips an option already present according to the list's contains, that is equals, so the
		// same option is never listed twice under one key.
		if (!getOpcionais(tipo).contains(opcional)) {
			getOpcionais(tipo).add(opcional);
		}
	}

	public void setOpcionais(Map<EnumComSem, List<IOpcional>> opcionais) {
		this.opcionais = opcionais;
	}
	
	@Override
	public void setOpcionais(EnumComSem tipo, List<IOpcional> opcionais) {
		// Copies the elements into the existing stored list instead of keeping the caller's list,
		// so the caller can reuse or change its own list afterwards.
		getOpcionais(tipo).clear();
		getOpcionais(tipo).addAll(opcionais);
	}
	
	/**
	 * Works on any ArmazenadorDeOpcionais, including ContaClienteItemCombinacao. With both lists
	 * empty it returns "".
	 */
	public static String getOpcionaisStr(ArmazenadorDeOpcionais armazenador){
		StringBuilder st = new StringBuilder();
		// The COM block is a prefix text, then each description followed by a separator. After the
		// loop, the single character at the last occurrence of the separator text is replaced,
		// which changes the trailing separator written after the final description.
		if (armazenador.getOpcionais(EnumComSem.COM).size() > 0) {
			st.append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
			for (IOpcional opcional : armazenador.getOpcionais(EnumComSem.COM)) {
				st.append(opcional.getDescricao());
				st.append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
			}
			// troca o ultimo separador da lista
			int indiceUltimaVirgula = st.lastIndexOf(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
			st.replace(indiceUltimaVirgula, indiceUltimaVirgula + 1, iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
		}

		// The SEM block follows the same pattern, appended after the COM block. Its last-index
		// search runs over the whole builder, but the SEM loop has just written the last
		// separator, so the search finds that one.
		if (armazenador.getOpcionais(EnumComSem.SEM).size() > 0) {
			st.append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
			for (IOpcional opcional : armazenador.getOpcionais(EnumComSem.SEM)) {
				st.append(opcional.getDescricao());
				st.append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
			}
			int indiceUltimaVirgula = st.lastIndexOf(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
			st.replace(indiceUltimaVirgula, indiceUltimaVirgula + 1, iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
		}
		
		return st.toString();
	}

	/* Combinacao */

	public List<ContaClienteItemCombinacao> getCombinados() {
		if (combinados == null) {
			combinados = new ArrayList<>();
		}
		return combinados;
	}

	public void setCombinados(List<ContaClienteItemCombinacao> combinados) {
		this.combinados = combinados;
	}

	/**
	 * Produces only the option and combination text, without the product name;
	 * getDescricaoResumida puts the name in front of the same two pieces.
	 */
	@Override
	public String toString() {
		StringBuilder st = new StringBuilder();
		st.append(getOpcionaisStr());
		st.append(getCombinadosOpcionaisStr(false));
		return st.toString();	
	}

	/**
	 * Uses the raw fields rather than the defaulting getters, so unset values print as "null".
	 * data, horaAbertura and numeroConta appear twice, and the option lists are printed through
	 * List.toString.
	 */
	public String toStringCompleto() {
		return new StringBuilder(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(getId()).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(hash).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(numeroConta).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(data).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(horaAbertura).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(getValorTotal()).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(idContaCliente).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(cancelado).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(quantidadeImpressa).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(observacao).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(numeroContaTransferida).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(idGarcom).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(codigoGarcom).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(nomeGarcom).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(descontoPromocao).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(precoPromocao).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(idPromocao).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(idOp).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(hashOp).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(lancamentoAutomatico).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(idVariacao).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(prontoNaOp).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(variacao).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(descricaoVariacao).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(hashKit).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(idProdutoKitPai).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(cnpjFilial).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(data).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(horaAbertura).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(numeroConta).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(codigoProduto).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(nomeProduto).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(unidadeMedida).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))				
				.append(decimaisQuantidade).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(decimaisPreco).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(hashPaf).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(getOpcionais(EnumComSem.COM).toString()).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(getOpcionais(EnumComSem.SEM).toString()).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.append(getCombinados().toString()).append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
				.toString();
	}

	/**
	 * Unlike the static overload, it adds an extra prefix before the option text. Both lists are
	 * read through getOpcionais(tipo), so merely calling it leaves empty COM and SEM entries in
	 * the map.
	 */
	@JsonIgnore
	public String getOpcionaisStr(){
		StringBuilder st = new StringBuilder();
		if (!getOpcionais(EnumComSem.COM).isEmpty() || !getOpcionais(EnumComSem.SEM).isEmpty()) {
			st.append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
			st.append(ContaClienteItem.getOpcionaisStr(this));
		}
		return st.toString();
	}
	
	/**
	 * Name, then a separator text, then the item's options, then every combination with its own
	 * options on a single line, since false is passed for novaLinha.
	 */
	@JsonIgnore
	public String getDescricaoResumida(){
		StringBuilder st = new StringBuilder();
		st.append(getNomeProduto());
		st.append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
		st.append(getOpcionaisStr());
		st.append(getCombinadosOpcionaisStr(false));
		return st.toString();
	}

	/**
	 * Returns "" when there are no combinations. Otherwise each combination writes its quantity,
	 * the item's total combined quantity and its product name. Only when a combination has options
	 * does it add a newline, if novaLinha is set, then a prefix and that combination's option
	 * text.
	 */
	public String getCombinadosOpcionaisStr(boolean novaLinha) {
		StringBuilder st = new StringBuilder();
		if (!getCombinados().isEmpty()) {
			st.append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
			// The total is fetched once before the loop, because each getTotalQtdCombinados call
			// goes to ContaClienteItemCombinacaoRN.
			long totalQtdCombinados = getTotalQtdCombinados();
			for (ContaClienteItemCombinacao combinacao : getCombinados()) {

				st.append(combinacao.getQtd());
				st.append("");
				st.append(totalQtdCombinados);
				st.append(" ");
				st.append(combinacao.getNomeDoProduto());
				st.append(" ");

				if (!combinacao.getOpcionais(EnumComSem.COM).isEmpty() || !combinacao.getOpcionais(EnumComSem.SEM).isEmpty()) {
					if(novaLinha){
						st.append("\n");
					}
					st.append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
					st.append(ContaClienteItem.getOpcionaisStr(combinacao));
				}
			}
		}
		return st.toString();
	}

	/**
	 * Asks ContaClienteItemCombinacaoRN for the total by this item's id, so the result depends on
	 * what that class holds for getId(), not on the in-memory combinados list.
	 */
	private long getTotalQtdCombinados() {
		return ContaClienteItemCombinacaoRN.getInstance().totalQtdPorItem(getId());
	}

	public boolean isLancamentoAutomatico() {
		return lancamentoAutomatico;
	}

	public void setLancamentoAutomatico(boolean lancamentoAutomatico) {
		this.lancamentoAutomatico = lancamentoAutomatico;
	}

	public UUID getHash() {
		return hash;
	}

	public void setHash(UUID hash) {
		this.hash = hash;
	}

	public UUID getHashOp() {
		return hashOp;
	}

	public void setHashOp(UUID hashOp) {
		this.hashOp = hashOp;
	}
	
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

	@Deprecated
	public int getVariacao() {
		return variacao;
	}

	@Deprecated
	public void setVariacao(int variacao) {
		this.variacao = variacao;
	}
	
	/**
	 * May return null; callers must check before iterating.
	 */
	public List<ContaClienteItemOpcional> getItemOpcionais() {
		return itemOpcionais;
	}

	public void setItemOpcionais(List<ContaClienteItemOpcional> itemOpcionais) {
		this.itemOpcionais = itemOpcionais;
	}

	public boolean isProntoNaOp() {
		return prontoNaOp;
	}

	public void setProntoNaOp(boolean prontoNaOp) {
		this.prontoNaOp = prontoNaOp;
	}

	public UUID getHashKit() {
		return hashKit;
	}

	public void setHashKit(UUID hashKit) {
		this.hashKit = hashKit;
	}

	public Long getIdProdutoKitPai() {
		return idProdutoKitPai;
	}

	public void setIdProdutoKitPai(Long idProdutoKitPai) {
		this.idProdutoKitPai = idProdutoKitPai;
	}

	public String getCnpjFilial() {
		return cnpjFilial;
	}

	public void setCnpjFilial(String cnpjFilial) {
		this.cnpjFilial = cnpjFilial;
	}
	
	public LocalDate getData() {
		return data;
	}

	public void setData(LocalDate data) {
		this.data = data;
	}

	public LocalDateTime getHoraAbertura() {
		return horaAbertura;
	}

	public void setHoraAbertura(LocalDateTime horaAbertura) {
		this.horaAbertura = horaAbertura;
	}

	public Long getNumeroConta() {
		return numeroConta;
	}

	public void setNumeroConta(Long numeroConta) {
		this.numeroConta = numeroConta;
	}

	@Override
	public String getCodigoProduto() {
		return codigoProduto;
	}

	@Override
	public void setCodigoProduto(String codigoProduto) {
		this.codigoProduto = codigoProduto;
	}

	@Override
	public String getNomeProduto() {
		return nomeProduto;
	}

	@Override
	public void setNomeProduto(String nomeProduto) {
		this.nomeProduto = nomeProduto;
	}

	@Override
	public String getUnidadeMedida() {
		return unidadeMedida;
	}

	@Override
	public void setUnidadeMedida(String unidadeMedida) {
		this.unidadeMedida = unidadeMedida;
	}

	@Override
	public int getDecimaisQuantidade() {
		return decimaisQuantidade;
	}

	@Override
	public void setDecimaisQuantidade(int decimaisQuantidade) {
		this.decimaisQuantidade = decimaisQuantidade;
	}

	public int getDecimaisPreco() {
		return decimaisPreco;
	}

	public void setDecimaisPreco(int decimaisPreco) {
		this.decimaisPreco = decimaisPreco;
	}

	public Long getHashPaf() {
		return hashPaf;
	}

	public void setHashPaf(Long hashPaf) {
		this.hashPaf = hashPaf;
	}

	public boolean isCouvertArtistico() {
		return couvertArtistico;
	}

	public void setCouvertArtistico(boolean couvertArtistico) {
		this.couvertArtistico = couvertArtistico;
	}

	/**
	 * Stores ONE when null, so a missing factor behaves as no conversion and later field reads
	 * also see one.
	 */
	public BigDecimal getFatorConversao() {
		if(fatorConversao == null){
			fatorConversao = BigDecimal.ONE;
		}
		return fatorConversao;
	}

	public void setFatorConversao(BigDecimal fatorConversao) {
		this.fatorConversao = fatorConversao;
	}

	/**
	 * The zero default is written back to the field, so it also shows in toStringCompleto after
	 * the first read.
	 */
	public BigDecimal getDescontoUnitario() {
		if (descontoUnitario == null) {
			descontoUnitario = BigDecimal.ZERO;
		}
		return descontoUnitario;
	}

	public void setDescontoUnitario(BigDecimal descontoUnitario) {
		this.descontoUnitario = descontoUnitario;
	}

	public boolean isDescontoManual() {
		return descontoManual;
	}

	public void setDescontoManual(boolean descontoManual) {
		this.descontoManual = descontoManual;
	}

	/**
	 * Example: a value total of 30.00 with descontoPromocao 5.00 gives 25.00. With no promotion
	 * discount set, the result equals getValorTotal.
	 */
	public BigDecimal getTotalComDesconto() {
		return getValorTotal().subtract(getDescontoPromocao());
	}

	/**
	 * The created list is stored, so observations added through the returned list stay on the item
	 * and are copied by clonar.
	 */
	public List<ContaClienteItemObs> getObservacoes() {
		if (observacoes == null) {
			observacoes = new ArrayList<>();
		}
		return observacoes;
	}

	public void setObservacoes(List<ContaClienteItemObs> observacoes) {
		this.observacoes = observacoes;
	}

	public String getMotivoCancelamento() {
		return motivoCancelamento;
	}

	public void setMotivoCancelamento(String motivoCancelamento) {
		this.motivoCancelamento = motivoCancelamento;
	}

	public Long getIdOp() {
		return idOp;
	}

	public void setIdOp(Long idOp) {
		this.idOp = idOp;
	}

	public boolean isTaxaServico() {
		return taxaServico;
	}

	public void setTaxaServico(boolean taxaServico) {
		this.taxaServico = taxaServico;
	}

	public boolean isConfirmado() {
		return confirmado;
	}

	public void setConfirmado(boolean confirmado) {
		this.confirmado = confirmado;
	}
	
}
