/*
 * Form that collects the settings for a download share of one asset and creates the share on
 * submit. The constructor builds the fields once. accept first scans the form for an invitation,
 * copies every field value into a DownloadShareable, runs it, and gives ShareCreatedHandler both
 * this form and the caller's callback. submitShareLater moves display of a created share onto the
 * JavaFX thread.
 */
package app.asset;

import arc.gui.form.Form;
import arc.mf.dtype.StringType;

import java.util.Date;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.stage.Window;

public class DownloadShareForm2 extends FormNodeBase implements Callback3 {
	private Asset			        asset;
	Window			window;
	private Form			    form;
	private FormField		    nameField;
	private FormField		    descriptionField;
	/**
	 * Set by InvitationFormListener2 during accept; it stays null when no invitation email was
	 * entered.
	 */
	ShareInvitation		    invitation;
	private FormField		    validFromField;
	private FormField		    validToField;
	private FormField		    passwordField;
	private FormField		    directoryNameField;

	public DownloadShareForm2(Window w, Asset a) {
		this.window = w;
		this.asset = a;

		// asset must be assigned first, because buildForm reads its value.
		buildForm();
	}

	public String getName() {
		return (String) this.nameField.getValue();
	}

	public String getDescription() {
		return (String) this.descriptionField.getValue();
	}

	public Date getValidFrom() {
		return (Date) this.validFromField.getValue();
	}

	public Date getValidTo() {
		return (Date) this.validToField.getValue();
	}

	public String getPassword() {
		return (String) this.passwordField.getValue();
	}

	public String getDirectoryName() {
		if (this.directoryNameField != null) {
			return (String) this.directoryNameField.getValue();
		}

		return null;
	}

	private void buildForm() {
		// Assumes the asset's value is already loaded; a null value fails when the directory-name
		// default is read.
		AssetData n = (AssetData) asset.getValue();

		this.form = new Form();

		this.nameField = new FormField("Name", new StringType(),
				"The name of the download share. This will be displayed in the download invitation.");
		this.form.addItem(this.nameField);

		this.descriptionField = new FormField("Description", new StringType(),
				"Describes the download share.  This will be displayed in the download invitation.", 0, 1);
		this.form.addItem(this.descriptionField);

		this.validFromField = new FormField("Valid From", new DateType(),
				"The date and time at which the download share becomes active.  If not specified the share will become active immediately.",
				0, 1);
		this.form.addItem(this.validFromField);

		this.validToField = new FormField(
				"Valid To",
				new DateType(),
				"The date and time at which the download share expires.  If not specified then the share will expire after the default duration specified on the server.",
				0, 1);
		this.form.addItem(this.validToField);

		this.passwordField = new FormField(
				"Password",
				new StringType(),
				"A password that will be required to access the download share.",
				0, 1);
		this.form.addItem(this.passwordField);

		this.directoryNameField = new FormField("Directory Name",
				new StringType(),
				"The name of the directory into which files will be downloaded.",
				1, 1);

		// The download directory name defaults to the asset's name.
		this.directoryNameField.updateValue((Object) n.getAssetName());

		this.form.addItem(this.directoryNameField);

		// The "Invitation" label and the "Email" and "Name" item names must match
		// InvitationFormListener2, which finds this group by label and reads its items by name.
		CompositeField compositeField = new CompositeField(new FieldDescriptor(
				"Invitation", null,
				"Invitations to access this download share.", null, 0, 1));

		compositeField
				.addNewItem(
						"Email",
						new EmailType(),
						"The email address to send the invitation to.",
						null, 0, 1);

		compositeField.addNewItem("Name", new StringType(),
				"The name of the invitee.", null, 0, 1);

		this.form.addItem(compositeField);

		super.addChild(this.form);
	}

	@Override
	public Node getNode() {
		// A fresh region is built from the form on each call.
		return this.form.buildRegion();
	}

	@Override
	public void accept(
			ResultCallback2 callback) {
		// Must run before the share is built, since the visitor sets invitation, which is read
		// below.
		this.form.applyVisitor(new InvitationFormListener2(this));

		DownloadShareable downloadShare = new DownloadShareable(this.asset);

		downloadShare.setName(getName());
		downloadShare.setDescription(getDescription());
		downloadShare.setValidFrom(getValidFrom());
		downloadShare.setValidTo(getValidTo());
		downloadShare.setPassword(getPassword());
		downloadShare.setTargetDirName(getDirectoryName());

		// Only the single captured invitation is attached.
		if (this.invitation != null)
			downloadShare.setInvitations(CollectionUtils.appendItem(
					null, this.invitation));

		// Creation is asynchronous; ShareCreatedHandler gets the outcome together with the
		// caller's callback.
		downloadShare.run(new ShareCreatedHandler(
				this, callback));
	}

	void bindInvitationEvents(DescribeShareable s) {
		s.resolve(new ShareableResolver2(this, s));
	}

	/*
	 * Displays the created download share on the FX thread
	 * 
	 * @param downloadShare
	 */
	void submitShareLater(DownloadShareable downloadShare) {
		// Platform.runLater queues the dialog on the JavaFX application thread, so this method can
		// be called from any thread.
		Platform.runLater(new ShareCreatedDialog2(this,
				downloadShare));
	}
}
