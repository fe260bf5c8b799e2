/*
 * Moves chosen items from one customer account to another account number and records the move as a
 * transfer with its items; it also builds report lines for transfers into open accounts.
 * transferirConta checks its input and takes the table lock through ContaClienteRN. It moves whole
 * items or splits partial ones. It then regenerates combinations and totals on both accounts,
 * cancels the origin when its total reaches zero, and saves the transfer through the overridden
 * incluir. That override stores each transfer item under the new transfer id. Instances come from
 * PoolRegraNegocio.
 */
package evlarix.regranegocio;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.util.DataHoraFactory;
import br.intelidata.commons.core.util.Util;
import br.intelidata.commons.domain.pojo.enuns.TipoPedidoEvlarix;
import br.intelidata.commons.domain.regranegocio.AbstractRegraNegocio;
import br.intelidata.commons.domain.regranegocio.PoolRegraNegocio;
import br.intelidata.commons.modulo.cadastros.regranegocio.CombinacaoRN;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import evlarix.dao.TransferenciaContaClienteDAO;
import evlarix.helper.PedidoUtil;
import evlarix.pojo.ContaCliente;
import evlarix.pojo.ContaClienteItem;
import evlarix.pojo.StatusContaCliente;
import evlarix.pojo.TipoContaCliente;
import evlarix.pojo.TransferenciaContaCliente;
import evlarix.pojo.TransferenciaContaClienteItem;

import unipaf.helper.EvlarixHelper;

public class TransferenciaContaClienteRN extends AbstractRegraNegocio<TransferenciaContaCliente, TransferenciaContaClienteDAO> {

	public TransferenciaContaClienteRN() {
		super(new TransferenciaContaClienteDAO());
	}

