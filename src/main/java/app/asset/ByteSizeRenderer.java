package app.asset;

import java.util.Collection;

import javafx.scene.Node;
import javafx.scene.text.Text;

/**
 * Cell renderer for byte size.
 */
public class ByteSizeRenderer implements CellRenderer {

    /**
     * Holds no state, so one shared instance serves every cell.
     */
    public static final ByteSizeRenderer INSTANCE = new ByteSizeRenderer();

    private String formatBytes(Number value) {
        // A missing value is shown as zero bytes, not left blank.
        if (value == null) {
            return "0 bytes";
        }
        return ByteFormat.formatSize(value.longValue());
    }

    /**
     * Render bytes value. Bytes may be a single value or list
     * of values
     * @param col column
     * @param value cell value
     * @return node
     */
    @Override
    public Node render(Object col, Object value) {
        // A collection shows every value, one per line; an empty one gives a Text with null
        // content.
        if (value instanceof Collection) {

            String tooltip = null;
            // Each element must be a Number or null, or the cast fails.
            for (Object number : ((Collection) value)) {
                if (tooltip == null) {
                    tooltip = formatBytes((Number) number);
                }
                else {
                    tooltip += "\n" + formatBytes((Number) number);
                }
            }

            Text text = new Text(tooltip);
            return text;
        }

        Text text = new Text(formatBytes((Number) value));
        return text;
    }

}
