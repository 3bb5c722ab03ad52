/*
 * Reloads the combo's choices on every key pressed in its editor except Tab, deferring the work
 * through UiThread.runLater and KeyPressTask2.
 */
package app.asset;

import javafx.event.EventHandler;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

class ComboKeyHandler implements EventHandler<KeyEvent> {
    final DynamicComboBox combo;
    
    ComboKeyHandler(DynamicComboBox combo) {
        this.combo = combo;
    }
    
    @Override
    public void handle(KeyEvent e) {
        if (e.getCode() == KeyCode.TAB) return;
        UiThread.runLater(new KeyPressTask2(this));
    }
    
}
