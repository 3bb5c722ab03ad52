package app.asset;

import arc.mf.model.asset.model.AssetModel;

/**
 * Callback invoked once an asset model has been resolved as part of a check to upload assets
 * to an asset model.
 */
class AssetModelCallback implements ResultCallback {

    final CollectionSpec asset;
    final AssetCheckCallback owner;

    /**
     * Constructor.
     * @param asset The collection to upload assets to.
     */
    AssetModelCallback(AssetCheckCallback owner, CollectionSpec asset) {
        this.owner = owner;
        this.asset = asset;
    }

    public void onModel(AssetModel model) {
        // The callback reaches back through the check callback to the dialog and the consumer it
        // was given.
        owner.owner.selectEntity(asset, model, owner.callback);
    }

    /**
     * Part of the ResultCallback interface.
     * @param result The resolved asset model.
     */
    @Override
    public void accept(Object result) {
        onModel((AssetModel) result);
    }
}
