/*
 * Mutable user holder with a name, a code and a preferences map whose values may be of any type.
 * The map getter returns null until a map is set, unlike the lazy lists in ProdutoRP.
 */
package evlarix.unimobile.pojo;

import java.util.HashMap;

public class UsuarioRP {

	private String nome;
	private String codigo;
	private HashMap<String, Object> preferencias;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public HashMap<String, Object> getPreferencias() {
		return preferencias;
	}

	public void setPreferencias(HashMap<String, Object> preferencias) {
		this.preferencias = preferencias;
	}
}
