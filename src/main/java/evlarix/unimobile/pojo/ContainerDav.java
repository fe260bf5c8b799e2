/*
 * Serializable holder for the outcome of one DAV operation: its id and code, plus lists of
 * warnings (avisos), errors (erros) and caught exceptions. All three lists start empty. Each
 * getter recreates its list if a setter stored null, so callers can add to the returned list
 * directly.
 */
package evlarix.unimobile.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContainerDav implements Serializable {

	private Long idDav;
	private Long codigoDav;

	private List<ContainerErrors> avisos;
	private List<ContainerErrors> erros;
	private List<Exception> exceptions = new ArrayList<Exception>();

	public ContainerDav() {
		this.avisos = new ArrayList<ContainerErrors>();
		this.erros = new ArrayList<ContainerErrors>();
	}

	public Long getIdDav() {
		return idDav;
	}

	public void setIdDav(Long idDav) {
		this.idDav = idDav;
	}

	public Long getCodigoDav() {
		return codigoDav;
	}

	public void setCodigoDav(Long codigoDav) {
		this.codigoDav = codigoDav;
	}

	public List<ContainerErrors> getAvisos() {
		// This lazy re-creation covers setAvisos(null). The returned list is the live field, so
		// anything added to it shows up in this container.
		if (avisos == null)
			avisos = new ArrayList<ContainerErrors>();
		return avisos;
	}

	public void setAvisos(List<ContainerErrors> avisos) {
		this.avisos = avisos;
	}

	public List<ContainerErrors> getErros() {
		if (erros == null)
			erros = new ArrayList<ContainerErrors>();
		return erros;
	}

	public void setErros(List<ContainerErrors> erros) {
		this.erros = erros;
	}

	public List<Exception> getExceptions() {
		if (exceptions == null)
			exceptions = new ArrayList<Exception>();
		return exceptions;
	}

	public void setExceptions(List<Exception> exceptions) {
		this.exceptions = exceptions;
	}

}
