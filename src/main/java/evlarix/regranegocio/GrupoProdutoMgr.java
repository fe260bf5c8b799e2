/*
 * Builds a cache that maps each group code to a node holding the product group, its subgroup nodes
 * and its products, using the group and product business-rule services. grupos() fills the cache
 * once with parent groups, their child groups and two virtual groups. getGrupoProdutos(),
 * subgrupos() and produtos() read only that cache, so they find nothing until grupos() has run.
 * produtos() fetches a real group's products the first time they are asked for and keeps them in
 * the node. The combination helpers find a product's group to list the other product codes in it
 * and to read the maximum combination count.
 */
package evlarix.regranegocio;

import br.intelidata.commons.core.util.Util;
import br.intelidata.commons.domain.pojo.GrupoProdutoEvlarix;
import br.intelidata.commons.domain.pojo.Produto;
import br.intelidata.commons.domain.pojo.enuns.IconeEvlarix;
import br.intelidata.commons.domain.pojo.enuns.TipoPedidoEvlarix;
import br.intelidata.commons.modulo.produto.regranegocio.GrupoProdutoEvlarixRN;
import br.intelidata.commons.modulo.produto.regranegocio.ProdutoRN;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Fmt;

public class GrupoProdutoMgr {

	public static final String CODIGO_GRUPO_VIRTUAL_ITEM_RAPIDO = "virtual_preferenciais";
	public static final String CODIGO_GRUPO_VIRTUAL_NENHUM = "virtual_nenhum";
	
	/**
	 * Tree node: filho is true only for nodes built from child groups. Both lists start empty and
	 * the setters replace them outright.
	 */
	public class GrupoProdutos {
		private final GrupoProdutoEvlarix grupo;
		private final boolean filho;
		private List<GrupoProdutos> subgrupos;
		private List<Produto> produtos;

		public GrupoProdutos(GrupoProdutoEvlarix grupo, boolean filho) {
			this.grupo = grupo;
			this.subgrupos = new ArrayList<GrupoProdutos>();
			this.produtos = new ArrayList<Produto>();
			this.filho = filho;
		}

		public boolean isFilho() {
			return filho;
		}

		public GrupoProdutoEvlarix getGrupo() {
			return grupo;
		}

		public List<Produto> getProdutos() {
			return produtos;
		}

		public void setProdutos(List<Produto> produtos) {
			this.produtos = produtos;
		}

		public List<GrupoProdutos> getSubgrupos() {
			return subgrupos;
		}

		public void setSubgrupos(List<GrupoProdutos> subgrupos) {
			this.subgrupos = subgrupos;
		}

		public boolean possuiSubgrupos() {
			if (!getSubgrupos().isEmpty()) {
				return true;
			} else {
				return false;
			}
		}
	}

	private static GrupoProdutoMgr instance;

	/**
	 * Creates one shared instance on first use. The constructor is public, so any other instance
	 * built directly has its own separate cache.
	 */
	public static GrupoProdutoMgr get() {
		if (instance == null) {
			instance = new GrupoProdutoMgr();
		}
		return instance;
	}

	private Map<String, GrupoProdutos> cacheGrupo;

	public GrupoProdutoMgr() {
		cacheGrupo = new HashMap<String, GrupoProdutos>();
	}

	/**
	 * Reads the cache only and returns null when the code is absent, including before grupos() has
	 * loaded anything.
	 */
	public GrupoProdutos getGrupoProdutos(String codigo)
	{
		if(cacheGrupo.containsKey(codigo))
		{
			return cacheGrupo.get(codigo);
		}
		return null;
	}
	
