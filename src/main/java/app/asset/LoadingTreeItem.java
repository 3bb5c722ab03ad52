package app.asset;

import javafx.scene.Node;
import javafx.scene.control.TreeItem;
import javafx.scene.layout.HBox;
import javafx.scene.text.Text;

/**
 * This is a placeholder shown while the children of an item are loading.
 * After a timeout the owner unloads its children if they are still loading.
 *
 */
class LoadingTreeItem extends TreeItem {

    /**
     * The placeholder's value has a null key and it is not registered in the item map.
     */
    public LoadingTreeItem(String title, LazyTreeItem owner) {
        super(createPlaceholder(title));
        Node icon = Icons.BUSY.copy().createNode();
        Text label = new Text("Loading ...");
        HBox box = new HBox(3, icon, label);
        setGraphic(box);
        // After 5000 ms the owner is unloaded and collapsed if it is still loading; a finished
        // load is left unchanged.
        UiThread.invokeLater(new LoadingTimeoutTask(this, owner), 5000l);
    }

    private static ItemView createPlaceholder(String title) {
        return new PlaceholderItem(title);
    }

}
