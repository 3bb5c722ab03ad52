/*
 * Derived step that runs after the metadata form set has loaded. It queries the services available
 * for the namespace's assets and passes the form set on to ListResultHandler. That chain ends by
 * calling setResult on this task with a CollectionActionMenu.
 */
package app.asset;

import javafx.stage.Window;

class NamespaceListTask extends DerivedFuture {

    final NamespaceCollectionHandler owner;
    final AssetQueryBuilder query;
    final Window window;
    final Namespace namespace;
    final ListSupplier context;

    NamespaceListTask(NamespaceCollectionHandler owner, AssetQueryBuilder query, Window window, Namespace namespace, ListSupplier actions) {
        this.owner=owner;
        this.query=query;
        this.window=window;
        this.namespace=namespace;
        this.context=actions;
    }

    @Override
    protected void start() {
        // The previous step must produce a MetadataFormSet, which is what
        // MetadataFormLoader.load() chains into here. Any other result throws ClassCastException.
        final MetadataFormSet formSet = (MetadataFormSet) getPast().getResult();

        AssetActionMenu.queryServices(query, new ListResultHandler(this, formSet));
    }
}
