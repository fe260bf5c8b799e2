/*
 * Mutable record of a numeroMesa with its EnumMesaStatus, an idCliente, nome, telefone and
 * idFilial. Each accessor only reads or writes one field with no checks or defaults, and id is
 * exposed through the overridden getId and setId.
 */
package evlarix.pojo;

import br.intelidata.commons.domain.pojo.AbstractPojo;
import br.intelidata.commons.domain.pojo.enuns.EnumMesaStatus;

public class MesaStatus extends AbstractPojo {

  private Long          id;
  private Long          numeroMesa;
  private Long          idCliente;
  private String        nome;
  private String        telefone;
  /**
   * Null until setStatus is called; no default status is applied.
   */
  private EnumMesaStatus status;
  /**
   * Boxed Long, so an unset idFilial reads as null rather than 0.
   */
  private Long          idFilial;

  @Override
  public Long getId() {
    return this.id;
  }

  @Override
  public void setId(Long id) {
    this.id = id;
  }

  public Long getNumeroMesa() {
    return this.numeroMesa;
  }

  public void setNumeroMesa(Long numeroMesa) {
    this.numeroMesa = numeroMesa;
  }

  public String getNome() {
    return this.nome;
  }

  public void setNome(String nome) {
    this.nome = nome;
  }

  public String getTelefone() {
    return this.telefone;
  }

  public void setTelefone(String telefone) {
    this.telefone = telefone;
  }

  public EnumMesaStatus getStatus() {
    return this.status;
  }

  public void setStatus(EnumMesaStatus status) {
    this.status = status;
  }

  public Long getIdFilial() {
    return this.idFilial;
  }

  public void setIdFilial(Long idFilial) {
    this.idFilial = idFilial;
  }

  public Long getIdCliente() {
    return this.idCliente;
  }

  public void setIdCliente(Long idCliente) {
    this.idCliente = idCliente;
  }
}
