package app.asset;

import javafx.scene.Node;

/**
 * When the option is selected, a symbolic link shows its parent's size node.
 */
class PreviewColumnFactory2 implements CellRenderer {

	final AssetImportPane owner;

	PreviewColumnFactory2(AssetImportPane owner) {
		this.owner = owner;
	}

	public Node renderItem(Object context, UploadItem item) {
		if (item.isSymbolicLink() && owner.uploadForm.isFollowSymlinks()) {

			return item.getParent().getSizeNode();
		}
		return item.getSizeNode();
	}

	@Override
	public Node render(Object context, Object value) {
		return renderItem(context, (UploadItem) value);
	}
}
