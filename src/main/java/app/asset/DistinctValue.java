/*
 * Wraps one string value, and toString returns that same string, so a combo box shows it
 * unchanged.
 */
package app.asset;

public class DistinctValue {

    public DistinctValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }

    private final String value;
}
