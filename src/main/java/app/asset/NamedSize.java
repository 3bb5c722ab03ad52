/*
 * Pairs a name with a long size; only the name can be read back.
 */
package app.asset;

public class NamedSize {
    private String name;
    private long size;

    public NamedSize(String name, long size) {
        this.name = name;
        this.size = size;
    }

    public String getName() {
        return this.name;
    }
}
