/*
 * Business rules for the lines of a customer account (ContaClienteItem): saving them together with
 * their optionals, combined products and notes, loading them back with those children, and pricing
 * them. incluir and alterar persist the item through the ItemConsumoRN base and then rewrite each
 * child set by deleting everything stored for the item id and inserting the current lists, so the
 * item must already have its id before any gravaXxx call. Reads go through buscarPorId or
 * carregaOpcionaisECombinados, which attach the four child lists. Pricing chains
 * getValorTotalItem, getValorBrutoItem, getPrecoUnitarioItem and getValorTotalOpcionais, and
 * agruparItens merges simple lines for display.
 */
package evlarix.regranegocio;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.sistema.PropriedadeRN;
import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.util.Util;
import br.intelidata.commons.domain.pojo.EntidadeDesconto;
import br.intelidata.commons.domain.pojo.GrupoProdutoEvlarix;
import br.intelidata.commons.domain.pojo.IOpcional;
import br.intelidata.commons.domain.pojo.Produto;
import br.intelidata.commons.domain.pojo.ProdutoPreco;
import br.intelidata.commons.domain.pojo.Unidademedida;
import br.intelidata.commons.domain.pojo.enuns.EnumComSem;
import br.intelidata.commons.domain.pojo.enuns.TipoKit;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;
import br.intelidata.commons.domain.regranegocio.ProdutoCommonRN;
import br.intelidata.commons.modulo.entidade.regranegocio.EntidadeDescontoRN;
import br.intelidata.commons.modulo.produto.regranegocio.GrupoOpcionalRN;
import br.intelidata.commons.modulo.produto.regranegocio.GrupoProdutoEvlarixRN;
import br.intelidata.commons.modulo.produto.regranegocio.ProdutoOpcionalRN;
import br.intelidata.commons.modulo.produto.regranegocio.ProdutoRN;
import br.intelidata.commons.modulo.produto.regranegocio.UnidademedidaRN;
import br.intelidata.commons.modulo.produto.regranegocio.VariacaoRN;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import evlarix.dao.ContaClienteItemDAO;
import evlarix.pojo.ContaCliente;
import evlarix.pojo.ContaClienteItem;
import evlarix.pojo.ContaClienteItemCombinacao;
import evlarix.pojo.ContaClienteItemObs;
import evlarix.pojo.ContaClienteItemOpcional;

import unnamed.iIIiiiiiiIIiiI;

/**
 * Instances are obtained through getInstance, which returns the copy held by PoolRegraNegocio; the
 * DAO passed to the base class serves all the getDao() calls below.
 */
public class ContaClienteItemRN extends ItemConsumoRN<ContaClienteItem, ContaClienteItemDAO> {

	public ContaClienteItemRN() {
		super(new ContaClienteItemDAO());
	}

    @Override
    public Long incluir(ContaClienteItem objetoPojo, Sessao sessao) throws UnicoMensagemUsuarioException {
		// Products with no grade id (null or zero) that are registered as a variation are refused,
		// with a message built from the item's product code and name.
		Produto produto = ProdutoRN.getInstance().buscarPorId(objetoPojo.getIdProduto());
		if (produto != null && Util.longNullOuZero(produto.getIdGradeEvlarix()) && VariacaoRN.getInstance().isVariacao(objetoPojo.getIdProduto())) {
			throw new UnicoMensagemUsuarioException(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""),  new StringBuilder().insert(
            		0,  iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("")).append(objetoPojo.getCodigoProduto()).append(
            				 iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("")).append(objetoPojo.getNomeProduto()).append(
            						 iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("")).toString());
		}
		// A hash is needed because alterar and buscarMapaHash find items by it; an item arriving
		// without one gets a random UUID.
		if (objetoPojo.getHash() == null) {
			objetoPojo.setHash(UUID.randomUUID());
		}
		
		// The base insert must run first: every child record below is tied to objetoPojo.getId().
		Long id = super.incluir(objetoPojo, sessao);
		