	/**
	 * Returns false only when the order type matches one of the five listed types and that type's
	 * flag on the group is off. Any other type, null included, returns true without reading the
	 * group. For example, DELIVERY with the delivery flag off gives false.
	 */
	public static boolean grupoApareceParaTipoDePedido(GrupoProdutoEvlarix grupo, TipoPedidoEvlarix tipoPedido) {
		if (tipoPedido == TipoPedidoEvlarix.MESA
			&& !grupo.isApareceEmMesa())
		{
		return false;
		}
		if (tipoPedido == TipoPedidoEvlarix.COMANDA
			&& !grupo.isApareceEmComanda()) 
		{
		return false;
		}
		if (tipoPedido == TipoPedidoEvlarix.DELIVERY
			&& !grupo.isApareceEmDelivery()) 
		{
		return false;
		}
		if (tipoPedido == TipoPedidoEvlarix.BALCAO 
		&& !grupo.isApareceEmBalcao()) 
		{
		  return false;
		}
		if (tipoPedido == TipoPedidoEvlarix.DRIVE_THRU
			&& !grupo.isApareceEmDriveThru()) 
		{
		  return false;
		}
		return true;
	}
	
	public Map<String, GrupoProdutos> grupos() {
		// An empty cache is the only trigger for loading, so later calls return the same map
		// without querying again. When the parent list is null the map stays empty and the next
		// call tries the load again.
		if (cacheGrupo.isEmpty()) {

			
			//Busca todos os grupos pais			
			List<GrupoProdutoEvlarix> pais = GrupoProdutoEvlarixRN.getInstance().buscaHierarquiasPais();
			if (pais == null) {
				return cacheGrupo;
			}
			
			
			for (GrupoProdutoEvlarix pai : pais) {
				GrupoProdutos grupoProdutos = new GrupoProdutos(pai, false);				
				List<GrupoProdutoEvlarix> filhas = GrupoProdutoEvlarixRN.getInstance().buscarHierarquiasFilhas(pai.getId());		
				if(filhas!=null){
					for (GrupoProdutoEvlarix filha : filhas) {
						// Skips a child whose code equals its parent's, which keeps a group from
						// being listed as its own subgroup.
						if (filha.getCodigo().equals(pai.getCodigo()) == false) {
							GrupoProdutos subgrupo = new GrupoProdutos(filha, true);
							grupoProdutos.getSubgrupos().add(subgrupo);
							// Children are also cached under their own code, so subgrupos() and
							// produtos() can reach them directly. If two parents list the same
							// child code, the last put wins.
							cacheGrupo.put(filha.getCodigo(), subgrupo);
						}
					}
				}								
				// Put after the children, so a parent's node replaces any earlier entry with the
				// same code.
				cacheGrupo.put(pai.getCodigo(), grupoProdutos);
			}

			// Unlike real groups, this virtual group gets its products at load time from the
			// quick-item list, and produtos() never reloads them.
			GrupoProdutoEvlarix grupoRapido = new GrupoProdutoEvlarix();
			grupoRapido.setCodigo(CODIGO_GRUPO_VIRTUAL_ITEM_RAPIDO);
			grupoRapido.setNome(Fmt.t(""));
			grupoRapido.setId(-1L);

			grupoRapido.setIcone(Util
					.extractBytes(IconeEvlarix.ESTRELA.getIcon()));

			GrupoProdutos grupoProdutos = new GrupoProdutos(grupoRapido, false);			
			grupoProdutos.setProdutos(ProdutoRN.getInstance().buscarListaItemRapidoEvlarix());
			cacheGrupo.put(grupoRapido.getCodigo(), grupoProdutos);

			// Opção de não selecionar um grupo
			GrupoProdutoEvlarix grupoNenhum = new GrupoProdutoEvlarix();
			grupoNenhum.setCodigo(CODIGO_GRUPO_VIRTUAL_NENHUM);
			grupoNenhum.setId(-2L);
			grupoNenhum.setNome(Fmt.t(""));

			grupoNenhum.setIcone(Util
					.extractBytes(IconeEvlarix.GRUPO_NENHUM.getIcon()));

			// No products are set, so this node's list stays empty.
			GrupoProdutos grupoProdutosNenhum = new GrupoProdutos(grupoNenhum, false);			
			cacheGrupo.put(grupoNenhum.getCodigo(), grupoProdutosNenhum);
			
		}		
		return cacheGrupo;
	}
	
	public List<GrupoProdutos> subgrupos(String codigo) {
		if (this.cacheGrupo.containsKey(codigo)) {
			return this.cacheGrupo.get(codigo).getSubgrupos();
		} else {
			return new ArrayList<GrupoProdutoMgr.GrupoProdutos>();
		}
	}

