/*
 * A destroy action whose content is a ConfirmDestroyPane built from its items and its
 * during-items. The constructor passes childItems ahead of owner, matching the superclass's
 * parameter order.
 */
package app.asset;

import java.util.List;

import javafx.stage.Window;

public abstract class ConfirmDialogBase extends DestroyAction2 {

	public ConfirmDialogBase(List items, Window owner, int width, int height, List childItems) {
		super(items, childItems, owner, width, height);
	}

	@Override
	public void attach(NodeProviderConsumer provider) {
		provider.accept(new ConfirmDestroyPane(getItems(), getDuringItems()));
	}
	
	
}
