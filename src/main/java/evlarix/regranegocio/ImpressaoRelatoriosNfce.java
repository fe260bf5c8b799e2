/*
 * Builds the lines of text for a printed account check report, ready to be sent to a printer as a
 * list of strings. The constructor fixes the column widths, the dash separator and a configuration
 * flag that chooses either condensed or normal width and tag for the item lines.
 * getRelatorioConferenciaConta writes the header and lets ContaClienteRN add restaurant data. It
 * then calls addItensRelatorioGerencial, which builds one ItemImpressao per item and hands it to
 * imprimirItemOutras for layout. The totals block closes the report. Every width comes from
 * colunas through the getters, so all lines share one layout.
 */
package evlarix.regranegocio;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.util.Util;
import br.intelidata.commons.domain.pojo.Entidade;
import br.intelidata.commons.domain.pojo.Produto;
import br.intelidata.commons.domain.pojo.Unidademedida;
import br.intelidata.commons.domain.pojo.enuns.TipoPedidoEvlarix;
import br.intelidata.commons.modulo.cadastros.regranegocio.FilialRN;
import br.intelidata.commons.modulo.pdv.regranegocio.ConfiguracaoPdvRN;
import br.intelidata.commons.modulo.produto.regranegocio.ProdutoRN;
import br.intelidata.commons.modulo.produto.regranegocio.UnidademedidaRN;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import evlarix.helper.PedidoUtil;
import evlarix.pojo.ContaCliente;
import evlarix.pojo.ContaClienteItem;
import evlarix.pojo.TipoContaCliente;

import unnamed.iIIiiiiiiIIiiI;

public class ImpressaoRelatoriosNfce {
	/**
	 * Widths in columns, read by the getters as index 0 condensed, 1 normal and 2 expanded, so the
	 * array needs at least three entries.
	 */
	private Integer[] colunas;
	/**
	 * Dash separator as wide as the normal width; a normal width of 48 gives 48 dashes.
	 */
	private String traco;
	/**
	 * When true, item lines use the condensed width and tag; otherwise they use the normal width
	 * and no tag.
	 */
	private boolean imprimirItensCondensados;

