/*
 * Holds in-memory state in one place: open ContaCliente objects keyed by Long, blocked and
 * reserved id sets, item collections with their opcionais, observations and combinations in
 * Long-keyed maps, catalogue collections, table status by key and cancellation reasons. Some
 * fields start initialised, while others are created lazily by their getters, so callers receive a
 * live mutable container they add to directly. Setters replace the whole reference, including with
 * null. After that, a lazy getter builds a fresh empty collection, while an eagerly initialised
 * field's getter returns null.
 */
package evlarix.pojo;

import br.intelidata.commons.domain.pojo.Observacao;
import br.intelidata.commons.domain.pojo.enuns.EnumMesaStatus;
import br.intelidata.commons.domain.pojo.pafecf.MotivoCancelamentoOperacao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import evlarix.unimobile.pojo.GrupoOpcionalRP;
import evlarix.unimobile.pojo.HierarquiaRP;
import evlarix.unimobile.pojo.OpcionalRP;
import evlarix.unimobile.pojo.ProdutoOpcionalRP;
import evlarix.unimobile.pojo.ProdutoRP;

public class ContainerConta {

  /**
   * Created eagerly, unlike the keyed item maps below. getContasAbertas returns this same map, so
   * entries put through it change the container's state.
   */
  private Map<Long, ContaCliente>                                   contasAbertas    = new HashMap<>();

  /**
   * Blocked and reserved ids are HashSets, so adding the same Long twice keeps one entry. Both are
   * exposed as the live set.
   */
  private Set<Long>                                                 contasBloqueadas = new HashSet<>();

  private Set<Long>                                                 contasReservadas = new HashSet<>();
  
  /**
   * Null until first read through getItensPorConta, which creates an empty HashMap. The four maps
   * below follow the same lazy rule with their own getters.
   */
  private Map<Long, Collection<ContaClienteItem>>                   itensPorConta;

  private Map<Long, Collection<ContaClienteItemOpcional>>           opcionaisPorItem;
  private Map<Long, Collection<ContaClienteItemObs>>                observacoesPorItem;
  private Map<Long, Collection<ContaClienteItemCombinacao>>         combinacoesPorItem;
  private Map<Long, Collection<ContaClienteItemCombinacaoOpcional>> opcionaisPorCombinacao;

  /**
   * Eager HashSets, so duplicate detection depends on the equals and hashCode of these element
   * types.
   */
  private Collection<HierarquiaRP>                                  hierarquias     = new HashSet<>();
  private Collection<ProdutoRP>                                     produtos        = new HashSet<>();
  private Collection<GrupoOpcionalRP>                               gruposOpcional  = new HashSet<>();
  /**
   * Unlike its neighbours, this one is created lazily as an ArrayList, so it keeps duplicates and
   * insertion order.
   */
  private Collection<ProdutoOpcionalRP>                             produtosOpcional;
  private Collection<OpcionalRP>                                    opcionais       = new HashSet<>();
  private Collection<Observacao>                                    observacoes;

  /**
   * Lazily created HashMap; a later put with the same key replaces the earlier status.
   */
  private Map<Long, EnumMesaStatus>                                 statusMesa;

  private Collection<MotivoCancelamentoOperacao>                    motivosCancelamento;

  public Map<Long, ContaCliente> getContasAbertas() {
    return contasAbertas;
  }

  /**
   * Stores the caller's map with no copy. Passing null makes getContasAbertas return null, since
   * this getter has no lazy fallback.
   */
  public void setContasAbertas(Map<Long, ContaCliente> contasAbertas) {
    this.contasAbertas = contasAbertas;
  }

  public Set<Long> getContasBloqueadas() {
    return contasBloqueadas;
  }

  public void setContasBloqueadas(Set<Long> contasBloqueadas) {
    this.contasBloqueadas = contasBloqueadas;
  }
  
  public Set<Long> getContasReservadas() {
    return contasReservadas;
  }

  public void setContasReservadas(Set<Long> contasReservadas) {
    this.contasReservadas = contasReservadas;
  }

  /**
   * Always returns a non-null map. A null field, whether never set or cleared by
   * setItensPorConta(null), is replaced with a new empty HashMap that is kept for later calls.
   */
  public Map<Long, Collection<ContaClienteItem>> getItensPorConta() {
    if (itensPorConta == null) {
      itensPorConta = new HashMap<>();
    }
    return itensPorConta;
  }

