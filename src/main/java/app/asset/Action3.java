/*
 * Declares a no-argument action whose perform method returns nothing.
 */
package app.asset;

public interface Action3 {

	public void perform();
}
