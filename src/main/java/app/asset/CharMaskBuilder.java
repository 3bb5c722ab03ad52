package app.asset;

/**
 * Builds a set of ASCII characters as two 64 bit masks: bit n of lowMask stands for character n
 * (0 to 63) and bit n of highMask for character 64 + n.
 */
public class CharMaskBuilder {

	public long lowMask;
	public long highMask;

	public CharMaskBuilder() {
	}

	/**
	 * Throws for a character outside 0 to 127; characters already set by the calling loop stay
	 * set.
	 */
	private void set(int ch, boolean on) {
		if (ch < 0 || ch > 127) {
			throw new IllegalArgumentException("Not an ASCII character: " + ch);
		}
		if (ch < 64) {
			lowMask = on ? lowMask | (1L << ch) : lowMask & ~(1L << ch);
		} else {
			highMask = on ? highMask | (1L << (ch - 64)) : highMask & ~(1L << (ch - 64));
		}
	}

	/**
	 * Adds the characters of the text.
	 */
	public CharMaskBuilder add(String chars) {
		for (int i = 0; i < chars.length(); i++) {
			set(chars.charAt(i), true);
		}
		return this;
	}

	/**
	 * Adds the characters from first to last, both included.
	 */
	public CharMaskBuilder addRange(int first, int last) {
		// Nothing is added when first is greater than last. For example, addRange('a', 'z') sets
		// bits 33 to 58 of highMask.
		for (int ch = first; ch <= last; ch++) {
			set(ch, true);
		}
		return this;
	}

	/**
	 * Removes the characters of the text.
	 */
	public CharMaskBuilder remove(String chars) {
		for (int i = 0; i < chars.length(); i++) {
			set(chars.charAt(i), false);
		}
		return this;
	}
}
