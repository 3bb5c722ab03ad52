/*
 * One selectable enumeration entry: a display label, an optional description and the underlying
 * value. The two-argument constructor uses the label as the value, and the one-argument form uses
 * the value's string form as the label.
 */
package app.asset;

public class Option {

    private String label;
    private String description;
    private Object value;

    public Option(String label, String description, Object value) {
        this.label = label;
        this.description = description;
        this.value = value;
    }

    public Option(String label, String description) {
        this(label, description, label);
    }

    public Option(Object value) {
        this(value.toString(), null, value);
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public Object getValue() {
        return value;
    }

}