	public ImpressaoRelatoriosNfce(Integer colunas[]) {
		this.colunas = colunas;
		// Must run after colunas is assigned, because getTamanhoNormal reads the array.
		traco = Util.replicate('-', getTamanhoNormal());

		// Indica se devem ser impressos ou não os itens de conta
		// condensados ou expandidos
		imprimirItensCondensados = ConfiguracaoPdvRN.getInstance().buscarValorPorChave(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""),
				"").equals("");
	}

	/**
	 * The value is padded with Util.padr to the width left after the description, so the whole
	 * line fills the normal width; width 48 with a 10-character description pads the value to 38.
	 */
	private void imprimirValor(String descricao, BigDecimal valor, List<String> itens) {
		itens.add(descricao + padr(valor, getTamanhoNormal() - descricao.length()));
	}

	/**
	 * Same layout as imprimirValor, but the line starts with a text from iIIiiiiiiIIiiI and is
	 * measured against the expanded width.
	 */
	private void imprimirValorExp(String descricao, BigDecimal valor, List<String> itens) {
		itens.add(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") + descricao
				+ padr(valor, getTamanhoExp() - descricao.length()));
	}

	/**
	 * Returns a new list with the header, the items and the totals block; the account, its items
	 * and the client are only read.
	 */
	public List<String> getRelatorioConferenciaConta(Sessao sessao, ContaCliente conta,
			List<ContaClienteItem> itens, Entidade cliente) throws UnicoMensagemUsuarioException {
		List<String> relatorio = new ArrayList<String>();

		relatorio.add(traco);

		relatorio.add(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") + PedidoUtil.getTituloPedido(conta));
		relatorio.add(traco);

		relatorio.add(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("")
				+ Util.formataData(conta.getData(), iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("")) + " "
				+ Util.formataDataHora(conta.getHoraAbertura(), iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("")));

		// Only restaurant accounts get the extra account and client lines from ContaClienteRN.
		if (conta.getTipo() == TipoContaCliente.RESTAURANTE) {
			ContaClienteRN.getInstance().addDadosContaEvlaRixRelatorioGerencial(sessao, conta, cliente,
					relatorio);
		}

		addItensRelatorioGerencial(sessao, relatorio, itens);

		// Linha antes do TOTAL
		relatorio.add(traco);

		// For delivery orders the delivery charge is printed in place of the service fee.
		BigDecimal taxaServico =
				conta.getTipoPedido() == TipoPedidoEvlarix.DELIVERY ? conta.getValorEntrega()
						: conta.getValorTaxaServico();
		BigDecimal couvertArtistico = ContaClienteRN.getInstance().getValorCouvertArtistico(conta, sessao);
		// The subtotal is recomputed from the account's items by id and then reduced by the
		// discount, while the total adds the couvert to the stored account total.
		BigDecimal subTotal = ContaClienteRN.getInstance().calcularSubtotal(conta.getId()).subtract(conta.getDesconto());
		BigDecimal total = conta.getValorTotal().add(couvertArtistico);

		// Discount, service fee and couvert lines appear only when they are positive; the subtotal
		// line is always printed.
		if (conta.getDesconto().compareTo(BigDecimal.ZERO) > 0) {
			imprimirValor("", conta.getDesconto(), relatorio);
		}
		imprimirValor(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), subTotal, relatorio);

		if (taxaServico.compareTo(BigDecimal.ZERO) > 0) {
			imprimirValor(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), taxaServico, relatorio);
		}

		if (couvertArtistico.compareTo(BigDecimal.ZERO) > 0) {
			imprimirValor(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), couvertArtistico, relatorio);
		}

		// Imprimir o total e, caso seja um agrupamento de pessoas,
		// o total por pessoa
		relatorio.add(traco);
		imprimirValorExp(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), total, relatorio);
		// Per-person total only for more than one person; the division keeps the scale of total
		// and rounds half-even, so 100.00 over 3 people prints 33.33.
		if (conta.getNumeroPessoas().compareTo(1) > 0) {
			BigDecimal totalPessoa;

			totalPessoa = total.divide(new BigDecimal(conta.getNumeroPessoas()),
					BigDecimal.ROUND_HALF_EVEN);
			imprimirValorExp(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), totalPessoa, relatorio);
		}

		return relatorio;
	}

	private String padr(BigDecimal valor, int tamanho) {
		return Util.padr(formataNumero(valor), tamanho);
	}

	/**
	 * A null value prints as zero, formatted with the two-decimal price mask.
	 */
	private String formataNumero(BigDecimal valor) {
		if (valor == null) {
			valor = BigDecimal.ZERO;
		}

		return Util.bigDecimal2String(valor, Util.getMascaraPreco(2));
	}


	/**
	 * Appends a header and then one block per item to relatorio, and marks the lines with
	 * condensed printing commands after the loop.
	 */
	public void addItensRelatorioGerencial(Sessao sessao, List<String> relatorio,
			List<ContaClienteItem> itens) throws UnicoMensagemUsuarioException {
		ContaClienteItem itemContaCliente;
		Produto produto;

		// Under PAF-ECF rules cancelled items stay in the list and get a cancellation line;
		// otherwise they are skipped entirely.
		boolean regraPaf = FilialRN.getInstance().aplicaRegrasDoPafEcf(sessao);
		// These maps are kept for the whole loop and passed to every buscarComCache call.
		HashMap cacheProdutos = new HashMap();
		HashMap cacheUnidadesMedida = new HashMap();
		Unidademedida unidadeMedida;
		boolean cancelado;
		boolean itemTransferido;
		long numeroContaTransferida;
		BigDecimal valor;
		BigDecimal desconto;
		String nomeProduto, unidMedidaStr, quantidadeStr;
		int cont;
		String opcionaisStr, opcionaisCombinadosStr;
		BigDecimal opcionaisValor;

		// Primeiro imprime o cabeçalho dos itens
		relatorio.add(traco);
		relatorio.add(getTagCondensadoSeConfigurado()
				+ "" + "" + "" 
				+ Util.padl("", getTamanhoDescricao()) + "" + ""
				+ "" + "" + "");
		relatorio.add(traco);

		// Salva o indice da linha seguinte ao cabeçalho dos itens para depois
		// inserir o comando de impressão condensada
		int indLinhaCabecalhoItens = relatorio.size();
		cont = 0;
		for (Iterator iterator = itens.iterator(); iterator.hasNext();) {
			itemContaCliente = (ContaClienteItem) iterator.next();

			if (!regraPaf) {
				if (itemContaCliente.isCancelado()) {
					continue;
				}
			}

			// Counts printed items only, so skipped cancelled items leave no gaps in numbering;
			// the count is zero-padded to three digits, so 7 becomes 007.
			cont++;
			produto = ProdutoRN.getInstance().buscarComCache(cacheProdutos,
					itemContaCliente.getIdProduto());
			unidadeMedida = UnidademedidaRN.getInstance()
					.buscarComCache(cacheUnidadesMedida, produto.getIdUnidadeMedida());

			valor = itemContaCliente.getValorTotal();
			desconto = BigDecimal.ZERO;
			// O EAN, quando informado, substitui o código do produto
			String codNfce = produto.getCodigo();
			if(!Util.stringNullOrEmpty(produto.getEan())){
				codNfce = produto.getEan();
			}
		
			// The unit's number of decimal places chooses the mask used for the quantity.
			if (unidadeMedida.getCasasdecimais().intValue() == 0) {
				quantidadeStr = Util.bigDecimal2String(itemContaCliente.getQuantidade(),
						iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
			} else {
				quantidadeStr = Util.bigDecimal2String(itemContaCliente.getQuantidade(),
						iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
			}

			cancelado = itemContaCliente.isCancelado();
			itemTransferido = itemContaCliente.getNumeroContaTransferida() > 0;
			numeroContaTransferida = itemContaCliente.getNumeroContaTransferida();
			opcionaisStr = itemContaCliente.getOpcionaisStr();
			opcionaisCombinadosStr = itemContaCliente.getCombinadosOpcionaisStr(true);
			opcionaisValor = ContaClienteItemRN.getInstance().getValorTotalOpcionais(itemContaCliente);
			// Optional items are printed on their own line, so their value is taken out of the
			// item line; an item of 30.00 with 5.00 of optionals shows 25.00, and its cancelled
			// total adds the 5.00 back to 30.00.
			valor = valor.subtract(opcionaisValor);
			nomeProduto = itemContaCliente.getNomeProduto();
			unidMedidaStr = unidadeMedida.getCodigo();
			// The promotion discount is kept only when non-zero; otherwise ii's discount stays
			// unset, and imprimirItemOutras checks for that null.
			if (!Util.bigDecimalNullOrZero(itemContaCliente.getDescontoPromocao())) {
				desconto = itemContaCliente.getDescontoPromocao();
			}
			ItemImpressao ii = new ItemImpressao();
			ii.setContador(Util.zeroEsquerda(String.valueOf(cont), 3));
			ii.setCodigo(codNfce);
			ii.setDescricao(nomeProduto);
			ii.setUnidadeMedida(unidMedidaStr);
			ii.setQuantidade(quantidadeStr);
			ii.setPrecoUnitario(Util.bigDecimal2String(itemContaCliente.getPrecoUnitario(), ""));
			ii.setValorTotal(Util.bigDecimal2String(valor, ""));
			ii.setOpcional(opcionaisStr);
			ii.setValorOpcionais(Util.bigDecimal2String(opcionaisValor, "") + iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
			ii.setCombinado(opcionaisCombinadosStr);
			ii.setCancelado(cancelado);
			ii.setValorTotalCancelado(Util.bigDecimal2String(opcionaisValor.add(valor), "") + "");
			ii.setItemTransferido(itemTransferido);
			ii.setNumeroContaTransferida(String.valueOf(numeroContaTransferida));
			if(!Util.bigDecimalNullOrZero(desconto)){
				ii.setDesconto(Util.bigDecimal2String(desconto, "") + "");
			}
			imprimirItemOutras(sessao, ii, relatorio);
			
		}

		// Imprime o comando de condensado na linha seguinte ao cabeçalho, se algum item foi impresso
		if (cont > 0) {
			relatorio.set(indLinhaCabecalhoItens, iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") + relatorio.get(indLinhaCabecalhoItens));
		}

		// Volto a imprimir normal
		relatorio.set(relatorio.size() - 1, relatorio.get((relatorio.size() - 1))
				+ iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
	}

	/**
	 * Lays out one item: a description-and-values line, then optionals, combinations, and a
	 * cancellation or discount line, then a transfer line.
	 */
	private void imprimirItemOutras(Sessao sessao, ItemImpressao ii, List<String> relatorio) {
		StringBuilder sb = new StringBuilder();
		String linhaDescricao = ii.getContador() + " " + ii.getCodigo() + " " + ii.getDescricao();
		String linhaValores = ii.getQuantidade() + " " + ii.getUnidadeMedida() + " "
				+ ii.getPrecoUnitario() + " " + ii.getValorTotal();

		int tamanhoAux = 0;
		int tamanhoAux2 = 0;
		// The remainder gives the length of the description's last printed row at the current
		// width; with width 48, a 60-character description and 20 characters of values, 12 + 20 =
		// 32 is below 48, so the values stay on the same row after a space.
		tamanhoAux = linhaDescricao.length() % getTamanhoCondensadoSeConfigurado();
		tamanhoAux2 = tamanhoAux + linhaValores.length();
		sb.append(getTagCondensadoSeConfigurado())
				.append(linhaDescricao);
		// If the values do not fit after the description's last row, they start on a new row that
		// repeats the tag.
		if (tamanhoAux2 >= getTamanhoCondensadoSeConfigurado()) {
			sb.append("\n").append(getTagCondensadoSeConfigurado());
			tamanhoAux = 0;
		} else {
			// Espaço entre descrição e quantidade
			sb.append(" ");
			tamanhoAux++;
		}
		// Values are padded to fill the remaining columns of the row.
		sb.append(Util.padr(linhaValores, getTamanhoCondensadoSeConfigurado() - tamanhoAux));
		relatorio.add(sb.toString());
		if (!Util.stringNullOrEmpty(ii.getOpcional())) {
			// The optionals text is wrapped into rows first; the optionals value is appended only
			// after the last row.
			String opcionaisStr = separaTextoEmLinhas(ii.getOpcional());
			// Separar as linhas para ajustar o texto na coluna
			String[] texto = opcionaisStr.split("\n");
			StringBuilder opcionaisTxt = new StringBuilder(getTagCondensadoSeConfigurado());
			int tamanho;
			for (int indLin = 0,
					indLin2 = 1; indLin < texto.length; indLin = indLin2, indLin2 = indLin + 1) {
				if (indLin == texto.length - 1) {
					// ultima_linha do texto
					tamanho = texto[indLin].length() + ii.getValorOpcionais().length()
							- 1;
					opcionaisTxt.append(getTagCondensadoSeConfigurado())
							.append(texto[indLin]);

					// Pads the value to the width minus the last row's length and the value's
					// length, plus 5 columns, counting the -1 above.
					opcionaisTxt.append(
							Util.padr(ii.getValorOpcionais(),
									getTamanhoCondensadoSeConfigurado() - tamanho + 4));
				} else {
					opcionaisTxt.append(texto[indLin]).append("\n");
				}

			}
			relatorio.add(opcionaisTxt.toString());
		}
		if (!Util.stringNullOrEmpty(ii.getCombinado())) {
			StringBuilder combinado = new StringBuilder();
			combinado.append(getTagCondensadoSeConfigurado())
					.append(ii.getCombinado());
			relatorio.add(combinado.toString());
		}
		
		// A cancelled item shows its counter and the cancelled total, which includes its
		// optionals; the discount line is printed only for items that are not cancelled.
		if (ii.isCancelado()) {
			StringBuilder cancelado = new StringBuilder(50);

			cancelado.append(getTagCondensadoSeConfigurado() + "").append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
					.append(ii.getContador())
					.append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
			
			// The value is padded to the width minus 27 columns.
			cancelado.append(Util.padr(ii.getValorTotalCancelado(),
					getTamanhoCondensadoSeConfigurado() - 27));
			relatorio.add(cancelado.toString());
		}else{
			if(ii.getDesconto() != null){
				StringBuilder desconto = new StringBuilder();
				desconto.append(getTagCondensadoSeConfigurado())
						.append(" ").append("").append(ii.getContador())
						.append(" ");

				desconto.append(
						Util.padr(ii.getDesconto(), getTamanhoValorDescontoItem(ii)));

				relatorio.add(desconto.toString());
			}
		}

		if (ii.isItemTransferido()) {
			StringBuilder contaTransf = new StringBuilder(50);
			contaTransf.append(getTagCondensadoSeConfigurado());
			// The prefix text depends on whether the branch controls accounts per account; both
			// branches print the destination number.
			if (ContaClienteRN.getInstance().isControlePorConta(sessao)) {
				contaTransf.append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
						.append(ii.getNumeroContaTransferida());
				relatorio.add(contaTransf.toString());
			} else {
				contaTransf.append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
						.append(ii.getNumeroContaTransferida());
				relatorio.add(contaTransf.toString());
			}
		}
	}

	/**
	 * Tamanho de texto para impressão expandida
	 */
	private int getTamanhoExp() {
		return colunas[2];
	}

	/**
	 * Tamanho de texto para impressão normal
	 */
	private int getTamanhoNormal() {
		return colunas[1];
	}

	/**
	 * Tamanho de texto para impressão condensada
	 */
	private int getTamanhoCondensado() {
		return colunas[0];
	}

	private String getTagCondensado() {
		return "";
	}

	/**
	 * Width used for every item line, chosen by the constructor's flag.
	 */
	private int getTamanhoCondensadoSeConfigurado() {
		if (imprimirItensCondensados) {
			return getTamanhoCondensado();
		} else {
			return getTamanhoNormal();
		}
	}

	private String getTagCondensadoSeConfigurado() {
		if (imprimirItensCondensados) {
			return getTagCondensado();
		} else {
			return "";
		}
	}


	private int getTamanhoDescricao() {
		int tamanhoDescricao = getTamanhoCondensadoSeConfigurado()
				- ("".length() + "".length()
						+ "".length() + "".length() + "".length() + "".length());
		return tamanhoDescricao;
	}

	/**
	 * Width left for the discount value after the counter and the two spaces around it.
	 */
	private int getTamanhoValorDescontoItem(ItemImpressao i) {
		int tamanhoValorDesconto = getTamanhoCondensadoSeConfigurado()
				- ("".length()+ i.getContador().length() + 2);
		return tamanhoValorDesconto;
	}

	/**
	 * Greedy word wrap: words are split on a separator from iIIiiiiiiIIiiI, and each word counts
	 * its length plus one. A word starts a new row once the running total reaches the width minus
	 * 7 (41 at width 48), and the count then restarts from that word.
	 */
	private String separaTextoEmLinhas(String textoComoUmaLinha) {
		String[] palavras = textoComoUmaLinha.split( iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
		StringBuilder textoSeparado = new StringBuilder();
		// Controla o tamanho de cada linha:
		int tamanhoLinha = 0;
		// Percorro uma lista de Palavras
		for (int indPal = 0, indPal2 = 1; indPal < palavras.length; indPal = indPal2, indPal2 = indPal + 1) {
			// Se a linha possui ainda as possibilidades de mais uma palavra
			// levando em conta o espaço entre palavras
			tamanhoLinha += palavras[indPal].length() + 1;
			// Keeping seven columns free leaves room on the row after the text.
			if (tamanhoLinha < getTamanhoCondensadoSeConfigurado() - 7) {
				// Coloco uma palavra na linha atual
				textoSeparado.append(palavras[indPal]);
				// Coloco espaço entre as palavras
				if (!palavras[indPal].contains(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("")))
					textoSeparado.append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
			} else {
				// A nova linha começa com o tamanho desta palavra
				tamanhoLinha = palavras[indPal].length() + 1;
				// Passo para outra linha
				textoSeparado.append("\n").append(palavras[indPal]);
				// Coloco espaço entre as palavras
				if (!palavras[indPal].contains(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("")))
					textoSeparado.append(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
			}
		}
		return textoSeparado.toString();
	}

}
