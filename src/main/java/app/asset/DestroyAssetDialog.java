package app.asset;

import java.util.ArrayList;
import java.util.List;

import javafx.stage.Window;

/**
 * Checks destroy rights on the chosen collection and every selected asset before destroying.
 */
public class DestroyAssetDialog extends AccessCheckedDialog {
  public DestroyAssetDialog(
      Window window,
      AssetCollection assetCollection,
      AssetSelection selection) {
    super(
        collectAssets(assetCollection, selection),
        window,
        400,
        260,
        CollectionUtils.asList(buildDestroyTasks(assetCollection, selection)));
  }

  public static List collectAssets(AssetCollection assetCollection,
                                   AssetSelection selection) {
    List list = AssetFilters.assetsOf(selection);
    // The selection is used only when it already holds the chosen collection; otherwise that
    // collection alone is listed.
    if (list != null && list.contains(assetCollection)) {
      return list;
    }
    List<AssetCollection> single = new ArrayList<AssetCollection>(1);
    single.add(assetCollection);
    return single;
  }

  private static AccessCheck[] buildDestroyTasks(
      AssetCollection assetCollection,
      AssetSelection selection) {
    List list = AssetFilters.assetsOf(selection);
    if (list == null) {
      return new AccessCheck[] {createDestroyTask(assetCollection)};
    }
    int i = 0;
    // One spare slot covers the chosen collection when it is outside the selection; when it is
    // inside, the last slot stays null.
    AccessCheck[] checks = new AccessCheck[list.size() + 1];
    if (!list.contains(assetCollection)) {
      // The chosen collection is checked first when it is not part of the selection.
      checks[i++] = createDestroyTask(assetCollection);
    }
    for (AssetCollection item : (List<AssetCollection>)list) {
      checks[i++] = createDestroyTask(item);
    }
    return checks;
  }

  private static AccessCheck createDestroyTask(AssetCollection collection) {
    return new AccessChecker(
        collection,
        "Checking can destroy..",
        CollectionUtils.asList(new Service[] {AssetServices.assetDestroy}),
        CollectionUtils.asList(new AccessType[] {AssetData.DESTROY_ACCESS}));
  }

  @Override
  public String getDescription() {
    return (
        "Destroy this asset and "
        + "\"tightly\" coupled related assets, if any");
  }
}
