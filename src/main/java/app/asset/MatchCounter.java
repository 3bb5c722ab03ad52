/*
 * Line filter that tracks which StringMatcher objects in a fixed collection have matched some line
 * so far, marking each one once it matches. Every matcher is tried against each line, so a single
 * line can satisfy several matchers.
 */
package app.asset;

import java.util.Collection;
import java.util.Iterator;

public class MatchCounter implements StringFilter {
	private Collection matchers;
	private boolean[] matched;
	private int matchCount;

	public MatchCounter(Collection matchers) {
		this.matchers = matchers;
		this.matched = new boolean[this.matchers.size()];
		for (int i = 0; i < this.matched.length; ++i) {
			this.matched[i] = false;
		}
        this.matchCount = 0;
	}

	public boolean isComplete() {
		// An empty matcher collection is complete from the start, since 0 equals its size.
		if (this.matchCount == this.matchers.size()) {
			return true;
		}
		return false;
	}

	public boolean accept(String line, int lineNum) {
		Iterator it = this.matchers.iterator();
		int idx = 0;
		while (it.hasNext()) {
			StringMatcher sm = (StringMatcher) it.next();
			if ((!(this.matched[idx])) && (sm.matches(line))) {
				this.matchCount += 1;
				// Reaching the full count ends filtering. With two matchers, a line matching the
				// first gives count 1 and true; a later line matching the second gives count 2 and
				// false.
				if (this.matchCount == this.matchers.size()) {
					return false; }
				this.matched[idx] = true;
			}

			++idx;
		}

		return true;
	}
}
