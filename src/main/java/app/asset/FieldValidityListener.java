/*
 * Keeps a field widget's border in step with its form item: when the VALIDITY property changes, it
 * restyles the node from the item's current issue and enabled state, and it ignores item changes
 * and every other property.
 */
package app.asset;

import arc.gui.form.FormItem;

import javafx.scene.Node;

class FieldValidityListener implements FormItemListener {

    final Node node;
    final FormFieldMapper mapper;

    FieldValidityListener(final FormFieldMapper mapper, final Node node) {
        this.mapper = mapper;
        this.node = node;
    }

    @Override
    public void onItemChanged(FormItem item) {
        // Doesn't do anything
    }

    @Override
    public void onPropertyChanged(FormItem item, FormItem.Property property) {
        switch (property) {
            case VALIDITY:
                FormFieldMapper.styleIssue(node, item.getIssue(), item.isEnabled());
                break;
            default:
                break;
        }
    }
}
