package app.asset;

import javafx.scene.Node;

/**
 * When the option is selected, a symbolic link that has a parent shows its parent's byte count node.
 */
class TypeColumnFactory2 implements CellRenderer<UploadItem> {

	final AssetImportPane owner;

	TypeColumnFactory2(AssetImportPane owner) {
		this.owner = owner;
	}

	@Override
	public Node render(Object context, UploadItem item) {
		if (item.isSymbolicLink() && owner.uploadForm.isFollowSymlinks() && item.getParent() != null) {

			return item.getParent().getBytesNode();
		}
		return item.getBytesNode();
	}
}
