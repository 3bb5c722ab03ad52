/*
 * Holds only a name; the value field is set to null and has no accessor.
 */
package app.asset;

public class AttributeFilter {
    private String name;
    private String value;

    public AttributeFilter(String name) {
        this.name = name;
        this.value = null;
    }

    public String getName() { return name; }

}
