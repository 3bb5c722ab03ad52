/*
 * Builds a compact form holding one required password field. Accepting it sends the entered value
 * to the shareable's updatePassword call.
 */
package app.asset;

import arc.gui.form.Form;

import javafx.scene.Node;

/**
 * Single-field form. Accepting it sets the entered password on the shareable, which replaces any
 * existing one.
 */
public class PasswordForm extends FormNodeBase implements Callback3 {
    DescribeShareable share;
    private Form form;
    private FormField passwordField;

    public PasswordForm(DescribeShareable _share) {
        this.share = _share;
        buildForm(this.share);

    }

    @Override
    public Node getNode() {
        // Builds a new region from the same form on every call.
        return this.form.buildRegion();
    }

    public String getPassword() {
        return this.passwordField.getStringValue();
    }

    protected void buildForm(DescribeShareable share) {
        this.form = new Form();
        form.setCompact(true);
        // The minimum and maximum of 1 make the password mandatory.
        this.passwordField = new FormField("Password", PasswordType.DEFAULT, "A password that will be required to access the share.  If an existing password is already present this will replace it.", 1, 1);
        form.addItem(this.passwordField);
        form.setChangesRequired(true);
        super.addChild(this.form);

    }

    @Override
    public void accept(ResultCallback2 cb) {
        // The caller's callback travels inside SetPasswordCallback rather than being called here.
        // It therefore fires only when the update reports back.
        this.share.getShareable().updatePassword(getPassword(), new SetPasswordCallback(this, cb));
    }
}
