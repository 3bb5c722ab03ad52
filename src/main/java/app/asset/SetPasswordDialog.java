package app.asset;

import javafx.stage.Window;

/**
 * Dialog that sets or replaces the share password through the password-set service.
 */
public class SetPasswordDialog extends Dialog2 {
    private Window window;
    private DescribeShareable share;

    public SetPasswordDialog(Window owner, DescribeShareable share) {
        super("Shareable", CollectionUtils.asList(new DialogAction[]{createAction()}), owner, 300, 100);
        this.window = owner;
        this.share = share;
    }

    private static DialogAction createAction() {
        return new ServiceAction(ShareableServices.passwordSet);
    }

    @Override
    public String getDestroyLabel() {
        return "Destroy this shareable";
    }

    /**
     * The content is a PasswordForm bound to this share.
     */
    @Override
    public void buildContent(NodeProviderConsumer dialog) {
        dialog.accept(new PasswordForm(this.share));
    }

    @Override
    public String getTitle() {
        return "Set Password";
    }
}
