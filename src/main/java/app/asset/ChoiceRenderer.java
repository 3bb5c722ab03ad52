/*
 * Builds the display node for a value together with the choice items collected for it.
 */
package app.asset;

import java.util.Collection;

import javafx.scene.Node;

public interface ChoiceRenderer {

    public Node render(String value, Collection items);

}
