package app.asset;

import arc.gui.form.Form;
import arc.mf.dtype.StringType;

import java.util.Date;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.stage.Window;

/**
 * Form that collects the details of an upload share and, optionally, the email
 * address and name of a person to be invited to access it. Upon submission, the
 * supplied items are set on a share request and the request is sent.
 */
public class UploadShareForm extends FormNodeBase implements Callback3 {

    /**
     * The asset the share is created for; every request built by accept is constructed from it.
     */
    private Asset upload;

    Window window;
    private Form form;
    private FormField nameItem, descriptionItem;
    /**
     * Left null unless the invitation group carries an email; it is written by
     * InvitationFormListener during accept and is never cleared afterwards.
     */
    ShareInvitation invitation;
    private FormField validFromItem, validToItem, passwordItem, maxSizeItem;

    public UploadShareForm(Window window, Asset upload) {
        this.window = window;
        this.upload = upload;
        // The fields must exist before getNode or the getters are called, since each of them
        // dereferences a field created here.
        buildForm();
    }

    /**
     * @return The name of the share request.
     */
    public String getName() {
        // The getters cast the raw field values, so a field whose type does not yield the cast
        // type fails here with a ClassCastException.
        return (String) nameItem.getValue();
    }

    /**
     * @return The description.
     */
    public String getDescription() {
        return (String) descriptionItem.getValue();
    }

    /**
     * @return The 'valid from' date of the share request, if entered.
     */
    public Date getValidFrom() {
        return (Date) validFromItem.getValue();
    }

    /**
     * @return The 'valid to' date of the share request.
     */
    public Date getValidTo() {
        return (Date) validToItem.getValue();
    }

    /**
     * @return The password set for the share, if any.
     */
    public String getPassword() {
        return (String) passwordItem.getValue();
    }

    /**
     * @return The maximum data size allowed to be uploaded to the share, if any.
     */
    public Long getMaxSize() {
        // The value is read in the units the label states (megabytes) and passed on unconverted,
        // so a value of 5 means 5 MB only if the receiver treats it that way.
        return (Long) maxSizeItem.getValue();
    }

    private void buildForm() {

        // create a form to collect the upload share details and the email
        // address and name of the person to be invited.
        //
        form = new Form();

        // add a field for the name.
        nameItem = new FormField("Name", new StringType(),
            "The name of the upload share. This will be displayed in the upload invitation.");
        // The name field keeps the constructor's default occurrence bounds, while every later
        // field passes 0, 1 to make it optional.
        form.addItem(nameItem);

        // add a field for the description.
        descriptionItem = new FormField("Description", new StringType(),
            "Describes the upload share. This will be displayed in the upload invitation.",
            0, 1);
        form.addItem(descriptionItem);

        // add a field for the from date.
        validFromItem = new FormField("Valid From", new DateType(),
            "The date and time at which the upload share becomes active.  If not specified the share will become active immediately.", 0, 1);
        form.addItem(validFromItem);

        // add a field for the to date.
        validToItem = new FormField("Valid To", new DateType(),
            "The date and time at which the upload share expires.  If not specified then the share will expire" +
                " after the default duration configured on the server.", 0, 1);
        form.addItem(validToItem);

        // add a field for the password.
        passwordItem = new FormField("Password", new StringType(),
            "A password that will be required to access the upload share.  If not specified then no password is required.", 0, 1);
        form.addItem(passwordItem);

        // add a field for the max upload size.
        maxSizeItem = new FormField("Max Size (MB)", new LongType(),
            "The maximum amount of data that can be uploaded.  If not specified the amount of data that can be" +
                " uploaded is not limited.", 0, 1);
        form.addItem(maxSizeItem);

        // add a group item to collect the invitation details.
        CompositeField invitationGroup = new CompositeField(new FieldDescriptor("Invitation",
            null, "Invitation to access this upload share.", null, 0, 1));

        // add an item for email.
        invitationGroup.addNewItem("Email", new EmailType(),
            "The email address to send the invitation to.", null, 0, 1);

        // add a field for the name of the invitee.
        invitationGroup.addNewItem("Name", new StringType(),
            "The name of the invitee.", null, 0, 1);

        // add the invitation group to the form.
        form.addItem(invitationGroup);

        // set the form as the panel node.
        addChild(form);
    }

    @Override
    public Node getNode() {
        // A new region is built on every call rather than cached.
        return form.buildRegion();
    }

    @Override
    public void accept(ResultCallback2 callback) {

        // extract the invitation details from the email and name items.
        form.applyVisitor(new UploadInvitationFormListener(this));

        ShareRequest request = new ShareRequest(upload);

        // set the request details.
        request.setName(getName());
        request.setDescription(getDescription());
        request.setValidFrom(getValidFrom());
        request.setValidTo(getValidTo());
        request.setPassword(getPassword());
        request.setMaxSize(getMaxSize());

        // if an invitation was specified, then add it.
        if (invitation != null) {
            // The list holds exactly one invitation, the one collected from the group.
            request.setInvitations(CollectionUtils.appendItem(null, invitation));
        }

        // send the request and handle the result.
        request.execute(new UploadShareCallback(this, callback));
    }

    /**
     * Called by UploadShareCallback only when the request returned a non-null result.
     */
    void handleResult(DescribeShareable result) {

        // the request was successful, therefore resolve the result.
        result.resolve(new ShareResolver(this, result));
    }

    /**
     * Platform.runLater queues the dialog to run on the JavaFX application thread, so this can be
     * called from a background thread.
     */
    void postOnFxThread(ShareRequest request) {

        // post the handling of the request to the FX application thread.
        Platform.runLater(new ShareLinkDialog(this, request));
    }
}
