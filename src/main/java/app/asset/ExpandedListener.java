/*
 * Keeps an item's icon and children in step with its expanded state: collapsing detaches all
 * children, and expanding swaps in a loading placeholder while a search fills them.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class ExpandedListener implements ChangeListener {

    final LazyTreeItem owner;

    ExpandedListener(LazyTreeItem owner) {
        this.owner = owner;
    }

    public void onExpandedChanged(ObservableValue prop, Boolean oldValue, Boolean newValue) {
        synchronized (owner.lock) {
            // Repeated notifications with an unchanged value, and leaf items, leave the tree
            // alone.
            if (oldValue.equals(newValue)) return;
            if (owner.leaf) return;
            owner.cell.setOpen(newValue.booleanValue());
            if (newValue == false) {
                owner.resetChildren(owner);
            }
            else {
                // buildChildren returns only the loading row; the real children arrive later
                // through ChildrenLoadTask.
                owner.getChildren().setAll(owner.buildChildren((ItemView) owner.getValue()));
            }
        }
    }

    @Override
    public void changed(ObservableValue value, Object oldValue, Object newValue) {
        this.onExpandedChanged(value, (Boolean) oldValue, (Boolean) newValue);
    }

}
