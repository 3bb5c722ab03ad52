/*
 * A JavaFX Text node that copies its string to the system clipboard when clicked, with a tooltip
 * that follows the mouse and confirms the copy.
 */
package app.asset;

import javafx.scene.Node;
import javafx.scene.control.Tooltip;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.MouseEvent;
import javafx.scene.text.Text;

public class CopyableText extends Text {
    private Tooltip tooltip=new Tooltip();
    /**
     * Set by a click and cleared on exit, so the tooltip keeps saying "Copied" until the pointer
     * leaves the text.
     */
    private Boolean copied = false;

    public CopyableText(String value) {
        super(value);

        setOnMouseClicked(event -> {
            copied = true;
            tooltip.setText("Copied");
            ClipboardContent content=new ClipboardContent();
            // Copies the constructor's value, so a later setText on this node does not change what
            // is copied.
            content.putString(value);
            Clipboard.getSystemClipboard().setContent(content);
        });
        setOnMouseMoved(event -> {
            if (!copied) tooltip.setText("Click to copy to clipboard");
            Node control=(Node)event.getSource();
            // Shown 15 pixels right of the pointer on each move, so the tooltip tracks the cursor.
            tooltip.show(control, event.getScreenX()+15, event.getScreenY());
        });
        setOnMouseExited(event -> {
            tooltip.hide();
            if (copied)  copied=false;
        });
    }
}