  public void setItensPorConta(Map<Long, Collection<ContaClienteItem>> itensPorConta) {
    this.itensPorConta = itensPorConta;
  }

  public Collection<HierarquiaRP> getHierarquias() {
    return hierarquias;
  }

  public void setHierarquias(Collection<HierarquiaRP> hierarquias) {
    this.hierarquias = hierarquias;
  }

  public Collection<ProdutoRP> getProdutos() {
    return produtos;
  }

  public void setProdutos(Collection<ProdutoRP> produtos) {
    this.produtos = produtos;
  }

  public Collection<GrupoOpcionalRP> getGruposOpcional() {
    return gruposOpcional;
  }

  public void setGruposOpcional(Collection<GrupoOpcionalRP> gruposOpcional) {
    this.gruposOpcional = gruposOpcional;
  }

  public Collection<OpcionalRP> getOpcionais() {
    return opcionais;
  }

  public void setOpcionais(Collection<OpcionalRP> opcionais) {
    this.opcionais = opcionais;
  }

  public Map<Long, Collection<ContaClienteItemOpcional>> getOpcionaisPorItem() {
    if (opcionaisPorItem == null) {
      opcionaisPorItem = new HashMap<>();
    }

    return opcionaisPorItem;
  }

  public void setOpcionaisPorItem(Map<Long, Collection<ContaClienteItemOpcional>> opcionaisPorItem) {
    this.opcionaisPorItem = opcionaisPorItem;
  }

  public Map<Long, Collection<ContaClienteItemCombinacao>> getCombinacoesPorItem() {
    if (combinacoesPorItem == null) {
      combinacoesPorItem = new HashMap<>();
    }
    return combinacoesPorItem;
  }

  public void setCombinacoesPorItem(Map<Long, Collection<ContaClienteItemCombinacao>> combinacoesPorItem) {
    this.combinacoesPorItem = combinacoesPorItem;
  }

  public Map<Long, Collection<ContaClienteItemCombinacaoOpcional>> getOpcionaisPorCombinacao() {
    if (opcionaisPorCombinacao == null) {
      opcionaisPorCombinacao = new HashMap<>();
    }
    return opcionaisPorCombinacao;
  }

  public void setOpcionaisPorCombinacao(Map<Long, Collection<ContaClienteItemCombinacaoOpcional>> opcionaisPorCombinacao) {
    this.opcionaisPorCombinacao = opcionaisPorCombinacao;
  }

  public Collection<ProdutoOpcionalRP> getProdutosOpcional() {
    if (produtosOpcional == null) {
      // Goes through the setter rather than assigning the field directly, unlike the other lazy
      // getters; the result is the same.
      setProdutosOpcional(new ArrayList<>());
    }
    return produtosOpcional;
  }

  public void setProdutosOpcional(Collection<ProdutoOpcionalRP> produtosOpcional) {
    this.produtosOpcional = produtosOpcional;
  }

  public Map<Long, EnumMesaStatus> getStatusMesa() {
    if (statusMesa == null) {
      statusMesa = new HashMap<>();
    }
    return statusMesa;
  }

  public void setStatusMesa(Map<Long, EnumMesaStatus> statusMesa) {
    this.statusMesa = statusMesa;
  }

  public Map<Long, Collection<ContaClienteItemObs>> getObservacoesPorItem() {
    if (observacoesPorItem == null) {
      observacoesPorItem = new HashMap<>();
    }
    return observacoesPorItem;
  }

  public void setObservacoesPorItem(Map<Long, Collection<ContaClienteItemObs>> observacoesPorItem) {
    this.observacoesPorItem = observacoesPorItem;
  }

  public Collection<Observacao> getObservacoes() {
    if (observacoes == null) {
      observacoes = new ArrayList<>();
    }
    return observacoes;
  }

  public void setObservacoes(Collection<Observacao> observacoes) {
    this.observacoes = observacoes;
  }

  /**
   * Builds an empty ArrayList on the first call and keeps it, so repeated calls return the same
   * list.
   */
  public Collection<MotivoCancelamentoOperacao> getMotivosCancelamento() {
    if (motivosCancelamento == null) {
      motivosCancelamento = new ArrayList<MotivoCancelamentoOperacao>();
    }
    return motivosCancelamento;
  }

  public void setMotivosCancelamento(Collection<MotivoCancelamentoOperacao> motivosCancelamento) {
    this.motivosCancelamento = motivosCancelamento;
  }
}
