/*
 * Box with one button that opens a context menu below itself when clicked. The menu is built from
 * an item group given directly, or later from a Future's result through MenuUpdater. Until a menu
 * exists, a click does nothing.
 */
package app.asset;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.layout.HBox;
import javafx.scene.text.Text;

public class MenuButtonBox extends HBox {

    ContextMenu menu;

    public MenuButtonBox(final Future result, final String label) {
        this((ItemGroup2)null, label);
        result.addListener(new MenuUpdater(this));
    }

    public MenuButtonBox(final ItemGroup2 g, final String label) {
        this(g, new Text(label));
    }

    public MenuButtonBox(final ItemGroup2 g, final Node content) {
        super();
        if(g != null)
            menu = ContextMenus.createMenu(g);
        final Button button = new Button();
        button.setMaxHeight(Integer.MAX_VALUE);
        button.setGraphic(content);
        button.setOnAction(new MenuButtonClickHandler(this, button));
        getChildren().add(button);
    }
}
