/*
 * Builds JavaFX context menus from an ItemGroup2 and keeps more than one request from being served
 * at a time. populateMenu turns each child into a separator or a menu item whose graphic is the
 * child's node or, failing that, its name as text. createContextMenu consumes the triggering event
 * and returns a LoadingContextMenu as the listener for the menu's result.
 */
package app.asset;

import java.util.List;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.text.Font;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;
import javafx.stage.Window;

public class ContextMenus {

/**
 * Set by createContextMenu; while true, further requests get NO_OP instead of a new menu.
 */
static boolean showing = false;

public static final ResultListener NO_OP = new NoOpMenuListener();

public static ContextMenu createMenu(ItemGroup2 group) {
	ContextMenu target = new ContextMenu();
	populateMenu(target, group);
	return target;
}

public static void populateMenu(ContextMenu target, ItemGroup2 group) {
	if (!group.hasChildren()) return;
	ObservableList list = target.getItems();
	for (Item item: (List<Item>) group.getChildren()) {
		if (isSeparator(item)) {
			list.add(new SeparatorMenuItem());
			continue;
		}
		MenuItem node = new MenuItem();
		Node icon = item.getNode();
		if (icon == null) {
			Text text = new Text(item.getName());
			text.setFont(Font.font(12));
			text.setTextAlignment(TextAlignment.CENTER);
			icon = text;
		}
		node.setGraphic(icon);
		// A setting that already has a value is shown disabled.
		if (item instanceof SettingItem) {
			SettingItem w = (SettingItem) item;
			node.setDisable(w.hasValue());
		}
		list.add(node);
		//actions only for settings
		if (item instanceof SettingItem) {
			// Only settings with a non-null effective source get an action; other items do nothing
			// when chosen.
			CompletionListener action = ((SettingItem) item).getEffectiveSource();
			if (action != null) node.setOnAction(new MenuActionHandler(group, action));
		}
	}
}

private static boolean isSeparator(Item item) {
	return item == NullItem.NONE;
}

public synchronized static ResultListener createContextMenu(Window owner, ContextMenuEvent event) {
	// An event already consumed elsewhere is left alone: NO_OP comes back before this method
	// consumes it.
	if (event.isConsumed()) return NO_OP;
	event.consume();
	if (showing) return NO_OP;
	showing = true;
	return new LoadingContextMenu(event, owner);
}

}
