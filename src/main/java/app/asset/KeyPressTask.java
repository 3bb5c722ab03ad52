/*
 * Runs the editor search for the combo box and loader held by the KeyPressHandler that started it.
 */
package app.asset;

class KeyPressTask implements Task2{

  final KeyPressRunnable task;

  KeyPressTask(final KeyPressRunnable task) {
    this.task = task;
  }

  @Override
  public void run() {
    EnumerationFormItemFactory.applyEditorSearch(task.handler.box, task.handler.loader);
  }
}
