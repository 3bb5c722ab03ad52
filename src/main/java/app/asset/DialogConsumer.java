/*
 * Callback that receives a DialogHandle, such as the dialog close listener.
 */
package app.asset;

public interface DialogConsumer {
    void accept(DialogHandle handle);
}
