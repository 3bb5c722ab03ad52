/*
 * Final step of model resolution for SubCollectionAssetDialog: it receives the asset model and
 * asks the dialog to show entity selection for the stored collection spec, reusing the consumer
 * held by the parent callback.
 */
package app.asset;

import arc.mf.model.asset.model.AssetModel;

class ModelResolvedCallback implements ResultCallback {
    final CollectionSpec entity;
    final EntityResolveCallback2 parent;

    ModelResolvedCallback(EntityResolveCallback2 entityResolveCallback,
      CollectionSpec baseColl) {
        this.parent = entityResolveCallback;
        this.entity = baseColl;
    }

    public void onModelResolved(AssetModel model) {
        parent.owner.createAssetInCollection(entity, model, parent.consumer);
    }

    @Override
    public void accept(Object model) {
        onModelResolved((AssetModel)model);
    }
}
