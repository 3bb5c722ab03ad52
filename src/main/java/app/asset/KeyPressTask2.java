/*
 * Queued by ComboKeyHandler through UiThread.runLater; hands KeyPressRunner to Log.runTask, which
 * refreshes the combo.
 */
package app.asset;

class KeyPressTask2 implements Runnable {
final ComboKeyHandler handler;
    
    KeyPressTask2(ComboKeyHandler handler) {
        this.handler = handler;
    }
    
    @Override
    public void run() {
        Log.runTask("Key press in DynamicComboBox", new KeyPressRunner(this));
    }
}
