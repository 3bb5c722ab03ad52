/*
 * Wraps a text value and orders, compares and prints items by that text alone.
 */
package app.asset;

public class NamedItem2 implements Comparable {

    private String text;

    public String getText() {
        return this.text;
    }

    @Override
    public String toString() {
        return this.getText();
    }

    public boolean hasSameText(NamedItem2 that) {
        return this.getText().equals(that.getText());
    }

    public int compareText(NamedItem2 that) {
        return this.getText().compareTo(that.getText());
    }

    @Override
    public int compareTo(Object thatObj) {
        // Comparing with a non-NamedItem2 throws ClassCastException.
        NamedItem2 that = (NamedItem2) thatObj;
        return this.compareText(that);
    }
}
