/*
 * Writes one combo choice into the distinct-value field: a null item clears it, and otherwise the
 * item's value becomes the field's only value.
 */
package app.asset;

import java.util.List;

class SelectValueTask implements Task2 {

        SelectValueTask(DistinctValueWidget widget, SelectableItem item) {
            this.widget = widget;
            this.item = item;
        }
        final SelectableItem item;

        final DistinctValueWidget widget;

        @Override
        public void run() {
            if (item == null) {
                // setValues turns null into an empty list.
                widget.getField().setValues((List) null);
            } else {
                widget.getField().setValues(CollectionUtils.appendItem(null, (DistinctValue) item.getValue()));
            }

        }
    }