	/**
	 * Each selected map must hold a Boolean selection flag, a Long item id, and the total and
	 * transferred quantities as decimal strings. The destination number must be non-null and
	 * non-zero, and at least one item must be flagged, or UnicoMensagemUsuarioException is thrown.
	 * The method returns the transfer as saved.
	 */
	public TransferenciaContaCliente transferirConta(Sessao sessao, Long idContaOrigem, Long numeroContaDestino, TipoPedidoEvlarix tipoPedido, List<Map<String, Object>> itensSelecionados, Long idGarcom, BigDecimal taxaServico, int numeroPessoas, Long idLocal) throws UnicoMensagemUsuarioException {
		if(numeroContaDestino == null || numeroContaDestino.equals(0l)){
			throw new UnicoMensagemUsuarioException(unnamed.StringDecoder.decode(""), unnamed.StringDecoder.decode(""));
		}

		List<Map<String, Object>> itensMarcados = new ArrayList<>(itensSelecionados.size());
		for (Map<String, Object> item : itensSelecionados) {
			// The flag is unboxed, so a map without it fails with a NullPointerException rather
			// than being skipped.
			boolean selecionado = (Boolean) item.get(unnamed.StringDecoder.decode(""));
			if (selecionado) {
				itensMarcados.add(item);
			}
		}
		if (itensMarcados.isEmpty()) {
			throw new UnicoMensagemUsuarioException(unnamed.StringDecoder.decode(""), unnamed.StringDecoder.decode(""));
		}

		// Forces at least one person, so 0 or -2 becomes 1; the same count is later subtracted
		// from the origin's people.
		numeroPessoas = Math.max(numeroPessoas, 1);

		// The transaction check and table lock come before the origin is read, so every check and
		// update below runs after the lock is taken.
		verificaInicioTransacao();
		ContaClienteRN.getInstance().travarTabela(sessao);

		ContaCliente contaOrigem = ContaClienteRN.getInstance().buscarPorId(idContaOrigem);

		// se conta destino for igual a origem mande erro
		if (contaOrigem.getNumeroConta().equals(numeroContaDestino)) {
			throw new UnicoMensagemUsuarioException(unnamed.StringDecoder.decode(""), unnamed.StringDecoder.decode(""));
		}
		// An origin that is already cancelled or invoiced cannot give up items.
		if (contaOrigem.getStatus() == StatusContaCliente.CANCELADA || contaOrigem.getStatus() == StatusContaCliente.FATURADA) {
			throw new UnicoMensagemUsuarioException(unnamed.StringDecoder.decode(""), unnamed.StringDecoder.decode(""));
		}
		// buscamos em aberto
		ContaCliente contaDestino = ContaClienteRN.getInstance().buscarContaEmAberto(numeroContaDestino, idLocal);
		// se nao achar, abre uma nova conta com garcom e tipo de pedido da origem
		if (contaDestino == null) {
			// The new account is of type RESTAURANTE and takes the requested order type, or the
			// origin's type when none is given; idGarcom is passed separately to abrirConta.
			ContaCliente contaCliente = new ContaCliente();
			contaCliente.setNumeroConta(numeroContaDestino);
			contaCliente.setTipo(TipoContaCliente.RESTAURANTE);
			contaCliente.setIdGarcom(contaOrigem.getIdGarcom());
			contaCliente.setTipoPedido(tipoPedido != null ? tipoPedido : contaOrigem.getTipoPedido());
			Long idNovaConta = ContaClienteRN.getInstance().abrirConta(sessao, contaCliente, idGarcom);

			// Reloaded by the returned id so the later steps work with the stored record,
			// including its opening time.
			contaDestino = ContaClienteRN.getInstance().buscarPorId(idNovaConta);
		}

		// The destination keeps the earlier opening time of the two. For example, origin 19:00 and
		// destination 20:30 gives 19:00, and the destination's date becomes that day.
		LocalDateTime dataHoraAbertura = contaOrigem.getHoraAbertura();
		if (contaDestino.getHoraAbertura().compareTo(dataHoraAbertura) < 0) {
			dataHoraAbertura = contaDestino.getHoraAbertura();
		}
		contaDestino.setData(dataHoraAbertura.toLocalDate());
		contaDestino.setHoraAbertura(dataHoraAbertura);
		// This overwrites the destination's people count with the requested number; it does not
		// add to it.
		contaDestino.setNumeroPessoas(numeroPessoas);

		BigDecimal valorTransferido = BigDecimal.ZERO;
		List<ContaClienteItem> itensTransferidos = new ArrayList<>();
		for (Map<String, Object> item : itensMarcados) {
			Long idItem = (Long) item.get(unnamed.StringDecoder.decode(""));
			BigDecimal quantidadeTotal = new BigDecimal((String) item.get(""));
			BigDecimal quantidadeParaTransferir = new BigDecimal((String) item.get(unnamed.StringDecoder.decode("")));
			ContaClienteItem contaClienteItem = ContaClienteItemRN.getInstance().buscarPorId(idItem);

			// The item's combinations on the origin are removed before it moves; both accounts get
			// fresh combinations after the loop.
			CombinacaoRN.getInstance().excluirCombinacoesDoItemNaConta(contaOrigem.getHash(), contaClienteItem.getHash(), sessao);

			// se a transferencia é do total do item
			if (quantidadeParaTransferir.compareTo(quantidadeTotal) == 0) {
				// A whole item keeps its record and is only reassigned, so its full valorTotal
				// counts toward the transferred value.
				contaClienteItem.setNumeroConta(contaDestino.getNumeroConta());
				contaClienteItem.setIdContaCliente(contaDestino.getId());
				contaClienteItem.setNumeroContaTransferida(contaOrigem.getNumeroConta());

				String descricaoTipoPedido = contaOrigem.getTipoPedido().getDescricao();
				// The observation records the origin's order type and the origin number as
				// adjusted by PedidoUtil.subtraiDeltaDoPedido.
				contaClienteItem.setObservacao(unnamed.StringDecoder.decode("") + descricaoTipoPedido + unnamed.StringDecoder.decode("") + PedidoUtil.subtraiDeltaDoPedido(contaOrigem.getNumeroConta(), contaOrigem.getTipoPedido()));

				ContaClienteItemRN.getInstance().alterar(contaClienteItem, sessao);

				valorTransferido = valorTransferido.add(contaClienteItem.getValorTotal());
				itensTransferidos.add(contaClienteItem);
			} else { // se a transferencia é parcial
				// A partial move clones the item with the transferred quantity and a cleared hash,
				// and adds the clone to the destination as a new item. The original keeps the
				// remainder: total 3 and transfer 1 leave 2 on the origin.
				ContaClienteItem novoItem = (ContaClienteItem) contaClienteItem.clonar();
				novoItem.setIdContaCliente(contaOrigem.getId());
				novoItem.setQuantidade(quantidadeParaTransferir);
				novoItem.setNumeroContaTransferida(contaOrigem.getNumeroConta());
				novoItem.setObservacao(new StringBuilder().insert(0, unnamed.StringDecoder.decode("")).append(PedidoUtil.subtraiDeltaDoPedido(contaOrigem.getNumeroConta(), contaOrigem.getTipoPedido())).toString());
				novoItem.setHash(null);

				ContaClienteRN.getInstance().incluirItemDaConta(sessao, contaDestino.getId(), novoItem);

				contaClienteItem.setQuantidade(quantidadeTotal.subtract(quantidadeParaTransferir));
				ContaClienteRN.getInstance().alterarItemDaConta(sessao, idContaOrigem, contaClienteItem);

				// For a partial move, the value is unit price times transferred quantity, rounded
				// half-down to 2 places; 7.125 × 1 gives 7.12.
				valorTransferido = valorTransferido.add(contaClienteItem.getPrecoUnitario().multiply(quantidadeParaTransferir).setScale(2, BigDecimal.ROUND_HALF_DOWN));

				itensTransferidos.add(novoItem);
			}
		}
		// An existing last-consumption time on the destination is kept; it is set only when
		// absent.
		if (contaDestino.getHoraUltimoConsumo() == null) {
			contaDestino.setHoraUltimoConsumo(DataHoraFactory.getDataHora());
		}

		// Combinations are regenerated before the total is recalculated with the given service
		// fee, so the saved total reflects them.
		CombinacaoRN.gerarCombinacoes(sessao, contaDestino);
		contaDestino = EvlarixHelper.calcularTotalConta(contaDestino, taxaServico);
		ContaClienteRN.getInstance().alterar(contaDestino, sessao);

		CombinacaoRN.gerarCombinacoes(sessao, contaOrigem);
		contaOrigem = EvlarixHelper.calcularTotalConta(contaOrigem, taxaServico);
		// The origin loses the moved people count with a floor of 1; 4 − 3 gives 1, and 2 − 5 also
		// gives 1.
		contaOrigem.setNumeroPessoas(Math.max(1, contaOrigem.getNumeroPessoas() - numeroPessoas));

		List<ContaClienteItem> itens = ContaClienteItemRN.getInstance().buscarListaPorConta(contaOrigem.getId());
		// A zero or null total while items remain is refused. A zero total with no items cancels
		// the origin instead.
		if(Util.bigDecimalNullOrZero(contaOrigem.getValorTotal()) && itens.size() > 0){
			throw new UnicoMensagemUsuarioException(unnamed.StringDecoder.decode(""), unnamed.StringDecoder.decode(""));
		}
		if(Util.bigDecimalNullOrZero(contaOrigem.getValorTotal())){
			contaOrigem.setStatus(StatusContaCliente.CANCELADA);
		}
		ContaClienteRN.getInstance().alterar(contaOrigem, sessao);

		LocalDate dataBoot = DataHoraFactory.getData();
		LocalDateTime dataHoraBoot = DataHoraFactory.getDataHora();

		TransferenciaContaCliente transferenciaContaCliente = new TransferenciaContaCliente();
		transferenciaContaCliente.setNumeroContaOrigem(contaOrigem.getNumeroConta());
		transferenciaContaCliente.setIdContaDestino(contaDestino.getId());
		transferenciaContaCliente.setData(dataBoot);
		transferenciaContaCliente.setHora(dataHoraBoot);
		transferenciaContaCliente.setValorTotal(valorTransferido);
		transferenciaContaCliente.setContaOrigem(contaOrigem);
		transferenciaContaCliente.setContaDestino(contaDestino);

		// Each moved item becomes one transfer item: the moved record for whole items and the new
		// clone for partial ones.
		for (ContaClienteItem contaClienteItem : itensTransferidos) {
			transferenciaContaCliente.addItem(new TransferenciaContaClienteItem(contaClienteItem));
		}

		incluir(transferenciaContaCliente, sessao);

		return transferenciaContaCliente;
	}

