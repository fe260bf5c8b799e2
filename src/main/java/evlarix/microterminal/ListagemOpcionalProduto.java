/*
 * Lists a product's optionals of one kind, COM or SEM, on the micro terminal, two per page, each
 * prefixed by its 1-based position. carregar filters the product's optionals and resets paging.
 * avancarPagina cycles through the pages and returns to the first after the last, while
 * voltarPagina stops at page 0. getOpcionalPorIndice maps a zero-based index back to the loaded
 * optional.
 */
package evlarix.microterminal;

import br.intelidata.commons.core.util.Util;
import br.intelidata.commons.domain.pojo.OpcionalEntry;
import br.intelidata.commons.domain.pojo.Produto;
import br.intelidata.commons.domain.pojo.enuns.EnumComSem;

import java.util.ArrayList;
import java.util.List;

import unipaf.helper.EvlarixHelper;

import unnamed.Decodificador;

public class ListagemOpcionalProduto
{

	private static final int ITENS_POR_PAGINA = 2;

	private MicroTerminal terminal;
	private List<OpcionalEntry> opcionais = new ArrayList<OpcionalEntry>();
	private int numPaginas;
	private int paginaAtual;

	public ListagemOpcionalProduto(MicroTerminal microTerminal)
	{
		this.terminal = microTerminal;
	}

	/**
	 * Returns null for an index outside the loaded list. Displayed number n corresponds to index
	 * n-1.
	 */
	public OpcionalEntry getOpcionalPorIndice(int indice)
	{
		OpcionalEntry opcional = null;
		if (indexValido(indice, this.opcionais))
			opcional = this.opcionais.get(indice);
		return opcional;
	}

	public boolean isPrimeiraPagina()
	{
		return this.paginaAtual <= 0;
	}

	public void carregar(Produto produto, EnumComSem comSem)
	{
		this.opcionais.clear();
		for (OpcionalEntry opcional : EvlarixHelper.getOpcionaisDoProduto(produto))
		{
			if (opcional.getComSem().equals(comSem))
				this.opcionais.add(opcional);
		}
		// 3 optionals give 2 pages. Paging starts at -1, so the first advance shows page 0.
		this.numPaginas = (int) Math.ceil(this.opcionais.size() / (float) ITENS_POR_PAGINA);
		this.paginaAtual = -1;
	}

	public void voltarPagina()
	{
		int novaPagina = this.paginaAtual - 1;
		if (novaPagina >= 0)
			irParaPagina(novaPagina);
	}

	public void avancarPagina()
	{
		if (this.numPaginas > 0)
		{
			int novaPagina = this.paginaAtual + 1;
			if (novaPagina < this.numPaginas)
			{
				irParaPagina(novaPagina);
			}
			else // Pagina invalida, volta para primeira
			{
				irParaPagina(0);
			}
		}
		else
		{
			// With no optionals it clears the screen, shows a message and waits for input instead
			// of paging.
			this.terminal.limpaTela();
			this.terminal.escreve(Decodificador.decodifica(""));
			this.terminal.le("");
			this.terminal.crlf();
		}
	}

	private void irParaPagina(int pagina)
	{
		this.terminal.limpaTela();
		for (int i = 0, itensExibidos = 0; (itensExibidos < ITENS_POR_PAGINA)
				&& indexValido(pagina * ITENS_POR_PAGINA + i, this.opcionais); i++, itensExibidos = i)
		{
			this.escreveOpcional(pagina * ITENS_POR_PAGINA + i + 1, this.opcionais.get(pagina * ITENS_POR_PAGINA + i));
			if (i != 1)
				this.terminal.crlf();
		}
		this.paginaAtual = pagina;
		this.terminal.le("");
	}

	private void escreveOpcional(int idx, OpcionalEntry opcional)
	{
		int digitosPorLinha = 20;
		// The number and the description are joined with no separator; index 3 with a description
		// starting with X gives "3X…". The result goes through Util.left with a 20-character
		// width.
		String letras = Util.left(idx + "" + opcional.getDescricaoOpcional(), digitosPorLinha);
		this.terminal.escreve(letras);
	}

	private static boolean indexValido(int idx, List lista)
	{
		return idx >= 0 && idx < lista.size();
	}
}
