/*
 * Builds a form of name, type, description and follow-symlinks fields that describes an asset,
 * optionally prefilled from existing asset data. The Type field is backed by TypeLookup, which
 * answers membership and listing queries from the server's type.exists and type.list services.
 * Callers read the entered values through the getters, and getNode renders a region built from the
 * form.
 */
package app.asset;

import arc.gui.form.Form;
import arc.mf.dtype.BooleanType;
import arc.mf.dtype.StringType;

import javafx.scene.Node;

public class AssetForm extends FormNodeBase {
	private FormField nameField;
	private FormField typeField;
	private FormField descriptionField;
	private FormField followSymlinksField;
	private Form form;

	/**
	 * A form for describing basic asset attributes.
	 *
	 * @param singleFile true when importing a single file or a single archive
	 * @param model      useful if we are about to add the asset to a specific model
	 */
	public AssetForm(AssetData data, boolean singleFile, ModelEntity model) {
		// The help text depends on context: a single-file import gets a note about when the name
		// applies, otherwise a target model makes the name required.
		String name = "The name of the asset";
		if (singleFile) {
			name += ". Only meaningful when importing a single file or packaged as a single archive.";
		} else if (model != null) {
			name += ". Required when being added to a model.";
		}

		// The fourth argument is 1 only when a model is given and this is not a single-file
		// import; for example, model set and singleFile false gives (1, 1), and every other
		// combination gives (0, 1).
		nameField = new FormField("Name", new StringType(20), name, (model == null || singleFile) ? 0 : 1, 1);
		typeField = new FormField("Type", new EnumerationType(new TypeLookup(this)),
				"An explicit MIME type for each asset. If not specified, then the server will ascertain the type.", 0, 1);
		typeField.addChangeHandler(new TypeNameValidator(this));

		descriptionField = new FormField("Description", TextDataType.INSTANCE, "Arbitrary description for each asset.", 0, 1);
		followSymlinksField = new FormField("Follow Symlinks", BooleanType.trueFalse, "Whether to follow uploaded symlinks to their target", 0, 1);
		form = new Form();
		form.addItem(nameField);
		form.addItem(typeField);
		form.addItem(descriptionField);
		form.addItem(followSymlinksField);
		// Starts at false so that isFollowSymlinks has a value to unbox, since a null value would
		// fail the (boolean) cast. It is set before the listener is added, so the listener never
		// receives this initial value.
		followSymlinksField.setValue(false);
		followSymlinksField.addItemListener(new FormItemChangeHandler(this));
		if (data != null) {
			nameField.setValue(data.getAssetName());
			// The type is prefilled from the asset's model only when the data carries one.
			if (data.getModel() != null)
				typeField.setValue(data.getModel().getModel());
			descriptionField.setValue(data.getDescription());
		}

		super.setForm(form);
	}

	public String getName() {
		return nameField.getStringValue();
	}

	public void setName(String s) {
		nameField.updateValue(s);
	}

	/**
	 * Shows or hides the name field.
	 */
	public void setNameVisible(boolean flag) {
		nameField.setVisible(flag);
	}

	public String getType() {
		return typeField.getStringValue();
	}

	public String getDescription() {
		return descriptionField.getStringValue();
	}

	@Override
	public Node getNode() {
		return form.buildRegion();
	}

	public boolean isFollowSymlinks() {
		// Unboxes the field value and relies on the false default set in the constructor.
		return (boolean)followSymlinksField.getValue();
	}
}
