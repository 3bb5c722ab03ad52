/*
 * Runnable that reapplies the validity style to the owner's region, using the item's current issue
 * and enabled state.
 */
package app.asset;

import arc.gui.form.FormItem;

class ItemUpdateTask implements Runnable {
    
    final FormItem item;
    final ValidityListener owner;
    
    ItemUpdateTask(ValidityListener owner, FormItem item) {
        this.owner = owner;
        this.item = item;
    }
    
    @Override
    public void run() {
        owner.builder.applyValidityStyle(owner.region, this.item.getIssue(), this.item.isEnabled());        
    }
}
