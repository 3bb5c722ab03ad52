/*
 * UI-thread task queued by Dialog2.displayLater that passes the node provider and callback to
 * displayNow, which picks wizard or dialog.
 */
package app.asset;

class DisplayRunnable implements Task2 {

	DisplayRunnable(Dialog2 outer, NodeProvider np, ResultCallback2 callback) {
		this.dialog = outer;
		this.np = np;
		this.callback = callback;
	}

	public void run() {
		// check for a step wizard
		dialog.displayNow(np, callback);
	}

	final NodeProvider np;

	final ResultCallback2 callback;

	final Dialog2 dialog;
}
