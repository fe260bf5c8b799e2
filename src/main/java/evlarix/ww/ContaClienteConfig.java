package evlarix.ww;

import br.intelidata.commons.core.sistema.Contexto;
import br.intelidata.commons.core.sistema.PropriedadeRN;

import evlarix.pojo.TipoContaCliente;

public class ContaClienteConfig {

	/**
	 * This is a process-wide singleton created when the class loads. Its fields keep Java defaults
	 * (false, 0, a null type) until inicializar runs.
	 */
	private static ContaClienteConfig instance = new ContaClienteConfig();

	private boolean inicializado;
	private boolean controlaPorConta; // Identifica se é para controlar o pedido por conta
	private boolean informarCliente; // Identifica se o cliente será selecionado ao acessar uma mesa
	private boolean informarGarcom; // Identifica se o garçom vinculado à mesa deve ser informado
	private boolean informarGarcomItem; // Identifica se o garçom deve ser informado em cada item
	private boolean informarObservacaoItem; // Identifica se o item poderá ter observação ou não
	private boolean informarNumeroPessoas; // Identifica se será informado o número de pessoas ao acessar uma mesa
	private boolean informarNumeroMesa; // Identifica se a mesa deve ser informado manualmente
	private boolean utilizaLeitorCodigoBarras; // Identifica se utiliza leitor de código de barras
	private int numeroMesas; // Identifica o número de mesas
	private int alertaMesaSemConsumo; // Identifica o tempo que a mesa pode ficar sem consumo
	private TipoContaCliente tipoContaCliente;

	private ContaClienteConfig() {
	}

	/**
	 * Reads the settings of the current Contexto filial. A second call reads them again and
	 * overwrites values set through the setters. The observation, people count, table number and
	 * barcode reader flags are not read here and keep their current values.
	 */
	public void inicializar() {
		// This is set first, so isInicializado is already true even if a property read below
		// throws.
		inicializado = true;
		// The type is always reset to RESTAURANTE here. Only setTipoContaCliente changes it
		// afterwards.
		tipoContaCliente = TipoContaCliente.RESTAURANTE;
		controlaPorConta = PropriedadeRN.getInstance().getPropriedadeBoolean(Contexto.getInstance().getFilial(), 129);
		informarCliente = PropriedadeRN.getInstance().getPropriedadeBoolean(Contexto.getInstance().getFilial(), 158);
		informarGarcom = PropriedadeRN.getInstance().getPropriedadeBoolean(Contexto.getInstance().getFilial(), 119);
		informarGarcomItem = PropriedadeRN.getInstance().getPropriedadeBoolean(Contexto.getInstance().getFilial(), 125);
		numeroMesas = PropriedadeRN.getInstance().getPropriedadeInt(Contexto.getInstance().getFilial(), 115);
		// Keeps at least one table: a stored 0 or -3 becomes 1.
		numeroMesas = numeroMesas<1? 1 : numeroMesas;
		// This value is not clamped, so zero or negative values are kept as read.
		alertaMesaSemConsumo = PropriedadeRN.getInstance().getPropriedadeInt(Contexto.getInstance().getFilial(), 117);
	}

	public boolean isInicializado() {
		return inicializado;
	}

	public int getNumeroMesas() {
		return numeroMesas;
	}

	/**
	 * Unlike inicializar, this setter stores any value, including values below 1.
	 */
	public void setNumeroMesas(int numeroMesas) {
		this.numeroMesas = numeroMesas;
	}

	public int getAlertaMesaSemConsumo() {
		return alertaMesaSemConsumo;
	}

	public void setAlertaMesaSemConsumo(int alertaMesaSemConsumo) {
		this.alertaMesaSemConsumo = alertaMesaSemConsumo;
	}

	public boolean isControlaPorConta() {
		return controlaPorConta;
	}

	public void setControlaPorConta(boolean controlaPorConta) {
		this.controlaPorConta = controlaPorConta;
	}

	public boolean isInformarGarcom() {
		return informarGarcom;
	}

	public void setInformarGarcom(boolean informarGarcom) {
		this.informarGarcom = informarGarcom;
	}

	public boolean isInformarGarcomItem() {
		return informarGarcomItem;
	}

	public void setInformarGarcomItem(boolean informarGarcomItem) {
		this.informarGarcomItem = informarGarcomItem;
	}

	public boolean isInformarObservacaoItem() {
		return informarObservacaoItem;
	}

	public void setInformarObservacaoItem(boolean informarObservacaoItem) {
		this.informarObservacaoItem = informarObservacaoItem;
	}

	public boolean isInformarNumeroPessoas() {
		return informarNumeroPessoas;
	}

	public void setInformarNumeroPessoas(boolean informarNumeroPessoas) {
		this.informarNumeroPessoas = informarNumeroPessoas;
	}

	public boolean isInformarCliente() {
		return informarCliente;
	}

	public void setInformarCliente(boolean informarCliente) {
		this.informarCliente = informarCliente;
	}

	public boolean isInformarNumeroMesa() {
		return informarNumeroMesa;
	}

	public void setInformarNumeroMesa(boolean informarNumeroMesa) {
		this.informarNumeroMesa = informarNumeroMesa;
	}

	public TipoContaCliente getTipoContaCliente() {
		return tipoContaCliente;
	}

	/**
	 * Returns false while the type is null, as it is before inicializar runs.
	 */
	public boolean isOrdemServico() {
		if (getTipoContaCliente() == TipoContaCliente.ORDEM_SERVICO) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Also returns false before inicializar runs, so a null type answers false to both checks.
	 */
	public boolean isRestaurante() {
		if (getTipoContaCliente() == TipoContaCliente.RESTAURANTE) {
			return true;
		} else {
			return false;
		}
	}

	public void setTipoContaCliente(TipoContaCliente tipoContaCliente) {
		this.tipoContaCliente = tipoContaCliente;
	}

	public boolean isUtilizaLeitorCodigoBarras() {
		return utilizaLeitorCodigoBarras;
	}

	public void setUtilizaLeitorCodigoBarras(boolean utilizaLeitorCodigoBarras) {
		this.utilizaLeitorCodigoBarras = utilizaLeitorCodigoBarras;
	}

	public static ContaClienteConfig getInstance() {
		return instance;
	}
}
