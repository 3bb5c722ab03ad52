/*
 * Sets up a confirmation dialog for destroying assets. collectAssets picks the assets the dialog
 * shows, and buildDestroyTasks makes one AccessChecker per asset that tests the destroy service
 * and DESTROY access.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;

import javafx.stage.Window;

public class DestroyAssetDialog extends ConfirmDialogBase {
  public DestroyAssetDialog(
      Window window,
      Asset assetCollection,
      ListSupplier selection) {
    super(
        collectAssets(assetCollection, selection),
        window,
        400,
        260,
        CollectionUtils.asList(buildDestroyTasks(assetCollection, selection)));
  }

  public static List collectAssets(Asset assetCollection,
                                   ListSupplier selection) {
    List list = AssetFilters.assetsOf(selection);
    // The selection is used only when it contains the clicked asset; otherwise the clicked asset
    // stands alone, so a selection {B, C} clicked on A gives [A].
    if (list != null && list.contains(assetCollection)) {
      return list;
    }
    List<Asset> single = new ArrayList<Asset>(1);
    single.add(assetCollection);
    return single;
  }

  private static AccessCheck[] buildDestroyTasks(
      Asset assetCollection,
      ListSupplier selection) {
    List list = AssetFilters.assetsOf(selection);
    // With no selection there is a single check, for the clicked asset.
    if (list == null) {
      return new AccessCheck[] {createDestroyTask(assetCollection)};
    }
    int i = 0;
    // The spare slot holds the clicked asset when the selection lacks it, so a selection {B, C}
    // clicked on A gives checks for A, B and C in that order.
    AccessCheck[] checks = new AccessCheck[list.size() + 1];
    if (!list.contains(assetCollection)) {
      checks[i++] = createDestroyTask(assetCollection);
    }
    for (Asset item : (List<Asset>)list) {
      checks[i++] = createDestroyTask(item);
    }
    return checks;
  }

  private static AccessCheck createDestroyTask(Asset collection) {
    return new AccessChecker(
        collection,
        "Checking can destroy..",
        CollectionUtils.asList(new Service[] {AssetServices.assetDestroy}),
        CollectionUtils.asList(new AccessLevel[] {AssetData.DESTROY}));
  }

  @Override
  public String getDescription() {
    return (
        "Destroy this asset and "
        + "\"tightly\" coupled related assets, if any");
  }
}
