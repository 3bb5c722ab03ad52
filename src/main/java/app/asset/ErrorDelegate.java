/*
 * Forwards errors from locked item resolution to the dialog's log overloads and returns their
 * result.
 */
package app.asset;

class ErrorDelegate implements LogSink {

	ErrorDelegate(Dialog2 outer) {
		this.dialog = outer;
	}

	public boolean log(String context, String op, String id, int code, Throwable t) {
		return dialog.log(context, op, id, code, t);
	}

	final Dialog2 dialog;
}
