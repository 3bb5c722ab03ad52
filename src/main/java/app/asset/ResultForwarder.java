/*
 * Settles the model future of an AssetResolver with the entity that its model reference resolves
 * to.
 */
package app.asset;

class ResultForwarder implements ResultCallback<ModelEntity> {
    final AssetResolver parent;
    private final ValueFuture founds;

    ResultForwarder(AssetResolver parent, ValueFuture founds) {
        this.parent = parent;
        this.founds = founds;
    }

    @Override
    public void accept(ModelEntity model) {
        founds.setValue(model);
    }
}
