/*
 * Dialog that first runs an access check against the first selected asset, then offers a sink
 * transfer page for the given assets and sinks. The check page is built inside the super call,
 * before the fields are set, so the method that builds it is static and takes the assets directly.
 */
package app.asset;

import java.util.Collection;

import javafx.stage.Window;

public class SendToSinkDialog extends Dialog2 {

    private Collection assets;
    private Collection sinks;

    public SendToSinkDialog(Window owner, Collection assets, Collection sinks) {
        super("Asset", CollectionUtils.asList(buildCheckPage(assets)), owner, 1080, 650
        );
        this.sinks = sinks;
        this.assets = assets;
    }

    @Override
    public void attach(NodeProviderConsumer target) {
        target.accept(new SinkTransferDialog(getWindow(), assets, null, null, this.sinks));
    }

    private static AccessCheck buildCheckPage(Collection assets) {
        // With no assets there is nothing to check, so no check page is returned.
        if (CollectionUtils.isNullOrEmpty(assets)) {
            return null;
        }

        Asset asset = (Asset) assets.iterator().next();
        return new AccessChecker(asset, "Checking can share..",
                CollectionUtils.asList(
                        AssetServices.assetGet),
                CollectionUtils.asList(
                        AccessLevel.ACCESS
                ));
    }

    @Override
    public String getTitle() {
        return "Send to sink";
    }

    @Override
    public boolean getCancellable() {
        return true;
    }
}
