/*
 * Writes the captured text into the model and records an error when the text is shorter than the
 * minimum.
 */
package app.asset;

public class TextMinLengthTask implements Task2{

  final String text;

  final TextMinLengthListener listener;

  TextMinLengthTask(final TextMinLengthListener listener, final String text) {
    this.listener = listener;
    this.text = text;
  }

  @Override
  public void run() {
    // Text that Strings.isEmpty accepts clears the value to null and sets no error.
    if(Strings.isEmpty(text)) {
      listener.model.updateValue((Object) null);
    } else {
      listener.model.updateValue((Object) text);
      // The value is stored before the check, so short text is kept and flagged. With minLength 3,
      // "ab" is stored and reported as 2 characters.
      if(text.length() < listener.minLength) {
        listener.model.setError("The minimum length must be " + listener.minLength + " character(s). " +
          "The value is " + text.length() + " character(s).");
      }
    }
  }
}
