/*
 * Stores the text captured when the change fired as the model's value, passing null or empty text
 * on unchanged.
 */
package app.asset;

class StringTextTask implements Task2{

  final String text;

  final StringTextListener listener;

  StringTextTask(final StringTextListener listener, final String text) {
    this.listener = listener;
    this.text = text;
  }

  @Override
  public void run() {
    listener.model.updateValue((Object) text);
  }
}
