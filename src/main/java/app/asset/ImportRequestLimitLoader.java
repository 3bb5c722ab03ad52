package app.asset;

/**
 * Loader that retrieves the concurrent.import.requests limit from the server application configurations.
 */
class ImportRequestLimitLoader extends AppPropertyFetcher {

    ImportRequestLimitLoader(String propertyName) {
        super(propertyName);
    }

    @Override
    void applyValue(XmlElement valueElement) {

        // if the property is not set, then ignore.
        if (valueElement != null) {

            // the property has been set.  Set the limit by parsing the supplied string as an integer.
            try {

                // set the import limit from the configuration.
                RequestLimits.setImportLimit(Integer.valueOf(valueElement.getText()));

            } catch (NumberFormatException ignore) {
            }
        }
    }
}
