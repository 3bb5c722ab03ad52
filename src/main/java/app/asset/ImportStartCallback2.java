/*
 * Listens for the metadata forms load on the collection path and, once forms arrive, opens an
 * AssetCreateDialog for the resolved collection.
 */
package app.asset;

import java.util.List;

import javafx.stage.Window;

class ImportStartCallback2 implements ResultListener {
  final AssetData asset;
  final Window window;
  final List items;
  final GenericImporter importer;

  ImportStartCallback2(GenericImporter importer, AssetData asset, Window window, List items) {
    this.importer = importer;
    this.asset = asset;
    this.window = window;
    this.items = items;
  }

  @Override
  public void onResult(Object result) {
    onMetadataLoaded((MetadataFormSet) result);
  }

  public void onMetadataLoaded(MetadataFormSet forms) {

    // The resolved asset data is wrapped in a new CollectionAsset, which becomes the dialog's
    // target.
    CollectionAsset collection = new CollectionAsset(asset);
    AssetCreateDialog dlg =
            new AssetCreateDialog(
                    window, collection,
                    null, items,
                    forms);
    dlg.run();
  }
}
