/*
 * Task that Log.runTask runs after an armed change; it reloads the listener's combo through
 * refresh.
 */
package app.asset;

class ComboArmedTask implements Task2 {
    final ComboArmedListener listener;
    
    ComboArmedTask(ComboArmedListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void run() {
        this.listener.combo.refresh();
    }
    
}
