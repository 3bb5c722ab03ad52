/*
 * Builds a panel that creates a collection asset under a namespace or updates an existing one. In
 * create mode it shows a name, type and description form, next to a metadata editor when the
 * editor type has forms; in update mode it shows only the metadata editor. Helper classes share
 * its package-visible fields: NameChangeValidator and ExistsCheckCallback manage the name-check
 * tasks, and ValidatorSource reports validity from the editor and the form. Submission runs from
 * FormListener to checkName to ExistsCheckCallback, and accept builds and sends the create or set
 * request.
 */
package app.asset;

import arc.gui.form.FieldEditMode;
import arc.gui.form.Form;
import arc.gui.form.FormEditMode;
import arc.mf.dtype.BooleanType;
import arc.mf.dtype.StringType;
import arc.mf.widgets.asset.meta.MetadataEditorType;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

public class CollectionEditor2 extends FormNodeBase implements Callback3 {

    /**
     * The namespace the collection lives in; its path prefixes names in exists checks and is shown
     * as Parent.
     */
    Namespace parent;
    /**
     * The existing collection, or null to create one; this choice drives the form mode, the layout
     * and the request shape.
     */
    AssetData collection;

    /**
     * Null in update mode, since buildForm runs only when creating.
     */
    Form form;
    FormField nameField;
    private FormField descriptionField;
    private FormField typeField;
    private FormField uniqueIndexField;

    private VBox root;

    /**
     * Pending submit-time exists check started by checkName. It is cancelled by CancelListener, by
     * NameChangeValidator and before each new check, and it is cleared by ExistsCheckCallback.
     */
    AsyncTask nameCheckRequest;

    /**
     * The live-edit name exists-check started by NameChangeValidator.
     */
    AsyncTask liveNameCheckRequest;

    private VBox fieldsBox;
    private Pane metaPane;
    /**
     * Null when metaEditorType has no forms.
     */
    MetadataEditorPanel metaEditor;
    private Pane contentPane;
    private ModelEntity model;
    private Asset parentAsset;
    private boolean licence;
    private boolean uniqueIndex;
    EventListener2 collectionListener;
    /**
     * Fired by ChangeListener2 on metadata edits; ValidatorSource adds and removes listeners here.
     */
    ListenerList changeListeners = new ListenerList();
    private MetadataFormSet metaEditorType;

    /**
     * initComponents reads every field assigned above, so it runs last.
     */
    public CollectionEditor2(Namespace parent, AssetData collection, ModelEntity model, MetadataFormSet metaEditorType) {
        this.parent = parent;
        this.collection = collection;
        this.model = model;
        this.metaEditorType = metaEditorType;
        initComponents();

    }

    @Override
    public Node getNode() {
        return root;
    }

    public String getName() {
        return nameField.getStringValue();
    }

    public String getType() {
        return typeField.getStringValue();
    }

    public String getDescription() {
        return descriptionField.getStringValue();
    }

    /**
     * Attaches the live name validator, which starts an exists check on each edit.
     */
    private void addNameListener() {
        nameField.addChangeHandler(new NameChangeValidator(this));
    }

    /**
     * Keeps at most one submit check pending by dropping the current one.
     */
    void cancelNameCheck() {
        if (nameCheckRequest != null) {
            nameCheckRequest.cancel();
            nameCheckRequest = null;
        }
    }

    // Only proceeds once the server confirms no collection with this name exists.
    void checkName(Form f) {
        // An invalid form starts no request.
        if (!f.checkValidity().isValid()) {
            return;
        }
        // Only one submit check is in flight; the previous one is dropped.
        cancelNameCheck();
        String name = nameField.getStringValue();
        // Checks the full path: parent /a and name b give /a/b; a null parent checks the bare
        // name.
        nameCheckRequest = CollectionAsset.checkExists(parent == null ? name : parent.getPath() + "/" + name,
                new ExistsCheckCallback(this));
    }

    private void buildForm() {
        // buildForm is reached only when collection is null, so the mode is CREATE in practice.
        FormEditMode mode = collection == null ? FormEditMode.CREATE : FormEditMode.UPDATE;
        form = new Form(mode);

        form.setMissingAllowed(true);

        // Form submission goes to checkName through FormListener instead of straight to the
        // actions.
        form.setCallback(new FormListener(this));
        // Any validation event cancels a pending submit check.
        form.addValidationListener(new CancelListener(this));

        nameField = new FormField(FieldEditMode.EDITABLE_IF_CREATE, new FieldDescriptor("Name",
                new StringType(20), "The unique name of the collection", null, 1, 1));
        if (collection == null) {
            addNameListener();
        }
        // Type choices come from TypeProvider's type.list call, and TypeValidator2 checks each
        // change with type.exists.
        typeField = new FormField("Type", new EnumerationType(new TypeProvider(this)),
                "An explicit MIME type for the asset. If not specified, then the server will ascertain the type.", 0, 1);
        typeField.addChangeHandler(new TypeValidator2(this));

        descriptionField = new FormField(new FieldDescriptor("Description", TextDataType.INSTANCE, "Arbitrary description",
                        null, 0, 1));

        uniqueIndexField = new FormField(FieldEditMode.EDITABLE_IF_CREATE, new FieldDescriptor("Unique Name Index", BooleanType.trueFalse,
                "Whether or not the collection has a unique name index", null, 0, 1));

        // Prefills the name and description from the existing collection.
        if (collection != null) {
            nameField.updateValue(collection.getName());
            descriptionField.updateValue(collection.getDescription());
        }

        form.addItem(nameField);
        form.addItem(typeField);
        form.addItem(descriptionField);

        super.setForm(form);
    }

