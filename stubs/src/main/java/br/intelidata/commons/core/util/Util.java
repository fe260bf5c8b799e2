// Stand-in for the missing piece of the maker's framework: the helpers that the module calls.
package br.intelidata.commons.core.util;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Normalizer;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * Numbers are written the Brazilian way (1.234,56). padl aligns text to the left of a width and
 * padr to its right; neither cuts text that is longer than the width.
 */
public class Util {

	public static final BigDecimal CEM = new BigDecimal(100);

	private static final DecimalFormatSymbols SIMBOLOS = DecimalFormatSymbols.getInstance(Locale.forLanguageTag("pt-BR"));

	public static long localDate2Millis(LocalDate data) {
		return data.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	public static long localDateTime2Millis(LocalDateTime dataHora) {
		return dataHora.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	public static String formataData(LocalDate data, String padrao) {
		return DateTimeFormatter.ofPattern(padrao).format(data);
	}

	public static String formataDataHora(LocalDateTime dataHora, String padrao) {
		return DateTimeFormatter.ofPattern(padrao).format(dataHora);
	}

	/** Hours, minutes and seconds, as 01:05:09. */
	public static String printDurationToString(Duration duracao) {
		return String.format("%02d:%02d:%02d", duracao.toHours(), duracao.toMinutesPart(), duracao.toSecondsPart());
	}

	public static boolean stringNullOrEmpty(String texto) {
		return texto == null || texto.isEmpty();
	}

	public static boolean longNullOuZero(Long valor) {
		return valor == null || valor == 0L;
	}

	public static boolean intNullOuZero(Integer valor) {
		return valor == null || valor == 0;
	}

	public static boolean bigDecimalNullOrZero(BigDecimal valor) {
		return valor == null || valor.signum() == 0;
	}

	public static boolean listNullOrEmpty(List<?> lista) {
		return lista == null || lista.isEmpty();
	}

	public static boolean collectionNullOrEmpty(Collection<?> colecao) {
		return colecao == null || colecao.isEmpty();
	}

	/** The first characters of the text, at most tamanho of them; no text gives "". */
	public static String left(String texto, int tamanho) {
		if (texto == null) {
			return "";
		}
		return texto.substring(0, Math.max(0, Math.min(tamanho, texto.length())));
	}

	public static String padl(String texto, int tamanho) {
		return texto + replicate(' ', tamanho - texto.length());
	}

	public static String padr(String texto, int tamanho) {
		return replicate(' ', tamanho - texto.length()) + texto;
	}

	public static String replicate(char caractere, int vezes) {
		return String.valueOf(caractere).repeat(Math.max(0, vezes));
	}

	/** The value's digits with zeros on the left up to tamanho; no value counts as 0. */
	public static String zeroEsquerda(Object valor, int tamanho) {
		String texto = valor == null ? "0" : valor.toString();
		return replicate('0', tamanho - texto.length()) + texto;
	}

	public static String removerAcentosPdv(String texto) {
		return texto == null ? null : Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
	}

	public static String getMascaraPreco(int casasDecimais) {
		return casasDecimais > 0 ? "#,##0." + replicate('0', casasDecimais) : "#,##0";
	}

	public static String getMascaraQuantidade(int casasDecimais) {
		return casasDecimais > 0 ? "#,##0." + replicate('#', casasDecimais) : "#,##0";
	}

	public static String bigDecimal2String(BigDecimal valor, String mascara) {
		return new DecimalFormat(mascara, SIMBOLOS).format(valor);
	}

	/** The value with the mask, aligned to the right of tamanho columns. */
	public static String formataNumero(BigDecimal valor, String mascara, int tamanho) {
		return padr(bigDecimal2String(valor, mascara), tamanho);
	}

	/** percentual % of valor, rounded to casasDecimais. */
	public static BigDecimal valorDesconto(BigDecimal valor, BigDecimal percentual, int casasDecimais) {
		return valor.multiply(percentual).divide(CEM, casasDecimais, RoundingMode.HALF_EVEN);
	}

	/** A number typed with a comma or a point; text that is not a number gives 0. */
	public static BigDecimal string2BigDecimal(String texto) {
		try {
			return new BigDecimal(texto.trim().replace(',', '.'));
		} catch (NumberFormatException | NullPointerException e) {
			return BigDecimal.ZERO;
		}
	}

	/** The first tamanho digits of the text, the last casasDecimais of them after the point. */
	public static BigDecimal string2BigDecimal(String texto, int tamanho, int casasDecimais) {
		return new BigDecimal(new BigInteger(left(texto, tamanho)), casasDecimais);
	}

	/** Text that is not a number gives 0. */
	public static Long string2Long(String texto) {
		try {
			return Long.valueOf(texto.trim());
		} catch (NumberFormatException | NullPointerException e) {
			return 0L;
		}
	}

	/** Text that is not a number gives 0. */
	public static int string2int(String texto) {
		try {
			return Integer.parseInt(texto.trim());
		} catch (NumberFormatException | NullPointerException e) {
			return 0;
		}
	}

	public static UUID string2UUID(String texto) {
		return stringNullOrEmpty(texto) ? null : UUID.fromString(texto);
	}

	/** An EAN-8, UPC-A, EAN-13 or GTIN-14 code whose last digit is its check digit. */
	public static boolean getCodigoBarrasValido(String codigo) {
		if (codigo == null || !codigo.matches("\\d{8}|\\d{12,14}")) {
			return false;
		}
		int soma = 0;
		for (int i = codigo.length() - 2, peso = 3; i >= 0; i--, peso = 4 - peso) {
			soma += (codigo.charAt(i) - '0') * peso;
		}
		return (10 - soma % 10) % 10 == codigo.charAt(codigo.length() - 1) - '0';
	}

	public static void espera(int milissegundos) {
		try {
			Thread.sleep(milissegundos);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public static void excluirArquivo(File arquivo) {
		arquivo.delete();
	}

	public static String getStackTrace(Throwable erro) {
		StringWriter texto = new StringWriter();
		erro.printStackTrace(new PrintWriter(texto));
		return texto.toString();
	}

	/** The icon's image as PNG. */
	public static byte[] extractBytes(ImageIcon icone) {
		BufferedImage imagem = new BufferedImage(icone.getIconWidth(), icone.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics g = imagem.createGraphics();
		icone.paintIcon(null, g, 0, 0);
		g.dispose();
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		try {
			ImageIO.write(imagem, "png", saida);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return saida.toByteArray();
	}
}
