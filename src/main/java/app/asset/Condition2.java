/*
 * A no-argument boolean test with shared constants; ALWAYS is a TrueCondition.
 */
package app.asset;

public interface Condition2 {

	public final Condition2 ALWAYS = new TrueCondition();
	public final Condition2 NEVER = new NeverCondition();
	
	public boolean test();
}
