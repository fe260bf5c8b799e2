/*
 * Sends a customer account's order items to non-fiscal printers attached to print points, then
 * records those items as printed. Items are grouped by a print type taken from the product or,
 * failing that, from its product group. Each type is matched to print points: the leaves under a
 * received root point, a single received leaf, or the leaves configured for that type.
 * ImpressaoPedido renders the lines for each point, they are joined with newlines, and imprimir
 * either sends them to a network spooler or writes them to a local printer. A combined second copy
 * and the update of quantidadeImpressa follow the per-type prints.
 */
package evlarix.ww;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.periferico.impressoraNaoFiscal.ImpressoraNaoFiscal;
import br.intelidata.commons.core.periferico.impressoraNaoFiscal.ImpressoraNaoFiscalFactory;
import br.intelidata.commons.core.periferico.impressoraNaoFiscal.ModeloImpressoraNaoFiscal;
import br.intelidata.commons.core.sistema.Contexto;
import br.intelidata.commons.core.sistema.PropriedadeRN;
import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.sistema.UnicoSistema;
import br.intelidata.commons.core.sql.ConnectionSql;
import br.intelidata.commons.core.util.Util;
import br.intelidata.commons.domain.pojo.Entidade;
import br.intelidata.commons.domain.pojo.GrupoProdutoEvlarix;
import br.intelidata.commons.domain.pojo.PontoImpressao;
import br.intelidata.commons.domain.pojo.PontoImpressaoRaizFolha;
import br.intelidata.commons.domain.pojo.Produto;
import br.intelidata.commons.domain.regranegocio.PontoImpressaoRaizFolhaRN;
import br.intelidata.commons.modulo.pdv.regranegocio.ConfiguracaoPdvRN;
import br.intelidata.commons.modulo.produto.regranegocio.GrupoProdutoEvlarixRN;
import br.intelidata.commons.modulo.produto.regranegocio.ProdutoRN;
import br.intelidata.commons.modulo.spoolerimpressao.spooler.PrintClient;
import br.intelidata.commons.modulo.spoolerimpressao.spooler.PrintRequest;
import br.intelidata.commons.modulo.evlarix.regranegocio.PontoImpressaoFolhaRN;
import br.intelidata.commons.modulo.evlarix.regranegocio.PontoImpressaoRN;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import evlarix.helper.PedidoUtil;
import evlarix.pojo.ContaCliente;
import evlarix.pojo.ContaClienteItem;
import evlarix.regranegocio.ContaClienteItemRN;
import evlarix.regranegocio.ImpressaoPedido;
import evlarix.regranegocio.ImpressaoPedido.ParametrosImpressaoPedido;

import unipaf.PerfilPafEcf;

import unnamed.iIIiiiiiiIIiiI;

/**
 * Stateless set of static methods; the only shared context is the session from Contexto and the
 * transaction calls on ConnectionSql.
 */
