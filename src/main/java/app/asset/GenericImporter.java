/*
 * Importer that accepts any list of items. runImport chooses a path by target type. A Namespace
 * loads its metadata forms and opens an import dialog. Any other target is resolved as a
 * collection; its namespace's forms are then loaded and a create dialog opens.
 */
package app.asset;

import java.util.List;

import javafx.stage.Window;

public class GenericImporter implements Importer {

	@Override
	public String getName() {
		return "Generic";
	}

	@Override
	public String getDescription() {
		return "An importer for any type of file or directory";
	}

	@Override
	public boolean canImport(List items) {
		// Returns true for every list, including an empty one.
		return true;
	}

	@Override
	public void runImport(Window window, Named c, List items) {

		if(c instanceof Namespace) {
			importNamespace(window, (Namespace)c, items);
		} else {
			// Any target that is not a Namespace must be a CollectionAsset, or this cast throws
			// ClassCastException.
			CollectionAsset collection = (CollectionAsset) c;
			collection.resolve(new ImporterDialogCallback(this, window, items));
		}
	}

	private void importNamespace(Window window, Namespace namespace, List items) {

		MetadataFormLoader loader = new MetadataFormLoader(namespace);

		loader.load()
		.addListener(new ImportStartCallback(this, window, namespace, items));
	}

	/**
	 * Called by ImporterDialogCallback once the collection resolves; the forms come from the
	 * resolved asset's namespace.
	 */
	void importAsset(Window window, AssetData assetData, List items) {

		MetadataFormLoader loader = new MetadataFormLoader(assetData.getNamespace());

		loader.load()
		.addListener(new ImportStartCallback2(this, assetData, window, items));
	}

	@Override
	public String toString() {
		return getName();
	}
}
