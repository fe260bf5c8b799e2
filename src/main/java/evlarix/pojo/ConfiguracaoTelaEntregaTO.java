/*
 * Carries the settings of the delivery screen. These are two on/off filters, one for the pronto
 * state and one for em entrega, and a critico and maximo BigDecimal for each state. All are plain
 * accessors with no checks.
 */
package evlarix.pojo;

import java.math.BigDecimal;

public class ConfiguracaoTelaEntregaTO {

	private boolean filtroPronto;
	private boolean filtroEmEntrega;
	/**
	 * The BigDecimal limits stay null until set, and nothing orders critico relative to maximo.
	 */
	private BigDecimal criticoPronto;
	private BigDecimal maximoPronto;
	private BigDecimal criticoEmEntrega;
	private BigDecimal maximoEmEntrega;
	
	public boolean isFiltroPronto() {
		return filtroPronto;
	}
	public void setFiltroPronto(boolean filtroPronto) {
		this.filtroPronto = filtroPronto;
	}
	public boolean isFiltroEmEntrega() {
		return filtroEmEntrega;
	}
	public void setFiltroEmEntrega(boolean filtroEmEntrega) {
		this.filtroEmEntrega = filtroEmEntrega;
	}
	public BigDecimal getCriticoPronto() {
		return criticoPronto;
	}
	public void setCriticoPronto(BigDecimal criticoPronto) {
		this.criticoPronto = criticoPronto;
	}
	public BigDecimal getMaximoPronto() {
		return maximoPronto;
	}
	public void setMaximoPronto(BigDecimal maximoPronto) {
		this.maximoPronto = maximoPronto;
	}
	public BigDecimal getCriticoEmEntrega() {
		return criticoEmEntrega;
	}
	public void setCriticoEmEntrega(BigDecimal criticoEmEntrega) {
		this.criticoEmEntrega = criticoEmEntrega;
	}
	public BigDecimal getMaximoEmEntrega() {
		return maximoEmEntrega;
	}
	public void setMaximoEmEntrega(BigDecimal maximoEmEntrega) {
		this.maximoEmEntrega = maximoEmEntrega;
	}
}
