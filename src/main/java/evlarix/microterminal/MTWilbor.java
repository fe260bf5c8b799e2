/*
 * Gives a ProtocoloVT100 terminal its byte sequences for clearing the screen, erasing, line moves
 * and weight requests. The weight request is built once in inicializa, before the parent starts
 * reading, and getCrLf and limpaTela share the linha counter.
 */
package evlarix.microterminal;

public class MTWilbor extends ProtocoloVT100 {

	private byte linha;
	private static final byte[] SERIAL_0 = {0x1B, 0x5B, 0x3F, 0x32, 0x34, 0x72}; //le serial 0
	private static final byte[] SERIAL_1 = {0x1B, 0x5B, 0x3F, 0x32, 0x34, 0x68}; //le serial 1
	private static final byte[] HABILITA_SERIAL = {0x1B, 0x5B, 0x35, 0x69}; //ativa o modo de leitura de serial
	private static final byte[] DESABILITA_SERIAL = {0x1B, 0x5B, 0x34, 0x69}; //desativa o modo de leitura de serial
	
	/**
	 * Null when no balanca is configured, which makes getSolicitaPeso return null.
	 */
	private byte[] SOLICITA_PESO = null;
	private static final byte[] BACK_SPACE = {0x08,0x20,0x08};
	private final byte[] CRLF = {0x1B, 0x5B, 0x30, 0x30, 0x3B, 0x30, 0x30, 0x48 };
	private static final byte[] LIMPA_TELA = {0x1B, 0x5B, 0x48, 0x1B, 0x5B, 0x4A};
	
	public MTWilbor(TerminalListener terminalListener) {
		super(terminalListener);
	}
	
	protected void inicializa() {
		if (getBalanca() != null) {
			byte[] requisicao = getBalanca().getBytesRequisicao();
			byte[] serial = SERIAL_0;
			if (getBalanca().getPortaSerial() == 1)
				serial = SERIAL_1;
			// Exact sum of the four parts, e.g. 6+4+n+4 bytes for an n-byte request, copied in
			// that order.
			SOLICITA_PESO = new byte[serial.length +  HABILITA_SERIAL.length + requisicao.length + DESABILITA_SERIAL.length];
			copiarArrays(SOLICITA_PESO, serial, HABILITA_SERIAL, requisicao, DESABILITA_SERIAL);
		}
		super.inicializa();
	}
	
	private void copiarArrays(byte[] dest, byte[]... origem) {
		int destPos = 0;
		for(byte[] arr : origem) {
			System.arraycopy(arr, 0, dest, destPos, arr.length);
			destPos += arr.length;
		}
	}

	protected byte[] getBackSpace() {
		return BACK_SPACE;
	}

	protected byte[] getLimpaTela() {
		return LIMPA_TELA;
	}

	protected byte[] getSolicitaPeso() {
		return SOLICITA_PESO;
	}

	protected byte[] getCrLf() {
		// Mutates and returns the one shared array; after limpaTela sets linha to 0x31, successive
		// calls put 0x32, then 0x33, at index 3.
		CRLF[2] = 0x30;
		CRLF[3] = ++linha;
		CRLF[5] = 0x30;
		CRLF[6] = 0x31;
		return CRLF;
	}
	
	protected void limpaTela() {
		super.limpaTela();
		linha = 0x31;
	}
}
