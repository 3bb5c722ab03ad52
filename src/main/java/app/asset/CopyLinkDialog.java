/*
 * Dialog action that puts the share's URL on the system clipboard as plain text as soon as it is
 * attached, then queues a CopyConfirmTask on the UI executor to show the confirmation. It hands
 * the base class an empty access-check list, so unlike the disable, enable and destroy dialogs no
 * service check gates it.
 */
package app.asset;

import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.stage.Window;

/**
 * Copies the link of a share to the clipboard.
 */
public class CopyLinkDialog extends Dialog2 {

    private Window window;

    private DescribeShareable share;

    public CopyLinkDialog(Window window, DescribeShareable share) {
        super("Shareable",
                CollectionUtils.<AccessCheck> asList( // No checks
                ),
                window, 300, 100);
        this.window = window;
        this.share = share;
    }

    @Override
    public void attach(NodeProviderConsumer callback) {
        Shareable shareable = this.share.getShareable();
        final Clipboard clipboard = Clipboard.getSystemClipboard();
        final ClipboardContent content = new ClipboardContent();
        content.putString(shareable.getUrl());
        clipboard.setContent(content);

        // Show the confirmation via the GUI executor.
        UiThread.execute(new CopyConfirmTask(this));
    }

    @Override
    public String getActionLabel() {
        return "Copy Link to Clipboard";
    }
}
