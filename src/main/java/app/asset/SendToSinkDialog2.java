/*
 * An action dialog that sends a collection's assets to a sink. It is gated by a check for assetGet
 * and sinkSend service access with the ACCESS_CONTENT and MODIFY levels. attach supplies a
 * SinkTransferDialog.
 */
package app.asset;

import java.util.Collection;
import java.util.List;

import javafx.stage.Window;

public class SendToSinkDialog2 extends ShareAction {

    private Asset collection;
    private Collection sinks;

    public SendToSinkDialog2(Window owner, Asset amc, Collection sinks) {
        super(amc,
                CollectionUtils.asList(checkAccess(amc)),
                owner, 1100, 650);
        this.sinks = sinks;
        this.collection = amc;
    }

    private static AccessCheck checkAccess(Asset amc) {
        List accessLevels = CollectionUtils.asList(
                AssetData.ACCESS_CONTENT
                , AssetData.MODIFY);
        List checks = CollectionUtils.asList(
                AssetServices.assetGet
                , AssetServices.sinkSend);
        return new AccessChecker(amc
                , "Checking can access.."
                , checks
                , accessLevels);
    }

    /**
     * With query and namespace null, SinkTransferDialog.describeQuery selects the assets in the
     * collection or any subcollection by the collection's id.
     */
    @Override
    public void attach(NodeProviderConsumer consumer) {
        // No asset list is given, so selection comes from the collection.
        consumer.accept(new SinkTransferDialog(
                getWindow(), null, null, this.collection,
                null, sinks));
    }

    @Override
    public String getActionLabel() {
        return "Send to sink";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
