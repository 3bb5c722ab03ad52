/*
 * Reloads a DynamicComboBox's choices whenever its armed state flips either way, handing
 * ComboArmedTask to Log.runTask, which calls the combo's refresh.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class ComboArmedListener implements ChangeListener<Boolean> {
    final DynamicComboBox combo;
    
    ComboArmedListener(DynamicComboBox combo) {
        this.combo = combo;
    }
    
    @Override
    public void changed(ObservableValue<? extends Boolean> changed, Boolean old, Boolean nval) {
        Log.runTask("Mouse click in DynamicComboBox", new ComboArmedTask(this));
    }
    
}
