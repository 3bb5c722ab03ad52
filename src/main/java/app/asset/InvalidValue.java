/*
 * Holds a value that failed checks, together with its data type and an optional label. toString
 * gives the value's own text, or "null" for a null value instead of throwing.
 */
package app.asset;

public class InvalidValue {
    private DataType type;

    private Object value;

    private String label;

    public InvalidValue(DataType type, Object value) {
        this(type, value, null);
    }

    public InvalidValue(DataType type, Object value, String label) {
        this.type = type;
        this.value = value;
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    public String toString() {
        if (this.value == null) {
            return "null";
        }
        return this.value.toString();
    }

}
