-- Tables of the module whose DAO keeps the default table name
CREATE TABLE IF NOT EXISTS mesastatus (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	numeromesa BIGINT,
	idcliente BIGINT,
	nome VARCHAR(100),
	telefone VARCHAR(30),
	status INTEGER,
	idfilial BIGINT
);

CREATE TABLE IF NOT EXISTS configuracaomicroterminal (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	ip VARCHAR(45),
	marcabalanca INTEGER,
	modelobalanca INTEGER,
	dividirpor INTEGER,
	multiplicarpor INTEGER,
	posini INTEGER,
	posfim INTEGER,
	portaserial INTEGER,
	codigopontoimpressao BIGINT
);

CREATE TABLE IF NOT EXISTS entrega (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	data DATE,
	identregador BIGINT,
	dinheirorecebido DECIMAL(15, 2),
	cartaorecebido DECIMAL(15, 2),
	chequerecebido DECIMAL(15, 2),
	outrosrecebido DECIMAL(15, 2),
	dinheirototal DECIMAL(15, 2),
	cartaototal DECIMAL(15, 2),
	chequetotal DECIMAL(15, 2),
	outrostotal DECIMAL(15, 2)
);