public class ImpressaoNaoFiscal
{
	/**
	 * Resolves the print point from a PDV configuration value before delegating to the overload
	 * below. A value that does not parse as a long is caught as NumberFormatException and becomes
	 * a null point, which makes the overload look up print points per item type.
	 */
	public static String[] imprimirPedido(Sessao sessao, ContaCliente conta, List<ContaClienteItem> itens, Entidade cliente, boolean isComprovanteDelivery, int vias) throws UnicoMensagemUsuarioException
	{
		String valor = ConfiguracaoPdvRN.getInstance().buscarValorPorChave(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), "");
		PontoImpressao pontoImpressao;
		try {
			pontoImpressao = PontoImpressaoRN.getInstance().buscarPorCodigo(Long.valueOf(valor));
		} catch (NumberFormatException nfe) {
			pontoImpressao = null;
		}
		return ImpressaoNaoFiscal.imprimirPedido(sessao, conta, itens, cliente, isComprovanteDelivery, pontoImpressao, vias);
	}

	/**
	 * Prints already formatted text at one print point. On success it returns an empty array. When
	 * the bar/kitchen permission is off it returns a single message and prints nothing. It throws
	 * if the point has no printer model. pontoImpressao must not be null.
	 */
	public static String[] imprimirParaUnicoPonto(String text, String description,PontoImpressao pontoImpressao,Sessao sessao) throws UnicoMensagemUsuarioException
	{
		List<String> mensagem = new ArrayList<String>();
		// The permission is checked against the session held by Contexto, not against the sessao
		// argument. That argument is only passed on to imprimir.
		boolean isHabilitarBarCozinha = PerfilPafEcf.permiteImpressaoBarCozinha(Contexto.getInstance().getSessao());
		
		if (!isHabilitarBarCozinha)
		{
			mensagem.add(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
			return mensagem.toArray(new String[mensagem.size()]);
		}

		ModeloImpressoraNaoFiscal modeloImpressora = pontoImpressao.getModeloImpressora();
		if (modeloImpressora != null)
		{
			ImpressoraNaoFiscal impressora = ImpressoraNaoFiscalFactory.getImpressora(modeloImpressora);
			ImpressaoNaoFiscal.imprimir(impressora, pontoImpressao, text, description, sessao);
		}
		else
			throw new UnicoMensagemUsuarioException(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") + pontoImpressao.getDescricao() + iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));

		return mensagem.toArray(new String[mensagem.size()]);
	}
	
	/**
	 * Prints all received items as one ticket at the given point, with no split by print type.
	 * Unlike the per-type path, it honours the caller's delivery-receipt and second-copy flags.
	 * Afterwards it marks the items as printed inside its own transaction.
	 */
	public static String[] imprimirPedidoParaUnicoPonto(Sessao sessao, ContaCliente conta, List<ContaClienteItem> itens, Entidade cliente, boolean isComprovanteDelivery, boolean isSegundaViaPedido, PontoImpressao pontoImpressao) throws UnicoMensagemUsuarioException
	{
		Map<Long, List<ContaClienteItem>> hashLinhasCtaPorTipo = new HashMap<Long, List<ContaClienteItem>>();
		hashLinhasCtaPorTipo.put(0L,itens);
		/* Todos os itens sao impressos no ponto de impressao recebido, agrupados sob o tipo 0. */
		ModeloImpressoraNaoFiscal modelo = pontoImpressao.getModeloImpressora();
		if (modelo != null)
		{
			ImpressoraNaoFiscal impressora = ImpressoraNaoFiscalFactory.getImpressora(modelo);
			// The configured value is parsed with Integer.valueOf, and any positive number turns
			// totals on. A value that does not parse as an int propagates NumberFormatException to
			// the caller.
			boolean imprimeSubtotais = Integer.valueOf(ConfiguracaoPdvRN.getInstance().buscarValorPorChave(
					iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), "")) > 0;
			boolean isImprimirSeparadamente = pontoImpressao.isImprimirItensSeparadamente();
			ParametrosImpressaoPedido parametros = new ParametrosImpressaoPedido();

			parametros.conta = conta;
			parametros.cliente = cliente;
			parametros.itens = hashLinhasCtaPorTipo.get(0L);
			parametros.dependenciasPorTipo = hashLinhasCtaPorTipo;
			parametros.codigoTipoParaImprimir = 0L;
			// The second entry of the printer's column array sets the ticket width passed to the
			// renderer.
			parametros.colunas = impressora.getColunas()[1];
			parametros.isComprovanteDelivery = isComprovanteDelivery;
			parametros.isImpressaoECF = false;
			parametros.isSegundaViaPedido = isSegundaViaPedido;
			parametros.isImprimirTotais = imprimeSubtotais;
			parametros.isImprimirItensSeparadamente = isImprimirSeparadamente;
			parametros.sessao = Contexto.getInstance().getSessao();

			List<String> retorno = new ImpressaoPedido().imprimir(parametros);

			StringBuilder text = new StringBuilder();
			for (String linha : retorno)
			{
				// Every rendered line, including the last, is terminated with a newline before the
				// text reaches the printer.
				text.append(linha).append("\n");
			}

			String texto = text.toString();
			
			// The job title combines the order type with the account number after PedidoUtil
			// removes the per-type delta.
			Long codigoVendaPdv = PedidoUtil.subtraiDeltaDoPedido(conta.getNumeroConta(),conta.getTipoPedido());
			String descricao = iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") + conta.getTipoPedido() + iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") + codigoVendaPdv;
			String resultado[] = ImpressaoNaoFiscal.imprimirParaUnicoPonto(texto,descricao,pontoImpressao,sessao);
			// A non-empty result can only come from the permission check in
			// imprimirParaUnicoPonto. In that case the items are left unmarked and the message
			// goes back to the caller.
			if (resultado.length > 0)
				return resultado; // nada foi impresso

			try
			{
				// Each item's printed quantity is set to its full quantity in memory. Only items
				// with a non-null, non-zero id are written. A UnicoMensagemUsuarioException rolls
				// back all writes and is rethrown.
				ConnectionSql.inicioTransacao();
				for (ContaClienteItem itemConta : itens)
				{
					itemConta.setQuantidadeImpressa(itemConta.getQuantidade());
					if (!Util.longNullOuZero(itemConta.getId()))
					{
						ContaClienteItemRN.getInstance().alterar(itemConta, Contexto.getInstance().getSessao());
					}
				}
				ConnectionSql.commit();
			} catch (UnicoMensagemUsuarioException e)
			{
				ConnectionSql.rollback();
				throw e;
			}
			return resultado;
		}
		else
			throw new UnicoMensagemUsuarioException(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") + pontoImpressao.getDescricao() + iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
	}
	
	/**
	 * Main printing path. It returns the user messages: either the permission notice or the list
	 * of product codes that had no print point. It splits items by type, builds a type-to-points
	 * map from the received point or from configuration, prints each type at its points `vias`
	 * times, prints a combined second copy, and marks the items as printed.
	 */
	public static String[] imprimirPedido(Sessao sessao, ContaCliente conta, List<ContaClienteItem> itens, Entidade cliente, boolean isComprovanteDelivery, PontoImpressao pontoImpressaoRecebido, int vias)
			throws UnicoMensagemUsuarioException
	{
		List<String> mensagem = new ArrayList<String>();
		
		boolean isHabilitarBarCozinha = PerfilPafEcf.permiteImpressaoBarCozinha(Contexto.getInstance().getSessao());
		
		if (!isHabilitarBarCozinha)
		{
			mensagem.add(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
			return mensagem.toArray(new String[mensagem.size()]);
		}

		// Only items that are not fully printed enter this map, or every item when
		// isComprovanteDelivery is true. Items whose product is not found are dropped.
		Map<Long, List<ContaClienteItem>> mapaItensPorTipo = ImpressaoNaoFiscal.separarItensPorTipo(itens, isComprovanteDelivery);
		
		/* Construndo mapa onde cada tipo de impressao eh associado a uma lista de pontos de impressao. */
		Map<Long, List<PontoImpressao>> mapaPontosPorTipo = new HashMap<Long, List<PontoImpressao>>();
		if (pontoImpressaoRecebido != null)
		{
			/* Recebeu ponto de impressao especifico para os itens. */
			if (pontoImpressaoRecebido.isRaiz())
			{
				/* 
				 * O ponto de impressao recebido eh raiz. Ou seja, todos os itens serao impressos naquele ponto de impressao,
				 * mas com tipos diferentes associados a folhas diferentes. 
				 * 
				 * Se o ponto de impressao recebido for raiz, entao
				 * no imprimir numa impressora folha associada ao tipo i se houver uma entrada no mapa "mapaItensPorTipo"
				 * para o tipo i.
				 */
				List<PontoImpressaoRaizFolha> listaPontosImpressaoRaizFolha = PontoImpressaoRaizFolhaRN.getInstance().buscarPorCodigoRaiz(pontoImpressaoRecebido.getCodigo());
				
				// Each root-leaf link carries a print type and a leaf code. The leaf is filed
				// under that type, and a link with a null type lands under 0.
				for (Iterator itPontoImpressaoRaizFolha = listaPontosImpressaoRaizFolha.iterator(); itPontoImpressaoRaizFolha.hasNext();)
				{
					PontoImpressaoRaizFolha pontoImpressaoRaizFolha = (PontoImpressaoRaizFolha) itPontoImpressaoRaizFolha.next();
					Long codigoTipoImpressao = pontoImpressaoRaizFolha.getCodigoTipoImpressao();
					
					PontoImpressao pontoImpressaoFolha = PontoImpressaoFolhaRN.getInstance().buscarPorCodigo(
							pontoImpressaoRaizFolha.getCodigoFolha());
					
					// Links whose leaf is not found are skipped without any message.
					if (pontoImpressaoFolha != null)
					{
						/* 
						 * Somente se houver ponto de impressao FOLHA e ele estiver associado e 
						 * RAIZ, sera possivel imprimir naquele ponto de impressao FOLHA. 
						 */
						ImpressaoNaoFiscal.inserirPontoImpressaoNoMapa(codigoTipoImpressao, pontoImpressaoFolha, mapaPontosPorTipo);
					}
				}
			}
			else
			{
				/*
				 * Se o ponto de impressao recebido for FOLHA, entao o seu codigo 
				 * de tipo de impressao eh considerado e a impressao eh realizada
				 * somente se houver entrada correspondente naquele tipo de impressao
				 * no parametro mapaItensPorTipo.
				 */
				Long codigoTipoImpressao = pontoImpressaoRecebido.getCodigoTipoImpressao();
				// A leaf with a null type is filed under 0. The loop below adds points under 0 to
				// every other type, so such a leaf also prints every type.
				ImpressaoNaoFiscal.inserirPontoImpressaoNoMapa(codigoTipoImpressao, pontoImpressaoRecebido, mapaPontosPorTipo);
			}
		}
		else
		{
			/*
			 * Nao recebeu ponto de impressao especifico, logo buscara os pontos de impressao
			 * de cada tipo associado aos itens.
			 */
			Iterator<Map.Entry<Long, List<ContaClienteItem>>> itMapaItensPorTipo = mapaItensPorTipo.entrySet().iterator();
			while (itMapaItensPorTipo.hasNext())
			{
				Map.Entry<Long, List<ContaClienteItem>> entry = itMapaItensPorTipo.next();
				Long codigoTipoImpressao = entry.getKey();
				
				// Types null and 0 get no lookup here. With no received point, mapaPontosPorTipo
				// then has no entry for them, so their items end up in tiposSemPontoImpressao.
				if ((codigoTipoImpressao != null) && (!codigoTipoImpressao.equals(0L)))
				{
					List<PontoImpressao> listaPontoImpressao = PontoImpressaoFolhaRN.getInstance().buscarPorCodigoTipoImpressao(codigoTipoImpressao);
					mapaPontosPorTipo.put(codigoTipoImpressao, listaPontoImpressao);
				}
			}
		}
		
		List<Long> tiposSemPontoImpressao = new ArrayList<Long>();
		Iterator<Map.Entry<Long,List<ContaClienteItem>>> it = mapaItensPorTipo.entrySet().iterator();
		while (it.hasNext())
		{
			Map.Entry<Long,List<ContaClienteItem>> entry = it.next();
			
			Long codigoTipoImpressao = entry.getKey();
			// A type's points are its own entries plus the entries under 0. Example: leaf A under
			// type 3 and leaf B under 0. Items of type 3 print on A and B, while type-0 items
			// print on B only once, because the second add is skipped for type 0.
			List<PontoImpressao> listaPontosImpressao = new ArrayList<PontoImpressao>();
			
			if (mapaPontosPorTipo.containsKey(codigoTipoImpressao))
			{
				listaPontosImpressao.addAll(mapaPontosPorTipo.get(codigoTipoImpressao));
			}
			
			List<PontoImpressao> listaMinhaPontosImp = mapaPontosPorTipo.get(0L);
			
			if (listaMinhaPontosImp != null && !Long.valueOf(0L).equals(codigoTipoImpressao)) 
			{
				listaPontosImpressao.addAll(listaMinhaPontosImp);
			}
			
			// A type with no points prints nothing and throws nothing. It is only reported through
			// the message built after the loop.
			if (listaPontosImpressao.isEmpty())
			{
				tiposSemPontoImpressao.add(codigoTipoImpressao);
			}
			else
			{
				Iterator<PontoImpressao> itListaPontosImpressao = listaPontosImpressao.iterator();
				while (itListaPontosImpressao.hasNext())
				{
					PontoImpressao pontoImpressao = itListaPontosImpressao.next();
					ModeloImpressoraNaoFiscal modelo = pontoImpressao.getModeloImpressora();
	
					// Each point is rendered separately because the width and the separate-items
					// flag depend on that point and its printer. If a point has no model, the
					// throw below stops the remaining points and types. Tickets already sent stay
					// printed, and no item is marked.
					if (modelo != null)
					{
						ImpressoraNaoFiscal impressora = ImpressoraNaoFiscalFactory.getImpressora(modelo);
						boolean imprimeSubtotais = Integer.valueOf(ConfiguracaoPdvRN.getInstance().buscarValorPorChave(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), "")) > 0;
						boolean isImprimirSeparadamente = pontoImpressao.isImprimirItensSeparadamente();
						
						ParametrosImpressaoPedido parametros = new ParametrosImpressaoPedido();
						parametros.sessao = Contexto.getInstance().getSessao();
						parametros.conta = conta;
						// Only this type's items are printed, but the whole type map is passed as
						// dependenciasPorTipo.
						parametros.itens = mapaItensPorTipo.get(codigoTipoImpressao);
						parametros.codigoTipoParaImprimir = codigoTipoImpressao;
						parametros.dependenciasPorTipo = mapaItensPorTipo;
						parametros.cliente = cliente;
						parametros.colunas = impressora.getColunas()[1];
						// On this path the delivery flag only widens which items
						// separarItensPorTipo selects. The ticket itself is rendered with the
						// delivery and second-copy flags off.
						parametros.isComprovanteDelivery = false;
						parametros.isImpressaoECF = false;
						parametros.isSegundaViaPedido = false;
						parametros.isImprimirTotais = imprimeSubtotais;
						parametros.isImprimirItensSeparadamente = isImprimirSeparadamente;
	
						List<String> retorno = new ImpressaoPedido().imprimir(parametros);
	
						StringBuilder text = new StringBuilder();
						for (String linha : retorno)
						{
							text.append(linha).append("\n");
						}
						
						String tipoImpressora = impressora.getModeloImpressoraNaoFiscal().getDescricao();
						
						String texto = text.toString();
						
						Long codigoVendaPdv = PedidoUtil.subtraiDeltaDoPedido(conta.getNumeroConta(),conta.getTipoPedido());
						// The printer model object is concatenated into the title, so its toString
						// is used.
						String descricao = iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") + conta.getTipoPedido() + iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") + codigoVendaPdv + iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") + modelo +iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("");

						// The same text is sent `vias` times. With vias of 0 or less nothing
						// prints at this point, yet the items are still marked as printed further
						// down.
						for(int ct = 0; ct < vias;ct++)
						{
							imprimir(impressora, pontoImpressao, texto, descricao, sessao);
						}
					}
					else
						throw new UnicoMensagemUsuarioException(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""),iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") + pontoImpressao.getDescricao() + iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
				}
			}
		}
		
		// Builds the message from the product codes of every item whose type had no print point,
		// appending a separator after each code.
		if (!tiposSemPontoImpressao.isEmpty())
		{
			StringBuffer sbItensSemImpressao = new StringBuffer();
			for (Long codigoTipoImpressao : tiposSemPontoImpressao)
			{
				List<ContaClienteItem> itensSemImpressao = mapaItensPorTipo.get(codigoTipoImpressao);
				for (ContaClienteItem contaClienteItem : itensSemImpressao)
				{
					sbItensSemImpressao.append(contaClienteItem.getCodigoProduto());
					sbItensSemImpressao.append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
				}
			}
			
			// Deletes the single character at the last occurrence of the separator string,
			// removing the trailing separator. An empty buffer gives -1 and is left as is.
			int index = sbItensSemImpressao.lastIndexOf(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
			if (index != -1)
				sbItensSemImpressao.replace(index, index + 1, "");

			mensagem.add(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") + sbItensSemImpressao.toString() + iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
		}

		/* Junta todos os itens sob o tipo 0 para a segunda via. */
		Map<Long, List<ContaClienteItem>> mapaItensPorTipoSegundaVia = new HashMap<Long, List<ContaClienteItem>>();
		// Every selected item, whatever its type, goes into one list under 0 for the second copy.
		// This includes items that had no print point, and the order follows HashMap iteration.
		mapaItensPorTipoSegundaVia.put(0L, new ArrayList<ContaClienteItem>());
		for (List<ContaClienteItem> conteudo : mapaItensPorTipo.values())
		{
			mapaItensPorTipoSegundaVia.get(0L).addAll(conteudo);
		}

		// The second copy prints only when a configured second-copy point exists and the combined
		// list is not empty. Otherwise the call returns quietly.
		ImpressaoNaoFiscal._imprimirSegundaViaPedido(sessao, conta, mapaItensPorTipoSegundaVia, cliente);

		// When UnicoSistema.isWebOrYoda() is true, marking runs without a transaction being opened
		// here. Otherwise it is wrapped in begin and commit, with a rollback on
		// UnicoMensagemUsuarioException.
		if (UnicoSistema.isWebOrYoda())
		{
			try
			{
				// The full `itens` list is marked, not only the items that were selected or
				// printed. Items whose product was not found are marked too.
				ImpressaoNaoFiscal.atualizaInfImpressao(itens);
			} catch (UnicoMensagemUsuarioException e)
			{
				throw e;
			}
		}
		else
		{
			try
			{
				ConnectionSql.inicioTransacao();
				ImpressaoNaoFiscal.atualizaInfImpressao(itens);
				ConnectionSql.commit();
			} catch (UnicoMensagemUsuarioException e)
			{
				ConnectionSql.rollback();
				throw e;
			}
		}

		return mensagem.toArray(new String[mensagem.size()]);
	}

	/**
	 * Sets quantidadeImpressa to quantidade on every item in memory. It persists only the items
	 * that have a non-null, non-zero id, using the Contexto session. Transaction handling is left
	 * to the caller.
	 */
	public static void atualizaInfImpressao(List<ContaClienteItem> itens) throws UnicoMensagemUsuarioException
	{
		/* Informar que o item foi impresso. */
		for (ContaClienteItem itemConta : itens)
		{
			itemConta.setQuantidadeImpressa(itemConta.getQuantidade());
			if (!Util.longNullOuZero(itemConta.getId()))
			{
				ContaClienteItemRN.getInstance().alterar(itemConta, Contexto.getInstance().getSessao());
			}
		}
	}
	
	/**
	 * Prints all items filed under 0 as a second copy at the print point named by a PDV
	 * configuration value. The map must contain key 0, because its list is read without a null
	 * check.
	 */
	public static void _imprimirSegundaViaPedido(Sessao sessao, ContaCliente conta, Map<Long, List<ContaClienteItem>> mapaItensPorTipo, Entidade cliente)
			throws UnicoMensagemUsuarioException
	{
		// A configuration value that does not parse as a long leads to a null point and an early
		// return, so no second copy is printed.
		String valor = ConfiguracaoPdvRN.getInstance().buscarValorPorChave(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), "");

		PontoImpressao pontoImpressao;
		try {
			pontoImpressao = PontoImpressaoRN.getInstance().buscarPorCodigo(Long.valueOf(valor));
		} catch (NumberFormatException nfe) {
			pontoImpressao = null;
		}
		
		if (pontoImpressao == null)
		{
			return;
		}
		
		if (mapaItensPorTipo.get(0L).isEmpty())
		{
			return;
		}

		ModeloImpressoraNaoFiscal modelo = pontoImpressao.getModeloImpressora();
		if (modelo != null)
		{
			ImpressoraNaoFiscal impressora = ImpressoraNaoFiscalFactory.getImpressora(modelo);
			boolean imprimeSubtotais = Integer.valueOf(ConfiguracaoPdvRN.getInstance().buscarValorPorChave(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), "")) > 0;
			boolean isImprimirSeparadamente = pontoImpressao.isImprimirItensSeparadamente();
			ParametrosImpressaoPedido parametros = new ParametrosImpressaoPedido();

			parametros.sessao = Contexto.getInstance().getSessao();
			parametros.conta = conta;
			parametros.itens = mapaItensPorTipo.get(0L);
			parametros.codigoTipoParaImprimir = 0L;
			parametros.dependenciasPorTipo = mapaItensPorTipo;
			parametros.cliente = cliente;
			parametros.colunas = impressora.getColunas()[1];
			parametros.isComprovanteDelivery = false;
			parametros.isImpressaoECF = false;
			// The renderer receives isSegundaViaPedido true here. The per-type path passes false.
			parametros.isSegundaViaPedido = true;
			parametros.isImprimirTotais = imprimeSubtotais;
			parametros.isImprimirItensSeparadamente = isImprimirSeparadamente;

			List<String> retorno = new ImpressaoPedido().imprimir(parametros);

			StringBuilder text = new StringBuilder();
			for (String linha : retorno)
			{
				text.append(linha).append("\n");
			}

			ImpressaoNaoFiscal.imprimir(impressora, pontoImpressao, text.toString(), iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), sessao);
		}
		else
			throw new UnicoMensagemUsuarioException(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") + pontoImpressao.getDescricao() + iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
	}

	/**
	 * Reads three branch properties into a spooler flag, a host and a port. With the spooler flag
	 * on, a blank host or a port of 0 or less fails before anything prints. With the flag off,
	 * printing is direct only when the point is not network-connected; a networked point then
	 * prints nothing and raises no error.
	 */
	private static void imprimir(ImpressoraNaoFiscal impressora, PontoImpressao pontoImpressao, String texto, String title, Sessao sessao) throws UnicoMensagemUsuarioException
	{
		boolean isChaveAutomaticaSpooler = PropriedadeRN.getInstance().getPropriedadeBoolean(sessao.getFilial(), 562);
		String host = PropriedadeRN.getInstance().getPropriedadeString(sessao.getFilial(), 561);
		int porta = PropriedadeRN.getInstance().getPropriedadeInt(sessao.getFilial(), 560);

		if (isChaveAutomaticaSpooler && (Util.stringNullOrEmpty(host) || porta <= 0))
			throw new UnicoMensagemUsuarioException(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));

		String modelo = impressora.getModeloImpressoraNaoFiscal().getDescricao();

		if (isChaveAutomaticaSpooler)
		{
			ImpressaoNaoFiscal.imprimirComSpooler(pontoImpressao, title, modelo, texto, host, porta);
		}
		else
		{
			if (!pontoImpressao.isConexaoRede())
			{
				ImpressaoNaoFiscal.imprimirSemSpooler(pontoImpressao, impressora, modelo, texto, sessao);
			}
		}
	}

	/**
	 * Writes the text straight to the local printer named by the point. That name must appear in
	 * ImpressoraNaoFiscal.getImpressoras(), otherwise a user exception naming the port and model
	 * is thrown. The partial-cut setting is applied before inicializa, and a backup file is
	 * attached after it but before imprimir.
	 */
	private static void imprimirSemSpooler(PontoImpressao pontoImpressao, ImpressoraNaoFiscal impressora, String modelo, String texto, Sessao sessao) throws UnicoMensagemUsuarioException
	{
		String porta = pontoImpressao.getImpressora();
		if (ImpressoraNaoFiscal.getImpressoras().contains(porta))
		{
			boolean corteParcial = ConfiguracaoPdvRN.getInstance().buscarValorPorChave(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), "").equals("");
			boolean isBackUp = ConfiguracaoPdvRN.getInstance().buscarValorPorChave(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), "").equals("");

			// The line-feed count comes from branch property 156, and a value of 0 or less falls
			// back to 5 lines.
			int qtdLinhasAvanco = PropriedadeRN.getInstance().getPropriedadeInt(sessao.getFilial(), 156);
			if (qtdLinhasAvanco <= 0)
			{
				qtdLinhasAvanco = 5;
			}

			impressora.setCorteParcial(corteParcial);
			impressora.inicializa(porta, qtdLinhasAvanco, null, false);
			
			if (isBackUp)
			{
				try
				{
					// The backup file name combines a prefix, the printer model id and the current
					// time in milliseconds. Missing parent directories are created first.
					File backup = new File(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") + pontoImpressao.getModeloImpressora().getId() + iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") + System.currentTimeMillis());
					backup.getParentFile().mkdirs();
					backup.createNewFile();

					impressora.setArquivoBackup(backup.getAbsolutePath());
				} catch (IOException ioe)
				{
					// Any IOException while creating the backup file is wrapped in a
					// UnicoMensagemUsuarioException, and nothing is printed.
					throw new UnicoMensagemUsuarioException(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), ioe);
				}
			}

			impressora.imprimir(texto);
		}
		else
			throw new UnicoMensagemUsuarioException(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") + porta + iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") + modelo + iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
	}

	/**
	 * Sends the text as a print request to the spooler at host:port, tagged with the print point's
	 * code and with op 0. A response other than 0 becomes a user exception. An unsupported charset
	 * name is also mapped to a user exception, while other failures of sendPrintRequest propagate.
	 */
	private static void imprimirComSpooler(PontoImpressao pontoImpressao, String description, String modelo, String text, String host, int port) throws UnicoMensagemUsuarioException
	{
		PrintClient client = new PrintClient(host, port);
		try
		{
			PrintRequest requisicao = new PrintRequest();
			requisicao.setData(text.getBytes(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("")));
			requisicao.setDescription(description);
			requisicao.setOp(0);
			requisicao.setCodigoPontoImpressao(pontoImpressao.getCodigo());

			int resposta = client.sendPrintRequest(requisicao);
			if (resposta != 0)
			{
				throw new UnicoMensagemUsuarioException(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
			}
		} catch (UnsupportedEncodingException uee)
		{
			throw new UnicoMensagemUsuarioException(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
		}
	}
	
	
	/**
	 * Groups the items that still need printing by print type. An item is selected when it is a
	 * delivery receipt or when quantidade differs from quantidadeImpressa. Example: quantity 2
	 * with 1 printed is selected, while 2 with 2 printed is skipped unless isComprovanteDelivery
	 * is true.
	 */
	public static Map<Long, List<ContaClienteItem>> separarItensPorTipo(List<ContaClienteItem> itens,
			boolean isComprovanteDelivery)
	{
		Map<Long, List<ContaClienteItem>> mapaItensPorTipo = new HashMap<Long, List<ContaClienteItem>>();
		
		Iterator<ContaClienteItem> itItens = itens.iterator();
		while (itItens.hasNext())
		{
			ContaClienteItem contaClienteItem = itItens.next();
			
			boolean imprimir = false;
			boolean impressaoTotal = contaClienteItem.getQuantidade().equals(contaClienteItem.getQuantidadeImpressa());
			if (isComprovanteDelivery || !impressaoTotal)
			{
				imprimir = true;
			}
			
			if (imprimir)
			{
				Produto produto = ProdutoRN.getInstance().buscarPorId(contaClienteItem.getIdProduto());
				if (produto != null)
				{
					Long codigoTipoImpressao = produto.getCodigoTipoImpressao();
					
					// A null or zero product type falls back to the product group's type, and a
					// null group type becomes 0. If the group is not found, the product's own null
					// or 0 is kept, so a null key can appear in the map.
					if ((Util.longNullOuZero(codigoTipoImpressao)))
					{
						GrupoProdutoEvlarix grupoEvlarix = GrupoProdutoEvlarixRN.getInstance().buscarPorId(produto.getIdGrupoEvlarix());
						
						if (grupoEvlarix != null)
						{
							codigoTipoImpressao = grupoEvlarix.getCodigoTipoImpressao();
							if (codigoTipoImpressao == null)
							{
								codigoTipoImpressao = 0L;
							}
						}
					}
					
					/* Se ja houver uma entrada para o tipo de impressao corrente, o item eh inserido na lista associada. */
					if (mapaItensPorTipo.containsKey(codigoTipoImpressao))
					{
						mapaItensPorTipo.get(codigoTipoImpressao).add(contaClienteItem);
					}
					else
					{
						/* Se nao houver, ela eh criada e nela o item eh inserido. */
						mapaItensPorTipo.put(codigoTipoImpressao, new ArrayList<ContaClienteItem>());
						mapaItensPorTipo.get(codigoTipoImpressao).add(contaClienteItem);
					}
				}
			}
		}
		
		return mapaItensPorTipo;
	}
	
	
	/**
	 * Appends the point to the list for its type, creating the list on first use and mapping a
	 * null type to 0. Duplicates are kept, so a leaf linked twice under the same type prints
	 * twice.
	 */
	private static void inserirPontoImpressaoNoMapa(Long codigoTipoImpressao,PontoImpressao pontoImpressao, Map<Long,List<PontoImpressao>> mapaPontos)
	{
		if (codigoTipoImpressao == null)
		{
			codigoTipoImpressao = 0L;
		}
		if (!mapaPontos.containsKey(codigoTipoImpressao))
		{
			mapaPontos.put(codigoTipoImpressao, new ArrayList<PontoImpressao>());
		}
		
		mapaPontos.get(codigoTipoImpressao).add(pontoImpressao);
	}
	
}
