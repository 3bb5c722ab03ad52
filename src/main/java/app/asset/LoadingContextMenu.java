/*
 * Shows a context menu whose items arrive later as a GUI result. The constructor starts a timer
 * that fires after one second; unless the result cancels it first, ShowMenuTask then shows a
 * placeholder with a busy icon and a cancel item. When the result arrives, onGuiResult stops the
 * timer. It then fills and shows the menu at the event's screen position, or hides the menu if the
 * result is null or the user cancelled.
 */
package app.asset;

import java.util.Timer;

import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.layout.HBox;
import javafx.scene.text.Text;
import javafx.stage.Window;

class LoadingContextMenu extends GuiGroupReceiver {

    ContextMenu menu;
    /**
     * These hold the triggering event's screen position, which both the placeholder and the final
     * menu use.
     */
    double x;
    double y;
    private Timer timer;
    boolean cancelled;
    final ContextMenuEvent triggerEvent;
    final Window ownerWindow;

    LoadingContextMenu(final ContextMenuEvent contextmenuevent, final Window window) {
        super();
        triggerEvent = contextmenuevent;
        ownerWindow = window;
        x = triggerEvent.getScreenX();
        y = triggerEvent.getScreenY();
        timer = new Timer();
        // show a "loading" menu if the real menu takes longer than a second
        timer.schedule(new ShowMenuTask(this), 1000L);
    }

    public void showMenu(final ItemGroup2 g) {
        ContextMenus.showing = false;
        cancelTimer();
        if(g != null && !cancelled) {
            if(menu == null)
                menu = new ContextMenu();
            else
            {
                menu.getItems().clear();
                menu.setAutoHide(true);
            }
            ContextMenus.populateMenu(menu, g);
            menu.show(ownerWindow, x, y);
        } else
        {
            hideMenu();
        }
    }

    void showLoadingMenu() {
        menu = new ContextMenu();
        // Auto-hide is off, so the placeholder stays up until it is replaced or cancelled.
        menu.setAutoHide(false);
        CustomMenuItem custommenuitem = new CustomMenuItem(new HBox(3D, new javafx.scene.Node[] {
            Icons.BUSY.copy().createNode(), new Text("loading menu")
        }), false);
        custommenuitem.setHideOnClick(false);
        MenuItem menuitem = new MenuItem("cancel");
        menuitem.setOnAction(new CancelMenuHandler(this));
        menu.getItems().addAll(new MenuItem[] {
            custommenuitem, new SeparatorMenuItem(), menuitem
        });
    }

    void hideMenu() {
        if(menu != null) {
            menu.hide();
            menu = null;
        }
    }

    void cancelTimer() {
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onGuiResult(final Object obj) {
        showMenu((ItemGroup2)obj);
    }

}
