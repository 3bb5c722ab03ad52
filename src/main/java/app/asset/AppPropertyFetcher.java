package app.asset;

/**
 * Base class that fetches the value of an application property from the server.
 */
public abstract class AppPropertyFetcher {

    // the name of the server property to read.
    private String propertyName;

    /**
     * Constructor.
     *
     * @param propertyName The server property.
     */
    AppPropertyFetcher(String propertyName) {
        this.propertyName = propertyName;
    }

    /**
     * Extracts and applies the property value, if set.
     *
     * @param valueElement The <property> element returned, or null if
     *                     the property value is not set.
     */
    abstract void applyValue(XmlElement valueElement);

    /**
     * Issues the request to read the application property and invokes the
     * callback upon completion.
     */
    public void fetch() {

        // create a server request to get the application property.
        ArgWriter request = SessionManager.newRequest();
        // The "ifexists" argument set to "true" is what allows the response to carry no property
        // element, instead of failing, when the property is unset.
        request.add("property", new String[]{"app", "aexplorer", "ifexists", "true"},
            propertyName);

        // use the generic service class for parsing the property XML result.
        Service service = new Service("application.property.get");
        // The response is passed to AppPropertyCallback, which hands the property element to
        // applyValue.
        service.newCall(request.build(), new AppPropertyCallback(this)).invoke();
    }
}
