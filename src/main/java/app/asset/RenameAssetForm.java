/*
 * Compact one-field form that renames an asset. The name starts as the current filename, and
 * AssetNameValidator checks it against the asset's namespace, path and member policy.
 * RenameFormListener forwards form changes to onFormChanged, which calls run once the form is
 * valid. accept sends the rename with the caller's callback.
 */
package app.asset;

import arc.gui.form.FieldEditMode;
import arc.gui.form.Form;
import arc.mf.dtype.StringType;

import javafx.scene.Node;

public class RenameAssetForm extends FormNodeBase implements Passive,
		Callback3
{
	private FormField nameField;
	private Form	  form;
	private AssetData	assetBase;

	public RenameAssetForm(AssetData assetBase)
	{
		this.assetBase = assetBase;
		this.form = new Form();
		this.form.setCompact(true);
		this.form.setCallback(new RenameFormListener(this));
		this.nameField = new FormField(FieldEditMode.EDITABLE_IF_CREATE,
				new FieldDescriptor("Name", new StringType(25),
						"The desired name of the asset", null, 1, 1));
		// Prefills the field with the asset's current filename.
		this.nameField.setValue(assetBase.getFilename(true, false));

		this.nameField.addChangeHandler(new AssetNameValidator(assetBase
				.getNamespace(), assetBase.getPath(), assetBase
				.getMemberPolicy()));

		this.form.addItem(this.nameField);
		this.form.setChangesRequired(true);
		super.setForm(this.form);
	}

	@Override
	public Node getNode()
	{
		return this.form.buildRegion();
	}

	@Override
	public void accept(ResultCallback2 callback)
	{
		new Asset(this.assetBase).rename(
				(String) this.nameField.getValue(), callback);

	}

	void onFormChanged(Form form)
	{
		// An invalid form stops here, so run is reached only with a valid name.
		if (form.checkValidity().isValid() == false)
			return;
		run();
	}
}