	public List<TransferenciaContaCliente> buscarTransferenciasPorContaDestino(Long idContaDestino) {
		return getDao().buscarTransferenciasPorContaDestino(idContaDestino);
	}

	@Override
	public Long incluir(TransferenciaContaCliente object, Sessao sessao) throws UnicoMensagemUsuarioException {
		verificaInicioTransacao();

		Long idTransferencia = super.incluir(object, sessao);

		if (!object.isItensNulo()) {
			for (TransferenciaContaClienteItem item : object.getItens()) {
				item.setIdTransferenciaContaCliente(idTransferencia);
				TransferenciaContaClienteItemRN.getInstance().incluir(item, sessao);
			}
		}

		return idTransferencia;
	}

	/**
	 * Gathers the transfers whose destination is a currently open account. After the header lines,
	 * it adds a single line when there are none. Otherwise it adds, per transfer, the origin and
	 * destination numbers, the time, the item lines, the total formatted to width 11, and a blank
	 * separator.
	 */
	public List<String> relatorioTransferenciaEntreContas(Sessao sessao, boolean transferenciaApenasNumeros) {
		List<TransferenciaContaCliente> transferencias = new ArrayList<>();
		for (ContaCliente contaCliente : ContaClienteRN.getInstance().buscarContasEmAberto()) {
			transferencias.addAll(buscarTransferenciasPorContaDestino(contaCliente.getId()));
		}

		List<String> linhasRelatorio = new ArrayList<>();
		linhasRelatorio.add(unnamed.StringDecoder.decode(""));
		if (transferenciaApenasNumeros) {
			linhasRelatorio.add(unnamed.StringDecoder.decode(""));
		} else {
			linhasRelatorio.add(unnamed.StringDecoder.decode(""));
		}
		linhasRelatorio.add(unnamed.StringDecoder.decode(""));

		if (transferencias.isEmpty()) {
			linhasRelatorio.add(unnamed.StringDecoder.decode(""));
			return linhasRelatorio;
		}

		for (TransferenciaContaCliente transferencia : transferencias) {
			// The destination account is looked up once per transfer, only for its account number.
			ContaCliente contaCliente = ContaClienteRN.getInstance().buscarPorId(transferencia.getIdContaDestino());

			if (transferenciaApenasNumeros) {
				linhasRelatorio.add(unnamed.StringDecoder.decode("") + transferencia.getNumeroContaOrigem());
				linhasRelatorio.add(new StringBuilder().insert(0, unnamed.StringDecoder.decode("")).append(contaCliente.getNumeroConta()).toString());
			} else {
				linhasRelatorio.add(new StringBuilder().insert(0, unnamed.StringDecoder.decode("")).append(transferencia.getNumeroContaOrigem()).toString());
				linhasRelatorio.add(new StringBuilder().insert(0, unnamed.StringDecoder.decode("")).append(contaCliente.getNumeroConta()).toString());
			}

			linhasRelatorio.add(new StringBuilder().insert(0, unnamed.StringDecoder.decode("")).append(Util.formataDataHora(transferencia.getHora(), unnamed.StringDecoder.decode(""))).toString());

			List<TransferenciaContaClienteItem> itens = TransferenciaContaClienteItemRN.getInstance().buscarListaPorTransferencia(transferencia.getId());
			ContaClienteRN.getInstance().addItensRelatorioConferenciaConta(sessao, linhasRelatorio, itens);
			linhasRelatorio.add(unnamed.StringDecoder.decode(""));
			linhasRelatorio.add(new StringBuilder().insert(0, unnamed.StringDecoder.decode("")).append(Util.formataNumero(transferencia.getValorTotal(), "", 11)).append(unnamed.StringDecoder.decode("")).toString());
			linhasRelatorio.add("");
		}

		return linhasRelatorio;
	}

	public static TransferenciaContaClienteRN getInstance() {
		return PoolRegraNegocio.getInstance().getRegraNegocio(TransferenciaContaClienteRN.class);
	}

}
