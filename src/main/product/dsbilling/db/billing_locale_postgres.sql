-- English texts for the DS-Billing database; the setup runs it after every install or upgrade.
UPDATE billing_locale SET language_code = 'en';
