package app.asset;

import arc.gui.object.action.precondition.ActionPreconditionOutcome;

import java.util.List;

/**
 * Evaluates the checks of a dialog that apply before interaction. The dialog goes on once every
 * check has passed; the first check that fails stops it with its message.
 */
class BeforeInteractionChecks implements CheckCallback {

	final Dialog2 dialog;
	private final List checks;
	private int pending;
	private boolean failed;

	BeforeInteractionChecks(Dialog2 dialog, List checks) {
		this.dialog = dialog;
		this.checks = checks;
	}

	void run() {
		synchronized (this) {
			// pending is set before any check runs, because a check may report its outcome at once
			// from inside check().
			pending = checks.size();
		}
		for (Object o : checks) {
			((AccessCheck) o).check(this);
		}
	}

	@Override
	public void setOutcome(ActionPreconditionOutcome outcome, String message) {
		synchronized (this) {
			if (failed) {
				return;
			}
			// After the first FAIL, every later outcome is ignored, so the dialog is refused only
			// once.
			failed = outcome == ActionPreconditionOutcome.FAIL;
			// The dialog proceeds only when the last outstanding pass arrives. With no checks no
			// outcome comes, so the dialog is neither continued nor refused here.
			if (!failed && --pending > 0) {
				return;
			}
		}
		// The dialog is updated outside the lock and on the UI thread.
		if (failed) {
			UiThread.runLater(() -> dialog.refuse(message));
		} else {
			UiThread.runLater(dialog::proceed);
		}
	}
}
