/*
 * Dialog action for setting a shareable's password, gated on access to the password-set service.
 * attach hands the consumer a PasswordForm for the share, and the form does the update when
 * accepted.
 */
package app.asset;

import javafx.stage.Window;

public class SetPasswordDialog extends Dialog2 {
    private Window window;
    private DescribeShareable share;

    public SetPasswordDialog(Window owner, DescribeShareable share) {
        super("Shareable", CollectionUtils.asList(new AccessCheck[]{createAction()}), owner, 300, 100);
        this.window = owner;
        this.share = share;
    }

    private static AccessCheck createAction() {
        return new ServiceAccessCheck(ShareableServices.passwordSet);
    }

    @Override
    public String getDescription() {
        return "Destroy this shareable";
    }

    @Override
    public void attach(NodeProviderConsumer dialog) {
        dialog.accept(new PasswordForm(this.share));
    }

    @Override
    public String getTitle() {
        return "Set Password";
    }
}
