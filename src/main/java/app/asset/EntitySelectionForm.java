package app.asset;

import arc.gui.dialog.DialogProperties;
import arc.gui.form.Form;
import arc.mf.model.asset.model.AssetModel;

import java.util.List;

import javafx.scene.Node;
import javafx.stage.Window;

/**
 * A panel that lists the entities in an asset model that assets can be uploaded to.
 */
class EntitySelectionForm extends FormNodeBase {

    private Form form;

    private FormField entityItem;

    public EntitySelectionForm(AssetModel model) {

        form = new Form();
        // The form is marked as required, yet the entity field below allows 0 occurrences.
        form.setRequired(true);

        // filter the entities in the model to just the root entities.
        List list = CollectionUtils3.filter(model.getEntities(), new EntityFilter(this));
        // A null from the filter, for example when no entity is a root, falls back to listing
        // every entity.
        if (list == null) {
            list = model.getEntities();
        }

        // create an enumeration containing the entities.
        List values = CollectionUtils3.mapSafe(list, new EntityChoiceMapper(this));

        EnumerationType enumType = new EnumerationType(values);

        // add a choice field containing the entities in the model.
        entityItem = new FormField(new FieldDescriptor("Entity", enumType,
            "This collection uses the data model '" + model.getName() + "'. Choose the entity type.",
            null, 0, 1));

        // mark the item as suppressed.
        entityItem.setSuppressed(true);
        form.addItem(entityItem);

        addChild(form);
    }

    @Override
    public Node getNode() {
        return form.buildRegion();
    }

    /**
     * @return The selected entity.
     */
    public ModelEntity getEntity() {
        return (ModelEntity) entityItem.getValue();
    }

    /**
     * Shows the form in a dialog and notifies the supplied callback with either true
     * or false.
     *
     * @param window The parent window.
     * @param callback The callback that receives the result.
     */
    public void show(Window window, ResultCallback2 callback) {

        DialogProperties properties = new DialogProperties(DialogProperties.Type.CONFIRM,
            "Select Entity", this);
        properties.setOwner(window);
        properties.setDismissText("Select");
        properties.setWidth(380);

        // show the dialog.
        DialogWindow.show(properties, callback);
    }
}
