package app.asset;

class InteractionCallback implements DialogCallback {

	InteractionCallback(Dialog2 outer, NodeProvider np, ResultCallback2 callback) {
		this.dialog = outer;
		this.np = np;
		this.callback = callback;
	}

	public void attach(DialogContext context) {
		// Callback3 content reports its result later through InteractionResultCallback. The
		// context is not finished here.
		if (np instanceof Callback3) {
			Callback3 cb = (Callback3) np;
			ResultCallback2 irc = new InteractionResultCallback(this, context);
			cb.accept(irc);
		}
		else if (np instanceof CompletionListener) {
			CompletionListener cl = (CompletionListener) np;
			// complete the callback ourselves
			boolean ok = true;
			try {
				cl.onComplete();
			}
			catch (Throwable t) {
				// completion failed; report false below
				ok = false;
			}
			// get the item unlocked; on failure the dialog stays open and keeps its locks
			if (ok) {
				dialog.releaseLocks();
			}
			context.onResult(ok);
			// alert the listener
			if (callback != null) {
				callback.onResult(ok);
			}
		}
		else {
			// assume nothing to do, but still release any locks held
			dialog.releaseLocks();
			context.onResult(true);
			// alert the listener
			if (callback != null) {
				callback.onResult(true);
			}
		}
		// give the dialog a chance to do anything it needs to
		dialog.onAttached();
	}

	/**
	 * Cancel path: locks are released before onCancelled, and the listener then receives false.
	 */
	public void detach() {
		// let the dialog release any held locks
		dialog.releaseLocks();
		// alert the dialog that it has been cancelled
		dialog.onCancelled();
		// alert the listener
		if (callback != null) {
			callback.onResult(false);
		}
	}

	final NodeProvider np;

	final ResultCallback2 callback;

	final Dialog2 dialog;
}
