/*
 * Delegates rendering to the holder's ChoiceValueRenderer.
 */
package app.asset;

import javafx.scene.Node;

class ValueRenderer implements CellRenderer {
    final MetaValueHolder owner;

    ValueRenderer(MetaValueHolder owner) {
        this.owner = owner;
    }

    @Override
    public Node render(Object parent, Object value) {
        // owner.renderer is read at each call; MetaValueHolder creates this renderer only when its
        // renderer is set.
        return owner.renderer.render(parent, value);
    }
}
