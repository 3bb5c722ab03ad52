/*
 * Form-based editor that creates a collection under nns or updates an existing CollectionSpec.
 * buildForm builds the name and description fields, preloads them in update mode, and places the
 * form in a VBox under a bold "Parent:" line. In create mode, name edits run NameUniquenessCheck,
 * form callbacks call checkNameAvailable, and property changes cancel the pending parent check.
 * The pending*Check fields are shared with those helper classes. accept copies the field values
 * into the spec and calls create or update, reporting through DelegatingBooleanCallback.
 */
package app.asset;

import arc.gui.form.FieldEditMode;
import arc.gui.form.Form;
import arc.gui.form.FormEditMode;
import arc.mf.dtype.StringType;

import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

public class CollectionEditor extends FormNodeBase implements Callback3 {
    /**
     * Parent namespace, read by NameUniquenessCheck and used as the prefix of every checked or
     * created path.
     */
    Namespace collection;
    private CollectionSpec existing;
    private Form form;
    FormField nameField;
    private FormField descriptionField;
    private FormField extraField;
    private javafx.scene.layout.VBox container;
    /**
     * These two fields hold the in-flight existence checks so that a newer check or a form change
     * can cancel the older one; the result callbacks reset them to null when they finish.
     */
    AsyncTask pendingParentCheck;
    AsyncTask pendingNameCheck;

    public CollectionEditor(Namespace nns, CollectionSpec existing) {
        collection = nns;
        this.existing = existing;
        buildForm(nns, existing);
    }

    @Override
    public javafx.scene.Node getNode() {
        return container;
    }

    public String getName() {
        return nameField.getStringValue();
    }

    public String getDescription() {
        return descriptionField.getStringValue();
    }

    public String getExtra() {
        if (extraField == null) {

            return null;

        }

        return extraField.getStringValue();

    }

    public String getOptionalPath() {

        return null;

    }

    /**
     * Registered only in create mode, because EDITABLE_IF_CREATE makes the name editable only
     * then.
     */
    private void addNameValidator() {
        nameField.addChangeHandler(new NameUniquenessCheck(this));
    }

    /**
     * Cancels the in-flight parent check, if any, and forgets it so that a later result is no
     * longer tracked here.
     */
    void cancelPendingChecks() {
        if (pendingParentCheck != null) {
            pendingParentCheck.cancel();
            pendingParentCheck = null;
        }
    }

    /**
     * Runs only while the form is valid and editable.
     */
    void checkNameAvailable(Form form) {
        // Both guards return silently, so a form with an invalid field or in a read-only mode
        // starts no server check.
        if (!form.checkValidity().isValid()) {
            return;
        }
        if (!form.getEditMode().isEditable()) {
            return;
        }
        // Cancelling first keeps at most one parent check outstanding for this editor.
        cancelPendingChecks();
        String collName = nameField.getStringValue();
        // The parent path and the name are joined with a slash, e.g. "/a/b" and "c" give "/a/b/c";
        // with no parent the bare name is checked. ParentCheckCallback fires the form actions only
        // when nothing exists at that path.
        String path = (collection == null) ? collName : collection.getPath() + "/" + collName;
        pendingParentCheck = Namespace.checkExists(path, new ParentCheckCallback(this));
    }

    protected void buildForm(final Namespace collection, final CollectionSpec existing) {
        // A null existing means CREATE; otherwise UPDATE, in which the name field is locked.
        FormEditMode mode = existing == null ? FormEditMode.CREATE : FormEditMode.UPDATE;
        form = new Form(mode);
        form.setCompact(true);
        form.setCallback(new FormInitListener(this));
        form.addPropertyListener(new PendingCheckCanceller(this));

        nameField = new FormField(FieldEditMode.EDITABLE_IF_CREATE,
                new FieldDescriptor(
                        "Name",
                        new StringType(20),
                        "The unique name of the collection",
                        null,
                        1,
                        1

                ));


        if (existing == null) {

            addNameValidator();

        }

        descriptionField = new FormField(
                new FieldDescriptor(
                        "Description",
                        TextDataType.INSTANCE,
                        "Arbitrary description",
                        null,
                        0,
                        1

                ));

        // In update mode both fields start from the stored name and description.
        if (existing != null) {
            nameField.updateValue(existing.getName());
            descriptionField.updateValue(existing.getDescription());
        }

        form.addItem(nameField);
        form.addItem(descriptionField);


        super.setForm(form);

        container = new javafx.scene.layout.VBox(15);
        javafx.scene.text.Text parentLabel = new Text("Parent: ");
        parentLabel.setFont(Font.font(null, FontWeight.BOLD, 11));
        // Building the parent label requires a non-null collection.
        javafx.scene.text.Text parentText = new Text(collection.getPath());
        parentText.setFont(Font.font(11));
        TextFlow parentFlow = new javafx.scene.text.TextFlow(parentLabel, parentText);
        container.getChildren().add(parentFlow);
        container.getChildren().add(form.buildRegion());
    }

    @Override
    public void accept(ResultCallback2 callback) {
        // isCreate is captured before existing is assigned, so the branch below still calls create
        // for the newly built spec.
        boolean isCreate = existing == null;
        if (isCreate) {
            // The new spec's path is the parent path plus "/" plus the name, e.g. "/a" and "c"
            // give "/a/c".
            existing = new CollectionSpec(collection.getPath() + "/" + getName(), getName());
        }
        existing.setDescription(getDescription());
        String extra = getExtra();
        if (extra != null) {
            existing.setStore(new AttributeFilter(extra));
        }

        String optPath = getOptionalPath();
        if (optPath != null) {
            existing.setModel(new AssetModelRef(optPath));
        }

        // DelegatingBooleanCallback forwards the boolean only when the caller's callback is
        // non-null; the CallbackWrapper2 around it is what create and update receive.
        DelegatingBooleanCallback bcb = new DelegatingBooleanCallback(this, callback);
        CallbackWrapper2 wrapper = new CallbackWrapper2(bcb);

        if (isCreate) {
            existing.create(wrapper);
        } else {
            existing.update(wrapper);
        }

    }
}
