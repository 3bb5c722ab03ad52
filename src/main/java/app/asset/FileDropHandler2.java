/*
 * Accepts files dropped on the import pane. evaluate answers YES only for a File instance.
 * bindEvaluation keeps only the File values, appends rows and upload files for them, refreshes the
 * table and the name field, and then fires the change notifier.
 */
package app.asset;

import java.io.File;
import java.util.Collection;
import java.util.List;

import javafx.scene.Node;

class FileDropHandler2 implements FuzzyEvaluator {

	final AssetImportPane owner;

	FileDropHandler2(AssetImportPane owner) {
		this.owner = owner;
	}

	@Override
	public FuzzyResult evaluate(Object value) {
		if (value == null) {
			return FuzzyResult.NO;
		}
		if (value instanceof File) {
			return FuzzyResult.YES;
		}
		return FuzzyResult.NO;
	}

	@Override
	public void bindEvaluation(Node node, Collection c, FuzzyCallback callback) {
		List files = CollectionUtils3.filterByType(c, File.class);
		if (CollectionUtils.isNullOrEmpty(files) && callback != null) {
			callback.accept(FuzzyResult.NO);
		}

		// rows and uploadFiles are both extended from the same filtered list, with rows built by
		// createRows.
		owner.rows = CollectionUtils.appendAll(owner.rows, owner.createRows(files));

		owner.uploadFiles = CollectionUtils.appendAll(owner.uploadFiles, files);

		owner.fileTable.setRecords(owner.rows);

		// The name field is visible only when the pane counts as a single new asset, and then it
		// takes the first item's name.
		owner.uploadForm.setNameVisible(owner.isSingleNewAsset());

		if (owner.isSingleNewAsset()) {
			owner.uploadForm.setName(owner.getFirstItemName());
		}

		owner.changeNotifier.fire();
	}
}
