/*
 * Builds the lines of a customer account's receipt for the micro terminal and pages through them
 * two lines at a time. carregarItens must run first. It fetches the account's items, turns each
 * item and each of its optionals into one line, and resets paging. avancarPagina and voltarPagina
 * then move between pages through irParaPagina, which clears the screen, writes that page's lines
 * and asks the terminal for input.
 */
package evlarix.microterminal;

import br.intelidata.commons.core.util.Util;
import br.intelidata.commons.domain.pojo.IOpcional;
import br.intelidata.commons.domain.pojo.Produto;
import br.intelidata.commons.domain.pojo.enuns.EnumComSem;
import br.intelidata.commons.modulo.produto.regranegocio.ProdutoRN;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import evlarix.pojo.ContaCliente;
import evlarix.pojo.ContaClienteItem;
import evlarix.regranegocio.ContaClienteItemRN;

import unnamed.Decodificador;

public class ListagemItemConta
{

	private static final int ITENS_POR_PAGINA = 2;
	private static final int DIGITOS_POR_LINHA = 20;

	/**
	 * Keyed by the item id rather than the product id, and never cleared, so entries outlive each
	 * call to carregarItens.
	 */
	private Map<Long, Produto> cacheProduto = new HashMap<Long, Produto>();

	private MicroTerminal terminal;
	private List<String> linhas = new ArrayList<String>();
	private int numPaginas;
	private int paginaAtual;

	public ListagemItemConta(MicroTerminal microTerminal)
	{
		super();
		this.terminal = microTerminal;
	}

	public boolean isPrimeiraPagina()
	{
		return this.paginaAtual <= 0;
	}

	public void carregarItens(ContaCliente conta)
	{
		this.linhas.clear();
		List<ContaClienteItem> itens = ContaClienteItemRN.getInstance().buscarListaPorConta(conta.getId());
		for (ContaClienteItem item : itens)
		{
			this.linhas.add(itemToString(item));

			// Both the SEM and COM entries of the optionals map must hold a list. Each optional
			// becomes its own line under its item, with SEM lines first.
			if (!item.getOpcionais().get(EnumComSem.SEM).isEmpty())
			{
				for (IOpcional opcional : item.getOpcionais().get(EnumComSem.SEM))
				{
					this.linhas.add(Util.left(Decodificador
							.decodifica("") + opcional.getDescricao(), DIGITOS_POR_LINHA));
				}
			}
			if (!item.getOpcionais().get(EnumComSem.COM).isEmpty())
			{
				for (IOpcional opcional : item.getOpcionais().get(EnumComSem.COM))
				{
					this.linhas.add(Util.left(Decodificador
							.decodifica("") + opcional.getDescricao(), DIGITOS_POR_LINHA));
				}
			}
		}
		// Rounds up so a partial page counts: 5 lines give ceil(2.5) = 3 pages. Paging starts at
		// -1, so the first avancarPagina shows page 0.
		this.numPaginas = (int) Math.ceil(this.linhas.size() / (float) ITENS_POR_PAGINA);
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
				irParaPagina(novaPagina);
			else
			{
				// On the last page it does not wrap around; it only waits for input and moves to a
				// new line.
				this.terminal.le("");
				this.terminal.crlf();
			}
		}
		else
		{
			this.terminal.limpaTela();
			this.terminal.escreve(Decodificador.decodifica(""));
			this.terminal.le("");
			this.terminal.crlf();
		}
	}

	public void irParaPagina(int pagina)
	{
		this.terminal.limpaTela();
		// Shows at most ITENS_POR_PAGINA lines from index pagina*2 and stops early on a short last
		// page; with 3 lines, page 1 shows only index 2. A line break follows only the first line
		// of a page.
		for (int i = 0, itensExibidos = 0; (itensExibidos < ITENS_POR_PAGINA)
				&& indexValido(pagina * ITENS_POR_PAGINA + i, this.linhas); i++, itensExibidos = i)
		{
			this.terminal.escreve(this.linhas.get(pagina * ITENS_POR_PAGINA + i));
			if (i != 1)
				this.terminal.crlf();
		}
		this.paginaAtual = pagina;
		this.terminal.le("");
	}

	private String itemToString(ContaClienteItem item)
	{
		String itemRecibo = "";

		Produto produto = this.buscarProduto(item);

		String quantidadeItem = Util.formataNumero(item.getQuantidade(), Util.getMascaraQuantidade(item.getDecimaisQuantidade()), 0);
		String nomeProduto = produto.getNome();
		// The value shown is the item total minus its promotion discount.
		String valorItem = Util.formataNumero(item.getValorTotal().subtract(item.getDescontoPromocao()), "", 0);

		// The name gets what is left of the 20-character line after the quantity, the value and
		// two spaces. A 3-character quantity and a 5-character value leave 10 characters for the
		// name.
		nomeProduto =
				Util.left(nomeProduto, DIGITOS_POR_LINHA - (quantidadeItem.length() + 1 + 1 + valorItem.length()));
		itemRecibo = new StringBuilder(quantidadeItem).append(" ").append(nomeProduto).append(" ").append(valorItem).toString();

		return itemRecibo;
	}

	private Produto buscarProduto(ContaClienteItem item)
	{
		if (this.cacheProduto.containsKey(item.getId()))
			return this.cacheProduto.get(item.getId());
		else
		{
			Produto produto = ProdutoRN.getInstance().buscarPorId(item.getIdProduto());
			this.cacheProduto.put(item.getId(), produto);
			return produto;
		}
	}

	private static boolean indexValido(int idx, List lista)
	{
		return idx >= 0 && idx < lista.size();
	}
}