    protected void initComponents() {
        // The form appears only when creating; an existing collection is edited through its
        // metadata alone.
        boolean showForm = collection == null;
        boolean showMeta = metaEditorType != null && metaEditorType.hasForms();

        if(showForm) {
            fieldsBox = new VBox(10);
            buildForm();
            nameField.setVisible(true);
            fieldsBox.getChildren().add(form.buildRegion());
            LayoutUtils.wrapPadding(fieldsBox, 10);
        }

        if(showMeta) {
            List atts = model == null ? null : model.getMetadata();
            metaEditor = MetadataEditorPanel.forNamespace(parent, metaEditorType, collection, atts, null, MetadataEditorType.BASIC);
            metaEditor.addListener(new ChangeListener2(this));
            metaPane = metaEditor.getNode();
        }

        // The layouts are form beside metadata, form alone, or metadata alone; with neither,
        // contentPane stays null and only the Parent line shows.
        if (showForm) {
            if(showMeta) {
                contentPane = new HBox(15);
                ((HBox)contentPane).getChildren().addAll(metaPane, fieldsBox);
            } else {
                contentPane = fieldsBox;
            }
        } else {
            contentPane = metaPane;
        }

        // In update mode nameField was never built, so the listener is added only when it exists.
        if(collection!=null && nameField != null) {
            addNameListener();
        }

        // Registers ValidatorSource, which builds validity from metaEditor and form.
        addChild(new ValidatorSource(this));

        root = new VBox(15);
        Text pLabel = new Text("Parent: ");
        pLabel.setFont(Font.font(null, FontWeight.BOLD, 11));
        Text pName = new Text(parent.getPath());
        pName.setFont(Font.font(11));
        TextFlow tf = new TextFlow(pLabel, pName);
        root.getChildren().add(tf);
        if (contentPane != null) {
            root.getChildren().add(contentPane);
        }
    }

    /**
     * Callback3 entry point that builds and sends the request.
     */
    @Override
    public void accept(ResultCallback2 f) {
        buildRequest(f);
    }

    /**
     * Sends asset create when collection is null, otherwise asset set, and CreateAssetCallback
     * receives the reply along with f.
     */
    private void buildRequest(ResultCallback2 f) {
        ArgWriter w = new ArgWriter();
        // Create targets the parent namespace and marks the asset as a collection with a unique
        // name index; update targets the asset id and replaces all its metadata.
        if(collection == null) {
            w.add("namespace",parent.getPath());
            w.add("collection", new String[] {"unique-name-index", "true"}, "true");
        } else {
            w.add("id",collection.getAssetNumber());
            w.addFlag("replace-all-meta", true);
        }

        // Metadata, if any, is sent under a meta element, and the allow flags mirror the editor's
        // settings.
        if(metaEditor != null) {
            if(metaEditor.isMissingAllowed()) {
                w.addFlag("allow-incomplete-meta", true);
            }
            if(metaEditor.isInvalidAllowed()) {
                w.addFlag("allow-invalid-meta", true);
            }

            // push and pop bracket the editor's output so that it nests inside meta.
            w.push("meta");
            metaEditor.writeTo(w);
            w.pop();
        }

        // In update mode there is no form, so name, type and description are left out of the
        // request.
        String name = form == null ? null : getName();
        String type = form == null ? null : getType();
        String description = form == null ? null : getDescription();

        if (name != null) {
            w.add("name", name);
        }

        // A model is sent only on create, with the parent asset id when one is set.
        if (collection==null && model != null) {
            w.add("model", model.getFullType());
            if (parentAsset != null) {
                w.add("pid", parentAsset.getId());
            }
        }

        if(type!=null) {
            w.add("type", type);
        }

        if (description != null) {
            w.add("description", description);
        }

        // These flags apply only on create and are sent only when true.
        if(collection==null) {
            if(uniqueIndex) {
                w.addFlag("collection", uniqueIndex);
            }
            if(licence) {
                w.addFlag("licence", licence);
            }
        }

        (collection==null ? AssetServices.assetCreate : AssetServices.assetSet).newCall(w.document(),
                new CreateAssetCallback(this, f)).invoke();
    }

}
