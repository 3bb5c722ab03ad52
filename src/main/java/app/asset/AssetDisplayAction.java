/*
 * Final display step of an asset lookup: it reads the three settled results and passes them, with
 * the resolver's target and asset, to AssetDescriptor.buildDetails.
 */
package app.asset;

class AssetDisplayAction implements Task2 {
    final DisplayAssetTask task;

    AssetDisplayAction(DisplayAssetTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Any of these three values can be null, because AssetResolver settles a future with null
        // when that part of the asset is absent.
        ModelEntity entity = (ModelEntity) task.founds.getResult();
        DocumentLoader loader = (DocumentLoader) task.docFuture.getResult();
        AssetData details = (AssetData) task.assets.getResult();
        AssetDescriptor.buildDetails(task.parent.callback, task.parent.resolver, entity, loader, details);
    }
}
