-- Tables of the maker's framework that the stand-ins read (stand-in schema)
CREATE TABLE IF NOT EXISTS propriedade (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	idfilial BIGINT,
	numero INTEGER NOT NULL,
	valor VARCHAR(4000)
);
