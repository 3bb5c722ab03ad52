/*
 * Receives the resolved collection's asset data and passes it, with the stored window and items,
 * to the importer's importAsset step.
 */
package app.asset;

import java.util.List;

import javafx.stage.Window;

class ImporterDialogCallback implements ResultCallback<AssetData> {

  final Window window;
  final List items;
  final GenericImporter importer;

  ImporterDialogCallback(GenericImporter importer, Window window, List items) {
    this.importer = importer;
    this.window = window;
    this.items = items;
  }

  @Override
  public void accept(AssetData assetData) {
    importer.importAsset(window, assetData, items);
  }
}
