package app.asset;

import arc.gui.object.action.precondition.EvaluatePrecondition;

import java.util.List;

/**
 * Evaluated during interaction because it asks the server for content statistics asynchronously.
 */
class ContentCheck implements Precondition {
    final List collections;

    ContentCheck(List collections) {
        this.collections = collections;
 }

    @Override
    public EvaluatePrecondition getEvaluationPoint() {
        return EvaluatePrecondition.DURING_INTERACTION;
 }

    @Override
    public String getLabel() {
        return "Checking if collection contains content..";
 }

    @Override
    public void evaluate(PreconditionCallback callback) {
        Asset.fetchStatistics(collections, new ContentStatisticsHandler(this, callback));
 }
}
