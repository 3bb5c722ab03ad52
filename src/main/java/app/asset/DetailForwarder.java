/*
 * Settles the parent-details future of an AssetResolver with whatever the parent's resolution
 * returns.
 */
package app.asset;

class DetailForwarder implements ResultCallback<AssetData> {
    final AssetResolver parent;
    private final ValueFuture assets;

    DetailForwarder(AssetResolver parent, ValueFuture assets) {
        this.parent = parent;
        this.assets = assets;
    }

    @Override
    public void accept(AssetData details) {
        assets.setValue(details);
    }
}
