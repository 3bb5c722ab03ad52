package app.asset;

import java.util.Iterator;

/**
 * Walks the string of a CodePointIterable one code point at a time, so a surrogate pair yields one
 * value.
 */
class CodePointIterator implements Iterator {
	private int index = 0;
	private int end = 0;

	CodePointIterator(CodePointIterable iterable) {
		this.iterable = iterable;
		end = iterable.value.length();
	}

	public boolean hasNext() {
		return (index < end);
	}

	public Integer next() {
		int codePoint = iterable.value.codePointAt(index);
		// Steps by 2 for a code point above U+FFFF and by 1 otherwise, so index always lands on a
		// code point start.
		index += Character.charCount(codePoint);
		return codePoint;
	}

	public void remove() {
		throw new UnsupportedOperationException();
	}

	final CodePointIterable iterable;
}