	public List<Produto> produtos(String codigo)
	{
		if(this.cacheGrupo.containsKey(codigo))
		{
			GrupoProdutos gp = this.cacheGrupo.get(codigo);
			
			// A real group is queried only while its list is empty. A group whose query returns an
			// empty list is queried again on every call, and a null result leaves the empty list
			// in place.
			if(gp.getProdutos().isEmpty()				
				&& ( (!(gp.getGrupo().getCodigo().
						equals(CODIGO_GRUPO_VIRTUAL_ITEM_RAPIDO)))
					&& (!(gp.getGrupo().getCodigo().
						equals(CODIGO_GRUPO_VIRTUAL_NENHUM))))){
				List<Produto> lista = ProdutoRN.getInstance().
						buscarListaPorGrupoEvlarix(gp.getGrupo().getId());
				
				if(lista!=null){
					gp.setProdutos(lista);
				}
			}				
			return gp.getProdutos();
		}
		return new ArrayList<Produto>();
	}
	
	/**
	 * Needs two lookups, and returns null if either the product code or its group id is not found.
	 */
	public GrupoProdutoEvlarix getGrupoDoProduto(String codigoProduto)
	{
		Produto produto = ProdutoRN.getInstance().buscarPorCodigo(codigoProduto);
		if(produto != null)
		{
			GrupoProdutoEvlarix grupoProduto = GrupoProdutoEvlarixRN.getInstance().buscarPorId(produto.getIdGrupoEvlarix());
			if(grupoProduto != null)
			{
				return grupoProduto;
			}
		}
		return null;
	}
	
	/**
	 * Lists the codes of the other products in the clicked product's group, leaving out the
	 * clicked one by id. For example, a group with products of ids 1, 2 and 3 and idProduto 2
	 * gives the codes of 1 and 3. The list comes from produtos(), so it is empty unless grupos()
	 * has cached that group's code.
	 */
	public List<String> getProdutosParaCombinar(Long idProduto)
	{
		List<String> codigos = new ArrayList<String>();
		
		Produto produtoClicado = ProdutoRN.getInstance().buscarPorId(idProduto);
		if(produtoClicado != null)
		{
			GrupoProdutoEvlarix grupoDoProduto = this.getGrupoDoProduto(produtoClicado.getCodigo());
			if(grupoDoProduto != null)
			{
				List<Produto> produtosDoGrupo = this.produtos(grupoDoProduto.getCodigo());
				if(!Util.listNullOrEmpty(produtosDoGrupo))
				{
					for(Produto p : produtosDoGrupo)
					{
						if(!p.getId().equals(idProduto))
						{
							codigos.add(p.getCodigo());
						}
					}
				}
			}
		}
		return codigos;
	}
	
	/**
	 * Returns 0 when no product has this id.
	 */
	public int getNumMaxCombinacao(Long idProduto)
	{
		int num = 0;
		Produto produtoClicado = ProdutoRN.getInstance().buscarPorId(idProduto);
		if(produtoClicado != null)
		{
			num = this.getNumMaxCombinacao(produtoClicado.getCodigo());
		}
		return num;
	}
	
	public int getNumMaxCombinacao(String codigoProduto)
	{
		int num = 0;
		// The result is 0 when the product or its group is missing. With a group limit of 0 and a
		// parent limit of 3, the result is 3. With no parent, it stays 0.
		GrupoProdutoEvlarix grupoDoProduto = this.getGrupoDoProduto(codigoProduto);
		if(grupoDoProduto != null)
		{
			num = grupoDoProduto.getNumMaxCombinacao();
			// Sem limite no grupo: usa o do grupo pai, se houver
			if(num == 0)
			{
				GrupoProdutoEvlarix grupoPai = GrupoProdutoEvlarixRN.getInstance().buscarPaiSeExistir(grupoDoProduto.getId());
				if(grupoPai != null)
				{
					num = grupoPai.getNumMaxCombinacao();
				}
			}
		}
		return num;
	}
}
