/*
 * Listens for the namespace metadata forms load and, when it completes, opens an AssetImportDialog
 * for the namespace and items with the loaded forms.
 */
package app.asset;

import java.util.List;

import javafx.stage.Window;

class ImportStartCallback implements ResultListener {
  final Window window;
  final Namespace namespace;
  final List items;
  final GenericImporter importer;

  ImportStartCallback(GenericImporter importer, Window window, Namespace namespace, List items) {
    this.importer = importer;
    this.window = window;
    this.namespace = namespace;
    this.items = items;
  }

  @Override
  public void onResult(Object result) {
    // The load result is cast to MetadataFormSet, so any other type throws ClassCastException.
    onMetadataLoaded((MetadataFormSet) result);
  }

  public void onMetadataLoaded(MetadataFormSet forms) {

    AssetImportDialog dlg =
            new AssetImportDialog(
                    window, namespace,
                    null, items,
                    forms);
    dlg.run();
  }
}
