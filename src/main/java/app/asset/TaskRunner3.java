package app.asset;

import arc.gui.message.Status;
import arc.gui.object.action.precondition.ActionPreconditionOutcome;

import java.util.List;

/**
 * Evaluates the checks (AccessCheck) of an action and shows their outcome in a status bar: busy
 * while they run, then a warning or an error with the message of each check that does not simply
 * pass, or the message of a plain pass.
 */
public class TaskRunner3 implements Action {

	private StatusBar status;
	private List checks;
	private int pending;
	private boolean failed;
	private boolean warned;

	public TaskRunner3(StatusBar status, List checks) {
		this.status = status;
		this.checks = checks;
	}

	@Override
	public void run() {
		if (CollectionUtils.isNullOrEmpty(checks)) {
			return;
		}
		// The counters are reset under the lock, since outcomes may arrive from other threads.
		synchronized (this) {
			pending = checks.size();
			failed = false;
			warned = false;
		}
		for (Object o : checks) {
			AccessCheck check = (AccessCheck) o;
			// Each check shows busy just before it starts. A check that answers at once replaces
			// that text right away.
			status.onStatus(Status.BUSY, check.describe());
			check.check(new Outcome());
		}
	}

	/**
	 * Shows the outcome of one check; once all checks have passed the status shows the last one's
	 * message.
	 */
	synchronized void onOutcome(ActionPreconditionOutcome outcome, String message) {
		// A failure always shows. A conditional pass shows only if nothing has failed yet. A plain
		// pass shows only as the last outcome with no failure or warning.
		pending--;
		if (outcome == ActionPreconditionOutcome.FAIL) {
			failed = true;
			status.onStatus(Status.ERROR, message);
		} else if (outcome == ActionPreconditionOutcome.CONDITIONAL_PASS) {
			if (!failed) {
				warned = true;
				status.onStatus(Status.WARNING, message);
			}
		} else if (pending <= 0 && !failed && !warned) {
			status.onStatus(Status.INFORMATION, message);
		}
	}

	/**
	 * Receives the outcome of one check.
	 */
	private class Outcome implements CheckCallback {

		@Override
		public void setOutcome(ActionPreconditionOutcome outcome, String message) {
			onOutcome(outcome, message);
		}
	}
}
