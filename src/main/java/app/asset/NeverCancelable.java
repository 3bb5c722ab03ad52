/*
 * Condition whose test always returns false.
 */
package app.asset;

class NeverCancelable implements Condition2 {

	@Override
	public boolean test() {
		return false;
	}

}
