/*
 * Form that collects a download share's name, description, validity window, password, an optional
 * directory name and an optional invitation. It turns these into a DownloadShareable and runs it.
 * accept passes the caller's callback to ShareResultHandler. bindTo and showResult are
 * package-level hooks: one resolves a shareable, the other shows ShareCreatedDialog on the JavaFX
 * thread.
 */
package app.asset;

import arc.gui.form.Form;
import arc.mf.dtype.StringType;

import java.util.Date;
import java.util.List;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.stage.Window;

public class DownloadShareForm extends FormNodeBase implements Callback3 {

    private List assets;

    Window window;
    private Form form;
    private FormField nameField;
    private FormField descriptionField;
    /**
     * This field is package-visible and is read in accept after the visitor has run. When it is
     * null, the share gets no invitations.
     */
    ShareInvitation invitation;
    private FormField validFromField;
    private FormField validToField;
    private FormField passwordField;
    private FormField directoryField;

    public DownloadShareForm(Window w, List assets) {
        this.window = w;
        this.assets = assets;
        buildForm();
    }

    public String getName() {
        return (String) nameField.getValue();
    }

    public String getDescription() {
        return (String) descriptionField.getValue();
    }

    public Date getValidFrom() {
        return (Date) validFromField.getValue();
    }

    public Date getValidTo() {
        return (Date) validToField.getValue();
    }

    public String getPassword() {
        return (String) passwordField.getValue();
    }

    public String getDirectoryName() {
        if (directoryField != null) {
            return (String) directoryField.getValue();
        } else {
            return null;
        }
    }

    private void buildForm() {

        form = new Form();

        nameField = new FormField("Name", new StringType(),
            "The name of the download share. This will be displayed in the download invitation.");
        form.addItem(nameField);

        descriptionField = new FormField("Description", new StringType(),
            "Describes the download share.  This will be displayed in the download invitation.",
            0, 1);
        form.addItem(descriptionField);

        validFromField = new FormField("Valid From", DateType.DATE_TIME_NO_SECONDS,
            "The date and time at which the download share becomes active.  If not specified the share will become active immediately.",
            0, 1);
        form.addItem(validFromField);

        validToField = new FormField("Valid To", DateType.DATE_TIME_NO_SECONDS,
            "The date and time at which the download share expires.  If not specified then the share will expire after the default duration specified on the server.",
            0, 1);
        form.addItem(validToField);

        passwordField = new FormField("Password", new StringType(),
            "A password that will be required to "
            + "access the download share.",
            0, 1);
        form.addItem(passwordField);

        // The directory field exists only for more than one asset. With a single asset,
        // getDirectoryName returns null, and that null is set as the share's target directory
        // name.
        if (assets.size() > 1) {
            directoryField = new FormField("Directory Name", new StringType(), "The name of the directory into which files will be downloaded.", 1, 1);
            form.addItem(directoryField);
        }

        // This local composite shadows the invitation field. It only defines the Email and Name
        // inputs in the form; the ShareInvitation value lives in the field.
        CompositeField invitation = new CompositeField(
            new FieldDescriptor("Invitation", null, "Invitations to access this download share.", null, 0, 1));

        invitation.addNewItem("Email", new EmailType(), "The email address to send the invitation to.", null, 0, 1);

        invitation.addNewItem("Name", new StringType(), "The name of the invitee.", null, 0, 1);

        form.addItem(invitation);

        super.addChild(form);
    }

    @Override
    public Node getNode() {
        return form.buildRegion();
    }

    @Override
    public void accept(ResultCallback2 callback) {

        // The visitor reads the invitation, so it runs before the invitation is read below.
        form.applyVisitor(new InvitationFormListener(this));

        // The share is built from the asset list given at construction, not from the form.
        DownloadShareable sh = new DownloadShareable(assets);

        sh.setName(getName());

        sh.setDescription(getDescription());

        sh.setValidFrom(getValidFrom());
        sh.setValidTo(getValidTo());
        sh.setPassword(getPassword());
        sh.setTargetDirName(getDirectoryName());

        if (invitation != null) {
            sh.setInvitations(CollectionUtils.appendItem(null, invitation));
        }

        // The handler gets both this form and the caller's callback, so the outcome of the run can
        // reach the caller.
        sh.run(new ShareResultHandler(this, callback));

    }

    void bindTo(DescribeShareable shareable) {
        shareable.resolve(new ShareableResolver(this, shareable));
    }

    void showResult(DownloadShareable shareable) {
        // Platform.runLater moves the dialog onto the JavaFX application thread, so showResult may
        // be called from any thread.
        Platform.runLater(new ShareCreatedDialog(this, shareable));
    }

}
