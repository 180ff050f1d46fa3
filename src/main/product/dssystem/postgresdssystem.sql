-- DS-System database: the tables the setup reads and writes.
CREATE TABLE ds_data (
  db_number INTEGER NOT NULL,
  language VARCHAR(8)
);
INSERT INTO ds_data (db_number) VALUES (1);
CREATE TABLE sale_groups (
  company_name VARCHAR(64) PRIMARY KEY,
  branding VARCHAR(64)
);
INSERT INTO sale_groups (company_name) VALUES ('InHouse');
