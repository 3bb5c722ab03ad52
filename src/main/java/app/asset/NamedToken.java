package app.asset;

/**
 * A NamedToken models a value by name.
 */
public class NamedToken {
    private String name;
    private String value;

    /**
     * The value always starts as null.
     */
    public NamedToken(String name) {
        this.name = name;
        this.value = null;
    }

    public String getName() { return name; }
}
