package app.asset;

/**
 * Encapsulation of a value, as an XML string, with a state flag:
 * 1 if the value is null, otherwise 4.
 */
public class Metadata {

    public Metadata(String xml) {
        this.value = xml;
        // State 1 marks a null value and 4 marks any other value, including an empty string.
        if (xml == null) {
            this.state = 1;
        } else {
            this.state = 4;
        }
    }

    public String getValue() {
        return this.value;
    }

    public int getState() {
        return this.state;
    }

    @Override
    public String toString() {
        return this.value;
    }

    private String value;
    private int state;
}
