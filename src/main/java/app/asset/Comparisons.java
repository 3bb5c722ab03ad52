package app.asset;

public class Comparisons
{

    /**
     * Compares two objects assumed to be inherently comparable, based on compatible classes and
     * declaration as Comparable.
     *
     * <p>Returns Integer.MIN_VALUE if the classes of the objects are incompatible or they are not Comparable.
     *
     * @param object1
     *            an object for comparison
     * @param object2
     *            an object for comparison
     * @return the comparison result, or Integer.MIN_VALUE if the objects cannot be compared
     */
    public static int compareSafely(final Object object1, final Object object2)
    {
        // Both arguments must be non-null. The classes count as compatible when either is
        // assignable from the other.
        if (!object1.getClass().isAssignableFrom(object2.getClass())
                && !object2.getClass().isAssignableFrom(object1.getClass())) {
            // The sentinel is negative, so callers ordering by sign treat it as less-than.
            return Integer.MIN_VALUE;
        }

        if (!(object1 instanceof Comparable && object2 instanceof Comparable)) {
            return Integer.MIN_VALUE;
        }

        return ((Comparable) object1).compareTo(object2);

    }

    /**
     * Compares two non-null objects. If their classes are incompatible, their string forms are compared
     * instead.
     *
     * @param object1
     *            an object for comparison
     * @param object2
     *            an object for comparison
     * @return the comparison result; Integer.MIN_VALUE if the classes are compatible but the objects are
     *         not Comparable
     */
    public static int compareOrFallback(final Object object1, final Object object2)
    {
        if (!object1.getClass().isAssignableFrom(object2.getClass())
                && !object2.getClass().isAssignableFrom(object1.getClass())) {
            // Example: Integer 10 against String "9" compares "10" with "9", which gives a
            // negative result.
            return object1.toString().compareTo(object2.toString());
        }

        if (!(object1 instanceof Comparable && object2 instanceof Comparable)) {
            // Reached only for compatible classes that are not both Comparable.
            return Integer.MIN_VALUE;
        }

        return ((Comparable) object1).compareTo(object2);
    }

}
