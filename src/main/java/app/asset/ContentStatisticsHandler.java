/*
 * Turns collection statistics into an outcome for the destroy precondition. It gives FAIL when no
 * statistics arrive and CONDITIONAL_PASS, with a confirmation question, when assets or
 * sub-collections exist. It gives PASS only when both counts are zero.
 */
package app.asset;

import arc.gui.object.action.precondition.ActionPreconditionOutcome;

class ContentStatisticsHandler implements CompletionCallback<CollectionStatistics> {
    final CheckCallback callback;
    final ContentCheck outer;

    ContentStatisticsHandler(ContentCheck check, CheckCallback callback) {
        outer = check;
        this.callback = callback;
    }

    @Override
    public void onResult(CollectionStatistics statistics) {
        // More than one target collection switches the message wording to plural.
        boolean isPlural = outer.collections.size() > 1;
        String subj = isPlural
                ? "These collections contain "
                : "This collection contains ";
        if (statistics == null) {
            callback.setOutcome(ActionPreconditionOutcome.FAIL,
                    "Failed to retrieve statistics on the contents of the collection.");
        } else {
            // Assets take priority over empty sub-collections when the message is chosen.
            if (statistics.getAssets() > 0) {
                if (statistics.getCollections() == 0) {
                    callback.setOutcome(ActionPreconditionOutcome.CONDITIONAL_PASS,
                            "This collection contains " + statistics.getAssets() + " asset(s). \n" +
                                    "Are you sure you want to destroy it?");
                } else {
                    // For example, two collections holding 5 assets and 3 sub-collections give
                    // "These collections contain 5 asset(s)  and 3 sub-collection(s)." followed by
                    // a question ending in "them?".
                    callback.setOutcome(ActionPreconditionOutcome.CONDITIONAL_PASS,
                            subj + statistics.getAssets()
                                    + " asset(s)  and "
                                    + statistics.getCollections()
                                    + " sub-collection(s). \n"
                                    + "Are you sure you want to destroy "
                                    + (isPlural ? "them?" : "it?"));
                }
            } else {
                //No assets, but may contain empty collections.
                if (statistics.getCollections() > 0) {
                    // This branch is reached only with zero assets, so any sub-collections counted
                    // are reported as empty.
                    callback.setOutcome(ActionPreconditionOutcome.CONDITIONAL_PASS,
                            subj + statistics.getCollections()
                                    + " empty collection(s). \n"
                                    + "Are you sure you want to destroy it?");
                } else {
                    // Only zero assets together with zero collections produce a plain PASS with no
                    // confirmation.
                    callback.setOutcome(ActionPreconditionOutcome.PASS,
                            (isPlural ? "These collections have" : "This collection has")
                                    + " no content, so can be safely destroyed.");
                }
            }
        }
    }
}
