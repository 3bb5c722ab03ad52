package app.asset;

import arc.gui.form.FieldEditMode;
import arc.gui.form.Form;
import arc.mf.dtype.StringType;

import javafx.scene.Node;

/**
	The GUI Class which renames a collection.
*/
public class RenameCollectionDialog extends FormNodeBase implements Callback3
{
	CollectionSpec collection;
	private Form form;
	FormField nameField;
	private AsyncTask pendingCheck;
	AsyncTask validator;

	public RenameCollectionDialog(CollectionSpec src)
	{
		collection = src;
		initForm(src);
	}

	@Override
	public Node getNode()
	{
		return(form.getNode());
	}

	/**
		Wrap the name field with a listener so we can do validation.
	*/
	private void bindNameField()
	{
		nameField.addChangeHandler(new NameValidator2(this));
	}

	/**
	 * Cancels and clears any pending check; calling it twice is harmless.
	 */
	void cancelPendingCheck()
	{
		if(pendingCheck != null)
		{
			pendingCheck.cancel();
			pendingCheck = null;
		}
	}

	void onFormChanged(Form form)
	{
		// Process the validation result of the form
		if(!form.checkValidity().isValid())
			return;

		fireActions();
	}

	protected void initForm(CollectionSpec spec)
	{
		// Set up the form
		form=new Form();
		form.setCompact(true);
		form.setCallback(new FormListener2(this));

		/*
			Field : name
		*/
		nameField=new FormField(FieldEditMode.EDITABLE_IF_CREATE,
			new FieldDescriptor("Name",new StringType(25),
				"The unique name of the collection",null,1,1));
		// The handler is bound before the initial value is set, so setting the name may already
		// run validation.
		bindNameField();
		nameField.setValue(spec.getNamespaceName());

		// Order the form
		form.addItem(nameField);

		// Marked changed up front so the dialog can be accepted without an edit.
		form.setChangesRequired(true);

		// Stash the form in the content area
		super.addChild(form);
	}

	@Override
	public void accept(ResultCallback2 callback)
	{
		// Rename the collection
		collection.rename(nameField.getStringValue(),
			new CallbackWrapper2(new RenameCallback(this,callback)));
	}

}
