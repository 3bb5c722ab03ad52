/*
 * Loads suggestion pages from a cached TextSuggestQuery and returns each page through
 * LoadResultHandler. The query is invalidated before every fetch.
 */
package app.asset;

public class CollectionLoader extends AbstractLoader {

    TextSuggestQuery view;

    public CollectionLoader(AssetQueryBuilder sc) {
        view = new TextSuggestQuery(sc);
        view.setCaching(true);
    }

    @Override
    public void load() {
        view.invalidate();
    }


    @Override
    public void load(PrefixFilter filter, long offset, long limit,
                     DataLoadCallback callback) {
        // Invalidating first stops cached results for an earlier prefix from being reused.
        load();
        if (filter == null) {
            view.setText((String)null);
        } else {
            view.setText(filter.getPrefix());
            view.setKnownTotal(filter.getStart());
            view.setMaxEach(filter.getEnd());
        }
        // LoadResultHandler reads the total from this same view, so the fetch must run on the view
        // configured above.
        view.fetch(offset, limit, new LoadResultHandler(this, callback, offset, limit));
     }

    @Override
    public boolean isSynchronous() {
        return true;
    }
}
