-- The DS-Client's LAN files database: its version row.
CREATE TABLE db_version (
	db_number integer NOT NULL
);
INSERT INTO db_version (db_number) VALUES (0);
