package app.asset;

import arc.mf.app.AssetExplorer;

import java.util.List;

/**
 * Shows clicked items in the content pane and in the explorer.
 */
public class SelectionTransformer implements TreeItemActionListener {

  final ContentPane view;
  final AssetExplorer explorer;

  public SelectionTransformer(AssetExplorer explorer, ContentPane view) {
    this.explorer = explorer;
    this.view = view;
  }

  @Override
  public void onItemClicked(ItemView item) {
    AssetObject asset = (AssetObject) item;
    view.showIfNew(asset.getIdentity());
  }

  /**
   * Shows the identity of the first item and passes all items to the explorer.
   */
  @Override
  public void onSelectionChanged(List items) {
    // An empty selection changes nothing.
    if (CollectionUtils.isNullOrEmpty(items)) {
      return;
    }
    // Every item must be an AssetObject, or the cast throws.
    List selectedAssets = CollectionUtils3.map(items, new ItemCaster(this));
    view.showIfNew(((AssetObject) selectedAssets.get(0))
        .getIdentity());
    explorer.onItemsChanged(selectedAssets);
  }
}
