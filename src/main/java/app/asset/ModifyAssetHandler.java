/*
 * Once the asset resolves, gives the consumer an AssetImportPane for the asset's namespace, owned
 * by the dialog's window and using the dialog's metadata form set.
 */
package app.asset;

class ModifyAssetHandler implements ResultCallback {
    final NodeProviderConsumer consumer;
    final ModifyAssetDialog dialog;

    ModifyAssetHandler(ModifyAssetDialog dialog, NodeProviderConsumer consumer) {
      this.dialog = dialog;
      this.consumer = consumer;
    }

    public void accept(AssetData asset) {
      consumer.accept(new AssetImportPane(
          dialog.owner,
          asset.getNamespace(),
          asset,
          null,
          null,
          dialog.metadataFormSet));
    }

    @Override
    public void accept(Object o) {
      accept((AssetData) o);
    }
  }
