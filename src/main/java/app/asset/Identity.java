package app.asset;

/**
 * Holds a name and a type string.
 */
public class Identity {

    private String type;
    private String name;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public Identity(String name, String type) {
        this.type = type;
        this.name = name;
    }
}
