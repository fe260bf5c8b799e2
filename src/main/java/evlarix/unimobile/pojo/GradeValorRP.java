/*
 * Plain data holder for one value inside a grade. It points to its parent through idGrade, is
 * ordered by ordem and starts active, because inativo is false by default.
 */
package evlarix.unimobile.pojo;

public class GradeValorRP {

	private Long id;
	private String codigo;
	private Long idGrade;
	private int ordem;
	private String valor;
	private boolean inativo = false;
	private int numMaxCombinacao;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdGrade() {
		return idGrade;
	}

	public void setIdGrade(Long idGrade) {
		this.idGrade = idGrade;
	}

	public int getOrdem() {
		return ordem;
	}

	public void setOrdem(int ordem) {
		this.ordem = ordem;
	}

	/**
	 * Returns only the raw valor, so string concatenation and list displays show the value text.
	 * It returns null when valor was never set.
	 */
	@Override
	public String toString() {
		return this.valor;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	public boolean isInativo() {
		return inativo;
	}

	public void setInativo(boolean inativo) {
		this.inativo = inativo;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	/**
	 * A primitive int, so an unset limit reads as 0, not null.
	 */
	public int getNumMaxCombinacao() {
		return numMaxCombinacao;
	}

	public void setNumMaxCombinacao(int numMaxCombinacao) {
		this.numMaxCombinacao = numMaxCombinacao;
	}
}
