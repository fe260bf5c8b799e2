package evlarix.helper.balanca;

import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.util.Util;
import br.intelidata.commons.domain.pojo.Produto;
import br.intelidata.commons.domain.pojo.ProdutoEan;
import br.intelidata.commons.domain.pojo.ProdutoPreco;
import br.intelidata.commons.domain.pojo.Unidademedida;
import br.intelidata.commons.modulo.produto.regranegocio.ProdutoEanRN;
import br.intelidata.commons.modulo.produto.regranegocio.ProdutoRN;
import br.intelidata.commons.modulo.produto.regranegocio.UnidademedidaRN;

import java.math.BigDecimal;
import java.math.RoundingMode;

import unnamed.iIIiiiiiiIIiiI;

public class LeitorEtiquetaBalanca {
	private EtiquetaBalancaParams params;
	
	public LeitorEtiquetaBalanca(EtiquetaBalancaParams params) {
		this.params = params;
	}
	
	public EtiquetaBalanca lerEtiqueta(Sessao sessao, String codigo) {
		EtiquetaBalanca resultado = null;

		// Etiquetas devem possuir 13 dígitos e iniciar pelo dígito de identificação
		if (params.tipo > -1 && codigo.startsWith(params.digitoIdentificacao) && codigo.length() == 13) {
			Produto produto = null;
			String etiquetaOriginal = codigo;
			
			// Código de barras válido que não corresponde diretamente a um produto
			if (Util.getCodigoBarrasValido(codigo)) {
				if ((produto = ProdutoRN.getInstance().buscarPorCodigo(codigo)) == null) {
					codigo = etiquetaOriginal.substring(1, params.tamanhoCodigo + 1);
					if (params.descondideraZerosEsquerda) {
						codigo = Integer.toString(Util.string2int(codigo));
					}
					
					// Se o EAN for encontrado, porém estiver inativo, procura pelo código na tabela de Produtos
					ProdutoEan ean = ProdutoEanRN.getInstance().buscarPorEan(codigo);
					if (ean != null && ean.getInativo().compareTo(0) == 0) {
						produto = ProdutoRN.getInstance().buscarPorId(ean.getIdProduto());
					}
					
					// EAN
					if (produto == null) {
						produto = ProdutoRN.getInstance().buscarPorEan(codigo);
					}
					
					// Codigo
					if (produto == null) {
						produto = ProdutoRN.getInstance().buscarPorCodigo(codigo);
					}
					if ( produto != null ) {
						int casasDecimais = 0;
						Unidademedida unMed = UnidademedidaRN.getInstance().buscarPorId(produto.getIdUnidadeMedida());

						if (unMed != null) {
							casasDecimais = unMed.getCasasdecimais();
						}
						
						BigDecimal preco = BigDecimal.ZERO;
						ProdutoPreco produtoPreco = ProdutoRN.getInstance().buscaProdutoPreco(sessao, produto);
						if (produtoPreco != null) {
							if (produtoPreco.getPrecoPromocao().compareTo(BigDecimal.ZERO) > 0) {
								preco = produtoPreco.getPrecoPromocao();
							} else {
								preco = produtoPreco.getPreco();
							}
						}
						
						// Tipo 0: a etiqueta traz a quantidade
						if (params.tipo == 0) {
							BigDecimal quantidade = getQuantidadeEtiqueta(etiquetaOriginal, params.tipo, params.tamanhoValor, casasDecimais, preco);
							
							EtiquetaBalanca etiqueta = new EtiquetaBalanca();
							etiqueta.produto = produto;
							etiqueta.quantidade = quantidade;
							
							return etiqueta;
						} else if (preco.compareTo(BigDecimal.ZERO) > 0) { // sem preço o valor não dá a quantidade
							BigDecimal valor = getValorEtiqueta(etiquetaOriginal, params.tamanhoValor);
							BigDecimal quantidade = calcularQuantidadePorPrecoTotal(valor, preco, casasDecimais);
							
							resultado = new EtiquetaBalanca();
							resultado.produto = produto;
							resultado.quantidade = quantidade;
						}
					}				
				}
			}
		}
		
		return resultado;
	}
	
