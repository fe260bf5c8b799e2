/*
 * Plain data holder for a grade: its id, code and description, plus its list of GradeValorRP
 * values.
 */
package evlarix.unimobile.pojo;

import java.util.List;

public class GradeRP {

	private Long id;
	private String codigo;
	private String descricao;
	/**
	 * This list stays null until setValores is called, so getValores can return null rather than
	 * an empty list and callers must check for it.
	 */
	private transient List<GradeValorRP> valores;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public List<GradeValorRP> getValores() {
		return valores;
	}

	public void setValores(List<GradeValorRP> valores) {
		this.valores = valores;
	}

}
