package app.asset;

/**
 * Holds a prefix and a range for loaders; its own accept method matches on toString.
 */
public class PrefixFilter implements DataFilter {

    /** the prefix to match **/
    private String        prefix;

    /** Indicates a case-sensitive prefix comparison **/
    private boolean       caseSensitive;

    /** starting index **/
    private long start;

    /** ending index **/
    private long end;

    /**
     * Constructs the filter
     * @param prefix the prefix string
     * @param caseSensitive true if case sensitive, false otherwise
     * @param start the starting index
     * @param end the ending index.
     */
    public PrefixFilter(String prefix, boolean caseSensitive, long start, long end) {
        this.prefix = prefix;
        // The case-sensitivity flag is stored but accept never reads it; matching is always case
        // sensitive.
        this.caseSensitive = caseSensitive;
        this.start = start;
        this.end = end;
    }

    /**
     * @return the prefix
     */
    public String getPrefix() {
        return prefix;
    }

    /**
     * @return the start
     */
    public long getStart() {
        return start;
    }

    /**
     * @return the end
     */
    public long getEnd() {
        return end;
    }

    /**
     * @param object the object to filter
     * @return true if the object's string form starts with the prefix, false otherwise
     * or if the object is null.
     */
    @Override
    public boolean accept(Object object) {
        // Null objects never match.
        if (object == null) {
            return false;
        }

        // An empty prefix matches every non-null object, and a null prefix throws
        // NullPointerException.
        return object.toString().startsWith(prefix);
    }
}
