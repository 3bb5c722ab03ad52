/*
 * Wraps the loaded list in a MetadataFormSet to complete MetadataLoadTask. A null list, such as
 * the one from an empty template set, gives a set whose hasForms is false.
 */
package app.asset;

class MetadataLoadListener implements ResultListener {
    final MetadataLoadTask task;

    MetadataLoadListener(MetadataLoadTask task) {
        this.task = task;
    }

    public void onResult(MetadataFormList result) {
        MetadataFormSet result2 = new MetadataFormSet(result);
        task.setResult(result2);
    }

    @Override
    public void onResult(Object result) {
        onResult((MetadataFormList) result);
    }
}
