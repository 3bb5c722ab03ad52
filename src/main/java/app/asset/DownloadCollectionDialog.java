/*
 * A download dialog for a collection. It is gated by an access check on the export service with
 * the ACCESS and ACCESS_CONTENT levels. attach supplies an AssetDownloadForm for the collection.
 */
package app.asset;

import java.util.List;

import javafx.stage.Window;

public class DownloadCollectionDialog extends Dialog2 {

    private Asset collection;

    public DownloadCollectionDialog(Window owner,Asset amc) {
        super("Collection", CollectionUtils.asList(checkAccess(amc)), owner, 500, 280);
        this.collection = amc;
    }

    @Override
    public void attach(NodeProviderConsumer consumer) {
        // A null collection attaches no form, which leaves the dialog empty.
        if ( this.collection != null ) {
            consumer.accept(new AssetDownloadForm(getWindow(),this.collection));
        }
    }

    private static AccessCheck checkAccess(Asset amc) {
        List checks = CollectionUtils.asList(AssetServices.export);
        List accessLevels = CollectionUtils.asList(
                AssetData.ACCESS
                , AssetData.ACCESS_CONTENT);
        return new AccessChecker(amc
                , "Checking can access."
                , checks
                , accessLevels);
    }

    @Override
    public String getActionLabel() {
        return "Download";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * Matches the 500 by 280 size given to the superclass constructor, so keep the two in step
     * when resizing.
     */
    @Override
    public int getWidth() {
        return 500;
    }

    @Override
    public int getHeight() {
        return 280;
    }
}
