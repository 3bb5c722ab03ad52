/*
 * Final setup step for sub-collection creation: stores the loaded forms on the dialog and gives
 * the consumer a CollectionForm for the asset.
 */
package app.asset;

class SubCollectionNamespaceCallback implements ResultListener {


	final NodeProviderConsumer callback;
	final CreateSubCollectionDialog owner;

	SubCollectionNamespaceCallback(CreateSubCollectionDialog owner, NodeProviderConsumer callback) {
		this.owner = owner;
		this.callback = callback;
	}

	public void onResults(MetadataFormSet metadataNamespace) {
		// Set before the form is supplied, so getWidth and getHeight already see the forms when
		// sizing.
		owner.namespace = metadataNamespace;

		callback.accept(new CollectionForm(
				owner.asset,
				null,
				null, metadataNamespace));
	}

	@Override
	public void onResult(Object obj) {
		onResults((MetadataFormSet)obj);
	}
}
