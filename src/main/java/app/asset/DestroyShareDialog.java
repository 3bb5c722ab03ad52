/*
 * Dialog, gated by the destroy service check, that acts on one share or a group of shares; on
 * attach it hands the host a DestroyAction built from the base class's shares and targets.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;

import javafx.stage.Window;

public class DestroyShareDialog extends ListDialogBase {

    public DestroyShareDialog(Window window, DescribeShareable share, List shares) {
        super(toShareList(share, shares), window, 400, 260, CollectionUtils.<AccessCheck> asList(destroyAction()));
    }

    /**
     * Example: list [a, b] with share b returns that same list, not a copy; share c, or a null
     * list, gives a new one-element list [c].
     */
    public static List toShareList(DescribeShareable share, List shares) {
        // Use the given items if the given share is one of them,
        // otherwise only the given share.
        if ((shares == null) || !shares.contains(share)) {
            shares = new ArrayList(1);
            shares.add(share);
        }
        return shares;
    }

    private static AccessCheck destroyAction() {
        return new ServiceAccessCheck(ShareableServices.destroy);
    }

    @Override
    public String getActionLabel() {
        return "Destroy this shareable";
    }

    @Override
    public void attach(NodeProviderConsumer callback) {
        DestroyAction action = new DestroyAction(getShares(), getTargets());
        callback.accept(action);
    }
}
