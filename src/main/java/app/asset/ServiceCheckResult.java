package app.asset;

/**
 * Continues an AccessChecker once the permission refresh has run. It acts only the first time,
 * since the registry keeps its listeners.
 */
class ServiceCheckResult implements Executable {
	final AccessChecker checker;
	final CheckCallback callback;
	private boolean done;

	ServiceCheckResult(AccessChecker checker, CheckCallback callback) {
		this.checker = checker;
		this.callback = callback;
	}

	@Override
	public void execute() {
		if (done) {
			return;
		}
		// The flag is set before the call, so a refresh fired again during checkServices finds
		// this one spent.
		done = true;
		checker.checkServices(callback);
	}
}
