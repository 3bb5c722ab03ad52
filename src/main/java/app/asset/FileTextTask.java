/*
 * Turns the path text into the form field's value: a File for non-empty text, and null otherwise.
 */
package app.asset;

import java.io.File;

class FileTextTask implements Task2 {

    final String text;
    final FileTextListener listener;

    FileTextTask(FileTextListener listener, String text) {

        this.listener = listener;
        this.text = text;
    }

    @Override
    public void run() {

        // new File does not check that the path exists, so any typed text is accepted: "a/b.txt"
        // becomes File("a/b.txt"), while "" or null clears the value.
        if (text != null && !text.equals("")) {
            File path = new File(text);
            listener.formField.updateValue(path);
        }
        else {
            listener.formField.updateValue(null);
        }
    }
}
