/*
 * Form for creating a download share of a namespace. The constructor builds the fields. accept()
 * first reads the invitation sub-form, then copies the field values into a DownloadShareable and
 * runs it. Success leads through ShareCreatedCallback and ShareableResolvedCallback to
 * showCreated, which shows the link dialog on the JavaFX thread.
 */
package app.asset;

import arc.gui.form.Form;
import arc.mf.dtype.StringType;

import java.util.Date;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.stage.Window;

public class DownloadShareForm3 extends FormNodeBase implements Callback3 {

    private Namespace collection;
    /**
     * Owner window of the "share created" dialog.
     */
    Window window;
    private Form form;
    private FormField nameItem;
    private FormField descriptionItem;
    /**
     * Set by InvitationFormListener4 when an invitation email is entered; read when the share is
     * built and by the created dialog's message.
     */
    ShareInvitation invitation;
    private FormField validFromItem;
    private FormField validToItem;
    private FormField passwordItem;
    private FormField directoryItem;

    public DownloadShareForm3(Window window, Namespace collection) {

        this.window = window;
        this.collection = collection;

        buildForm();
    }

    /**
     * Each getter casts the field's current value and returns null when the field is empty.
     */
    public String getName() {

        return (String) nameItem.getValue();
    }

    public String getDescription() {

        return (String) descriptionItem.getValue();
    }

    public Date getValidFrom() {

        // A null start leaves activation to the share (immediate, as the field's help says); a
        // null end uses the server default.
        return (Date) validFromItem.getValue();
    }

    public Date getValidTo() {

        return (Date) validToItem.getValue();
    }

    public String getPassword() {

        return (String) passwordItem.getValue();
    }

    public String getDirectoryName() {

        return (String) directoryItem.getValue();
    }

    private void buildForm() {

        form = new Form();

        nameItem = new FormField("Name", new StringType(), "The name of the download share. This will be displayed in the download invitation.");
        form.addItem(nameItem);

        descriptionItem = new FormField("Description", new StringType(),
                "Describes the download share.  This will be displayed in the download invitation.", 0, 1);
        form.addItem(descriptionItem);

        validFromItem = new FormField("Valid From", DateType.DATE_TIME_NO_SECONDS,
                "The date and time at which the download share becomes active.  If not specified the share will "
                + "become active immediately.", 0, 1);
        form.addItem(validFromItem);

        validToItem = new FormField("Valid To", DateType.DATE_TIME_NO_SECONDS,
                "The date and time at which the download share expires.  If not specified then the share will expire "
                + "after the default duration specified on the server.",
                0, 1);
        form.addItem(validToItem);

        passwordItem = new FormField("Password", PasswordType.INSTANCE, "A password that will be required to access the"
                + " download share.", 0, 1);
        form.addItem(passwordItem);

        directoryItem = new FormField("Directory Name", new StringType(), "The name of the directory into which files will be"
                + " downloaded.", 1, 1);
        // Prefilled with the namespace name, so a download directory is offered even when the user
        // changes nothing.
        directoryItem.setValue((Object) collection.getName());
        form.addItem(directoryItem);

        // Invitation group holding an email and a name. It is read back by label ("Invitation")
        // and item names in InvitationFormListener4, so those strings must match here.
        CompositeField invitationItem = new CompositeField(new FieldDescriptor("Invitation", null, "Invitations to access this download share.", null, 1, 1));
        invitationItem.addNewItem("Email", new EmailType(), "The email address to send the invitation to.", null, 0, 1);
        invitationItem.addNewItem("Name", new StringType(), "The name of the invitee.", null, 0, 1);

        form.addItem(invitationItem);

        super.addChild(form);

    }

    @Override
    public Node getNode() {

        return form.buildRegion();
    }

    /**
     * The visitor must run first, because it fills the invitation field that is checked below.
     */
    @Override
    public void accept(ResultCallback2 callback) {

        form.applyVisitor(new InvitationFormListener4(this));

        DownloadShareable share = new DownloadShareable(collection);
        share.setName(getName());
        share.setDescription(getDescription());
        share.setValidFrom(getValidFrom());
        share.setValidTo(getValidTo());
        share.setPassword(getPassword());
        share.setTargetDirName(getDirectoryName());
        // Only an invitation with an email is attached; otherwise the share is created without
        // invitations.
        if (invitation != null) {
            share.setInvitations(CollectionUtils.appendItem(null, invitation));
        }

        // The outcome reaches the caller's callback through ShareCreatedCallback, which also
        // starts resolveShareable on success.
        share.run(new ShareCreatedCallback(this, callback));
    }

    void resolveShareable(DescribeShareable shareable) {

        shareable.resolve(new ShareableResolvedCallback(this, shareable));
    }

    void showCreated(DownloadShareable share) {

        // The dialog is built and shown on the JavaFX application thread.
        Platform.runLater(new ShareCreatedDialogTask(this, share));
    }

}
