/*
 * Holds one entry's returned value, as a String or, after repeats, a List of Strings, and renders
 * it through its MetaEntry.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;

public class MetaValue {

    private Object value;
    private MetaEntry entry;

    public MetaValue(String value, MetaEntry e) {
        this.value = value;
        this.entry = e;
    }

    /**
     * The first repeat turns the String into a list: "a" then "b" gives [a, b], and "c" extends it
     * to [a, b, c].
     */
    public void addValue(String value) {
        if(this.value instanceof String) {
            Object v = this.value;
            this.value = new ArrayList();
            ((List)this.value).add(v);
        }
        ((List)this.value).add(value);
    }

    /**
     * Renders the whole value, list or not, with q overriding the entry's renderer.
     */
    public Node render(CellRenderer q) {
        return this.entry.render(value, q);
    }

    public MetaChoices getChoices() {
        return this.entry.getChoices();
    }
}
