/*
 * Holds one choice's value, which MetaRegistry.writeXpaths sends as that choice's xpath.
 */
package app.asset;

public class ChoiceItem {

    private String value;

    public String getValue() {
        return value;
    }
}
