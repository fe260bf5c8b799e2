/*
 * Carries the settings of the production screen. These are on/off filters for two order states and
 * for five service kinds, critico and maximo BigDecimal limits per state, and the print type ids
 * to show. It has only plain accessors with no checks or copies.
 */
package evlarix.pojo;

import java.math.BigDecimal;
import java.util.List;

public class ConfiguracaoTelaProducaoTO {

	/**
	 * Every boolean filter defaults to false, so a fresh instance has all filters off.
	 */
	private boolean filtroPedidoEfetuado;
	private boolean filtroEmPreparo;
	private boolean filtroMesa;
	private boolean filtroComanda;
	private boolean filtroDelivery;
	private boolean filtroBalcao;
	private boolean filtroDriveThru;
	/**
	 * The limits stay null until set, and nothing here keeps a critico value below its maximo.
	 */
	private BigDecimal criticoPedidoEfetuado;
	private BigDecimal maximoPedidoEfetuado;
	private BigDecimal criticoEmPreparo;
	private BigDecimal maximoEmPreparo;
	/**
	 * Null until set; the setter stores the given list reference and the getter returns that same
	 * reference.
	 */
	private List<Long> tiposImpressaoParaExibir;
	
	public boolean isFiltroPedidoEfetuado() {
		return filtroPedidoEfetuado;
	}
	public void setFiltroPedidoEfetuado(boolean filtroPedidoEfetuado) {
		this.filtroPedidoEfetuado = filtroPedidoEfetuado;
	}
	public boolean isFiltroEmPreparo() {
		return filtroEmPreparo;
	}
	public void setFiltroEmPreparo(boolean filtroEmPreparo) {
		this.filtroEmPreparo = filtroEmPreparo;
	}
	public boolean isFiltroMesa() {
		return filtroMesa;
	}
	public void setFiltroMesa(boolean filtroMesa) {
		this.filtroMesa = filtroMesa;
	}
	public boolean isFiltroComanda() {
		return filtroComanda;
	}
	public void setFiltroComanda(boolean filtroComanda) {
		this.filtroComanda = filtroComanda;
	}
	public boolean isFiltroDelivery() {
		return filtroDelivery;
	}
	public void setFiltroDelivery(boolean filtroDelivery) {
		this.filtroDelivery = filtroDelivery;
	}
	public BigDecimal getCriticoPedidoEfetuado() {
		return criticoPedidoEfetuado;
	}
	public void setCriticoPedidoEfetuado(BigDecimal criticoPedidoEfetuado) {
		this.criticoPedidoEfetuado = criticoPedidoEfetuado;
	}
	public BigDecimal getMaximoPedidoEfetuado() {
		return maximoPedidoEfetuado;
	}
	public void setMaximoPedidoEfetuado(BigDecimal maximoPedidoEfetuado) {
		this.maximoPedidoEfetuado = maximoPedidoEfetuado;
	}
	public BigDecimal getCriticoEmPreparo() {
		return criticoEmPreparo;
	}
	public void setCriticoEmPreparo(BigDecimal criticoEmPreparo) {
		this.criticoEmPreparo = criticoEmPreparo;
	}
	public BigDecimal getMaximoEmPreparo() {
		return maximoEmPreparo;
	}
	public void setMaximoEmPreparo(BigDecimal maximoEmPreparo) {
		this.maximoEmPreparo = maximoEmPreparo;
	}
	public List<Long> getTiposImpressaoParaExibir() {
		return tiposImpressaoParaExibir;
	}
	public void setTiposImpressaoParaExibir(List<Long> tiposImpressaoParaExibir) {
		this.tiposImpressaoParaExibir = tiposImpressaoParaExibir;
	}
	public boolean isFiltroBalcao() {
		return filtroBalcao;
	}
	public void setFiltroBalcao(boolean filtroBalcao) {
		this.filtroBalcao = filtroBalcao;
	}
	public boolean isFiltroDriveThru() {
		return filtroDriveThru;
	}
	public void setFiltroDriveThru(boolean filtroDriveThru) {
		this.filtroDriveThru = filtroDriveThru;
	}
	
}
