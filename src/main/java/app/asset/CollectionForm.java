/*
 * Creates or edits a collection asset. With no existing collection, it shows a
 * name/type/description form, beside a metadata editor when one applies; otherwise it shows only
 * the metadata editor. Construction resolves the parent asynchronously, and build() runs only when
 * the parent's namespace arrives, so getNode returns null until then. Name edits start existence
 * checks through NameValidator, and the form callback runs onFormChanged, whose own check fires
 * the form's actions only when the name is free. accept sends an asset create or set call, and
 * CollectionCreateCallback reports the outcome.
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

public class CollectionForm extends FormNodeBase implements Callback3 {
	Asset parent;
	Asset collection;
	Form form;
	FormField nameField;
	private FormField descriptionField;
	private FormField typeField;
	private FormField uniqueIndexField;
	private VBox panel;
	/**
	 * Pending existence check started by onFormChanged; when it finds the name free, it fires the
	 * form's actions.
	 */
	AsyncTask nameCheck;
	/**
	 * Pending existence check started by NameValidator while the name is being edited; its result
	 * only sets or clears the field message.
	 */
	AsyncTask nameCheckTask;
	private VBox detailsPanel;
	private Pane metaPane;
	MetadataEditorPanel metaForm;
	private Pane contentPane;
	private ModelEntity model;
	private Asset parentAsset;
	private boolean licence;
	private boolean uniqueNameIndex;
	/**
	 * Receives the created asset, or null on failure, and only after a create.
	 */
	EventListener2 resultCallback;
	/**
	 * Fired on every metadata editor change; MetaValidityDelegate exposes these listeners as
	 * validation listeners.
	 */
	CallbackDispatcher metaChangeListeners = new CallbackDispatcher();
	private MetadataFormSet metaEditorType;
	/**
	 * Namespace of the parent asset. FileTypeLoadedHandler sets it before build() runs, and
	 * build() passes it to the metadata editor.
	 */
	Namespace fileType;

	public CollectionForm(Asset parent, Asset collection, ModelEntity model, MetadataFormSet metaEditorType) {
		this.parent = parent;
		this.collection = collection;
		this.model = model;
		this.metaEditorType = metaEditorType;
		// Building is deferred until the parent resolves, so parent must not be null here.
		this.parent.resolve(new FileTypeLoadedHandler(this));
	}

	@Override
	public Node getNode() {
		return panel;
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

	private void initNameField() {
		nameField.addChangeHandler(new NameValidator(this));
	}

	/**
	 * Cancels any pending name availability check.
	 */
	void clearNameCheck() {
		if (nameCheck != null) {
			nameCheck.cancel();
			nameCheck = null;
		}
	}

	/**
	 * An invalid form starts nothing. Otherwise any earlier check is cancelled and the full path
	 * is checked; for example, parent path /a and name b checks /a/b.
	 */
	void onFormChanged(Form source) {
		if (!source.checkValidity().isValid()) {
			return;
		}
		String rawName;
		String name;

		clearNameCheck();
		rawName = nameField.getStringValue();
		if (parent == null) {
			name = rawName;
		} else {
			name = parent.getPath() + "/" + rawName;
		}
		nameCheck = CollectionAsset.checkExists(name, new ShareNameCheckCallback(this));
	}

	private void buildForm() {
		FieldDescriptor fd;
		FormEditMode mode;

		// No existing collection means create mode, where the name field can be edited; in update
		// mode the name is fixed.
		mode = collection == null ? FormEditMode.CREATE : FormEditMode.UPDATE;
		form = new Form(mode);
		form.setCompact(true);
		form.setCallback(new FormReadyHandler(this));
		form.addValidationListener(new ClearShareHandler(this));

		// name
		fd = new FieldDescriptor("Name", new StringType(20), "The unique name of the collection", null, 1, 1);
		nameField = new FormField(FieldEditMode.EDITABLE_IF_CREATE, fd);
		// Only a new collection gets a live name-existence check while its name is edited.
		if (collection == null)
			initNameField();

		// type
		typeField = new FormField("Type", new EnumerationType(new CollectionTypeLookup(this)),
				"An explicit MIME type for the asset. If not specified, then the server will ascertain the type.", 0, 1);
		typeField.addChangeHandler(new TypeValidator(this));

		// description
		fd = new FieldDescriptor("Description", TextDataType.INSTANCE, "Arbitrary description", null, 0, 1);
		descriptionField = new FormField(fd);

		fd = new FieldDescriptor("Unique Name Index", BooleanType.trueFalse, "Whether or not the collection has a unique name index", null, 0, 1);
		uniqueIndexField = new FormField(FieldEditMode.EDITABLE_IF_CREATE, fd);

		// build
		if (collection != null) {
			AssetData data;

			data = collection.getData();
			nameField.updateValue(data.getAssetName());
			descriptionField.updateValue(data.getDescription());
		}
		form.addItem(nameField);
		form.addItem(typeField);
		form.addItem(descriptionField);
		super.setForm(form);
	}

	protected void build() {
		boolean simpleMode;
		boolean hasMeta;

		// No existing collection selects the create layout with the details form; edit mode shows
		// the metadata pane only.
		simpleMode = collection == null;
		// The metadata editor appears only when a form set was given and that set has forms.
		hasMeta = metaEditorType != null && metaEditorType.hasForms();
		if (simpleMode) {
			detailsPanel = new VBox(10);
			buildForm();
			nameField.setVisible(true);
			detailsPanel.getChildren().add(form.buildRegion());
			LayoutUtils.wrapPadding(detailsPanel, 10);
		}

		// metadata panel
		if (hasMeta) {
			List md;

			// The model's metadata, if any, is passed to the editor; without a model, null is
			// passed.
			if (model == null) {
				md = null;
			} else {
				md = model.getMetadata();
			}
			// A new collection (create mode) has no data yet.
			metaForm = MetadataEditorPanel.forNamespace(fileType, metaEditorType, collection == null ? null : collection.getData(), md, null, MetadataEditorType.BASIC);
			metaForm.addListener(new MetaChangeHandler(this));
			metaPane = metaForm.getNode();
		}

		//decide on the panel
		if (simpleMode) {
			// Create mode with metadata places the editor to the left of the details, and create
			// mode without metadata shows only the details.
			if (hasMeta) {
				contentPane = new HBox(15);
				contentPane.getChildren().addAll(metaPane, detailsPanel);
			} else {
				contentPane = detailsPanel;
			}
		} else {
			// Edit mode shows only the metadata pane, which is null when there is no metadata.
			contentPane = metaPane;
		}

		if (collection != null && nameField != null) {
			initNameField();
		}
		// Adds MetaValidityDelegate as a child so that validity covers both the metadata editor
		// and the details form.
		addChild(new MetaValidityDelegate(this));

		//final panel
		Text message;

		panel = new VBox(15);
		//add 'parent' line
		Text parentText;
		TextFlow flow;

		parentText = new Text("Parent: ");
		parentText.setFont(Font.font(null, FontWeight.BOLD, 11));
		message = new Text(parent.getPath());
		message.setFont(Font.font(11));
		flow = new TextFlow(parentText, message);
		panel.getChildren().add(flow);

		// When contentPane is null, the panel holds only the parent line.
		if (contentPane != null) {
			panel.getChildren().add(contentPane);
		}
	}

	@Override
	public void accept(ResultCallback2 callback) {
		submit(callback);
	}

	/**
	 * Create sends the parent id and a unique-name-index collection element; update sends the
	 * collection id and asks for all metadata to be replaced.
	 */
	private void submit(ResultCallback2 callback) {
		ArgWriter request;

		request = new ArgWriter();
		if (collection == null) {
			request.put("pid", parent.getId());
			request.add("collection", new String[]{"unique-name-index", "true"}, "true");
		} else {
			request.put("id", collection.getId());
			request.putFlag("replace-all-meta", true);
		}

		// The two allow flags follow the editor's settings. The metadata is written inside a meta
		// element, with push and pop bracketing it.
		if (metaForm != null) {
			if (metaForm.isMissingAllowed()) {
				request.putFlag("allow-incomplete-meta", true);
			}
			if (metaForm.isInvalidAllowed()) {
				request.putFlag("allow-invalid-meta", true);
			}
			request.push("meta");
			metaForm.writeTo(request);
			request.pop();
		}

		// In edit mode no form is built, so name, type and description are left out of the
		// request.
		String name = form == null ? null : this.getName();
		String type = form == null ? null : this.getType();
		String description = form == null ? null : this.getDescription();

		if (name != null) {
			request.put("name", name);
		}

		// With a model, create also sends the model's full type, and parentAsset's id is also put
		// as pid when it is set.
		if (collection == null && model != null) {
			request.put("model", model.getFullType());
			if (parentAsset != null)
				request.put("pid", parentAsset.getId());
		}

		if (type != null) {
			request.put("type", type);
		}
		if (description != null) {
			request.put("description", description);
		}
		// The unique name index and licence flags are sent only on create, and only when they are
		// true.
		if (collection == null) {
			if (uniqueNameIndex) {
				request.putFlag("collection", uniqueNameIndex);
			}
			if (licence) {
				request.putFlag("licence", licence);
			}
		}

		(collection == null ? AssetServices.assetCreate : AssetServices.assetSet)
				.newCall(request.toArgs(), new CollectionCreateCallback(this, callback)).invoke();
	}
}