		gravaOpcionais(sessao, objetoPojo);

		// Combinations and notes get id 0 and are repointed at the new item id before
		// gravaCombinacao and gravaObservacoes store them.
		if (objetoPojo.getCombinados() != null) {
			for (ContaClienteItemCombinacao contaClienteItemCombinacao : objetoPojo.getCombinados()) {
				contaClienteItemCombinacao.setId(0L);
				contaClienteItemCombinacao.setIdItem(objetoPojo.getId());
			}
		}
		
		if (objetoPojo.getObservacoes() != null) {
			for (ContaClienteItemObs obs : objetoPojo.getObservacoes()) {
				obs.setId(0L);
				obs.setIdItem(objetoPojo.getId());
			}
		}
		
		gravaCombinacao(sessao, objetoPojo);
		gravaObservacoes(sessao, objetoPojo);
		
		return id;
	}
	
	public ContaClienteItem buscarPorHash(UUID hash) {
		return getDao().buscarPorHash(hash);
	}
	
	/**
	 * Items sharing a hash collapse into one entry, the one read last; the list comes from
	 * buscarListaPorConta, so each value already carries its children.
	 */
	public Map<UUID, ContaClienteItem> buscarMapaHash(Long idConta) {
		Map<UUID, ContaClienteItem> mapa = new HashMap<>();
		for (ContaClienteItem item : buscarListaPorConta(idConta)) {
			mapa.put(item.getHash(), item);
		}
		return mapa;
	}
	
	@Override
	public void alterar(ContaClienteItem objetoPojo, Sessao sessao) throws UnicoMensagemUsuarioException {
		// The stored version is found by hash, not by id, so the item must keep the hash it was
		// created with.
		ContaClienteItem original = ContaClienteItemRN.getInstance().buscarPorHash(objetoPojo.getHash());
		// item já gravado como cancelado não é alterado por uma versão não cancelada.
		if (original != null && original.isCancelado() && !objetoPojo.isCancelado()) {
			return;
		}

		// Automatic lines keep the values they arrive with; others are repriced here. With no kit
		// and no manual discount the promotion discount becomes unit discount times quantity, e.g.
		// 1.25 x 3 = 3.75. aplicarDescontoPorCliente sets descontoManual so its discount is not
		// overwritten here.
		if (!objetoPojo.isLancamentoAutomatico()) {
			if (objetoPojo.getKit().equals(TipoKit.SEM_KIT.getId()) && !objetoPojo.isDescontoManual()) {
				objetoPojo.setDescontoPromocao(objetoPojo.getDescontoUnitario().multiply(objetoPojo.getQuantidade()).setScale(2, RoundingMode.HALF_EVEN));
			}
			// The unit price is set before the total because getValorTotalItem recomputes from the
			// stored unit price through getValorBrutoItem.
			objetoPojo.setPrecoUnitario(getPrecoUnitarioItem(sessao, objetoPojo));
			objetoPojo.setValorTotal(getValorTotalItem(sessao, objetoPojo, null));
		}
		
		// Children are rewritten only after the item itself is saved, each by delete-all then
		// insert, so their ids change on every save.
		super.alterar(objetoPojo, sessao);
        gravaOpcionais(sessao, objetoPojo);
        
        gravaCombinacao(sessao, objetoPojo);
        gravaObservacoes(sessao, objetoPojo);
    }
	
	/**
	 * Deletes every combination of the item, then inserts each current one, stores its optionals,
	 * and links its notes to the new combination id. A note with no id is inserted; one with an id
	 * is updated.
	 */
	private void gravaCombinacao(Sessao sessao, ContaClienteItem objetoPojo) throws UnicoMensagemUsuarioException {
		ContaClienteItemCombinacaoRN.getInstance().excluirPorItem(sessao, objetoPojo.getId());

		List<ContaClienteItemCombinacao> combinados = objetoPojo.getCombinados();
		if (combinados != null) {
			for (ContaClienteItemCombinacao combinacao : combinados) {
				combinacao.setIdItem(objetoPojo.getId());
				ContaClienteItemCombinacaoRN.getInstance().incluir(combinacao, sessao);
				ContaClienteItemCombinacaoRN.getInstance().gravaOpcionais(sessao, combinacao);
				if (!Util.listNullOrEmpty(combinacao.getObservacoes())) {
					for (ContaClienteItemObs obs : combinacao.getObservacoes()) {
						obs.setIdItemCombinacao(combinacao.getId());
						if (obs.getId() == null) {
							ContaClienteItemObsRN.getInstance().incluir(obs, sessao);	
						} else {
							ContaClienteItemObsRN.getInstance().alterar(obs, sessao);
						}
						
					}
				}
			}
		}
	}
	
	/**
	 * All notes of the item are deleted and each one in the list is inserted again, whatever id it
	 * carries.
	 */
	private void gravaObservacoes(Sessao sessao, ContaClienteItem objetoPojo) throws UnicoMensagemUsuarioException {
		ContaClienteItemObsRN.getInstance().excluirPorItem(sessao, objetoPojo.getId());
		if (objetoPojo.getObservacoes() != null) {
			for (ContaClienteItemObs obs : objetoPojo.getObservacoes()) {
				obs.setIdItem(objetoPojo.getId());
				ContaClienteItemObsRN.getInstance().incluir(obs, sessao);
			}
		}
	}
	
    /**
     * Deleting first means a removed optional disappears; COM entries are inserted before SEM
     * entries.
     */
    private void gravaOpcionais(Sessao sessao, ContaClienteItem objetoPojo) throws UnicoMensagemUsuarioException {
    	ContaClienteItemOpcionalRN.getInstance().excluirPorItem(sessao, objetoPojo.getId());
        gravaOpcionais(sessao, objetoPojo, EnumComSem.COM);
        gravaOpcionais(sessao, objetoPojo, EnumComSem.SEM);
    }

	/**
	 * A new ContaClienteItemOpcional is built for each optional of the given kind, holding only
	 * item id, kind and optional id; a null list inserts nothing.
	 */
	private void gravaOpcionais(Sessao sessao, ContaClienteItem contaClienteItem, EnumComSem comSem) throws UnicoMensagemUsuarioException {
		List<IOpcional> listaOpcionais = contaClienteItem.getOpcionais(comSem);

        if (listaOpcionais != null) {
            for (IOpcional opcional : listaOpcionais) {

                ContaClienteItemOpcional contaClienteItemOpcional = new ContaClienteItemOpcional();

                contaClienteItemOpcional.setIdItem(contaClienteItem.getId());
                contaClienteItemOpcional.setComSem(comSem);
                contaClienteItemOpcional.setIdOpcional(opcional.getId());

                ContaClienteItemOpcionalRN.getInstance().incluir(contaClienteItemOpcional, sessao);
            }
        }
	}
	
	@Override
	public void validarObjeto(int tipoOperacao, ContaClienteItem objetoPojo, Sessao sessao) throws UnicoMensagemUsuarioException {
		// Only operation types 0 and 5 are checked; they need a non-null, non-zero account id,
		// product id and unit id, and the first one missing raises the error.
		if ((tipoOperacao == 0) || (tipoOperacao == 5)) {
			if (Util.longNullOuZero(objetoPojo.getIdContaCliente())) {
				throw new UnicoMensagemUsuarioException(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""),  iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
			}
			if (Util.longNullOuZero(objetoPojo.getIdProduto())) {
				throw new UnicoMensagemUsuarioException(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""),  iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
			}
			if (Util.longNullOuZero(objetoPojo.getIdUnidadeMedida())) {
				throw new UnicoMensagemUsuarioException(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""),  iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
			}
		}
	}
	
	/**
	 * Busca um item lançado para determinado produto em determinada conta
	 * 
	 * @param idContaCliente      ID da conta cliente
	 * @param idProduto           ID do produto
	 * @return                    ocorrência de ContaClienteItem ou null
	 */
	public ContaClienteItem buscarPorProduto(Long idContaCliente, Long idProduto) {
		
		return getDao().buscarPorProduto(idContaCliente, idProduto);
		
	}
	
	@Override
	public ContaClienteItem buscarPorId(Long id) {
		// Each child list replaces the item's value only when the lookup returns non-null, so a
		// null result leaves whatever the loaded item already had.
		ContaClienteItem contaClienteItem = super.buscarPorId(id);
		
		if (contaClienteItem != null) {
			List<IOpcional> opcionaisComprados = ContaClienteItemOpcionalRN.getInstance().buscaPorItem(contaClienteItem.getId(), EnumComSem.COM);
			List<IOpcional> opcionaisSemCompra = ContaClienteItemOpcionalRN.getInstance().buscaPorItem(contaClienteItem.getId(), EnumComSem.SEM);
			List<ContaClienteItemCombinacao> combinados = ContaClienteItemCombinacaoRN.getInstance().buscaPorItem(contaClienteItem.getId());
			List<ContaClienteItemObs> observacoes = ContaClienteItemObsRN.getInstance().buscarPorItem(contaClienteItem.getId());
			if (opcionaisComprados != null) {
				contaClienteItem.setOpcionais(EnumComSem.COM, opcionaisComprados);
			}
			if (opcionaisSemCompra != null) {
				contaClienteItem.setOpcionais(EnumComSem.SEM, opcionaisSemCompra);
			}
			if (combinados != null) {
				contaClienteItem.setCombinados(combinados);
			}
			if (observacoes != null) {
				contaClienteItem.setObservacoes(observacoes);
			}
		}
		return contaClienteItem;
	}
	
	public List<ContaClienteItem> buscarListaPorOp(Long idOp) {
		List<ContaClienteItem> itens = getDao().buscarListaPorOp(idOp);

		return carregaOpcionaisECombinados(itens);
	}
	
	public List<ContaClienteItem> buscarListaPorConta(Long idContaCliente) {
		// Uses the DAO's quick account listing and then fills in children per item.
		List<ContaClienteItem> itens = getDao().buscarListaRapidaPorConta(idContaCliente);
		return carregaOpcionaisECombinados(itens);
	}

	/**
	 * Makes four lookups per item (COM optionals, SEM optionals, combinations, notes); a null list
	 * is returned as null, and the items are changed in place.
	 */
	private List<ContaClienteItem> carregaOpcionaisECombinados(List<ContaClienteItem> itens) {
		if (itens != null) {
			for (ContaClienteItem contaClienteItem : itens) {
				List<IOpcional> opcionaisComprados = ContaClienteItemOpcionalRN.getInstance().buscaPorItem(contaClienteItem.getId(), EnumComSem.COM);
				List<IOpcional> opcionaisSemCompra = ContaClienteItemOpcionalRN.getInstance().buscaPorItem(contaClienteItem.getId(), EnumComSem.SEM);
				List<ContaClienteItemCombinacao> combinados = ContaClienteItemCombinacaoRN.getInstance().buscaPorItem(contaClienteItem.getId());
				List<ContaClienteItemObs> observacoes = ContaClienteItemObsRN.getInstance().buscarPorItem(contaClienteItem.getId());
				if (opcionaisComprados != null) {
					contaClienteItem.setOpcionais(EnumComSem.COM, opcionaisComprados);
				}
				if (opcionaisSemCompra != null) {
					contaClienteItem.setOpcionais(EnumComSem.SEM, opcionaisSemCompra);
				}
				if (combinados != null) {
					contaClienteItem.setCombinados(combinados);
				}
				if (observacoes != null) {
					contaClienteItem.setObservacoes(observacoes);
				}
			}
		}
		return itens;
	}	
	
	public static ContaClienteItemRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(ContaClienteItemRN.class);
	}
	
	public BigDecimal buscaQuantidadeEmAberto(Long contaClienteId){
		return getDao().buscaQuantidadeEmAberto(contaClienteId);
	}
	
	public List<HashMap<String, Object>> buscaMesasEmAberto(Long idFuncionario){
		return getDao().buscaMesasEmAberto(idFuncionario);
	}
	
	public BigDecimal getValorTotalOpcionais(ContaClienteItem contaClienteItem) {
		return getValorTotalOpcionais(contaClienteItem, null);
	}	
	
	/**
	 * A null comSem sums both COM and SEM optionals. The main item's optionals are priced with its
	 * own product and group; each combination's optionals use that combination's product and
	 * group, but the quantity rule in somarValorOpcionais always reads the main item's unit and
	 * quantity.
	 */
	public BigDecimal getValorTotalOpcionais(ContaClienteItem contaClienteItem, EnumComSem comSem) {
		BigDecimal valorTotalOpcionais = BigDecimal.ZERO;
        Long idGrupoDoProdutoprincipal = getGrupoDoProduto(contaClienteItem.getCodigoProduto());
        valorTotalOpcionais = valorTotalOpcionais.add(somarValorOpcionais(contaClienteItem.getOpcionais(), idGrupoDoProdutoprincipal, contaClienteItem.getIdProduto(), contaClienteItem, comSem));
        for (ContaClienteItemCombinacao combinado : contaClienteItem.getCombinados()) {
        	Long idGrupoProduto = getGrupoDoProduto(combinado.getCodigoDoProduto());
        	valorTotalOpcionais = valorTotalOpcionais.add(somarValorOpcionais(combinado.getOpcionais(), idGrupoProduto, combinado.getIdProduto(), contaClienteItem, comSem));
		}
		return valorTotalOpcionais;
	}
	
	public BigDecimal getValorBrutoItem(Sessao sessao, ContaClienteItem contaClienteItem) throws UnicoMensagemUsuarioException {
		BigDecimal precoUnitario = getPrecoUnitarioItem(sessao, contaClienteItem);
		// Rounded HALF_EVEN to two places, e.g. 3 x 12.345 = 37.035 becomes 37.04.
		BigDecimal valorBruto = contaClienteItem.getQuantidade().multiply(precoUnitario).setScale(2, RoundingMode.HALF_EVEN);
		return valorBruto;
	}
	
	public BigDecimal getValorTotalItem(Sessao sessao, ContaClienteItem contaClienteItem, EnumComSem comSem) throws UnicoMensagemUsuarioException {
		// Optionals are added after the gross value has been rounded.
		BigDecimal valorTotal = getValorBrutoItem(sessao, contaClienteItem);
		BigDecimal valorTotalOpcionais = getValorTotalOpcionais(contaClienteItem, comSem);
		valorTotal = valorTotal.add(valorTotalOpcionais);
		return valorTotal;
	}
	
	public void aplicarDescontoPorCliente(ContaClienteItem item, Long idCliente) {
		// With no client id (null or zero) the item is left untouched.
		if (Util.longNullOuZero(idCliente)) {
			return;
		}
		EntidadeDesconto desconto = EntidadeDescontoRN.getInstance().buscaDescontoProduto(idCliente , item.getIdProduto());
		BigDecimal valorDesconto;
		// A discount applies only when the client has one for this product and its value is below
		// the item's product value. With no percentage it is the flat value times quantity, e.g.
		// 1.50 x 4 = 6.00; otherwise the percentage is taken from the item total via
		// Util.valorDesconto, passing 2.
		if (desconto != null && desconto.getValorDesconto().compareTo(item.getValorProduto()) < 0) {
			if (Util.bigDecimalNullOrZero(desconto.getPercentualDesconto())) {
				valorDesconto = desconto.getValorDesconto().multiply(item.getQuantidade());
			} else {
				valorDesconto = Util.valorDesconto(item.getValorTotal(), desconto.getPercentualDesconto(), 2);
			}
			item.setDescontoManual(true);
			item.setDescontoPromocao(valorDesconto);
		}
	}
	
	/**
	 * A promotion price above zero wins over the regular price; with no price record the result is
	 * zero. This overload passes the date to the price lookup, the next one does not.
	 */
	public BigDecimal getPrecoUnitarioDoProduto(Long idProduto, Long idTabelaPreco, Sessao sessao, LocalDateTime data) {
		BigDecimal precoUnitario = BigDecimal.ZERO;
		ProdutoPreco preco = ProdutoCommonRN.getInstance().getPreco(sessao, idProduto, 0, new HashMap(), idTabelaPreco, null, data);
		if (preco != null)  {
			if (preco.getPrecoPromocao().compareTo(BigDecimal.ZERO) > 0) {
				return preco.getPrecoPromocao();
			} else {
				precoUnitario = preco.getPreco();
			}
		}
		return precoUnitario;
	}
	
	public BigDecimal getPrecoUnitarioDoProduto(Long idProduto, Long idTabelaPreco, Sessao sessao) {
		BigDecimal precoUnitario = BigDecimal.ZERO;
		ProdutoPreco preco = ProdutoCommonRN.getInstance().getPreco(sessao, idProduto, 0, new HashMap(), idTabelaPreco);
		if (preco != null)  {
			if (preco.getPrecoPromocao().compareTo(BigDecimal.ZERO) > 0) {
				return preco.getPrecoPromocao();
			} else {
				precoUnitario = preco.getPreco();
			}
		}
		return precoUnitario;
	}
	
	/**
	 * Starts from the stored unit price and changes it only when there are combined products; the
	 * integer property of the branch then picks the rule, and any value other than 0 or 1 keeps
	 * the stored price.
	 */
	public BigDecimal getPrecoUnitarioItem(Sessao sessao, ContaClienteItem contaClienteItem) throws UnicoMensagemUsuarioException {
		BigDecimal precoUnitario = contaClienteItem.getPrecoUnitario();
		if (!Util.listNullOrEmpty(contaClienteItem.getCombinados())) {
			int formaCalculoPreco = PropriedadeRN.getInstance().getPropriedadeInt(sessao.getFilial(), 1000054);
			switch (formaCalculoPreco) {
			// Rule 0: the highest of the stored price and each combined product's price.
			case 0:
				for (ContaClienteItemCombinacao combinado : contaClienteItem.getCombinados()) {
					BigDecimal precoCombinado = getPrecoUnitarioDoProduto(
							combinado.getIdProduto(), null, sessao);
					if (precoCombinado != null) {
						precoUnitario = precoUnitario.max(precoCombinado);
					}
				}
				break;
			// Rule 1: the stored price is discarded and replaced by an average weighted by
			// quantity, each share rounded to two places. For quantities 1 and 3 at 40 and 20: 40
			// x 0.25 = 10.00 plus 20 x 0.75 = 15.00 gives 25.00. A total quantity of zero or less
			// raises an error before any division.
			case 1:
				precoUnitario = BigDecimal.ZERO;
				int qtdTotalCombinados = 0;
				for (ContaClienteItemCombinacao combinado : contaClienteItem.getCombinados()) {
					qtdTotalCombinados += combinado.getQtd();
				}
				if (qtdTotalCombinados <= 0) {
					throw new UnicoMensagemUsuarioException(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""),  iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
				}
				for (ContaClienteItemCombinacao combinado : contaClienteItem.getCombinados()) {
					BigDecimal precoCombinado = getPrecoUnitarioDoProduto(combinado.getIdProduto(), null, sessao);
					if (precoCombinado != null) {
						double percentualCombinado = (double)combinado.getQtd()/(double)qtdTotalCombinados;
						precoUnitario = precoUnitario.add(precoCombinado.multiply(new BigDecimal(percentualCombinado)).setScale(2, RoundingMode.HALF_EVEN));
					}
				}
				break;
			default:
				break;
			}
		}
		return precoUnitario;
	}	

	/**
	 * For each optional the value is looked up in order: product-specific, then the product's
	 * group, then the group's parent, moving on only while the value found is null or zero. Null
	 * lists and entries of the other kind (when comSem is given) are skipped.
	 */
	private static BigDecimal somarValorOpcionais(Map<EnumComSem, List<IOpcional>> opcionais, Long idGrupoproduto, Long idProduto, ContaClienteItem contaClienteItem, EnumComSem comSem){
	    BigDecimal valorTotal = BigDecimal.ZERO;

	    Iterator<Map.Entry<EnumComSem, List<IOpcional>>> iterator = opcionais.entrySet().iterator();
	    while (iterator.hasNext()) {
	        Map.Entry<EnumComSem, List<IOpcional>> entry = iterator.next();
	        if (entry.getValue() == null) {
	            continue;
	        }
	        if (comSem != null && !entry.getKey().equals(comSem)) {
	        	continue;
	        }

	        for (IOpcional obj : entry.getValue()) {
	            Long idOpcional = obj.getId();
	            EnumComSem comSemKey = entry.getKey();
	            BigDecimal valorAdicional = ProdutoOpcionalRN.getInstance().getValorAdicional(idProduto, idOpcional, comSemKey);
	            valorTotal = valorTotal.add(valorAdicional);
	            
	            if (Util.bigDecimalNullOrZero(valorAdicional)) {

	            	valorAdicional = GrupoOpcionalRN.getInstance().getValorAdicional(idGrupoproduto, idOpcional, comSemKey);
	            	valorTotal = valorTotal.add(valorAdicional);

	            	if (Util.bigDecimalNullOrZero(valorAdicional)){
	            		GrupoProdutoEvlarix grupoPai = GrupoProdutoEvlarixRN.getInstance().buscarPaiSeExistir(idGrupoproduto);
	            		if(grupoPai != null){
	            			valorTotal = valorTotal.add(GrupoOpcionalRN.getInstance().getValorAdicional(grupoPai.getId(), idOpcional, comSemKey));
	            		}
	            	}
	            }
	        }
	    }

	    // Only when the item's unit code matches the fixed code is the sum multiplied by quantity;
	    // otherwise optionals count once per line, e.g. 2.00 of optionals on 3 units gives 6.00
	    // under that unit and 2.00 under any other.
	    Unidademedida unidadeMedida = UnidademedidaRN.getInstance().buscarPorId(contaClienteItem.getIdUnidadeMedida());
    	if (unidadeMedida != null && unidadeMedida.getCodigo().equalsIgnoreCase(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") )) {
    		valorTotal = valorTotal.multiply(contaClienteItem.getQuantidade());
    	}
	    return valorTotal;
	}
	
	/**
	 * Returns null when GrupoProdutoMgr knows no group for the code, which makes the group lookups
	 * in somarValorOpcionais search with a null group.
	 */
	private static Long getGrupoDoProduto(String codigoProduto){
		GrupoProdutoEvlarix grupoProduto = GrupoProdutoMgr.get().getGrupoDoProduto(codigoProduto);
		if(grupoProduto != null){
			return grupoProduto.getId();
		}
		return null;
	}
	
	public void exclusaoEmCascata (Sessao sessao, ContaClienteItem item) {
		getDao().exclusaoEmCascata(sessao, item);
	}

	public void excluirLancamentosPorConta(Sessao sessao, Long loteOperacaoId, Long idContaCliente) {
		getDao().excluirLancamentosPorConta(sessao, loteOperacaoId, idContaCliente);
	}	
	
	/**
	 * Both kit and operation-hash lists are loaded with their children, like buscarListaPorConta.
	 */
	public List<ContaClienteItem> buscarListaPorHashOp(UUID hashOp) {
		return carregaOpcionaisECombinados(getDao().buscarListaPorHashOp(hashOp));
	}
	
	public List<ContaClienteItem> buscarItensDoKit(UUID hashKit, Long idContaCliente) {
		return carregaOpcionaisECombinados(getDao().buscarItensDoKit(hashKit, idContaCliente));
	}	
	
    public Map<Long, BigDecimal> buscaQuantidadeEmAbertoMobile(Long ... ids){
    	return getDao().buscaQuantidadeEmAbertoMobile(ids);
    }
    
	public ContaClienteItem buscarCouvertArtistico(Long idContaCliente) {
		return getDao().buscarCouvertArtistico(idContaCliente);
	}
	
	public ContaClienteItem buscarTaxaServico(Long idContaCliente) {
		return getDao().buscarTaxaServico(idContaCliente);
	}
	

	/**
	 * With quandoPossivel false the loaded list is returned as is. Otherwise a line stays separate
	 * if it is cancelled, has optionals or combinations, came from a transferred account, has a
	 * variation, belongs to a kit, or uses a unit other than the fixed code; any remaining line
	 * may be merged.
	 */
	public List<ContaClienteItem> agruparItens(ContaCliente contaCliente, Boolean quandoPossivel) {
		Map<String, Integer> mapa = new HashMap<>();
		List<ContaClienteItem> itens = getInstance().buscarListaPorConta(contaCliente.getId());
		List<ContaClienteItem> result = new ArrayList<>(itens.size());
		if (quandoPossivel) {
			
			for (ContaClienteItem item : itens) {
				if (item.isCancelado()) {
					result.add(item);
					continue;
				}
				if (!item.getOpcionais(EnumComSem.COM).isEmpty() || !item.getOpcionais(EnumComSem.SEM).isEmpty()) {
					result.add(item);
					continue;
				}
				if (!item.getCombinados().isEmpty()) {
					result.add(item);
					continue;
				}
				if (item.getNumeroContaTransferida().longValue() != 0L) {
					result.add(item);
					continue;
				}
				if (item.getVariacao() != 0) {
					result.add(item);
					continue;
				}
            	if (item.getKit().compareTo(TipoKit.SEM_KIT.getId()) != 0) {
            		result.add(item);
            		continue;
            	}
            	Unidademedida unidadeMedida = UnidademedidaRN.getInstance().buscarPorId(item.getIdUnidadeMedida());
            	if (!unidadeMedida.getCodigo().equalsIgnoreCase(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))) {
            		result.add(item);
            		continue;		
            	}
            	
				// The map keeps the index in result of the first mergeable line per product code;
				// later lines are compared only with that first one.
				String codigoProduto = item.getCodigoProduto();
				if (!mapa.containsKey(codigoProduto)) {
					mapa.put(codigoProduto, result.size());
					result.add(item);
					continue;
				}
				
				int indice = mapa.get(codigoProduto);
				ContaClienteItem itemJaExiste = result.get(indice);
				
				BigDecimal precoItemJaExiste = itemJaExiste.getPrecoUnitario();
				BigDecimal precoItemAtual = item.getPrecoUnitario();
				
				Long iumJaExiste = itemJaExiste.getIdUnidadeMedida();
				Long ium = item.getIdUnidadeMedida();
				
				// Merging needs equal unit price (BigDecimal.equals, so 5.0 and 5.00 differ) and
				// equal unit id. Quantity, total and discount are added into the loaded object in
				// place, e.g. lines of 1 and 2 at 5.00 become one line of 3; a mismatch is
				// appended as its own line.
				if (precoItemJaExiste.equals(precoItemAtual) && iumJaExiste.equals(ium)) {
					itemJaExiste.setQuantidade(itemJaExiste.getQuantidade().add(item.getQuantidade()));
					itemJaExiste.setValorTotal(itemJaExiste.getValorTotal().add(item.getValorTotal()));
					itemJaExiste.setDescontoPromocao(itemJaExiste.getDescontoPromocao().add(item.getDescontoPromocao()));
				} else {
					result.add(item);
				}
			}
		} else {
			result = itens;
		}
		return result;
	}
}
