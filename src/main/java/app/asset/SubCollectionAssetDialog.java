package app.asset;

import arc.mf.model.asset.model.AssetModel;

import javafx.stage.Window;

/** A dialog that allows the user to enter the basic metadata of an asset.
 *
 */
public class SubCollectionAssetDialog extends CreateAction {
    Namespace collection;
    MetadataFormSet dataModel;

    public SubCollectionAssetDialog(Window owner, Namespace nns) {
        super("Collection", CollectionUtils.asList(buildCreateCheck(nns)), owner, 460, 280);
        this.collection = nns;
    }

    private static AccessCheck buildCreateCheck(Namespace nns) {
        return new AccessChecker(nns, "Checking can create..",
                CollectionUtils.asList(new Check[] { CanCreateRequirement.create }),
                CollectionUtils.asList(new AccessLevel[] { AccessLevel.CREATE }));
    }

    /**
     * With no model reference, the editor is shown with a null entity.
     */
    private void resolveEntity(Namespace nns, NodeProviderConsumer consumer) {
        nns.resolve(new EntityResolveCallback2(this, consumer));
    }

    /**
     * Opens the entity chooser; the form is delivered only when the user confirms.
     */
    void createAssetInCollection(CollectionSpec collection, AssetModel model,
            NodeProviderConsumer consumer) {
        EntitySelectionForm2 selector = new EntitySelectionForm2(model);

        selector.showEntityDialog(getWindow(),
                new ModelSelectedCallback(this, selector, consumer));

    }

    @Override
    public void attach(NodeProviderConsumer consumer) {
        resolveEntity(collection, consumer);
    }

    /** Once a user has selected an entity, we can display the list of fields that need
     * to be filled in by the user.
     *
     * @param entity The entity selected by the user.
     * @param consumer The consumer to which we send our form.
     */
    public void selectEntity(ModelEntity entity, NodeProviderConsumer consumer) {
        new MetadataFormLoader(collection).load()
                .addListener(new SubCollectionCreatedCallback(this, consumer, entity));
    }

    @Override
    public String getTitle() {
        return getActionLabel();
    }

    @Override
    public String getActionLabel() {
        return "Create Sub-Collection Asset";
    }

    @Override
    public String getDescription() {
        return "Create a new sub-collection";
    }

    /**
     * Both sizes grow once the loaded metadata form set is expanded.
     */
    @Override
    public int getWidth() {
        // dataModel stays null until metadata has loaded, so the smaller size applies first.
        if ((dataModel != null) && dataModel.hasForms()) {
            return 1030;
        }
        return 460;
    }

    @Override
    public int getHeight() {
        // Uses the same expanded check as the width.
        if ((dataModel != null) && dataModel.hasForms()) {
            return 640;
        }
        return 280;
    }

    @Override
    public boolean isResizable() {
        return true;
    }
}
