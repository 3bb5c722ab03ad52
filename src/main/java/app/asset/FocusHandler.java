/*
 * Callback that the widget factories' focus listeners call when a form field's widget gains or
 * loses focus.
 */
package app.asset;

public interface FocusHandler {

    void onFocusGained(FormField formField);

    void onFocusLost(FormField formField);
}
