/*
 * Dialog action, gated by the enable service check, that first asks the user to confirm enabling
 * the share. The answer goes to a SharePasswordStep given this dialog, not to code here, so
 * attaching does nothing else.
 */
package app.asset;

import javafx.stage.Window;

public class EnableShareDialog extends Dialog2 {

    private Window window;

    DescribeShareable share;

    public EnableShareDialog(Window window, DescribeShareable share) {
        super("Shareable",
                CollectionUtils.<AccessCheck> asList(createAction()),
                window, 300, 100);
        this.window = window;
        this.share = share;
    }

    private static AccessCheck createAction() {
        return new ServiceAccessCheck(ShareableServices.enable);
    }

    @Override
    public void attach(NodeProviderConsumer callback) {
        // Ask for confirmation
        DialogWindow.showMessage("Enable Share",
                "Confirm enable of " + this.share.getType() + " share #" + this.share.getId() + "?",
                new SharePasswordStep(this));
    }

    @Override
    public String getActionLabel() {
        return "Enable";
    }
}