	// Calcula quantidade pra dar um total igual a valorTotal usando preco
	private BigDecimal calcularQuantidadePorPrecoTotal(BigDecimal valorTotal, BigDecimal preco, int casasDecimais) {
		BigDecimal resultado = valorTotal.divide(preco, casasDecimais, RoundingMode.DOWN);
		
		BigDecimal valorEncontrado;
		BigDecimal quantidade = resultado;
		BigDecimal valorFinal = BigDecimal.ZERO;
		do {
			valorEncontrado = quantidade.multiply(preco).setScale(2, RoundingMode.DOWN);
			
			if (valorEncontrado.compareTo(valorTotal) == 0) {
				resultado = quantidade;
				break;
			}
			
			if (valorEncontrado.compareTo(valorTotal) < 0) {
				quantidade = quantidade.add(BigDecimal.ONE.movePointLeft(casasDecimais));
			} else {
				// Qualquer quantidade maior daria um valor ainda maior que o valorTotal, entao nao precisa mais continuar
				break;
			}
		} while (true);

		if (resultado.compareTo(BigDecimal.ZERO) == 0) {
			// Se o resultado eh 0, entao o valor eh muito pequeno para a quantidade pretendida. Forca a menor quantidade possivel no lancamento.
			resultado = BigDecimal.ONE.movePointLeft(casasDecimais);
		}
		
		return resultado;
	}
	
	private static BigDecimal getQuantidadeEtiqueta(String etiqueta, int etiquetaTipo, int etiquetaTamanhoValor, int unMedCasasDecimais, BigDecimal preco) {
		BigDecimal quantidade = BigDecimal.ZERO;
		int fim = etiqueta.length();
		etiqueta = etiqueta.substring(fim - etiquetaTamanhoValor - 1, fim - 1);

		if (etiquetaTipo == 0) {
			quantidade = Util.string2BigDecimal(etiqueta, etiquetaTamanhoValor, unMedCasasDecimais);
		} else {
			BigDecimal valor = Util.string2BigDecimal(etiqueta, etiquetaTamanhoValor, 2);

			quantidade = valor.divide(preco, unMedCasasDecimais, BigDecimal.ROUND_DOWN);
			
			BigDecimal valorEncontrado;
			BigDecimal arredondamento[] = new BigDecimal[]{ 
					BigDecimal.ONE, // 1
					new BigDecimal(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("")),
					new BigDecimal(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("")),
					new BigDecimal(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
					};
			BigDecimal aux = quantidade;
			do {
				valorEncontrado = aux.multiply(preco).setScale(2, RoundingMode.DOWN);

				// Se o valor encontrado é igual ao esperado, pode parar
				if (valorEncontrado.compareTo(valor) == 0) {
					quantidade = aux;
					break;
				}

				// Se o valor encontrado é maior que o esperado, entao o anterior era o esperado
				if (valorEncontrado.compareTo(valor) > 0) {
					break;
				}
				
				// Quantidade auxiliar, para quando atingirmos o valor com o multiplicador, este ser a quantidade
				quantidade = aux;
				
				// O incremento depende do numero de casas decimais da unidade de medida
				int indice = unMedCasasDecimais;
				
				aux = aux.add(arredondamento[indice]);
			} while (true);			
		}

		return quantidade;
	}
	
	private static BigDecimal getValorEtiqueta(String etiqueta, int etiquetaTamanhoValor) {
		BigDecimal valor = BigDecimal.ZERO;
		int fim = etiqueta.length();
		etiqueta = etiqueta.substring(fim - etiquetaTamanhoValor - 1, fim - 1);

		valor = Util.string2BigDecimal(etiqueta, etiquetaTamanhoValor, 2);

		return valor;
	}
}
