package app.asset;

import java.util.List;
import java.util.Stack;

/**
 * Applies a search result to the tree, falling back to the history stack when nothing was found.
 */
class ResultUpdateHandler extends GuiResultListener {

    /** the attached history stack **/
    final Stack stack;
    final SearchPanel tree;

    ResultUpdateHandler(SearchPanel tree, Stack stack) {
        this.tree = tree;
        this.stack = stack;
    }

    /**
     * Notifies the tree of a search request result.
     *
     * @param object    the resulting object
     */
    @Override
    public void onGuiResult(Object result) {
        SearchList object = (SearchList) result;
        // The previous result is dropped before the new one is shown.
        tree.searchRequest = null;

        List<XmlTemplate> items = null;

        if (object != null) {
            items = object.getItems();
        }

        // A null list and an empty result both show the history stack.
        if (CollectionUtils.isNullOrEmpty(items)) {
            tree.showNoSearches();
        } else {
            tree.setSearches(items);
            tree.updateClearButton();
        }
    }

}
