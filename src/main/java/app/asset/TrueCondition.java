/*
 * Condition whose test always returns true; it backs Condition2.ALWAYS.
 */
package app.asset;

class TrueCondition implements Condition2 {

	@Override
	public boolean test() {

		return true;
	}
}
