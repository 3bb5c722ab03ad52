package app.asset;

import arc.mf.model.asset.model.AssetModel;

/**
 * Callback on resolution of the data model.
 * <p>
 * Passes on to create dialog with the collection spec and model available.
 */
class ModelLoadCallback implements ResultCallback
{
    final EntityResolveCallback parent;
    final CollectionSpec e;

    ModelLoadCallback(EntityResolveCallback P,CollectionSpec c) {
        parent = P;
        e = c;
    }

    /**
     * Hands the collection spec and resolved model back to the dialog to show entity selection.
     */
    public void onModel(AssetModel m) {
        parent.owner.createWithModel(e,m,parent.r);
    }
    
    @Override
    public void accept(Object o)
    {
        onModel((AssetModel)o);
    }
}
