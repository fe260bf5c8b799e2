package evlarix.microterminal;

public enum MarcaTerminal {

	// Portas TCP em que o servidor escuta, uma por marca: os fontes não fixam nenhuma, foram escolhidas aqui.
	GERTEC(1, "Gertec", 6001),
	WILBOR(2, "Wilbor", 6002),
	WILLTECH(3, "WillTech", 6003),
	BEMATECH(4, "Bematech", 6004),
	SMAK(5, "Smak", 6005);

	private final Integer id;
	private final String descricao;
	private final int portaPadrao;

	MarcaTerminal(Integer id, String descricao, int portaPadrao) {
		this.id = id;
		this.descricao = descricao;
		this.portaPadrao = portaPadrao;
	}

	public Integer getId() {
		return id;
	}

	public String getDescricao() {
		return descricao;
	}

	public int getPortaPadrao() {
		return portaPadrao;
	}
}
