/*
 * Keeps a drag controller, but accept ignores every fuzzy result it receives.
 */
package app.asset;

class TreeNodeListener implements FuzzyCallback {

    final TreeDragController controller;

    TreeNodeListener(TreeDragController controller) {
        this.controller = controller;
    }

    @Override
    public void accept(final FuzzyResult result) {
    }

}
