package app.asset;

import arc.gui.dialog.DialogProperties;
import arc.gui.form.Form;
import arc.mf.model.asset.model.AssetModel;

import javafx.scene.Node;
import javafx.stage.Window;

/** A form that lists the entities for the given asset model and allows the user
 * to select one.
 *
 */
class EntitySelectionForm2 extends FormNodeBase {
    private Form form;
    private FormField entityField;

    public EntitySelectionForm2(AssetModel model) {
        form = new Form();
        form.setRequired(true);
        java.util.List<ModelEntity> entities = CollectionUtils3.filter(model.getEntities(),
                new EntitySelectionFilter(this));
        // A null filter result falls back to the full entity list.
        if (entities == null) {
            entities = model.getEntities();
        }

        java.util.List<Option> entries = CollectionUtils3.mapSafe(entities,
                new EntityEntryMapper(this));
        this.entityField = new FormField(new FieldDescriptor("Entity", new EnumerationType(entries),
                "This collection uses the data model '" + model.getName()
                        + "'. Choose the entity type.",
                null, 0, 1));

        // The field is suppressed after the form is set up.
        entityField.setSuppressed(true);

        form.addItem(entityField);
        addChild(form);
    }

    @Override
    public Node getNode() {
        return form.buildRegion();
    }

    public ModelEntity getSelectedEntity() {
        return (ModelEntity)entityField.getValue();
    }

    /** Displays the entity selection dialog and passes the outcome to the callback.
     *
     * @param parent The dialog's parent window.
     * @param callback The callback to be invoked.
     */
    public void showEntityDialog(Window parent, ResultCallback2 callback) {
        DialogProperties properties = new DialogProperties(DialogProperties.Type.CONFIRM, "Select Entity", this);
        properties.setOwner(parent);
        properties.setDismissText("Select");
        properties.setWidth(380);

        // The callback receives true only when the user confirms with "Select".
        DialogWindow.show(properties, callback);
    }
}
