/*
 * Replaces a combo box's items with freshly mapped values, restores the loader's initial editor
 * text, and then schedules ComboShowTask to open the popup.
 */
package app.asset;

import java.util.List;

import javafx.scene.control.TextField;

class ComboUpdateTask implements Runnable {

    final ComboDataLoader loader;
    final List values;

    ComboUpdateTask(ComboDataLoader handler, List values) {
        this.loader = handler;
        this.values = values;
    }

    @Override
    public void run() {
        // Clearing before addAll makes each load replace the list rather than append to it.
        loader.comboBox.getItems().clear();
        loader.comboBox.getItems().addAll(values);
        loader.comboBox.setVisibleRowCount(10);
        if (loader.initialText != null) {
            TextField edit = loader.comboBox.getEditor();
            edit.setText(loader.initialText);
            // The caret moves to the end of the restored text, so after "abc" it sits at position
            // 3 and typing continues from there.
            edit.positionCaret(loader.initialText.length());
        }
        // open the popup shortly after the items have been set
        UiThread.invokeLater(new ComboShowTask(this), 50L);
    }
}
