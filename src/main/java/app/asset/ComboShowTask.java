/*
 * Opens the popup list of the combo box held by the update task's loader.
 */
package app.asset;

class ComboShowTask implements Runnable {

    final ComboUpdateTask task;

    ComboShowTask(ComboUpdateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.loader.comboBox.show();
    }
}
