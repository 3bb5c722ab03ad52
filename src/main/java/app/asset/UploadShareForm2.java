/*
 * Form for an upload share's attributes: name, description, validity window, password, maximum
 * size, the unique-collection flag and an optional invitation. accept visits the form with
 * InvitationFieldListener, copies the values into a ShareRequest for the collection and executes
 * it. ShareResultCallback reports to the caller and calls attachResolver. The resolved share
 * reaches showCreatedDialog, which shows ShareCreatedDialog3 on the JavaFX thread. owner and
 * invitation are package-visible because those helpers read them.
 */
package app.asset;

import arc.gui.form.Form;
import arc.mf.dtype.BooleanType;
import arc.mf.dtype.StringType;

import java.util.Date;

import javafx.application.Platform;
import javafx.stage.Window;

/** Displayed in the create upload share dialog for the user to set the
 * attributes of the upload share.
 *
 */
public class UploadShareForm2 extends FormNodeBase implements Callback3 {
	private Namespace collection;
	/**
	 * Parent window, which ShareCreatedDialog3 uses as the owner of the confirmation dialog.
	 */
	Window owner;
	private Form form;
	private FormField nameField;
	private FormField descriptionField;
	/**
	 * Set by InvitationFieldListener during accept; ShareCreatedDialog3 puts its email in the
	 * confirmation message.
	 */
	ShareInvitation invitation;
	private FormField validFromField;
	private FormField validToField;
	private FormField passwordField;
	private FormField maxSizeField;
	private FormField uniqueCollectionField;

	public UploadShareForm2(Window parent, Namespace nns) {
		owner = parent;
		this.collection = nns;
		buildForm();
	}

	/**
	 * Each getter casts the raw field value to the type held by that field's data type.
	 */
	public String getName() {
		return (String)nameField.getValue();
	}

	public String getDescription() {
		return (String)descriptionField.getValue();
	}

	public Date getValidFrom() {
		return (Date)validFromField.getValue();
	}

	public Date getValidTo() {
		return (Date)validToField.getValue();
	}

	public String getPassword() {
		return (String)passwordField.getValue();
	}

	public Long getMaxSize() {
		return (Long)maxSizeField.getValue();
	}

	/**
	 * Unboxes the flag; buildForm seeds it with false.
	 */
	public boolean isAddUniqueCollection() {
		return (Boolean)uniqueCollectionField.getValue();
	}

	private void buildForm() {
		this.form = new Form();
		this.nameField = new FormField("Name", new StringType(),
		        "The name of the upload share. This will be displayed in the upload invitation.");

        form.addItem(nameField);

		this.descriptionField = new FormField("Description", new StringType(),
		        "Describes the upload share. This will be displayed in the upload invitation.", 0, 1);

		form.addItem(descriptionField);

        this.validFromField = new FormField("Valid From", DateType.DATE_TIME_NO_SECONDS,
				"The date and time at which the upload share becomes active.  If not specified the share will become active immediately.", 0, 1);

		form.addItem(validFromField);

        this.validToField = new FormField("Valid To", DateType.DATE_TIME_NO_SECONDS,
				"The date and time at which the upload share expires.  If not specified then the share will expire after the default duration configured on the server.", 0, 1);

		form.addItem(validToField);

		this.passwordField = new FormField("Password", PasswordType.DEFAULT,
				"A password that will be required to access the upload share.  If not specified then no password is required.",
				0, 1);

		form.addItem(passwordField);

		// The label says MB, and the value is passed to setMaxSize unchanged.
		this.maxSizeField = new FormField("Max Size (MB)", LongType.POSITIVE,
				"The maximum amount of data that can be uploaded.  If not specified the amount of data that can be uploaded is not limited.",
				0, 1);

		form.addItem(maxSizeField);

		this.uniqueCollectionField = new FormField("Add Unique Collection", BooleanType.trueFalse,
				"If enabled this will create a uniquely named parent collection under which the uploaded data will be stored, ensurng that the uploaded files will not interfere with existing data.  The name of the collection will be automatically generated based on the date and time at which the upload begins.",
				0, 1);

		// Seeding false gives the flag a value before the user touches it, which
		// isAddUniqueCollection then unboxes.
		uniqueCollectionField.setValue(false);
		form.addItem(uniqueCollectionField);

		// InvitationFieldListener finds this composite by the label "Invitation" and its items by
		// the names "Email" and "Name", so these strings must match that lookup.
		CompositeField invitationField = new CompositeField(new FieldDescriptor("Invitation",
				null, "Invitation to access this upload share.", null, 1, 1));
		invitationField.addNewItem("Email", new EmailType(),
				"The email address to send the invitation to.", null, 0, 1);

		invitationField.addNewItem("Name", new arc.mf.dtype.StringType(),
		        "The name of the invitee.", null, 0, 1);

		form.addItem(invitationField);

		super.addChild(form);
	}

	@Override
	public javafx.scene.Node getNode() {
		return form.buildRegion();
	}

	@Override
    public void accept(ResultCallback2 callback) {
		// Extract the invitation details if present.
		form.applyVisitor(new InvitationFieldListener(this));

		// The visitor runs before the request is built because the invitation check below reads
		// the value it sets.
		ShareRequest request = new ShareRequest(collection);
		request.setName(getName());
		request.setDescription(getDescription());
		request.setValidFrom(getValidFrom());
		request.setValidTo(getValidTo());
		request.setPassword(getPassword());
		request.setMaxSize(getMaxSize());
		request.setCreateParent(isAddUniqueCollection());

		// Builds a single-item list by appending the invitation to null; with no email entered, no
		// invitations are set.
		if (invitation != null) {
			request.setInvitations(CollectionUtils.appendItem(null, invitation));
		}

		// Creation is asynchronous, and the caller's callback is answered by ShareResultCallback.
		request.execute(new ShareResultCallback(this, callback));
	}

	/**
	 * Called by ShareResultCallback after creation; ShareableResolver3 receives the resolved
	 * shareable and keeps the description for its id.
	 */
	void attachResolver(DescribeShareable describe) {
		describe.resolve(new ShareableResolver3(this, describe));
	}

	void showCreatedDialog(ShareRequest share) {
		// Platform.runLater queues the dialog on the JavaFX application thread, where its nodes
		// are built and shown.
		Platform.runLater(new ShareCreatedDialog3(this ,share));
	}
}
