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

CREATE TABLE IF NOT EXISTS travaconta (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	conta BIGINT,
	estacao VARCHAR(100),
	tipoestacao INTEGER,
	datahora TIMESTAMP
);

CREATE TABLE IF NOT EXISTS reservaconta (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	data DATE,
	hora INTEGER,
	minuto INTEGER,
	nome VARCHAR(100),
	telefone VARCHAR(30),
	pessoas INTEGER,
	conta BIGINT,
	tipoconta INTEGER,
	status INTEGER
);

CREATE TABLE IF NOT EXISTS ultimocodigododia (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	codigo BIGINT,
	data DATE,
	tipopedido INTEGER
);

CREATE TABLE IF NOT EXISTS contaclienteitemcombinacao (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	idproduto BIGINT,
	idvariacao BIGINT,
	iditem BIGINT,
	qtd INTEGER
);

CREATE TABLE IF NOT EXISTS contaclienteitemobs (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	iditem BIGINT,
	iditemcombinacao BIGINT,
	obs VARCHAR(4000)
);

CREATE TABLE IF NOT EXISTS contaclienteitemopcional (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	idopcional BIGINT,
	iditem BIGINT,
	comsem INTEGER
);

CREATE TABLE IF NOT EXISTS ordemproducaoevlarix (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	situacao INTEGER,
	tipodopedido INTEGER,
	destino INTEGER,
	codigotipoimpressao BIGINT,
	numerodopedido BIGINT,
	idcontacliente BIGINT,
	idfilial BIGINT,
	horapedidoefetuado TIMESTAMP,
	horaempreparo TIMESTAMP,
	horapronto TIMESTAMP,
	hash VARCHAR(36),
	hashcontacliente VARCHAR(36)
);
