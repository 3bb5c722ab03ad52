/*
 * Shows an asset's icon in a fixed square view and fetches the icon on request; the fetched bytes
 * reach the image through IconLoadHandler and IconImageSetter.
 */
package app.asset;

import javafx.scene.image.ImageView;

public class AssetIconView extends ImageView {
  public static final Service ICON_QUERY =
      new Service("asset.icon.get");

  private long assetId;
  private int iconSize;

  public AssetIconView(long assetId, int size) {
    this.assetId = assetId;
    // A size of zero or less falls back to 22, which gives a 22 by 22 view.
    this.iconSize = size <= 0 ? 22 : size;
    this.setFitHeight(this.iconSize);
    this.setFitWidth(this.iconSize);
  }

  public Future loadIcon() {
    ArgWriter params = SessionManager.newRequest();
    params.add("id", assetId);
    params.add("size", iconSize);
    ArgumentList arguments = ServiceFactory.createDefault();
    // The call waits on the same argument list that IconLoadHandler later reads the image bytes
    // from.
    return ICON_QUERY.newCall(params.build(), new IconLoadHandler(this, arguments)).waitFor(arguments);
  }

  public int getIconSize() {
    return iconSize;
  }
}
