/*
 * Mouse handler on an add icon: each click hands an AddFieldAction to Log.runTask under a fixed
 * label, and that action reads this handler's item and group.
 */
package app.asset;

import arc.gui.form.FormItem;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

class AddFieldHandler implements EventHandler {

    final FormItem item;
    final FormItemGroup group;

    AddFieldHandler(final FormItem comp, final FormItemGroup group) {
        this.item = comp;
        this.group = group;
    }

    public void onAdd(MouseEvent event) {
        Log.runTask("Form add field icon", new AddFieldAction(this));
    }

    @Override
    public void handle(Event event) {
        onAdd((MouseEvent)event);
    }
}
