package app.asset;

/**
 * Callbacks for the rows of a list: clicked, opened (double click), selected and deselected, and
 * for the loading of a page.
 */
public interface TaskListener {

    void onRowClicked(Object row);

    void onRowOpened(Object row);

    void onRowSelected(Object row);

    void onRowDeselected(Object row);

    void onLoading();

    /**
     * start is the index of the loaded page's first row; total is the number of rows in the list.
     */
    void onLoaded(long start, long total);

}
