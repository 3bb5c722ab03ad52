/*
 * Renders the type list's single column as a text node holding the mime type's name; the row
 * object is not used.
 */
package app.asset;

import javafx.scene.Node;
import javafx.scene.text.Text;

class TypeLabelFactory implements CellRenderer {

    final TranscodeSelectorPane owner;

    TypeLabelFactory(TranscodeSelectorPane owner) {
        this.owner = owner;
    }

    public Node createNode(Object rowObject, MimeType mimeType) {
        return new Text(mimeType.getMimeTypeName());
    }

    @Override
    public Node render(Object o, Object columnObj) {
        return createNode(o, (MimeType) columnObj);
    }
}
