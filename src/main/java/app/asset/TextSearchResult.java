package app.asset;

import arc.mf.model.asset.search.TextSearchConfiguration;

/**
 * Text search configuration read from an application configuration asset.
 */
public class TextSearchResult {
    private TextSearchConfiguration config;
    private long id;
    public TextSearchResult(long id, XmlElement xe) {
        this.id = id;
        // A null element leaves the configuration null, so getTextSearch returns null.
        if (xe != null) {
            // Locate text search configuration.
            this.config = new TextSearchConfiguration(xe.getChild("application-configuration/text-search"));
        }
    }

    public TextSearchConfiguration getTextSearch() { return config; }
}
