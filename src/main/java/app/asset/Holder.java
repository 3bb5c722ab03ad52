/*
 * Wraps one value and delegates hashCode and toString to it, giving 0 and null when the value is
 * null. The dirty flag and entries list are set only by the constructors.
 */
package app.asset;

import java.util.List;

public class Holder {

    private Object value;

    private boolean dirty;

    private List entries;

    public Holder() {
        value = null;
        dirty = false;
        entries = null;
    }

    public Holder(Object value) {
        this.value = value;
        dirty = false;
        entries = null;
    }

    @Override
    public int hashCode() {
        if (value == null) {
            return 0;
        }
        return value.hashCode();
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        if (value == null) {
            return null;
        }
        return value.toString();
    }
}
