package arc.utils.owasp;

/** The encoding modes. */
public enum URIEncoder$Mode
{
    COMPONENT(0x03FF600000000000L, 0x47FFFFFE87FFFFFEL),
    FULL_URI(0xAFFFFFDA00000000L, 0x47FFFFFEAFFFFFFFL);

    final long lowMask;
    final long highMask;

    /**
     * l fills lowMask and h fills highMask; the constants pass them in that order.
     */
    URIEncoder$Mode(long l, long h)
    {
    	lowMask = l;
    	highMask = h;
    }
}
