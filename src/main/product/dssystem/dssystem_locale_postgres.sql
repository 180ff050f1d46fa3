-- English texts of the DS-System database.
UPDATE ds_data SET language = 'en';
