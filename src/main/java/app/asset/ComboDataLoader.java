/*
 * Receives a batch of loaded items for a combo box, maps each one to its value with
 * ItemLabelMapper, and queues a ComboUpdateTask through UiThread.runLater to put the list into the
 * box.
 */
package app.asset;

import arc.gui.jfx.data.DataLoadAction;

import java.util.List;

import javafx.scene.control.ComboBox;

class ComboDataLoader implements DataLoadCallback {

    final ComboBox comboBox;
    final String initialText;

    ComboDataLoader(ComboBox comboBox, String initialText) {
        this.comboBox = comboBox;
        this.initialText = initialText;
    }

    @Override
    public void onLoaded(long offset, long limit, long total, List items, DataLoadAction loadAction) {
        // A null or empty batch returns early, leaving the current combo items untouched.
        if (CollectionUtils.isNullOrEmpty(items)) {
            return;
        }
        List values = CollectionUtils3.mapSafe(
                items, new ItemLabelMapper(this));
        UiThread.runLater(new ComboUpdateTask(this, values));
    }
}
