/*
 * Receives the rows loaded for DynamicComboBox.refresh and passes only the values on to
 * ComboLoadTask through UiThread.execute; bounds, total and action are ignored.
 */
package app.asset;

import arc.gui.jfx.data.DataLoadAction;

import java.util.List;

class ComboLoadCallback implements DataLoadCallback {
    final DynamicComboBox combo;
    
    ComboLoadCallback(DynamicComboBox combo) {
        this.combo = combo;
    }

    @Override
    public void onLoaded(long lower, long upper, long total, List values, DataLoadAction action) {
        UiThread.execute(new ComboLoadTask(this, values));
    }
    
}
