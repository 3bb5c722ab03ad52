package app.asset;

/**
 * Both bounds are stored as given; nothing checks that the minimum does not exceed the maximum.
 */
public class IntRange implements Marker {

    private int minValue;
    private int maxValue;

    /**
     * Constructor.
     * @param minValue The minimum value.
     * @param maxValue The maximum value.
     */
    public IntRange(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

}
