/*
 * Describes one registry xpath: its name, optional namespace, formatter, renderer and choices,
 * plus the choice items that MetaRegistry assigns keys to. getXPath yields the expression sent in
 * queries. render turns a returned value into a display node, parsing it with the formatter first.
 */
package app.asset;

import java.util.HashMap;
import java.util.Map;

import javafx.scene.Node;
import javafx.scene.control.Label;

/**
 * Contains information for a particular xpath
 */
public class MetaEntry  {

    private String namespace;
    private String name;
    private String xmlPath;
    private String description;
    private DataType formatter;
    private CellRenderer renderer;
    /**
     * MetaRegistry passes -1 here.
     */
    private int index;
    MetaChoices choices;
    /**
     * Maps a choice key to its ChoiceItem; MetaRegistry.writeXpaths fills it, and it is created on
     * the first put.
     */
    private Map choiceItems;

    public MetaEntry(String namespace, String name, DataType formatter, String xpath, String description, int index, CellRenderer renderer, MetaChoices choices) {
        this.namespace = namespace;
        this.name = name;
        this.formatter = formatter;
        this.xmlPath = xpath;
        this.description = description;
        this.renderer = renderer;
        this.index = index;
        this.choices = choices;
    }

    public void putChoice(int i, ChoiceItem item) {
        if(this.choiceItems==null) this.choiceItems = new HashMap();
        this.choiceItems.put(i, item);
    }

    /**
     * Null when no choice was stored under i.
     */
    public ChoiceItem getChoice(int i) {
        if(this.choiceItems==null) return null;
        return (ChoiceItem) this.choiceItems.get(i);
    }

    public String getName() {
        return name;
    }

    public DataType getFormatter() {
        return this.formatter;
    }

    /**
     * With a namespace the path is wrapped: namespace ns and path a/b give
     * entity('ns').xvalue('a/b').
     */
    public String getXPath() {
        if(namespace==null) return xmlPath;
        return "entity('" + namespace + "').xvalue('" + xmlPath + "')";
    }

    public String getDescription() {
        return description;
    }

    /**
     * A renderer argument overrides this entry's own renderer; with neither, a Label is used.
     */
    public Node render(Object value, CellRenderer renderer) {
        try {
            CellRenderer q = renderer == null ? this.renderer : renderer;
            // Null values skip parsing: the renderer receives null, or no node results.
            if (value == null) {
                return q == null ? null : q.render(this, value);
            }
            // Without a formatter the raw value is rendered.
            if (formatter == null) {
                return (q == null ? new Label(value.toString()) : q.render(this, value));
            }

            Throwable t = null;
            Object val = null;
            // A parse failure is kept in t instead of thrown, so it renders as an error node.
            try {
                val = formatter.parse(value);

            } catch (Throwable re) {
                t = re;
            }
            // On success a renderer gets the parsed value, while the Label fallback still shows
            // the raw value's text.
            return (t==null ? (q == null ? new Label(value.toString()) : q.render(this, val)) : ValueErrorFactory.INSTANCE.createNode(null,value,t.getMessage()));

        } catch (Throwable t) {
            // Any other failure is logged and yields null.
            Log.error(t);
        }
        return null;
    }

    public MetaChoices getChoices() {
        return choices;
    }

}
