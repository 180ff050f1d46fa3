-- Tables of the DS-Client database that the setup reads and writes.
CREATE TABLE setup (
	db_number integer NOT NULL,
	local_path varchar(1024)
);
INSERT INTO setup (db_number, local_path) VALUES (0, '');
