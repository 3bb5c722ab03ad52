/*
 * Formats an int as text, writing Integer.MIN_VALUE and MAX_VALUE as HTML entities for minus and
 * plus infinity.
 */
package app.asset;

public class IntFormatter {
    public static String formatInt(int value) {
        if (value == Integer.MIN_VALUE) {
            return "-&#8734;";
        } else if (value == Integer.MAX_VALUE) {
            return "&#8734;";
        } else {
            return String.valueOf(value);
        }
    }
}
