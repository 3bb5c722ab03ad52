package app.asset;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds a search tree's children whenever its search settings finish loading.
 */
class ChildrenUpdateHandler extends ListenerAdapter<SearchSettings> {

    final SearchTree tree;

    ChildrenUpdateHandler(SearchTree tree) {
        this.tree = tree;
    }

    /**
     * Updates the children of a node.
     *
     * @param object    the loaded search settings
     */
    @Override
    public void onGuiResult(SearchSettings object) {
        List<SearchCriterion> criteria = object.getSearches();

        // Clear the existing display
        tree.container.getChildren().clear();

        // With no criteria, items becomes null rather than an empty list, so readers must check
        // for null.
        if (CollectionUtils.isNotEmpty(criteria)) {
            // Make a list for current items and start the children
            tree.items = new ArrayList<>(criteria.size());

            // startChildren and endChildren bracket the additions and must stay paired.
            tree.startChildren();

            // Add the search criteria for each entry
            for (SearchCriterion criterion : criteria) {
              tree.addCriterion(criterion);
            }

            tree.endChildren();
        } else {
            tree.items = null;
        }

        // Refresh the view
        tree.refresh();
    }
}
