/*
 * Accepts items whose toString text starts with the prefix and rejects null items; for example,
 * prefix "ab" accepts "abc" but not "xab".
 */
package app.asset;

public class StringPrefixFilter implements DataFilter {
    
    private String prefix;
    
    public StringPrefixFilter(String prefix) {
        this.prefix = prefix;
    }
    
    public String getPrefix() {
        return this.prefix;
    }

    @Override
    public boolean accept(Object item) {
        if(item == null) {
            return false;
        }
        String str = item.toString();
        if(str == null) {
            return false;
        }
        return str.startsWith(this.prefix);
    }
}
