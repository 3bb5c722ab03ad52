package app.asset;

import java.util.Collection;
import java.util.Iterator;

/**
 * Receives words and stops at the first word that any of the matchers matches.
 */
public class CollectionMatchSink implements StringSink {

	/**
	 * This is a raw collection, so every item must be a StringMatcher or accept throws
	 * ClassCastException.
	 */
	private Collection matchers;
	private boolean matched;

	public CollectionMatchSink(Collection matchers) {
		this.matchers = matchers;
	}

	public boolean isMatched() {
		return matched;
	}

	/**
	 * Returns false, to stop the producer, once a word matches.
	 */
	@Override
	public boolean accept(String word, int index) {
		for (Iterator i = matchers.iterator(); i.hasNext();) {
			if (((StringMatcher) i.next()).matches(word)) {
				// Once matched is set it stays true, because nothing resets the sink.
				matched = true;
				return false;
			}
		}
		return true;
	}
}
