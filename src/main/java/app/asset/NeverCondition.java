package app.asset;

/**
 * A condition that never holds.
 */
class NeverCondition implements Condition2 {

	@Override
	public boolean test() {
		return false;
	}
}
