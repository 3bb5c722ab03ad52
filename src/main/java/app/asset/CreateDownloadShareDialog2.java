/*
 * Dialog that creates a download share for a namespace. An access check for the required services
 * and access levels comes first, then a DownloadShareForm3 is attached as its content.
 */
package app.asset;

import java.util.List;

import javafx.stage.Window;

public class CreateDownloadShareDialog2 extends Dialog2 {

    private Namespace collection;

    /**
     * Create a new dialog
     *
     * @param window the parent window
     */
    public CreateDownloadShareDialog2(Window window, Namespace collection) {
        // The dialog is 450 by 370, with the single access check built below.
        super("Collection", collection, CollectionUtils.asList(createCheck(collection)), window, 450, 370);
        this.collection = collection;
    }

    @Override
    public void attach(NodeProviderConsumer root) {
        // With a null collection nothing is attached.
        if (collection != null) {
            root.accept(new DownloadShareForm3(getWindow(), collection));
        }
    }

    private static AccessCheck createCheck(Namespace collection) {

        // The user needs both access levels on the collection, plus access to the download-share
        // create service.
        List<AccessLevel> accessLevels = CollectionUtils.asList(AccessLevel.ACCESS, CollectionSpec.accessAssetsPermission);
        List<Check> services = CollectionUtils.asList(ShareableServices.downloadCreate);
        AccessChecker check = new AccessChecker(collection, "Checking can access..", services, accessLevels);
        return check;
    }

    @Override
    public String getActionLabel() {
        return "Create Download Share";
    }

    @Override
    public boolean isResizable() {
        return true;
    }

}
