/*
 * Takes an asset's details and collects three more pieces in parallel: its model entity, a loader
 * for its metadata documents, and the details of its first parent. Each piece has its own future.
 * A future is settled with null when its piece is absent, or by a forwarder callback when the
 * piece is fetched. Once all three futures settle, DisplayAssetTask takes over.
 */
package app.asset;

import java.util.List;

class AssetResolver implements ResultCallback<AssetData> {
    final Asset resolver;
    final ContentTarget callback;
    final Object assetId;

    AssetResolver(ContentTarget callback, Object assetId, Asset as) {
        this.callback = callback;
        this.assetId = assetId;
        this.resolver = as;
    }

    @Override
    public void accept(AssetData details) {
        // With no details, the target drops the content for this id and nothing more is fetched.
        if (details == null) {
            callback.removeContent(assetId);
            return;
        }
        final ValueFuture founds = new ValueFuture();
        final ValueFuture docFuture = new ValueFuture();
        final ValueFuture assets = new ValueFuture();

        ModelEntityRef cr = details.getModel();
        if (cr == null) {
            founds.setValue(null);
        } else {
            cr.resolve(new ResultForwarder(this, founds));
        }

        XmlElement md = details.getMeta();
        if (md == null) {
            docFuture.setValue(null);
        } else {
            List refs = md.getChildren();
            // Each branch here settles docFuture, so the join below never waits on a piece that
            // was not requested.
            if (CollectionUtils.isNullOrEmpty(refs)) {
                docFuture.setValue(null);
            } else {
                // Each metadata child is mapped to a document reference named by the child's
                // qualified element name.
                MetadataDocumentCache.loaderFor(CollectionUtils3.map(refs, new ContentMapper(this))).load(new ValueForwarder(this, docFuture));
            }
        }

        List assetList = details.getParents();
        if (CollectionUtils.isNotEmpty(assetList)) {
            // Only the first parent is resolved; any later entries in the list are ignored.
            Asset as = (Asset) assetList.get(0);
            as.resolve(new DetailForwarder(this, assets));
        } else {
            assets.setValue(null);
        }

        Future.allOf(founds, docFuture, assets).addListener(new DisplayAssetTask(this, founds, docFuture, assets));
    }
}
