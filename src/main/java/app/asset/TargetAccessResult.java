package app.asset;

/**
 * Receives the resolved target of an AccessChecker (null when it could not be resolved).
 */
class TargetAccessResult implements ResultCallback {
	final AccessChecker checker;
	final CheckCallback callback;

	TargetAccessResult(AccessChecker checker, CheckCallback callback) {
		this.checker = checker;
		this.callback = callback;
	}

	@Override
	public void accept(Object value) {
		// The target is passed on unchanged, null included, together with the original callback.
		checker.checkLevels(value, callback);
	}
}
