/*
 * Create-asset action whose access check, when a namespace is given, asks for the asset-create
 * service and the namespace's create-assets permission. With no namespace the check list is null.
 * On attach, the stored namespace decides which of the two creation paths runs.
 */
package app.asset;

import arc.mf.model.geo.GeoShape;

import java.util.List;

import javafx.stage.Window;

import util.IncompleteImplementationException;

public class CreateAssetDialog extends CreateAction {

    private Window window;
    /**
     * Despite its name, this holds the namespace, and attach tests only whether it is null.
     */
    private Namespace asset;
    private List selection;
    private GeoShape geoShape;

    public CreateAssetDialog(Window w, Namespace c, List s) {
        this(w, c, s, null);
    }

    public CreateAssetDialog(Window w, Namespace ns, List s, GeoShape geoShape) {
        // The ternary avoids passing a list that holds a null check when no namespace is given.
        // The window and the 500 and 400 values go to CreateAction unchanged.
        super("Asset", ns == null ? null : CollectionUtils.asList(new AccessCheck[]{buildCanCreateCheck(ns)}), w, 500, 400);
        this.window = w;
        this.asset = ns;
        this.selection = s;
        this.geoShape = geoShape;
    }

    /**
     * The constructor already tests for null before calling, so this null branch is not reached
     * from there.
     */
    static private AccessCheck buildCanCreateCheck(Namespace c) {
        if (c == null) {
            return null;
        }

        // The string is the label given to AccessChecker. It is paired with the asset-create
        // service check and the create-assets access level.
        return new AccessChecker(
            c,
            "Checking can create..",
            CollectionUtils.asList(new Check[]{AssetServices.assetCreate}),
            CollectionUtils.asList(new AccessLevel[]{CollectionSpec.createAssetsPermission}));
    }

    @Override
    public void attach(NodeProviderConsumer window) {

        // A null namespace selects the create-new path; any namespace selects the path built from
        // it.
        if (asset == null) {
            doCreateNew(window);
        } else {
            doCreateFromAsset(window);
        }

    }

    private void doCreateNew(NodeProviderConsumer window) {

        IncompleteImplementationException.raise(getClass().getName());

    }

    private void doCreateFromAsset(NodeProviderConsumer parent) {

        IncompleteImplementationException.raise(getClass().getName());

    }

    @Override
    public String getTitle() {
        return "Create Asset(s)";
    }

    @Override
    public String getActionLabel() {
        return "Create Asset(s)";
    }

    @Override
    public String getDescription() {
        return "Create a new asset";
    }

}
