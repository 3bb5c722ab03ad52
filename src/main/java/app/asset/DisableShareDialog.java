/*
 * Dialog action, gated by the disable service check, that asks for confirmation before disabling.
 * Attaching only shows the message; DisableConfirmCallback disables on a yes, DisableCallback then
 * queues DisableTask, and that task republishes the share through ShareManager.
 */
package app.asset;

import javafx.stage.Window;

public class DisableShareDialog extends Dialog2 {

    private Window window;

    /**
     * Package-visible so DisableConfirmCallback and DisableTask can reach the share through this
     * dialog.
     */
    DescribeShareable share;

    public DisableShareDialog(Window window, DescribeShareable share) {
        super("Shareable",
                CollectionUtils.<AccessCheck> asList(createAction()),
                window, 300, 100);
        this.window = window;
        this.share = share;
    }

    private static AccessCheck createAction() {
        return new ServiceAccessCheck(ShareableServices.disable);
    }

    @Override
    public void attach(NodeProviderConsumer callback) {
        // Ask for confirmation
        DialogWindow.showMessage("Disable Share",
                        "Confirm disable of " + this.share.getType() + " share #" + this.share.getId() + "?",
                        new DisableConfirmCallback(this));
    }

    @Override
    public String getActionLabel() {
        return "Disable";
    }
}
