package app.asset;

import arc.mf.client.file.LocalFile;

/**
 * Turns an import row into its file and adds its bytes to the pane's total.
 */
class UploadFileConverter2 implements Transformer2 {

	final AssetImportPane owner;

	UploadFileConverter2(AssetImportPane owner) {
		this.owner = owner;
	}

	public LocalFile convert(DataRow row) {
		UploadItem item = (UploadItem) row.getValue();
		// The bytes are always counted from the item itself, even when its parent's file is
		// returned.
		owner.totalSize += item.getUploadedBytes();
		// A symbolic link is replaced by its parent item, where it has one, when the form option is
		// selected; otherwise the import follows the link itself.
		if (item.isSymbolicLink() && owner.uploadForm.isFollowSymlinks() && item.getParent() != null) {
			return item.getParent().getLocalFile();
		}
		return item.getLocalFile();
	}

	@Override
	public Object transform(Object row) {
		return convert((DataRow) row);
	}
}
