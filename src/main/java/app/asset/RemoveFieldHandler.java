/*
 * Mouse handler on a remove icon: each click hands a RemoveFieldAction to Log.runTask under a
 * fixed label, and that action reads this handler's item and group.
 */
package app.asset;

import arc.gui.form.FormItem;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

class RemoveFieldHandler implements EventHandler {

    final FormItem item;
    final FormItemGroup group;

    RemoveFieldHandler(final FormItem comp, final FormItemGroup group) {
        this.item = comp;
        this.group = group;
    }

    public void onRemove(MouseEvent event) {
        Log.runTask("Form remove field icon", new RemoveFieldAction(this));
    }

    @Override
    public void handle(Event event) {
        onRemove((MouseEvent)event);
    }
}
