/*
 * Describes one table column: the key used to look up each row's cell value, a title, a header
 * node, a hint and a renderer that turns a cell value into a Node. Constructors that take a String
 * header wrap it in a Text node and make it bold.
 */
package app.asset;

import arc.gui.jfx.widget.format.IdentityFormatter;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.text.Text;

public class CellModel {

    private Node headerNode;
    private Object value;
    private String title;
    private CellRenderer formatter;
    private double width;
    private boolean fixed;
    private int minSize;
    private int maxSize;
    private List items;
    private String hint;

    public CellModel(final Object obj, final String s, final String s1) {
        this(obj, s, s1, IdentityFormatter.TEXT_FORMATTER, "");
    }

    /**
     * The header text becomes a Text node, which is then made bold through getNode.
     */
    public CellModel(final Object obj, final String s, final String s1, final CellRenderer q, final String s2) {
        this(obj, ((Node) (new Text(s))), s1, q, s2);
        TextStyles.setBold(getNode());
    }

    public CellModel(final Object obj, final String s, final String s1, final CellRenderer q) {
        this(obj, s, s1, q, "");
    }

    public CellModel(final Object obj, final Node node, final String s, final CellRenderer q, final String s1) {
        headerNode = node;
        value = obj;
        title = s;
        formatter = q;
        // A value of -1 marks width, minSize and maxSize as not set.
        width = -1D;
        fixed = false;
        minSize = -1;
        maxSize = -1;
        items = null;
        hint = s1;
    }

    public Node getNode() {
        return headerNode;
    }

    public Object getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }

    public CellRenderer getFormatter() {
        return formatter;
    }

    public Node format(final Object obj, final Object obj1) {
        // Passes both arguments straight to the renderer; CellValueFactory calls this with null as
        // the first argument.
        return getFormatter().render(obj, obj1);
    }

    public double getWidth() {
        return width;
    }

    /**
     * Returns the new width, so the call can also be used as an expression.
     */
    public double setWidth(final double d1) {
        return width = d1;
    }
}
