/*
 * Gives dialog content a DialogContext on attach and lets it let go on detach.
 */
package app.asset;

public interface DialogCallback {
	void attach(DialogContext context);
	void detach();
}
