/*
 * Orders two boxed numbers of possibly different types by converting one to the type of the other,
 * checking types in the order BigDecimal, Double, Float, Long, Integer and comparing any other
 * pair as doubles. When only the second argument has the type checked first, compare swaps the
 * roles and flips the result with invertSign. Integer.MIN_VALUE comes back when either argument is
 * not a Number, and also when a BigDecimal meets a type other than the five listed.
 */
package app.asset;

import java.math.BigDecimal;

/**
 * This class knows how to compare different number types.
 * Number type comparisons only know if they are the same
 * type between them, they export equals methods for that.
 * So there is no way to know which one is "bigger".
 */
public class NumberComparator {

    /**
     * Example: compare(3, 2.5) skips the BigDecimal checks and the check on a for Double, then
     * finds b is Double, computes compareDouble(2.5, 3) = -1 and inverts it to 1.
     */
    public static int compare(Object a, Object b) {
        if (!(a instanceof Number)) {
            return Integer.MIN_VALUE;
        }
        if (!(b instanceof Number)) {
            return Integer.MIN_VALUE;
        }
        Number na = (Number) a;
        Number nb = (Number) b;
        if (a instanceof BigDecimal) {
            return compareDecimal((BigDecimal) a, nb);
        }
        if (b instanceof BigDecimal) {
            return invertSign(compareDecimal((BigDecimal) b, na));
        }
        if (a instanceof Double) {
            return compareDouble((Double) a, nb);
        }
        if (b instanceof Double) {
            return invertSign(compareDouble((Double) b, na));
        }
        if (a instanceof Float) {
            return compareFloat((Float) a, nb);
        }
        if (b instanceof Float) {
            return invertSign(compareFloat((Float) b, na));
        }
        if (a instanceof Long) {
            return compareLong((Long) a, nb);
        }
        if (b instanceof Long) {
            return invertSign(compareLong((Long) b, na));
        }
        if (a instanceof Integer) {
            return compareInteger((Integer) a, nb);
        }
        if (b instanceof Integer) {
            return invertSign(compareInteger((Integer) b, na));
        }
        // unknown types of numbers, best we can do is compare them as double
        return Double.compare(na.doubleValue(), nb.doubleValue());
    }

    /**
     * Maps a positive result to -1 and a negative one to 1, but passes Integer.MIN_VALUE through
     * unchanged; without that check the marker, being negative, would turn into 1.
     */
    private static int invertSign(int i) {
        if (i == Integer.MIN_VALUE) {
            return i;
        }
        if (i == 0) {
            return 0;
        }
        return i > 0 ? -1 : 1;
    }

    private static int compareDecimal(BigDecimal a, Number b) {
        if (b instanceof BigDecimal) {
            return a.compareTo((BigDecimal) b);
        }
        if (b instanceof Integer) {
            return a.compareTo(new BigDecimal((Integer) b));
        }
        if (b instanceof Long) {
            return a.compareTo(new BigDecimal((Long) b));
        }
        if (b instanceof Float) {
            return a.compareTo(new BigDecimal((Float) b));
        }
        if (b instanceof Double) {
            return a.compareTo(new BigDecimal((Double) b));
        }
        // Other Number types such as Short or Byte end here and give the same result as a
        // non-number argument.
        return Integer.MIN_VALUE;
    }

    private static int compareDouble(Double a, Number b) {
        if (b instanceof Double) {
            return a.compareTo((Double) b);
        }
        // A non-Double b is widened with doubleValue, so Double 3.0 against Integer 3 gives 0.
        return a.compareTo(b.doubleValue());
    }

    private static int compareFloat(Float a, Number b) {
        if (b instanceof Float) {
            return a.compareTo((Float) b);
        }
        return a.compareTo(b.floatValue());
    }

    private static int compareLong(Long a, Number b) {
        if (b instanceof Long) {
            return a.compareTo((Long) b);
        }
        return a.compareTo(b.longValue());
    }

    private static int compareInteger(Integer a, Number b) {
        if (b instanceof Integer) {
            return a.compareTo((Integer) b);
        }
        return a.compareTo(b.intValue());
    }

}
