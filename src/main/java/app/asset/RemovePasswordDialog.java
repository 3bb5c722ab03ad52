/*
 * Dialog action for removing a shareable's password, gated on access to the password-remove
 * service. attach hands no node to the consumer. Instead it opens its own confirmation window
 * showing the share's identity, and RemovePasswordConfirm does the removal only on acceptance.
 */
package app.asset;

import javafx.scene.Node;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import javafx.stage.Window;

public class RemovePasswordDialog extends Dialog2 {
    private Window window;
    DescribeShareable share;

    public RemovePasswordDialog(Window owner, DescribeShareable share) {
        super("Shareable", CollectionUtils.asList(new AccessCheck[]{createAction()}), owner, 300, 100);
        this.window = owner;
        this.share = share;
    }

    private static AccessCheck createAction() {
        return new ServiceAccessCheck(ShareableServices.passwordRemove);
    }

    @Override
    public void attach(NodeProviderConsumer dialog) {
        
            Text label;

        // The trailing newline puts the identity on its own line below the bold label.
        label = new Text("Confirm removal of password:\n");
        TextStyles.setBold(label);
        Text text = new Text(this.share.identity());
        DialogWindow.showNode("Remove Password", new TextFlow(new Node[]{label, text}), new RemovePasswordConfirm(this));
    }

    @Override
    public String getTitle() {
        return "Remove Password";
    }
}
