package app.asset;

import java.util.List;

/**
 * Callback invoked once an application property has been read.
 */
class AppPropertyCallback implements ServiceHandler {

    // the loader.
    final AppPropertyFetcher owner;

    /**
     * Constructor.
     *
     * @param owner The loader.
     */
    AppPropertyCallback(AppPropertyFetcher owner) {
        this.owner = owner;
    }

    /**
     * Invoked when the service returns.
     *
     * @param response The response XML document.
     * @param errors   Any errors returned from the service.
     * @return null.
     */
    @Override
    public Void handle(XmlElement response, List errors) {

        // apply the property value returned (or null).
        owner.applyValue(response.getChild("property"));
        return null;
    }
}
