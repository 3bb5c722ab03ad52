/*
 * Lets a string be walked by code point, with a new CodePointIterator per iterator() call.
 */
package app.asset;

import java.util.Iterator;

final class CodePointIterable implements Iterable {

	final String value;

	CodePointIterable(final String value) {
		this.value = value;
	}

	@Override
	public Iterator iterator() {
		return new CodePointIterator(this);
	}
}
