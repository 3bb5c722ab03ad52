package app.asset;

import javafx.scene.Node;
import javafx.scene.text.Text;

/**
 * Defines list item that can be selected.
 */
public class SelectableItem {

    /**
     * Text is the item's identity for equality and hashing.
     */
    private String text;
    /**
     * Stored separately but not used by toString, equality or the node.
     */
    private String displayText;
    private Object value;
    private String style;
    private boolean enabled;

    // JavaFX node for rendering
    private Node node;

    /**
     * The value must be non-null; its string form becomes the text.
     */
    public SelectableItem(Object value) {
        this(value.toString(), value, null);
    }

    public SelectableItem(Object value, String style) {
        this(value.toString(), value, style);
    }

    public SelectableItem(String text, Object value, String style) {
        this(text, value, style, true);
    }

    /**
     * Create selectable item.
     * @param text text
     * @param value actual value
     * @param style tooltip style
     * @param enabled enabled to be displayed
     */
    public SelectableItem(String text, Object value, String style, boolean enabled) {
        this.text = text;
        this.displayText = text;    // default same as text
        this.value = value;
        this.style = style;
        this.enabled = enabled;

        // generate JavaFX node
        if (text == null) {
            node = new Text(value.toString());
        }
        else {
            node = new Text(text);
        }
        // The style string is installed as a tooltip on the node.
        if (style != null) {
            TooltipUtils.installTooltip(node, style);
        }
    }

    /**
     * Get item (entry) text.
     */
    public String getText() {
        return this.text;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    /**
     * Get actual runtime value of this item entry.
     */
    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return getText();
    }

    @Override
    public int hashCode() {
        if (text == null) {
            // Every item with null text hashes alike, matching equals, which treats two null texts
            // as equal.
            return Integer.MAX_VALUE;
        }
        return text.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Compares text only, not value; a non-SelectableItem argument throws ClassCastException.
        String otherName = obj == null? null : ((SelectableItem) obj).getText();
        return Strings.equalsNullSafe(this.text, otherName);
    }

    public Node getNode() {
        return node;
    }
}
