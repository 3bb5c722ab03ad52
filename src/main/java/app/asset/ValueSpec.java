/*
 * Reads a name from an element's text and an auto flag from its auto attribute, which defaults to
 * false.
 */
package app.asset;

public class ValueSpec {
    private String name;
    private boolean auto;
    
    public ValueSpec(XmlElement ye) {
        this.name = ye.getText();
        this.auto = ye.selectBoolean("@auto",false);
    }
    
    public String getName() {
        return this.name;
    }

}
