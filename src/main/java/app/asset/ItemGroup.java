/*
 * Holds the metadata forms of one editor. addItem gives each new form the current flags, then
 * notifies the listeners. The flag setters push a change to every form held. applyFilter writes
 * each form that has content.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the forms and pushes the current missing-allowed and invalid-allowed flags to each one,
 * including forms added later.
 */
public class ItemGroup {

    /**
     * Null until the first addItem.
     */
    private List items;
    private List <ItemListener> listeners = new ArrayList();
    private boolean missingAllowed;
    private boolean invalidAllowed;

    public void setMissingAllowed(boolean value) {

        // An unchanged value returns early, so the forms are only updated on a real change.
        if (this.missingAllowed==value) {
            // no state change
            return;
        }

        this.missingAllowed = value;

        if (items==null) {
            // no items attached
            return;
        }
        // Iterates over an array copy of the list.
        for (MetadataForm item:(MetadataForm [])items.toArray(new MetadataForm[0])) {
            item.setMissingAllowed(missingAllowed);
        }
    }

    public void setInvalidAllowed(boolean value) {

        if (this.invalidAllowed==value) {
            // no state change
            return;
        }

        this.invalidAllowed = value;

        if (items==null) {
            // no items attached
            return;
        }

        for (MetadataForm item:(MetadataForm [])items.toArray(new MetadataForm[0])) {
            item.setInvalidAllowed(this.invalidAllowed);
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

        // A new form gets the flags before the listeners run, so a listener always sees it already
        // set up.
        item.setMissingAllowed(missingAllowed);
        item.setInvalidAllowed(invalidAllowed);

        if (listeners!=null) {

            for (ItemListener l:listeners) {
                l.onItemAdded(item);
            }
        }

    }

    public void refresh() {

        // With no forms, there is nothing to refresh.
        if (!CollectionUtils.isNotEmpty(items)) {
            return;
        }

        MetadataForm [] entries = (MetadataForm []) items.toArray(new MetadataForm[0]);
        for (MetadataForm entry:entries) {
            entry.refresh();
        }
    }
    
    /**
     * Result for MetadataListEditor.writeTo: false when there are no forms, otherwise true.
     */
    public boolean applyFilter(ArgWriter2 w) {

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
