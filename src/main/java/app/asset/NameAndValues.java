/*
 * A holder for a name and an array of string values; both are null after construction, and only
 * getters are provided.
 */
package app.asset;

public class NameAndValues {

    private String name;
    private String[] values;

    public NameAndValues() {
    }

    public String getName() {
        return name;
    }

    public String[] getValues() {
        return values;
    }

}
