/*
 * Builds a flat view of an OrdemProducaoEvlarix for output. The constructor copies key fields
 * (hash, print-type code, account hash) and data fields from the source order, formats its total
 * time as hours, minutes and seconds, and builds descricaoProduto from the quantity. The
 * constructor never sets codigoProduto, and getSituacao substitutes PEDIDO_EFETUADO when the
 * situation is null.
 */
package evlarix.unimobile.pojo;

import br.intelidata.commons.domain.pojo.enuns.SituacaoEvlarix;
import br.intelidata.commons.domain.pojo.enuns.TipoPedidoEvlarix;

import java.util.UUID;

import evlarix.pojo.OrdemProducaoEvlarix;

import unnamed.iIIiiiiiiIIiiI;

public class OrdemProducaoRP {

	private int indice;
	private SituacaoEvlarix situacao;
	private TipoPedidoEvlarix tipoDoPedido;
	private Long codigoTipoImpressao;
	private Long numeroDoPedido;

	private Long idContaCliente;
	private Long idFilial;

	private String codigoProduto;
	private String descricaoProduto;
	private String tempo;
	private UUID hash;
	private UUID hashContaCliente;

	/**
	 * The source and its getTotalTime() must be non-null, because getSeconds is called on the
	 * result directly. quantidade affects only the description text.
	 */
	public OrdemProducaoRP(OrdemProducaoEvlarix ordemDeProducao, int quantidade) {

		// Grupo chave.
		this.setHash(ordemDeProducao.getHash());
		this.setCodigoTipoImpressao(ordemDeProducao.getCodigoTipoImpressao());

		this.setHashContaCliente(ordemDeProducao.getHashContaCliente());

		// Grupo de dados.
		long segundos = Math.abs(ordemDeProducao.getTotalTime().getSeconds());
		// The absolute value makes a negative total time print as positive. Hours are not capped
		// at 24: 90061 seconds gives 90061/3600 = 25 hours, (90061%3600)/60 = 61/60 = 1 minute and
		// 90061%60 = 1 second.
		this.setTempo(
				String.format(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""),
						((segundos / 3600)), // Hora.
						((segundos % 3600) / 60), // Minuto.
						(segundos % 60)// Segundo.
				));

		this.setIdContaCliente(ordemDeProducao.getIdContaCliente());
		this.setIdFilial(ordemDeProducao.getIdFilial());
		this.setIndice(ordemDeProducao.getIndice());
		this.setNumeroDoPedido(ordemDeProducao.getNumeroDoPedido());
		// The raw situation is stored even when null; the default is applied only when it is read
		// through getSituacao.
		this.setSituacao(ordemDeProducao.getSituacao());
		this.setTipoDoPedido(ordemDeProducao.getTipoDoPedido());

		// The quantity is followed by one of two suffixes, chosen by whether quantidade exceeds 1.
		// Quantities of 1, 0 and below all take the same branch.
		this.setDescricaoProduto(quantidade + (quantidade > 1 ? iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") : iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("")));

	}

	public SituacaoEvlarix getSituacao() {
		// On the first read of an unset value, PEDIDO_EFETUADO is stored into the field, so this
		// getter changes state and later reads return that default.
		if (situacao == null)
			situacao = SituacaoEvlarix.PEDIDO_EFETUADO;
		return situacao;
	}

	public void setSituacao(SituacaoEvlarix situacao) {
		this.situacao = situacao;
	}

	public TipoPedidoEvlarix getTipoDoPedido() {
		return tipoDoPedido;
	}

	public void setTipoDoPedido(TipoPedidoEvlarix tipoDoPedido) {
		this.tipoDoPedido = tipoDoPedido;
	}

	public String getTempo() {
		return tempo;
	}

	public void setTempo(String tempo) {
		this.tempo = tempo;
	}

	public Long getNumeroDoPedido() {
		return numeroDoPedido;
	}

	public void setNumeroDoPedido(Long numeroDoPedido) {
		this.numeroDoPedido = numeroDoPedido;
	}

	public Long getIdContaCliente() {
		return idContaCliente;
	}

	public void setIdContaCliente(Long idContaCliente) {
		this.idContaCliente = idContaCliente;
	}

	public UUID getHash() {
		return hash;
	}

	public void setHash(UUID hash) {
		this.hash = hash;
	}

	public UUID getHashContaCliente() {
		return hashContaCliente;
	}

	public void setHashContaCliente(UUID hashContaCliente) {
		this.hashContaCliente = hashContaCliente;
	}

	public Long getIdFilial() {
		return idFilial;
	}

	public void setIdFilial(Long idFilial) {
		this.idFilial = idFilial;
	}

	public Long getCodigoTipoImpressao() {
		return codigoTipoImpressao;
	}

	public void setCodigoTipoImpressao(Long codigoTipoImpressao) {
		this.codigoTipoImpressao = codigoTipoImpressao;
	}

	public int getIndice() {
		return indice;
	}

	public void setIndice(int indice) {
		this.indice = indice;
	}

	public String getCodigoProduto() {
		return codigoProduto;
	}

	public void setCodigoProduto(String codigoProduto) {
		this.codigoProduto = codigoProduto;
	}

	public String getDescricaoProduto() {
		return descricaoProduto;
	}

	public void setDescricaoProduto(String descricaoProduto) {
		this.descricaoProduto = descricaoProduto;
	}

}
