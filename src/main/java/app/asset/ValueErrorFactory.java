package app.asset;

import javafx.scene.Node;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;

public class ValueErrorFactory {

    /** singleton instance **/
    public static final ValueErrorFactory INSTANCE = new ValueErrorFactory();

    /**
     * Create an error node for the given field.
     *
     * @param type the data type
     * @param value the value to convert to its representation
     * @return the node representing an invalid value in error
     */
    public Node createNode(DataType type, Object value) {
        // The default message includes the type name, its hint, and the invalid value's reason,
        // each on its own line.
        return createNode(type, value, buildMessage(type, value));
    }

    /**
     * Create an error node for the given field.
     *
     * @param type the data type
     * @param value the value to convert to its representation
     * @param tooltip the tooltip message
     * @return the node representing an invalid value in error
     */
    public Node createNode(DataType type, Object value, String tooltip) {
        Text error = new Text();
        error.setFill(Color.rgb(255, 102, 102));

        // A null value gives an empty red text that still carries the tooltip.
        if (value != null) {
            error.setText(value.toString());
        }

        TooltipUtils.installTooltip(error, "This value is invalid.\n" + tooltip);
        return error;
    }

    /**
     * Builds the value error message.
     *
     * @param type the data type
     * @param value the value
     * @return the message to display
     */
    private static String buildMessage(DataType type, Object value) {
        String message = "Cannot convert to type " + type.getName();

        String hint = type.getHint();

        // Null parts are skipped so the message never shows the text null.
        if (hint != null) {
            message = message + "\n" + hint;
        }

        if (value instanceof InvalidValue) {
            InvalidValue cast = (InvalidValue) value;
            if (cast.getLabel() != null) {
                message = message + "\n" + cast.getLabel();
            }
        }

        return message;
    }
}
