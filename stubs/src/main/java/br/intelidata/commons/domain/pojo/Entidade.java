// Stand-in for the missing piece of the maker's framework: a person: client, waiter or delivery man.
package br.intelidata.commons.domain.pojo;

import br.intelidata.commons.domain.dao.annotations.BDTransient;

public class Entidade extends AbstractPojo {

	private Long id;
	private String codigo;
	private String nome;
	private String telefone;
	private String celular;
	private Integer representante;
	private TipoPessoa tipoPessoa;
	@BDTransient
	private Endereco endereco;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public String getCodigo() {
		return codigo;
	}

	public String getNome() {
		return nome;
	}

	public String getTelefone() {
		return telefone;
	}

	public String getCelular() {
		return celular;
	}

	/** 1 when the person is a waiter. */
	public Integer getRepresentante() {
		return representante;
	}

	public TipoPessoa getTipoPessoa() {
		return tipoPessoa;
	}

	public Endereco getEndereco() {
		return endereco;
	}

	public void setEndereco(Endereco endereco) {
		this.endereco = endereco;
	}

	public enum TipoPessoa {

		FISICA(1, "Física"),
		JURIDICA(2, "Jurídica");

		private final Integer id;
		private final String descricao;

		TipoPessoa(Integer id, String descricao) {
			this.id = id;
			this.descricao = descricao;
		}

		public Integer getId() {
			return id;
		}

		public String getDescricao() {
			return descricao;
		}
	}
}
