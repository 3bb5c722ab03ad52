/*
 * Receives strings one at a time with a position; returning true asks the caller to continue, as
 * LengthFilteredSet always does.
 */
package app.asset;

public interface StringSink {
	public boolean accept(String value, int lineNumber);
}
