// Stand-in for the missing piece of the maker's framework: a non-fiscal ESC/POS printer on a device file.
package br.intelidata.commons.core.periferico.impressoraNaoFiscal;

import br.intelidata.commons.core.execoes.UnicoException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImpressoraNaoFiscal {

	private static final byte[] CORTE_TOTAL = { 0x1D, 0x56, 0x00 };
	private static final byte[] CORTE_PARCIAL = { 0x1D, 0x56, 0x01 };

	private final ModeloImpressoraNaoFiscal modelo;
	private boolean corteParcial;
	private String porta;
	private int linhasAvanco;
	private Charset codificacao;
	private String arquivoBackup;

	ImpressoraNaoFiscal(ModeloImpressoraNaoFiscal modelo) {
		this.modelo = modelo;
	}

	/** The printer ports of this machine: the device files /dev/usb/lp*, /dev/lp*, /dev/ttyS* and /dev/ttyUSB* that exist. */
	public static List<String> getImpressoras() {
		List<String> portas = new ArrayList<>();
		adicionaPortas(new File("/dev/usb"), "lp\\d+", portas);
		adicionaPortas(new File("/dev"), "(lp|ttyS|ttyUSB)\\d+", portas);
		return portas;
	}

	private static void adicionaPortas(File pasta, String padrao, List<String> portas) {
		String[] nomes = pasta.list();
		if (nomes != null) {
			Arrays.sort(nomes);
			for (String nome : nomes) {
				if (nome.matches(padrao)) {
					portas.add(new File(pasta, nome).getPath());
				}
			}
		}
	}

	/** {condensed, normal, expanded} columns of the model. */
	public Integer[] getColunas() {
		return new Integer[] { modelo.colunasCondensado, modelo.colunasNormal, modelo.colunasExpandido };
	}

	public ModeloImpressoraNaoFiscal getModeloImpressoraNaoFiscal() {
		return modelo;
	}

	public void setCorteParcial(boolean corteParcial) {
		this.corteParcial = corteParcial;
	}

	/**
	 * porta is a device or file path; the module always passes conexaoRede false. The text is encoded
	 * with codificacao, or the JVM's default charset when it is null.
	 */
	public void inicializa(String porta, int linhasAvanco, Charset codificacao, boolean conexaoRede) {
		this.porta = porta;
		this.linhasAvanco = linhasAvanco;
		this.codificacao = codificacao;
	}

	/** Each print is also appended to this file. */
	public void setArquivoBackup(String arquivoBackup) {
		this.arquivoBackup = arquivoBackup;
	}

	/** Sends the text, linhasAvanco line feeds and the cut command (GS V 1 partial, GS V 0 full). */
	public void imprimir(String texto) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bytes.writeBytes(texto.getBytes(codificacao != null ? codificacao : Charset.defaultCharset()));
		for (int i = 0; i < linhasAvanco; i++) {
			bytes.write('\n');
		}
		bytes.writeBytes(corteParcial ? CORTE_PARCIAL : CORTE_TOTAL);
		byte[] dados = bytes.toByteArray();
		try {
			try (OutputStream saida = new FileOutputStream(porta)) {
				saida.write(dados);
			}
			if (arquivoBackup != null) {
				Files.write(Path.of(arquivoBackup), dados, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			}
		} catch (IOException e) {
			throw new UnicoException("Falha ao imprimir em " + porta, e);
		}
	}
}
