package app.asset;

/**
 * Loader that retrieves the concurrent.export.requests limit from the server application configurations.
 */
class ExportRequestLimitLoader extends AppPropertyFetcher {

    ExportRequestLimitLoader(String propertyName) {
        super(propertyName);
    }

    @Override
    void applyValue(XmlElement valueElement) {

        // if the property is not set, then ignore.
        if (valueElement != null) {

            // the property has been set.  Set the limit by parsing the supplied string as an integer.
            try {

                // set the export limit from the configuration.
                RequestLimits.setExportLimit(Integer.valueOf(valueElement.getText()));

            } catch (NumberFormatException ignore) {
            }
        }
    }
}
