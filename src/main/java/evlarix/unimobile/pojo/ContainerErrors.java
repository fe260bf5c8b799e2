/*
 * Serializable entry for one warning or error held in ContainerDav's avisos and erros lists. It
 * carries a numeric codigo, a codigoMobile string, a cliente string and the message text, and
 * every field starts null.
 */
package evlarix.unimobile.pojo;

import java.io.Serializable;

public class ContainerErrors implements Serializable {

	private Long codigo;
	
	private String codigoMobile;

	private String cliente;

	private String mensagem;

	public Long getCodigo() {
		return codigo;
	}

	public void setCodigo(Long codigo) {
		this.codigo = codigo;
	}

	public String getCodigoMobile() {
		return codigoMobile;
	}

	public void setCodigoMobile(String codigoMobile) {
		this.codigoMobile = codigoMobile;
	}

	public String getCliente() {
		return cliente;
	}

	public void setCliente(String cliente) {
		this.cliente = cliente;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

}
