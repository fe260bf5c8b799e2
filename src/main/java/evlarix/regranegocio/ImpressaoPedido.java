package evlarix.regranegocio;

import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.util.DataHoraFactory;
import br.intelidata.commons.core.util.Util;
import br.intelidata.commons.domain.pojo.Entidade;
import br.intelidata.commons.domain.pojo.enuns.TipoPedidoEvlarix;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import evlarix.helper.PedidoUtil;
import evlarix.pojo.ContaCliente;
import evlarix.pojo.ContaClienteItem;

/**
 * Monta as linhas do ticket de um pedido: o cabeçalho (2a via, título do pedido, hora da impressão,
 * garçom, pessoas e, no comprovante de delivery, os dados do cliente), os itens do tipo de impressão,
 * os itens dos outros tipos do mesmo pedido e, quando pedido, os totais.
 */
public class ImpressaoPedido {

	public static class ParametrosImpressaoPedido {
		public ContaCliente conta;
		public Entidade cliente;
		/** Os itens do tipo de impressão deste ticket. */
		public List<ContaClienteItem> itens;
		/** Todos os itens do pedido, por tipo de impressão. */
		public Map<Long, List<ContaClienteItem>> dependenciasPorTipo;
		public Long codigoTipoParaImprimir;
		public Integer colunas;
		/** Comprovante para o cliente do delivery: leva os dados do cliente e os totais. */
		public boolean isComprovanteDelivery;
		/** Impressão na impressora fiscal, que não imprime acentos. */
		public boolean isImpressaoECF;
		public boolean isSegundaViaPedido;
		public boolean isImprimirTotais;
		/** Cada item num bloco próprio, com o cabeçalho, para ser destacado do ticket. */
		public boolean isImprimirItensSeparadamente;
		public Sessao sessao;
	}

	public List<String> imprimir(ParametrosImpressaoPedido parametros) {
		List<String> linhas = new ArrayList<String>();
		String traco = Util.replicate('-', parametros.colunas);

		if (parametros.isImprimirItensSeparadamente) {
			for (ContaClienteItem item : parametros.itens) {
				imprimirCabecalho(parametros, linhas, traco);
				ContaClienteRN.getInstance().addItensRelatorioConferenciaConta(parametros.sessao, linhas, Collections.singletonList(item));
				linhas.add(traco);
			}
		} else {
			imprimirCabecalho(parametros, linhas, traco);
			ContaClienteRN.getInstance().addItensRelatorioConferenciaConta(parametros.sessao, linhas, parametros.itens);
			linhas.add(traco);
		}

		imprimirItensDosOutrosTipos(parametros, linhas, traco);

		if (parametros.isImprimirTotais || parametros.isComprovanteDelivery) {
			imprimirTotais(parametros, linhas);
		}

		if (parametros.isImpressaoECF) {
			linhas.replaceAll(Util::removerAcentosPdv);
		}
		return linhas;
	}

	private void imprimirCabecalho(ParametrosImpressaoPedido parametros, List<String> linhas, String traco) {
		linhas.add(traco);
		if (parametros.isSegundaViaPedido) {
			linhas.add("2a VIA");
		}
		linhas.add(Util.left(PedidoUtil.getTituloPedido(parametros.conta), parametros.colunas));
		linhas.add(Util.formataDataHora(DataHoraFactory.getDataHora(), "dd/MM/yyyy HH:mm"));
		Entidade cliente = parametros.isComprovanteDelivery ? parametros.cliente : null;
		ContaClienteRN.getInstance().addDadosContaEvlaRixRelatorioGerencial(parametros.sessao, parametros.conta, cliente, linhas);
		linhas.add(traco);
	}

	/** Lembra, no ticket de um tipo, os itens do pedido que saem em outros tipos. */
	private void imprimirItensDosOutrosTipos(ParametrosImpressaoPedido parametros, List<String> linhas, String traco) {
		List<String> outros = new ArrayList<String>();
		for (Map.Entry<Long, List<ContaClienteItem>> tipo : parametros.dependenciasPorTipo.entrySet()) {
			if (!tipo.getKey().equals(parametros.codigoTipoParaImprimir)) {
				for (ContaClienteItem item : tipo.getValue()) {
					outros.add(Util.left(Util.bigDecimal2String(item.getQuantidade(), "#,##0.###") + " " + item.getNomeProduto(), parametros.colunas));
				}
			}
		}
		if (!outros.isEmpty()) {
			linhas.add("Também no pedido:");
			linhas.addAll(outros);
			linhas.add(traco);
		}
	}

	private void imprimirTotais(ParametrosImpressaoPedido parametros, List<String> linhas) {
		ContaCliente conta = parametros.conta;
		BigDecimal subtotal = BigDecimal.ZERO;
		for (ContaClienteItem item : parametros.itens) {
			if (!item.isCancelado()) {
				subtotal = subtotal.add(item.getValorTotal()).subtract(item.getDescontoPromocao());
			}
		}
		imprimirValor("Subtotal", subtotal, parametros.colunas, linhas);
		BigDecimal total = subtotal;
		if (conta.getDesconto().signum() > 0) {
			imprimirValor("Desconto", conta.getDesconto().negate(), parametros.colunas, linhas);
			total = total.subtract(conta.getDesconto());
		}
		if (conta.getTipoPedido() == TipoPedidoEvlarix.DELIVERY) {
			imprimirValor("Entrega", conta.getValorEntrega(), parametros.colunas, linhas);
			total = total.add(conta.getValorEntrega());
		} else if (conta.getValorTaxaServico().signum() > 0) {
			imprimirValor("Serviço", conta.getValorTaxaServico(), parametros.colunas, linhas);
			total = total.add(conta.getValorTaxaServico());
		}
		imprimirValor("Total", total, parametros.colunas, linhas);
	}

	private void imprimirValor(String descricao, BigDecimal valor, int colunas, List<String> linhas) {
		linhas.add(descricao + Util.padr(Util.bigDecimal2String(valor, Util.getMascaraPreco(2)), colunas - descricao.length()));
	}
}
