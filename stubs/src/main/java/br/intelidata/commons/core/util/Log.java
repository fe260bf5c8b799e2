// Stand-in for the missing piece of the maker's framework: a log file that lines are added to.
package br.intelidata.commons.core.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class Log {

	public static final int INFO = 1;
	public static final int ERROFATAL = 2;

	private final File arquivo;

	public Log(String diretorio, String nomeArquivo) {
		this.arquivo = new File(diretorio, nomeArquivo);
	}

	/** Adds a line with the time and level; a file that can't be written is reported on stderr. */
	public synchronized void escreve(int nivel, String texto) {
		try (Writer saida = new FileWriter(arquivo, true)) {
			saida.write(DataHoraFactory.getDataHora() + " " + (nivel == ERROFATAL ? "ERRO FATAL" : "INFO") + " " + texto + System.lineSeparator());
		} catch (IOException e) {
			System.err.println(arquivo + ": " + e.getMessage() + ": " + texto);
		}
	}
}
