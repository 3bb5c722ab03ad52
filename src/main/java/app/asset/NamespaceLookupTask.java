package app.asset;

/**
 * Loads the metadata forms for the namespace of the resolved asset data, filled with the asset's
 * metadata.
 */
class NamespaceLookupTask extends DerivedFuture {

	final CollectionTypeHandler owner;

	NamespaceLookupTask(CollectionTypeHandler collectionTypeHandler) {
		this.owner = collectionTypeHandler;
	}

	@Override
	protected void start() {
		// The previous step is resolveData(), so its result is AssetData.
		AssetData n = (AssetData) getPast().getResult();
		new MetadataFormLoader(n).load()
				.addListener(new NamespaceCallback(this));

	}

}
