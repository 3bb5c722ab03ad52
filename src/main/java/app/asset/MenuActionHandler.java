/*
 * Runs a context menu item's action through MenuActionTask as a task logged with the menu group's
 * tag.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

class MenuActionHandler implements EventHandler<ActionEvent> {
final ItemGroup2 group;
final CompletionListener action;

MenuActionHandler(ItemGroup2 group, CompletionListener action) {
	this.group = group;
	this.action = action;
}

@Override
public void handle(ActionEvent ae) {
	Log.runTask("Menu handle action: "+group.getTag(), new MenuActionTask(this));
}

}
