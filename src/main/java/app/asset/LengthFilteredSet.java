/*
 * Collects the distinct strings whose length lies between minLength and maxLength inclusive; with
 * 2 and 4, "ab" is kept and "abcde" is dropped. The set is created on the first match, so
 * getAccepted returns null until then. accept ignores the index and always returns true, so
 * scanning continues.
 */
package app.asset;

import java.util.HashSet;
import java.util.Set;

public class LengthFilteredSet implements StringSink {

	private int minLength;
	private int maxLength;
	private Set accepted;

	public LengthFilteredSet(int minLength, int maxLength) {
		this.minLength = minLength;
		this.maxLength = maxLength;
		this.accepted = null;
	}

	public Set getAccepted() {
		return accepted;
	}

	@Override
	public boolean accept(String value, int index) {

		int len = value.length();
		if (len >= minLength && len <= maxLength) {
			if (this.accepted == null) {
				this.accepted = new HashSet();
			}
			accepted.add(value);
		}

		// Don't stop
		return true;
	}
}
