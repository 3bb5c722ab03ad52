package app.asset;

import java.io.File;
import java.util.Collection;
import java.util.List;

import javafx.scene.Node;

/**
 * Accepts drops made up of files and adds them as rows of the pane.
 */
class FileDropHandler implements FuzzyEvaluator {

  final AssetUploadPane owner;

  FileDropHandler(AssetUploadPane owner) {
    this.owner = owner;
  }

  @Override
  public FuzzyResult evaluate(Object value) {
    // Only java.io.File values are accepted.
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
    // A drop with no files is refused, but the code below still runs and concatenates the empty
    // list.
    if (CollectionUtils.isNullOrEmpty(files) && callback != null) {
      callback.accept(FuzzyResult.NO);
    }

    owner.rows = CollectionUtils.appendAll(owner.rows, owner.toRows(files));

    owner.fileTable.setRecords(owner.rows);

    // The metadata form shows its name field only when the rows make a single new asset; the
    // field then shows that name.
    owner.metaForm.setNameVisible(owner.isSingleNewAsset());

    if (owner.isSingleNewAsset()) {
      owner.metaForm.setName(owner.getSelectedName());
    }

    // Fired last so validation sees the updated rows.
    owner.changeNotifier.fire();
  }
}
