-- DS-Billing database, created by the setup on an empty dsbilling database (dbutil/PatchDBAction).
-- db_version holds the schema number: on an upgrade the patches db/billingp<N>_pg.sql with a
-- greater N run in order. billing_locale holds the language of the billing texts.
CREATE TABLE db_version (db_number integer NOT NULL);
INSERT INTO db_version (db_number) VALUES (1);
CREATE TABLE billing_locale (language_code varchar(8) NOT NULL);
INSERT INTO billing_locale (language_code) VALUES ('');
