/*
 * A symbolic value with a description and an optional bounded range. Symbols are compared on all
 * three fields and can be turned into a Range2 named as the caller chooses.
 */
package app.asset;

public class Symbol {
    private String value;

    private String description;

    private BoundedRange range;

    public Symbol(String v, String d, BoundedRange r) {
        this.value = v;
        this.description = d;
        this.range = r;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Symbol) {
            return this.isSameAs((Symbol) o);
        } else {
            return false;
        }
    }

    /**
     * Value, description and range are compared in that order, and the first difference decides.
     */
    public boolean isSameAs(Symbol other) {
        if (!ValueUtil.equal(this.value, other.value))
            return false;
        else if (!ValueUtil.equal(this.description, other.description))
            return false;
        else if (!ValueUtil.equal(this.range, other.range))
            return false;
        else
            return true;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Copies the bounds and their inclusiveness under the given name; a symbol with no range gives
     * null. A null bound from BoundedRange stays null and is marked exclusive, not unspecified.
     */
    public Range2 toRange(String name) {
        if (this.range == null) {
            return null;
        } else {
            return new Range2(name, this.range.getLower(),
                    this.range.isLowerInclusive(), this.range.getUpper(),
                    this.range.isUpperInclusive());
        }
    }
}
