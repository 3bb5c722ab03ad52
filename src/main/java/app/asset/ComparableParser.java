/*
 * Turns bound text into a Comparable; Range2.parse calls it for the lower and upper values.
 */
package app.asset;

public interface ComparableParser {
    
    Comparable parseComparable(String data);

}
