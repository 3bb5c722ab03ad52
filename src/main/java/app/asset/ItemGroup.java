package app.asset;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the forms and pushes the current selected and expanded flags to each one, including forms
 * added later.
 */
public class ItemGroup {

    private List items;
    private List <ItemListener> listeners = new ArrayList();
    private boolean selected;
    private boolean expanded;

    public void setSelected(boolean value) {

        // Returns early on an unchanged flag, so the forms are not touched again.
        if (this.selected==value) {
            // no state change
            return;
        }

        this.selected = value;

        if (items==null) {
            // no items attached
            return;
        }
        // Loops over an array copy, so a change to the list during the loop does not break it.
        for (MetadataForm item:(MetadataForm [])items.toArray(new MetadataForm[0])) {
            item.setEnabled(selected);
        }
    }

    public void setExpanded(boolean value) {

        if (this.expanded==value) {
            // no state change
            return;
        }

        this.expanded = value;

        if (items==null) {
            // no items attached
            return;
        }

        for (MetadataForm item:(MetadataForm [])items.toArray(new MetadataForm[0])) {
            item.setReadOnly(this.expanded);
        }
    }

    public void addListener(ItemListener l) {
        listeners.add(l);
    }

    public void addItem(MetadataForm item) {

        if (items==null) {
            items = new ArrayList();
        }

        items.add(item);

        // A new item takes the current flags, so it matches the items added before it.
        item.setEnabled(selected);
        item.setReadOnly(expanded);

        if (listeners!=null) {

            for (ItemListener l:listeners) {
                l.onItemAdded(item);
            }
        }

    }

    public void refresh() {

        if (!CollectionUtils.isNotEmpty(items)) {
            return;
        }

        MetadataForm [] entries = (MetadataForm []) items.toArray(new MetadataForm[0]);
        for (MetadataForm entry:entries) {
            entry.refresh();
        }
    }
    
    public boolean applyFilter(ArgWriter2 w) {

        // An empty or null list returns false, which means nothing was written.
        if (!CollectionUtils.isNotEmpty(items)) {
            return false;
        }

        for (MetadataForm item:(MetadataForm [])items.toArray(new MetadataForm[0])) {

            // Forms with no content are skipped, yet true is still returned.
            if (item.hasContent()) {
                item.writeTo(w);
            }
        }

        return true;
    }

}
