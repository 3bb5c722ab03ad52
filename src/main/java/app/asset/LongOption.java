package app.asset;

/**
 * Encapsulates a long value, along with an optional extra value
 *
 */
public class LongOption {

    public LongOption(long value, Long extra) {
        this.value = value;
        this.extra = extra;
    }

    public long getValue() {
        return value;
    }

    /**
     * The extra value is optional, and null means none was given.
     */
    public boolean hasExtra() {
        return extra == null ? false : true;
    }

    public Long getExtra() {
        return extra;
    }

    private long value;
    private Long extra;
}
