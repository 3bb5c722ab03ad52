/*
 * Maps each loaded SelectableItem to its value for the combo box list.
 */
package app.asset;

class ItemLabelMapper implements Transformer2 {

    final ComboDataLoader loader;

    ItemLabelMapper(ComboDataLoader loader) {
        this.loader = loader;
    }

    public Object itemLabel(SelectableItem item) {
        return item.getValue();
    }

    @Override
    public Object transform(Object o) {
        // Elements of any other type fail this cast with ClassCastException.
        SelectableItem item = (SelectableItem) o;
        return itemLabel(item);
    }
}
