package app.asset;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds a search tree's children whenever its search settings finish loading.
 */
class ChildrenUpdateHandler extends GuiResultListener {

    final SearchPanel tree;

    ChildrenUpdateHandler(SearchPanel tree) {
        this.tree = tree;
    }

    /**
     * Updates the children of a node.
     *
     * @param object    the loaded search settings
     */
    @Override
    public void onGuiResult(Object result) {
        SearchSettings object = (SearchSettings) result;
        List<SearchCriterion> criteria = object.getSearches();

        // Clear the existing display
        tree.clearResults();

        // With no criteria, items becomes null rather than an empty list, so readers must check
        // for null.
        if (CollectionUtils.isNotEmpty(criteria)) {
            // Make a list for current items and start the children
            tree.rows = new ArrayList<>(criteria.size());

            // startChildren and endChildren bracket the additions and must stay paired.
            tree.initFilterBox();

            // Add the search criteria for each entry
            for (SearchCriterion criterion : criteria) {
              tree.addRow(criterion);
            }

            tree.refreshResults();
        } else {
            tree.rows = null;
        }

        // Refresh the view
        tree.notifyChanged();
    }
}
