/*
 * Dialog for editing an asset. Access to the asset set service is checked first, and the editing
 * pane is attached only after the asset resolves, through ModifyAssetHandler.
 */
package app.asset;

import java.util.List;

import javafx.stage.Window;

public class ModifyAssetDialog extends Dialog2 {
  Window owner;
  MetadataFormSet metadataFormSet;
  private Asset asset;

  public ModifyAssetDialog(
      Window window,
      Asset collection,
      MetadataFormSet metadataFormSet) {
    super(
        "Asset",
        CollectionUtils.asList(new AccessCheck[] {createAccessCheck(collection)}),
        window,
        600,
        700);
    // owner and metadataFormSet are read by ModifyAssetHandler when it builds the import pane.
    this.owner = window;
    this.asset = collection;
    this.metadataFormSet = metadataFormSet;
  }

  private static AccessCheck createAccessCheck(Asset collection) {
    List list = CollectionUtils.asList(new Service[] {AssetServices.assetSet});
    List accessList = CollectionUtils.asList(new AccessLevel[] {AssetData.MODIFY, AssetData.MODIFY,
        AssetData.MODIFY_CONTENT});
    return new AccessChecker(collection, "Checking can access.", list, accessList);
  }

  @Override
  public void attach(NodeProviderConsumer consumer) {
    asset.resolve(new ModifyAssetHandler(this, consumer));
  }

  @Override
  public String getTitle() {
    return "Modify";
  }
}
