/*
 * Runnable given to UiThread.runLater; when it runs, it hands a KeyPressTask to Log.runTask under
 * a label.
 */
package app.asset;

class KeyPressRunnable implements Runnable {

  final KeyPressHandler handler;

  KeyPressRunnable(final KeyPressHandler handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    Log.runTask("Key press in EnumationTypeFormItem", new KeyPressTask(this));
  }
}
