package app.asset;

import arc.mf.model.asset.AssetSetRef;

/**
 * A task that reloads a set of assets.
 */

public class AssetSetRefTask implements Action {

    final AssetSetRef assetSet;

    public AssetSetRefTask(AssetSetRef assetSet) {
        this.assetSet = assetSet;
    }

    @Override
    public void run() {
        this.assetSet.invalidate();
    }
}
