/*
 * Null-object Item: one shared NONE instance with a null name and a null node.
 */
package app.asset;

import javafx.scene.Node;

public class NullItem implements Item {

	public static final Item NONE = new NullItem();

	private NullItem() {

	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public Node getNode() {
		return null;
	}

}
