/*
 * Receives strings with their index and remembers the index of a string the StringMatcher accepts;
 * matchIndex stays -1 until a match.
 */
package app.asset;

public class FilteringHandler implements StringSink {
    private StringMatcher delegate;
    private int matchIndex;
    
    public FilteringHandler(StringMatcher delegate) {
        this.delegate = delegate;
        this.matchIndex = -1;
    }

    public int getMatchIndex() {
        return matchIndex;
    }

    public boolean hasMatch() {
        if (getMatchIndex() == -1) {
            return false;
        }
        return true;
    }

    @Override
    public boolean accept(String match, int index) {
        if (matches(match)) {
            matchIndex = index;
            // Returns false on a match and true otherwise, and each later match overwrites the
            // stored index.
            return false;
        }
        return true;
    }

    protected boolean matches(String text) {
        return delegate.matches(text);
    }
}
