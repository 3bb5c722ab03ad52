/*
 * Last step of the key-press chain: refreshes the combo that received the key press.
 */
package app.asset;

class KeyPressRunner implements Task2 {
    final KeyPressTask2 task;
    
    KeyPressRunner(KeyPressTask2 task) {
        this.task = task;
    }
    
    @Override
    public void run() {
        this.task.handler.combo.refresh();
    }
    
}
