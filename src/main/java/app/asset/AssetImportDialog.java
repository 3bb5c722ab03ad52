package app.asset;

import arc.mf.model.asset.model.AssetModel;

import java.util.ArrayList;
import java.util.List;

import javafx.stage.Window;

/**
 * Dialog that checks the user's access and then starts the import of files, either as
 * new assets in a namespace or as an update of an existing asset.
 */
public class AssetImportDialog extends Dialog2 {

    private Namespace namespace;
    private AssetData assetType;
    private List selectedAssets;

    // callback handling the form set containing the model-specific namespace meta-data layout.
    private MetadataFormSet callback;

    /**
     * Constructor.
     *
     * @param window The current window.
     * @param namespace The namespace where the assets are being imported to. If null, then an
     *                  asset is being updated.
     * @param assetType The asset being updated, or null when creating assets.
     */
    public AssetImportDialog(Window window, Namespace namespace, AssetData assetType, List selectedAssets,
                             MetadataFormSet callback) {

        // pass the checks through to the super class.
        super("Asset", buildChecks(namespace, assetType), window, 0, 0);
        // The super constructor runs the static buildChecks first, so the checks cannot depend on
        // these instance fields.
        this.callback = callback;

        this.namespace = namespace;

        this.assetType = assetType;

        this.selectedAssets = selectedAssets;
    }

    /**
     * Creates a check on the supplied namespace that verifies whether the user can create
     * assets.  If an asset is supplied, the check verifies whether the user can modify
     * assets instead.
     *
     * @param namespace The namespace. This is null if the assets are being updated instead
     *                  of created.
     * @param assetType The asset being updated, or null when creating assets.
     * @return A check to verify the user's access.
     */
    private static AccessCheck createCheckTask(Namespace namespace, AssetData assetType) {

        // if no asset was supplied, then create a check to verify that the user
        // can create assets.
        if (assetType == null) {
            // Creating assets needs both the create service and the CREATE permission on the
            // namespace.
            return new AccessChecker(namespace, "Checking can create..",
                CollectionUtils.asList(new Service[]{AssetServices.assetCreate}),
                CollectionUtils.asList(new AccessLevel[]{CollectionSpec.createAssetsPermission}));
        }

        // Updating needs the set service plus both the MODIFY and DESTROY permissions.
        return new AccessChecker(namespace, "Checking can modify..",
            CollectionUtils.asList(new Service[]{AssetServices.assetSet}),
            CollectionUtils.asList(new AccessLevel[]{CollectionSpec.MODIFY, CollectionSpec.destroyAssetsPermission}));
    }

    /**
     * Creates a check to verify whether the user can modify the given asset.
     *
     * @param assetType The asset data being updated
     * @return A check to verify the user's access.
     */
    private static AccessCheck createModifyCheck(AssetData assetType) {

        // create a modify check to verify that the user can modify the supplied asset.
        return new AccessChecker(new Asset(assetType), "Checking can modify..",
                null, CollectionUtils.asList(new AccessLevel[]{AssetData.MODIFY, AssetData.DESTROY}));
    }

    /**
     * Builds the list of checks invoked when starting the dialog.
     *
     * @param namespace The selected namespace when uploading new assets or null when updating assets.
     * @param asset    The asset being updated or null when adding assets to a namespace.
     * @return The list of checks needed, depending on whether an asset is updated or new ones are being added.
     */
    private static List buildChecks(Namespace namespace, AssetData asset) {
        // create a list to contain the checks
        List checks = new ArrayList();

        // add a check to verify that new assets can be created, or the supplied asset updated.
        checks.add(createCheckTask(namespace, asset));

        // also handle an update dialog by checking that we can also modify the asset metadata. In
        // this case, the namespace is not supplied, therefore the corresponding asset is passed in
        // and checked.
        if (namespace == null) {
            // In update mode the namespace is null and the namespace check in the list receives
            // null, so a second check against the asset itself is added.
            checks.add(createModifyCheck(asset));
        }

        return checks;
    }

    /**
     * Verifies that the model for the supplied namespace can be determined,
     * and then shows the file import dialog.
     *
     * @param namespace The namespace to upload the asset to.
     * @param callback A callback to the dialog instance that will display the next
     *                 step of the import process, or cancel.
     */
    private void verifyThen(Namespace namespace, NodeProviderConsumer callback) {

        // run a check to verify that the namespace data model can be determined.
        namespace.resolve(new AssetCheckCallback(this, namespace, callback));
    }

    /**
     * Runs a check to select the entity to upload assets to, in a collection associated
     * with an asset model.
     *
     * @param collection The parent collection.
     * @param model The asset model describing the entities.  The root entities are displayed for selection.
     * @param callback The callback to invoke once the request has been resolved.
     */
    void selectEntity(CollectionSpec collection, AssetModel model, NodeProviderConsumer callback) {

        // create the entity selection form and show it to the user.
        EntitySelectionForm form = new EntitySelectionForm(model);
        form.show(getWindow(), new EntitySelectCallback(this, form, callback));
    }

    @Override
    public void attach(NodeProviderConsumer callback) {

        // if no namespace was supplied, then the user is updating an asset. In this case
        // use the asset to provide the namespace information.
        if (namespace == null) {
            // In update mode assetType must not be null, since the target namespace is taken from
            // it.
            verifyThen(assetType.getNamespace(), callback);
        }

        // otherwise verify the namespace.
        else {
            verifyThen(namespace, callback);
        }
    }

    /**
     * Shows the file upload panel.
     *
     * @param entity The entity within a collection's data model to upload assets to.
     * @param namespace The namespace to upload assets to.
     * @param callback A callback to this dialog.
     */
    public void startUpload(ModelEntity entity, Namespace namespace, NodeProviderConsumer callback) {

        // if no namespace was provided, then the user is updating an asset.
        if (this.namespace == null) {

            // show the import pane for updating the asset.
            callback.accept(new AssetImportPane(getWindow(), assetType, selectedAssets));
        }

        // otherwise the user is adding new assets to a namespace.
        else {

            // create the import pane and pass in the entity and namespace.
            callback.accept(new AssetImportPane(getWindow(), namespace, assetType, entity, selectedAssets, this.callback));
        }
    }

    @Override
    public String getTitle() {

        // if the namespace was not specified, then we are updating assets.
        if (namespace == null) {
            return "Update asset";
        }

        return "Create/upload asset(s) in namespace " + namespace.getName();
    }

    @Override
    public String getActionLabel() {

        // if the namespace was not specified, then we are updating assets.
        if (namespace == null) {
            return "Update asset";
        }

        return "Create/upload";
    }

    @Override
    public String getDescription() {
        return "Import one or more files.";
    }

    @Override
    public int getWidth() {
        return 460;
    }

    @Override
    public int getHeight() {
        return 680;
    }

    @Override
    public boolean isResizable() {
        return true;
    }

    @Override
    protected void onCancelled() {
    }
}
