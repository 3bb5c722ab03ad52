package app.asset;

import java.util.Collection;

import javafx.scene.Node;
import javafx.scene.text.Text;

public class ValueNodeFactory implements CellRenderer {

    /** the data type **/
    private DataType type;

    /**
     * Constructs the value node factory.
     *
     * @param type the type (assumes a valid, non-null reference)
     */
    public ValueNodeFactory(DataType type) {
        this.type = type;
    }

    /**
     * Creates a node presenting the formatted value.
     *
     * @param obj   the object, should not be used
     * @param value the value being rendered
     */
    @Override
    public Node render(Object obj, Object value) {
        // Invalid values are rendered as error nodes before formatting is attempted.
        if (value instanceof InvalidValue) {
            return ValueErrorFactory.INSTANCE.createNode(type, value);
        }

        value = type.format(value);

        // A null formatted value or an empty collection renders no node at all.
        if (value == null) {
            return null;
        } else if (value instanceof Collection<?>) {
            String data = joinLines((Collection<?>) value);
            if (data == null) {
                return null;
            } else {
                return new Text(data);
            }
        } else {
            return new Text(value.toString());
        }
    }

    /**
     * Joins lines together in a single String representation.
     *
     * @param list the lines
     * @return the value
     */
    private String joinLines(Collection<?> list) {
        // Stays null for an empty collection; items are separated by newlines, so a and b give
        // "a\nb".
        String data = null;

        for (Object line : list) {
            if (data == null) {
                data = line.toString();
            } else {
                data = data + "\n" + line.toString();
            }
        }

        return data;
    }
}
