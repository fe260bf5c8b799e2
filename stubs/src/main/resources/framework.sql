-- Tables of the maker's framework that the stand-ins read (stand-in schema)
CREATE TABLE IF NOT EXISTS propriedade (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	idfilial BIGINT,
	numero INTEGER NOT NULL,
	valor VARCHAR(4000)
);

CREATE TABLE IF NOT EXISTS filial (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	codigo VARCHAR(20),
	cnpj VARCHAR(20),
	pafecf BOOLEAN DEFAULT FALSE NOT NULL
);

CREATE TABLE IF NOT EXISTS configuracaopdv (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	chave VARCHAR(100) NOT NULL,
	valor VARCHAR(4000)
);

CREATE TABLE IF NOT EXISTS unidademedida (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	codigo VARCHAR(10),
	nome VARCHAR(60),
	casasdecimais INTEGER DEFAULT 0 NOT NULL
);

CREATE TABLE IF NOT EXISTS grupoprodutoevlarix (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	idgrupopai BIGINT,
	codigo VARCHAR(20),
	nome VARCHAR(60),
	icone VARBINARY,
	codigotipoimpressao BIGINT,
	nummaxcombinacao INTEGER DEFAULT 0 NOT NULL,
	apareceemmesa BOOLEAN DEFAULT TRUE NOT NULL,
	apareceemcomanda BOOLEAN DEFAULT TRUE NOT NULL,
	apareceemdelivery BOOLEAN DEFAULT TRUE NOT NULL,
	apareceembalcao BOOLEAN DEFAULT TRUE NOT NULL,
	apareceemdrivethru BOOLEAN DEFAULT TRUE NOT NULL
);

CREATE TABLE IF NOT EXISTS produto (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	codigo VARCHAR(20),
	nome VARCHAR(120),
	nomeecf VARCHAR(120),
	ean VARCHAR(14),
	referencia VARCHAR(40),
	casasdecimais INTEGER DEFAULT 2 NOT NULL,
	idunidademedida BIGINT,
	idgrupoevlarix BIGINT,
	idgradeevlarix BIGINT,
	codigotipoimpressao BIGINT,
	preco DECIMAL(15, 4) DEFAULT 0 NOT NULL,
	precopromocao DECIMAL(15, 4) DEFAULT 0 NOT NULL,
	pesavel BOOLEAN DEFAULT FALSE NOT NULL,
	vendernoevlarix BOOLEAN DEFAULT TRUE NOT NULL,
	itemrapidoevlarix BOOLEAN DEFAULT FALSE NOT NULL
);

CREATE TABLE IF NOT EXISTS produtoean (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	idproduto BIGINT NOT NULL,
	ean VARCHAR(14) NOT NULL,
	inativo INTEGER DEFAULT 0 NOT NULL
);

CREATE TABLE IF NOT EXISTS produtopreco (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	idproduto BIGINT NOT NULL,
	idtabelapreco BIGINT NOT NULL,
	preco DECIMAL(15, 4) DEFAULT 0 NOT NULL,
	precopromocao DECIMAL(15, 4) DEFAULT 0 NOT NULL
);

CREATE TABLE IF NOT EXISTS embalagem (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	idproduto BIGINT NOT NULL,
	idunidademedida BIGINT,
	codigobarras VARCHAR(14)
);

CREATE TABLE IF NOT EXISTS kit (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	idprodutokit BIGINT NOT NULL,
	idproduto BIGINT NOT NULL,
	quantidade DECIMAL(15, 4) DEFAULT 1 NOT NULL,
	precoproduto DECIMAL(15, 4) DEFAULT 0 NOT NULL
);

CREATE TABLE IF NOT EXISTS variacao (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	idproduto BIGINT NOT NULL,
	descricao VARCHAR(60)
);

-- optionals of a product (products themselves), and of a product group
CREATE TABLE IF NOT EXISTS opcionalentry (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	idproduto BIGINT NOT NULL,
	idopcional BIGINT NOT NULL,
	descricaoopcional VARCHAR(60),
	comsem INTEGER NOT NULL,
	valoradicional DECIMAL(15, 4) DEFAULT 0 NOT NULL
);

CREATE TABLE IF NOT EXISTS grupoopcional (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	idgrupo BIGINT NOT NULL,
	idopcional BIGINT NOT NULL,
	comsem INTEGER NOT NULL,
	valoradicional DECIMAL(15, 4) DEFAULT 0 NOT NULL
);

-- optionals of the old kind
CREATE TABLE IF NOT EXISTS opcional (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	descricao VARCHAR(60)
);

CREATE TABLE IF NOT EXISTS cidade (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	nome VARCHAR(60)
);

CREATE TABLE IF NOT EXISTS estado (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	codigo VARCHAR(2)
);

CREATE TABLE IF NOT EXISTS entidade (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	codigo VARCHAR(20),
	nome VARCHAR(120),
	telefone VARCHAR(30),
	celular VARCHAR(30),
	representante INTEGER DEFAULT 0 NOT NULL,
	tipopessoa INTEGER
);

CREATE TABLE IF NOT EXISTS endereco (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	identidade BIGINT NOT NULL,
	endereco VARCHAR(120),
	numero VARCHAR(10),
	complemento VARCHAR(60),
	bairro VARCHAR(60),
	cep VARCHAR(9),
	idcidade BIGINT,
	idestado BIGINT
);

CREATE TABLE IF NOT EXISTS entidadedesconto (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	identidade BIGINT NOT NULL,
	idproduto BIGINT NOT NULL,
	valordesconto DECIMAL(15, 4) DEFAULT 0 NOT NULL,
	percentualdesconto DECIMAL(7, 4) DEFAULT 0 NOT NULL
);

CREATE TABLE IF NOT EXISTS itemcombinado (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	hashconta VARCHAR(36),
	hashitem VARCHAR(36)
);

CREATE TABLE IF NOT EXISTS filapdv (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	idcontacliente BIGINT,
	idfilial BIGINT,
	status INTEGER
);

CREATE TABLE IF NOT EXISTS pendenciaprocessamento (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	hashcontacliente VARCHAR(36) NOT NULL
);

-- named locks
CREATE TABLE IF NOT EXISTS semaforo (
	nome VARCHAR(100) PRIMARY KEY
);

-- count of each table's records for the PAF-ECF checks
CREATE TABLE IF NOT EXISTS hashregistros (
	tabela VARCHAR(100) PRIMARY KEY,
	quantidade BIGINT NOT NULL
);

CREATE TABLE IF NOT EXISTS pontoimpressao (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	codigo BIGINT NOT NULL,
	codigotipoimpressao BIGINT,
	descricao VARCHAR(100),
	impressora VARCHAR(255),
	modeloimpressora INTEGER,
	conexaorede BOOLEAN DEFAULT FALSE NOT NULL,
	imprimiritensseparadamente BOOLEAN DEFAULT FALSE NOT NULL,
	raiz BOOLEAN DEFAULT FALSE NOT NULL
);

CREATE TABLE IF NOT EXISTS pontoimpressaoraizfolha (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	codigoraiz BIGINT NOT NULL,
	codigofolha BIGINT NOT NULL,
	codigotipoimpressao BIGINT
);
