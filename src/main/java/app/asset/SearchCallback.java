package app.asset;

/**
 * Callback interface for search notifications from the text search box.
 */
public interface SearchCallback {

    /**
     * Handle a search request from the text search box.
     *
     * @param box the text search box
     */
    void onSearch(TextSearchBox box);

    /**
     * Notifies that the search box has been cleared.
     */
    void onCleared();

}
