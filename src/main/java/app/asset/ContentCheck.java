/*
 * A precondition, evaluated during interaction, that counts the contents of the given collections.
 * ContentStatisticsHandler then decides the outcome from the returned statistics.
 */
package app.asset;

import arc.gui.object.action.precondition.EvaluatePrecondition;

import java.util.List;

class ContentCheck implements AccessCheck {
    final List collections;

    ContentCheck(List collections) {
        this.collections = collections;
 }

    @Override
    public EvaluatePrecondition getMode() {
        return EvaluatePrecondition.DURING_INTERACTION;
 }

    @Override
    public String describe() {
        return "Checking if collection contains content..";
 }

    @Override
    public void check(CheckCallback callback) {
        Asset.count(collections, new ContentStatisticsHandler(this, callback));
 }
}
