/*
 * Requests text suggestions for assets, adding the text types and where clause from an optional
 * query builder to each chunk request. A change in the builder invalidates the query through
 * TextSuggestListener. The count limits start unbounded and are narrowed by setKnownTotal and
 * setMaxEach.
 */
package app.asset;

public class TextSuggestQuery extends TextSearchRequest {

    private AssetQueryBuilder options;
    private long max;
    private long maxEach;

    public TextSuggestQuery(AssetQueryBuilder options) {
        this.options = options;
        if (options != null) {
            options.addChangeListener(new TextSuggestListener(this));
        }
        this.max = Long.MAX_VALUE;
        this.maxEach = Long.MAX_VALUE;
    }

    /**
     * A positive total, such as 40, caps max at 40 and turns caching on; a zero or negative total
     * turns caching off.
     */
    @Override
    public void setKnownTotal(long total) {
        this.max = total;
        if (total > 0) {
            super.setCaching(true);
        } else {
            super.setCaching(false);
        }
    }

    public void setMaxEach(long max) {
        this.maxEach = max;
    }

    @Override
    protected void loadChunk(ArgWriter w, long offset, int size, boolean requestTotal) {
        // The superclass is told not to request a total, because a count element with each, max
        // and max-each limits is added here instead.
        super.loadChunk(w, offset, size, false);
        if (requestTotal) {

            w.add("count",
                    new String[]{"each", String.valueOf(true),
                    "max", String.valueOf(max), "max-each",
                    String.valueOf(maxEach)}, requestTotal);
        }
        if(options != null) {

            // Each enabled kind adds its own type argument, so several can be sent together.
            if(options.isSearchAttributes()) {
                w.add("type", "atext");
            }
            if(options.isSearchContent()) {
                w.add("type", "ctext");
            }
            if(options.isSearchDtext()) {
                w.add("type", "dtext");
            }
            if(options.isSearchMeta()) {
                w.add("type", "mtext");
            }
            if(options.isSearchNotes()) {
                w.add("type", "ntext");
            }
            if(options.isSearchName()) {
                w.add("type", "name");
            }
            // A null clause adds no where argument.
            String where = options.buildQuery(false);
            if(where != null) {
                w.add("where", where);
            }

        }
    }

    @Override
    protected String getRequestName() {
        return "asset.text.query.suggest";
    }
}
