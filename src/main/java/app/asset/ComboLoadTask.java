/*
 * Replaces the combo's items with freshly loaded values, then opens the popup.
 */
package app.asset;

import java.util.List;

class ComboLoadTask implements Runnable {
    final List values;
    final ComboLoadCallback callback;
    
    ComboLoadTask(ComboLoadCallback callback, List values) {
        this.callback = callback;
        this.values = values;
    }
    
    @Override
    public void run() {
        this.callback.combo.getItems().clear();
        // A null or empty result puts a single NoValuePlaceholder in the list, so the popup opened
        // below is never blank.
        if (CollectionUtils.isNullOrEmpty(values)) this.callback.combo.getItems().add(new NoValuePlaceholder(this.callback.combo));
        else this.callback.combo.getItems().addAll(values);
        this.callback.combo.show();
    }
}
