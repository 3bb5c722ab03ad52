/*
 * Renderer that ignores its first argument and shows the second as a Text node, using its
 * toString, or an empty string for null.
 */
package app.asset;

import javafx.scene.Node;
import javafx.scene.text.Text;

class TextNodeFactory implements CellRenderer {

    final DataTable table;

    TextNodeFactory(final DataTable listgrid) {
        super();
        table = listgrid;
    }

    @Override
    public Node render(final Object obj, final Object obj1) {
        String s = obj1 != null ? obj1.toString() : "";
        return new Text(s);
    }
}
