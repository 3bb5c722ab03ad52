/*
 * Renders an import pane cell as the item's local file thumbnail at size 32.
 */
package app.asset;

import javafx.scene.Node;

class AssetIdColumnFactory2 implements CellRenderer<UploadItem> {

	final AssetImportPane owner;

	AssetIdColumnFactory2(AssetImportPane owner) {
		this.owner = owner;
	}

	@Override
	public Node render(Object context, UploadItem item) {
		return item.createThumbnail(32);
	}
}
