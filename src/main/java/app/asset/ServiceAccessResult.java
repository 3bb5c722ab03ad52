package app.asset;

/**
 * Runs once after a permission refresh and hands the result to its check. The registry keeps its
 * listeners, so later refreshes find this one spent.
 */
class ServiceAccessResult implements Executable {
	final ServiceAccessCheck check;
	final CheckCallback callback;
	private boolean done;

	ServiceAccessResult(ServiceAccessCheck check, CheckCallback callback) {
		this.check = check;
		this.callback = callback;
	}

	@Override
	public void execute() {
		// The done flag turns repeat runs into no-ops, since the registry keeps this listener
		// after it has run.
		if (done) {
			return;
		}
		done = true;
		check.report(callback);
	}
}
