/*
 * Shows an asset's image by asking the server for the asset by id and filling the view once the
 * reply arrives.
 */
package app.asset;

import javafx.scene.image.ImageView;

public class AssetImageView extends ImageView {

    public AssetImageView(String assetId) {
        ArgWriter dm = SessionManager.newRequest();
        dm.add("id", assetId);
        loadImage(dm);
    }

    private void loadImage(ArgWriter dm) {
        ArgumentList context = ServiceFactory.createDefault();
        RequestTask task = new RequestTask("asset.get");
        task.setArgs(dm.build());
        // The reply's content is written into context, which ImageLoadCallback later reads to
        // build the image.
        task.setOutput(context);
        task.setResultHandler(new ImageLoadCallback(this, context));
        task.submit();
    }

}
